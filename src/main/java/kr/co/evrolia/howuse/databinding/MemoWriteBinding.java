/*
 * Binds the memo-writing layout together with a MemoWriteActivity variable that no binding
 * expression reads. The constructor finds four views with mapBindings and hands them to the
 * superclass. setActivity only stores the activity, and executeBindings just clears the dirty
 * flags without touching any view.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.decorate.MemoWriteActivity;

public class MemoWriteBinding extends DecorateMemoWriteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // The ID map fills slots 1 to 3 of the four-slot array; slot 0, which is not in the map,
        // is cast to the coordinator layout.
        viewIdMap.put(R.id.memo_write_back, 1);
        viewIdMap.put(R.id.memo_write_apply, 2);
        viewIdMap.put(R.id.memo_write_content, 3);
    }

    public MemoWriteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private MemoWriteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CoordinatorLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.EditText) bindings[3]
        );
        // Clears the binding tag that mapBindings used to find this view.
        this.mLockScreenBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets bit 0x2 so that hasPendingBindings reports true until the next
                // executeBindings, which has nothing to apply.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            // Accepts only variable ID 3; any other ID returns false and stores nothing.
            setActivity((MemoWriteActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable MemoWriteActivity Activity) {
        // Stores the activity without setting a flag, notifying or requesting a rebind, since no
        // view is updated from it.
        this.mActivity = Activity;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is the whole pass, and it makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
