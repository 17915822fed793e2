/*
 * Binds the app-usage dialog layout. The root ConstraintLayout usingTimeParent and the CardView in
 * slot 1 each get a click listener, and both listeners call onClose on the AppUsingDialogFragment
 * held in mLockScreenItem. The fragment is supplied through setLockScreenItem, or setVariable with
 * id 3, and is read at click time, so it can be set after binding. Listeners are attached in
 * executeBindings when flag 0x2 is dirty, and invalidateAll sets that flag. The filter
 * UsingTimeView, the name text and the RecyclerView are only located and passed to
 * UsingTimeDialogBinding.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.screen.AppUsingDialogFragment;
import kr.co.evrolia.howuse.view.UsingTimeView;

public class ActivityUsingTimeBindingImpl extends UsingTimeDialogBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root and slot 1 the CardView, both found by binding tag. These three ids
        // therefore take slots 2 to 4, and the array has 5 slots.
        sViewsWithIds.put(R.id.using_time_name, 2);
        sViewsWithIds.put(R.id.filter_container, 3);
        sViewsWithIds.put(R.id.using_time_recycler, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityUsingTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityUsingTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (UsingTimeView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // The CardView is held here only so that executeBindings can attach mCallback2 to it.
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.usingTimeParent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: after construction mDirtyFlags is 0x2, so the first executeBindings
                // sets both listeners. A later setLockScreenItem only ORs in 0x1, which
                // executeBindings does not act on.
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
        // Only id 3 is accepted; any other id leaves the fragment unchanged and returns false.
        if (3 == variableId) {
            setLockScreenItem((AppUsingDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLockScreenItem(@Nullable AppUsingDialogFragment LockScreenItem) {
        // handleClick reads this field on each click, so setting null here makes later taps on the
        // card or the background do nothing.
        this.mLockScreenItem = LockScreenItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // mCallback2 goes on the card and mCallback1 on the root. Both lead to the same
            // onClose call, with the tapped view as its argument.
            if ((dirtyFlags & 0x2L) != 0) {

                this.mboundView1.setOnClickListener(mCallback2);
                this.usingTimeParent.setOnClickListener(mCallback1);
            }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // lockScreenItem
                AppUsingDialogFragment lockScreenItem = mLockScreenItem;
                // lockScreenItem != null
                boolean lockScreenItemJavaLangObjectNull = false;



                // The local copy keeps the null check and the call on one reference, even if the
                // setter runs in between.
                lockScreenItemJavaLangObjectNull = (lockScreenItem) != (null);
                if (lockScreenItemJavaLangObjectNull) {




                    lockScreenItem.onClose(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // lockScreenItem
                AppUsingDialogFragment lockScreenItem = mLockScreenItem;
                // lockScreenItem != null
                boolean lockScreenItemJavaLangObjectNull = false;



                lockScreenItemJavaLangObjectNull = (lockScreenItem) != (null);
                if (lockScreenItemJavaLangObjectNull) {




                    lockScreenItem.onClose(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lockScreenItem
        flag 1 (0x2L): null
    flag mapping end*/
}
