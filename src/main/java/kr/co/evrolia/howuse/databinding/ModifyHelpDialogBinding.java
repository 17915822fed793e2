/*
 * Binds a help dialog layout that has no click handling and no bound expressions. The constructor
 * fills the parent's three text views and the root from a 4-slot array and calls invalidateAll.
 * executeBindings only clears the dirty flags. setModifyHelpModel just stores the fragment, so
 * setting it schedules no work.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

public class ModifyHelpDialogBinding extends FragmentModifyLockHelpBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 are all found by layout id and slot 0 is the root, so mapBindings needs 4
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.modify_help_title, 1);
        sViewsWithIds.put(R.id.modify_help_contents, 2);
        sViewsWithIds.put(R.id.confirm_btn, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ModifyHelpDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ModifyHelpDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text views follow the parent constructor's parameter order, which is slots 3, 2 and
        // 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The flags only decide hasPendingBindings here. After the constructor's invalidateAll they
     * hold 0x2 until the first executeBindings clears them.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (3 == variableId) {
            setModifyHelpModel((kr.co.evrolia.howuse.lock.LockModifyHelpDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModifyHelpModel(@Nullable kr.co.evrolia.howuse.lock.LockModifyHelpDialogFragment Handlers) {
        // Unlike the other setters in this package, this one marks no dirty bit and requests no
        // rebind, because no view reads the fragment.
        this.modifyHelpModel = Handlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on any variable, so a rebind has nothing to apply beyond resetting
            // the flags to 0.
            mDirtyFlags = 0;
        }
    }

}
