package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds activity_quickly_lock to QuicklyLockBinding, in the shape of the generated bindings: the root is
 * found by its tag "layout/activity_quickly_lock_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class QuicklyLockBindingImpl extends QuicklyLockBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_container, 1);
        sViewsWithIds.put(R.id.desc_quick_lock_bottom_content1, 2);
        sViewsWithIds.put(R.id.quick_lock_app, 3);
        sViewsWithIds.put(R.id.quick_lock_app_arrow, 4);
        sViewsWithIds.put(R.id.quick_lock_app_history, 5);
        sViewsWithIds.put(R.id.quick_lock_app_line, 6);
        sViewsWithIds.put(R.id.quickly_app_add, 7);
        sViewsWithIds.put(R.id.quickly_app_item_count, 8);
        sViewsWithIds.put(R.id.quickly_app_list, 9);
        sViewsWithIds.put(R.id.quickly_app_title, 10);
        sViewsWithIds.put(R.id.quickly_app_view, 11);
        sViewsWithIds.put(R.id.quickly_lock_ad_banner, 12);
        sViewsWithIds.put(R.id.quickly_lock_ad_root, 13);
        sViewsWithIds.put(R.id.quickly_lock_button, 14);
        sViewsWithIds.put(R.id.quickly_lock_container, 15);
        sViewsWithIds.put(R.id.quickly_lock_title, 16);
        sViewsWithIds.put(R.id.quickly_lock_toolbar, 17);
    }

    public QuicklyLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private QuicklyLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.co.evrolia.howuse.view.AppTypeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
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
