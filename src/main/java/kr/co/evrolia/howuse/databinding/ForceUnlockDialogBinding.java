/*
 * Binds the force-unlock dialog's card layout to an AppForceUnLockDialogFragment. The constructor
 * maps twelve view slots, passes them to the superclass and schedules a bind. When the fragment is
 * set or the binding is invalidated, executeBindings points two reused listener objects at the
 * fragment and installs them on the two option containers. The free container calls
 * showUnlockConfirm and the point container calls onForceUnlockClick. The listeners hold the
 * fragment captured at bind time, so a new fragment takes effect only after the next bind, and a
 * null fragment removes both listeners.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public class ForceUnlockDialogBinding extends DialogFragmentAppForceUnLockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2, the free and point option containers, are not in this map; they are found
        // through their layout tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_force_un_lock_image, 3);
        sViewsWithIds.put(R.id.dialog_force_un_lock_title, 4);
        sViewsWithIds.put(R.id.dialog_force_un_lock_contents, 5);
        sViewsWithIds.put(R.id.dialog_force_un_lock_contents_2, 6);
        sViewsWithIds.put(R.id.free_force_un_lock_title, 7);
        sViewsWithIds.put(R.id.free_force_un_lock_sub, 8);
        sViewsWithIds.put(R.id.point_force_un_lock_title, 9);
        sViewsWithIds.put(R.id.point_force_un_lock_sub, 10);
        sViewsWithIds.put(R.id.progress, 11);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootView;
    // listeners
    @Nullable
    private kr.co.evrolia.howuse.databinding.ForceUnlockDialogBinding.UnlockClickListener mUnlockListenerClick;
    @Nullable
    private kr.co.evrolia.howuse.databinding.ForceUnlockDialogBinding.CancelClickListener mCancelListenerClick;

    public ForceUnlockDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one more than the highest slot index, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludedLayouts, sViewsWithIds));
    }
    private ForceUnlockDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not the slot order; each cast must
        // match the view at that slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[11]
            );
        // Clears the layout tags on the two clickable containers and on the root card, which
        // leaves the tags free for other use.
        this.freeForceUnLockParent.setTag(null);
        this.rootView = (androidx.cardview.widget.CardView) bindings[0];
        this.rootView.setTag(null);
        this.pointForceUnLockParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, but executeBindings tests 0x3, so either an invalidation or a
                // new fragment rebinds both listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is this layout's id for the fragment variable; other ids return false and change
        // nothing.
        if (2 == variableId) {
            setForceUnLockViewModel((kr.co.evrolia.howuse.lock.AppForceUnLockDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForceUnLockViewModel(@Nullable kr.co.evrolia.howuse.lock.AppForceUnLockDialogFragment LockViewModel) {
        // The listeners capture the fragment at bind time, so this setter's dirty flag and rebind
        // request are what get a new fragment to the click handlers.
        this.mForceUnLockViewModel = LockViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fragment is read once, so both listeners are built from the same instance even if
        // the field changes during the bind.
        kr.co.evrolia.howuse.lock.AppForceUnLockDialogFragment lockViewModel = mForceUnLockViewModel;
        // Both listeners stay null when the fragment is null, and that null is then set on the
        // views below, which clears them.
        kr.co.evrolia.howuse.databinding.ForceUnlockDialogBinding.UnlockClickListener androidxDatabindingViewDataBindingSafeUnboxLockViewModelOnForceUnlockClickAndroidViewViewOnClickListener = null;
        kr.co.evrolia.howuse.databinding.ForceUnlockDialogBinding.CancelClickListener androidxDatabindingViewDataBindingSafeUnboxLockViewModelShowUnlockConfirmAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each listener object is created on first use, kept in its field and reused later
                // through setLock. setLock returns the listener itself for a non-null fragment.
                if (lockViewModel != null) {
                    // read LockViewModel::onForceUnlockClick
                    androidxDatabindingViewDataBindingSafeUnboxLockViewModelOnForceUnlockClickAndroidViewViewOnClickListener = (((mUnlockListenerClick == null) ? (mUnlockListenerClick = new kr.co.evrolia.howuse.databinding.ForceUnlockDialogBinding.UnlockClickListener()) : mUnlockListenerClick).setLock(lockViewModel));
                    // read LockViewModel::showUnlockConfirm
                    androidxDatabindingViewDataBindingSafeUnboxLockViewModelShowUnlockConfirmAndroidViewViewOnClickListener = (((mCancelListenerClick == null) ? (mCancelListenerClick = new kr.co.evrolia.howuse.databinding.ForceUnlockDialogBinding.CancelClickListener()) : mCancelListenerClick).setLock(lockViewModel));
                }
        }
        // With a null fragment this block passes null to setOnClickListener for both containers,
        // so their clicks are no longer handled here.
        if ((dirtyFlags & 0x3L) != 0) {

            // The free container gets the listener that calls showUnlockConfirm; the point
            // container gets the one that calls onForceUnlockClick.
            this.freeForceUnLockParent.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxLockViewModelShowUnlockConfirmAndroidViewViewOnClickListener);
            this.pointForceUnLockParent.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxLockViewModelOnForceUnlockClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lockViewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static class UnlockClickListener implements android.view.View.OnClickListener{
        /**
         * The fragment to call back; each bind with a non-null fragment replaces it.
         */
        private kr.co.evrolia.howuse.lock.AppForceUnLockDialogFragment value;
        /**
         * Returning null for a null fragment lets the caller pass the result straight to
         * setOnClickListener to clear the listener.
         */
        public UnlockClickListener setLock(kr.co.evrolia.howuse.lock.AppForceUnLockDialogFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings installs this listener only after setLock with a non-null fragment,
            // so value is set whenever executeBindings has put it on a view.
            this.value.onForceUnlockClick(arg0);
        }
    }
    /**
     * Uses the same reuse-and-setLock pattern as UnlockClickListener, but forwards clicks to
     * showUnlockConfirm; it is installed on the free option container.
     */
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private kr.co.evrolia.howuse.lock.AppForceUnLockDialogFragment value;
        public CancelClickListener setLock(kr.co.evrolia.howuse.lock.AppForceUnLockDialogFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showUnlockConfirm(arg0);
        }
    }
}
