/*
 * Binds a ConstraintLayout-rooted layout with thirteen id-bearing views. The constructor resolves
 * them into a 14-slot array and passes them to LockMemoBinding's constructor. With no variables or
 * observed fields, the only state is the dirty flag: invalidateAll sets 0x1 and requests a rebind,
 * and hasPendingBindings stays true until executeBindings resets it to 0.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.R;

public class MemoBinding extends LockMemoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.memo_fab, 1);
        sViewsWithIds.put(R.id.memo_preview_title, 2);
        sViewsWithIds.put(R.id.memo_preview_back, 3);
        sViewsWithIds.put(R.id.memo_title, 4);
        sViewsWithIds.put(R.id.memo_delete_check, 5);
        sViewsWithIds.put(R.id.memo_recycler, 6);
        sViewsWithIds.put(R.id.memo_bottom, 7);
        sViewsWithIds.put(R.id.memo_delete_close_parent, 8);
        sViewsWithIds.put(R.id.memo_delete_close, 9);
        sViewsWithIds.put(R.id.memo_delete_close_title, 10);
        sViewsWithIds.put(R.id.memo_delete_button_parent, 11);
        sViewsWithIds.put(R.id.memo_delete_button, 12);
        sViewsWithIds.put(R.id.memo_delete_button_title, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MemoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MemoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows LockMemoBinding's parameters rather than slot numbers: memo_bottom from
        // slot 7 comes first and memo_fab from slot 1 comes ninth, so a misplaced entry would put
        // a view in the wrong field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once the root has been resolved, then records this binding
        // on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is scheduled only after every field, rootLayout included,
        // has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so clearing the flag is the entire binding pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1;
}
