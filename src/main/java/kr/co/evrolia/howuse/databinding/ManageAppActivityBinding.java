/*
 * Binds the manage-app activity layout, which holds a toolbar, a toolbar title and a RecyclerView
 * under a CoordinatorLayout root, and accepts an AppManageActivity as variable 3. No view reads
 * that variable: setManageActivity only stores it, and executeBindings only clears the dirty
 * flags. The binding therefore exposes typed views and otherwise performs no bindings.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.manage.AppManageActivity;

public class ManageAppActivityBinding extends ManageAppBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 come from ids, and slot 0 holds the CoordinatorLayout root.
        sViewsWithIds.put(R.id.manage_app_toolbar, 1);
        sViewsWithIds.put(R.id.manage_app_toolbar_title, 2);
        sViewsWithIds.put(R.id.locking_recycler, 3);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;

    public ManageAppActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 covers the root slot plus the three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ManageAppActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the root layout's tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag that hasPendingBindings reports until executeBindings
                // clears it.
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
        // Variable id 3 is the only one accepted, and any other id returns false.
        if (3 == variableId) {
            setManageActivity((AppManageActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setManageActivity(@Nullable AppManageActivity ManageActivity) {
        // Only stores the value. It sets no dirty flag, sends no property change and requests no
        // rebind.
        this.manageActivity = ManageActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags without touching any view, since nothing in the layout depends on the
        // variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
