package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds activity_setting_save_lock_detail to SaveLockDetailBinding, in the shape of the generated bindings: the root is
 * found by its tag "layout/activity_setting_save_lock_detail_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class SaveLockDetailBindingImpl extends SaveLockDetailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.save_lock_detail_apply, 1);
        sViewsWithIds.put(R.id.save_lock_detail_apply_content, 2);
        sViewsWithIds.put(R.id.save_lock_detail_list, 3);
        sViewsWithIds.put(R.id.save_lock_detail_name, 4);
        sViewsWithIds.put(R.id.save_lock_detail_name_fail_desc, 5);
        sViewsWithIds.put(R.id.save_lock_detail_name_fail_ico, 6);
        sViewsWithIds.put(R.id.save_lock_detail_name_title, 7);
        sViewsWithIds.put(R.id.save_lock_detail_prg, 8);
        sViewsWithIds.put(R.id.save_lock_detail_title, 9);
        sViewsWithIds.put(R.id.save_lock_detail_toolbar, 10);
        sViewsWithIds.put(R.id.save_lock_detail_type, 11);
    }

    public SaveLockDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SaveLockDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (kr.co.evrolia.howuse.view.AppTypeView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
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
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
