/*
 * Binds a lock-screen list layout to a LockScreenListDialogFragment and routes clicks on two views
 * to that fragment. The constructor resolves the views into a four-slot array, clears their tags,
 * creates two ClickCallback listeners with source ids 1 and 2, and calls invalidateAll. That call
 * sets dirty bit 0x2, so the first executeBindings attaches the listeners. setScreenLockItem only
 * records the fragment and sets bit 0x1, which executeBindings never reads. handleClick reads the
 * fragment at click time, so a new fragment takes effect without reattaching listeners.
 * mDirtyFlags is shared state and is read and written only under synchronized(this).
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;

public class LockScreenListBinding extends LockListDialogBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 2 and 3 come from ids, while slots 0 and
     * 1 hold the ConstraintLayout parent and the CardView that are located without an id here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.screen_lock_list_date, 2);
        sViewsWithIds.put(R.id.screen_lock_list, 3);
    }
    // views
    @NonNull
    private final CardView rootView;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener firstClickListener;

    public LockScreenListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 covers slots 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LockScreenListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // The field holds slot 1, a CardView, which is not necessarily the view passed as root.
        this.rootView = (CardView) bindings[1];
        // Clears the tag on both views, which leaves the view tag free for other use.
        this.rootView.setTag(null);
        this.screenLockListParent.setTag(null);
        setRootTag(root);
        // listeners
        secondClickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        firstClickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every flag with 0x2 instead of OR-ing it in. A pending 0x1 is dropped,
                // which has no effect because executeBindings ignores 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one this binding accepts. Any other id leaves state unchanged
        // and returns false.
        if (3 == variableId) {
            setScreenLockItem((kr.co.evrolia.howuse.lock.screen.LockScreenListDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScreenLockItem(@Nullable kr.co.evrolia.howuse.lock.screen.LockScreenListDialogFragment ScreenLockItem) {
        this.screenLockItem = ScreenLockItem;
        synchronized(this) {
            // Sets bit 0x1, but executeBindings acts only on 0x2, so this rebind changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when 0x2 is set, which happens through invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootView.setOnClickListener(secondClickListener);
            this.screenLockListParent.setOnClickListener(firstClickListener);
        }
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // Both source ids call dismissOnParentClick with the clicked view. If no fragment is set,
        // a click does nothing.
        switch (sourceId) {
        case 1: {
            // localize variables for thread safety
            kr.co.evrolia.howuse.lock.screen.LockScreenListDialogFragment screenLockItem = this.screenLockItem;
            if (screenLockItem != null) {
                screenLockItem.dismissOnParentClick(callbackArg_0);
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            kr.co.evrolia.howuse.lock.screen.LockScreenListDialogFragment screenLockItem = this.screenLockItem;
            if (screenLockItem != null) {
                screenLockItem.dismissOnParentClick(callbackArg_0);
            }
            break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): screenLockItem
        flag 1 (0x2L): null
    flag mapping end*/
}
