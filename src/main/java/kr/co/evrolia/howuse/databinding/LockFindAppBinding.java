/*
 * Binds the lock-app search layout, whose root is a NestedScrollView, to a LockAppFragment. The
 * constructor maps nine view slots and schedules a bind, and executeBindings attaches a single
 * click callback to the close view. A click goes through handleClick, which reads the fragment
 * stored by setLockAppViewModel at that moment and calls dismissSheet on it. The callback reads
 * the field when the click happens, so replacing the fragment needs no rebind to take effect.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public class LockFindAppBinding extends FragmentLockAppBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1, the root scroll view and the close view, are absent here; they are found
        // through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent, 2);
        sViewsWithIds.put(R.id.btn_container, 3);
        sViewsWithIds.put(R.id.lock_find_app, 4);
        sViewsWithIds.put(R.id.lock_app_search, 5);
        sViewsWithIds.put(R.id.lock_app_close, 6);
        sViewsWithIds.put(R.id.find_app_progress, 7);
        sViewsWithIds.put(R.id.lock_usable_app_list, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootView;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public LockFindAppBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one more than the highest slot index, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }
    private LockFindAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's argument order; each must match the view
        // type at its slot.
        super(bindingComponent, root, 0
            , (kr.co.evrolia.howuse.view.AppTypeView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Clears the close view's and the root's layout tags once they have been located, which
        // leaves the tags free for other use.
        this.close.setTag(null);
        this.rootView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag that makes executeBindings attach the close listener; the
                // handler flag 0x1 is dropped here.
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
        // 3 is this layout's id for the fragment variable; any other id returns false.
        if (3 == variableId) {
            setLockAppViewModel((kr.co.evrolia.howuse.lock.screen.LockAppFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLockAppViewModel(@Nullable kr.co.evrolia.howuse.lock.screen.LockAppFragment Handlers) {
        // Marking 0x1 and rebinding does no view work, because executeBindings acts only on 0x2;
        // the new fragment is picked up at the next click.
        this.mLockAppViewModel = Handlers;
        synchronized(this) {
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
            // The flags are copied and cleared under the lock, so bits set during this pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.close.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handlers
        kr.co.evrolia.howuse.lock.screen.LockAppFragment handlers = mLockAppViewModel;

        boolean handlersJavaLangObjectNull = false;


        // While no fragment is set, clicking close does nothing.
        handlersJavaLangObjectNull = (handlers) != (null);
        if (handlersJavaLangObjectNull) {



            handlers.dismissSheet();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
