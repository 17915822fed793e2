/*
 * Binds the lock app list screen. The constructor maps 21 views out of the inflated tree, passes
 * 20 of them to the parent binding, keeps the root CoordinatorLayout, and builds one click
 * callback for the help view. Dirty flags record what must be re-applied: setLockTimeAppList and
 * invalidateAll set bits and request a rebind, and executeBindings later consumes them. The only
 * thing executeBindings applies is the help view's click listener, and its clicks reach
 * handleClick, which forwards them to the current LockTimeAppListActivity. Reads and writes of the
 * flags are guarded by the object's lock.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.R;

/**
 * Implements ClickHandler so the help view's clicks come back through handleClick.
 */
public class LockListActivityBindingImpl extends ActivityLockAppListBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has no includes to resolve.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are absent, so those
        // two views are located through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lock_list_toolbar, 2);
        sViewsWithIds.put(R.id.lock_list_title, 3);
        sViewsWithIds.put(R.id.lock_cal_view, 4);
        sViewsWithIds.put(R.id.lock_list_delete, 5);
        sViewsWithIds.put(R.id.lock_list_close, 6);
        sViewsWithIds.put(R.id.fab, 7);
        sViewsWithIds.put(R.id.app_list_option, 8);
        sViewsWithIds.put(R.id.option_name, 9);
        sViewsWithIds.put(R.id.option_name_icon, 10);
        sViewsWithIds.put(R.id.option_name_title, 11);
        sViewsWithIds.put(R.id.option_time, 12);
        sViewsWithIds.put(R.id.option_time_icon, 13);
        sViewsWithIds.put(R.id.option_time_title, 14);
        sViewsWithIds.put(R.id.lock_list_recycler, 15);
        sViewsWithIds.put(R.id.app_list_prg, 16);
        sViewsWithIds.put(R.id.lock_modify_contents_parent, 17);
        sViewsWithIds.put(R.id.lock_modify_title, 18);
        sViewsWithIds.put(R.id.lock_list_force_un_lock, 19);
        sViewsWithIds.put(R.id.lock_list_delete_button, 20);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LockListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array, covering slots 0 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LockListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[16]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the binding tags through which the help view and the root were located.
        // setRootTag then tags the root with this binding.
        this.lockModifyHelp.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        // Replaces the initial all-ones flags with 0x2 and schedules the first pass, which
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending 0x1 bit. That bit has no effect
                // in executeBindings, so nothing is lost.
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
        // Only variable id 3, the LockTimeAppList variable, is accepted. Any other id returns
        // false, so callers can tell the variable does not belong to this layout.
        if (3 == variableId) {
            setLockTimeAppList((kr.co.evrolia.howuse.lock.LockTimeAppListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLockTimeAppList(@Nullable kr.co.evrolia.howuse.lock.LockTimeAppListActivity LockTimeAppList) {
        this.mLockTimeAppList = LockTimeAppList;
        synchronized(this) {
            // Bit 0x1 is set, but executeBindings only acts on 0x2. The new activity therefore
            // takes effect at the next click, when handleClick reads the field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so that a flag set while bindings run is kept for
            // the next pass. Example: after construction the flags are 0x2, so the listener is
            // attached. A later setLockTimeAppList leaves only 0x1, and 0x1 & 0x2 is 0, so nothing
            // is redone.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.lockModifyHelp.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // lockTimeAppList != null
        boolean lockTimeAppListJavaLangObjectNull = false;
        // lockTimeAppList
        kr.co.evrolia.howuse.lock.LockTimeAppListActivity lockTimeAppList = mLockTimeAppList;



        // sourceId is not examined because this binding has only one callback. If no activity has
        // been set, a click does nothing.
        lockTimeAppListJavaLangObjectNull = (lockTimeAppList) != (null);
        if (lockTimeAppListJavaLangObjectNull) {


            lockTimeAppList.showHelpDialog();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lockTimeAppList
        flag 1 (0x2L): null
    flag mapping end*/
}
