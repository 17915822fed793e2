package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds fragment_quickly_lock to QuicklyLockBinding2, in the shape of the generated bindings: the root is
 * found by its tag "layout/fragment_quickly_lock_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class QuicklyLockBinding2Impl extends QuicklyLockBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.picker_hour, 1);
        sViewsWithIds.put(R.id.picker_min, 2);
        sViewsWithIds.put(R.id.quickly_lock_bg, 3);
        sViewsWithIds.put(R.id.quickly_lock_bg_height_view, 4);
        sViewsWithIds.put(R.id.quickly_lock_end_time, 5);
        sViewsWithIds.put(R.id.quickly_lock_image, 6);
        sViewsWithIds.put(R.id.quickly_lock_layout_exist_reservation, 7);
        sViewsWithIds.put(R.id.quickly_lock_line_bottom, 8);
        sViewsWithIds.put(R.id.quickly_lock_line_middle, 9);
        sViewsWithIds.put(R.id.quickly_lock_line_middle_parent, 10);
        sViewsWithIds.put(R.id.quickly_lock_line_upper, 11);
        sViewsWithIds.put(R.id.quickly_lock_near_end_time, 12);
        sViewsWithIds.put(R.id.quickly_lock_near_start_time, 13);
        sViewsWithIds.put(R.id.quickly_lock_remain_locks, 14);
        sViewsWithIds.put(R.id.quickly_lock_title, 15);
    }

    public QuicklyLockBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private QuicklyLockBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.co.evrolia.howuse.view.NumberPickerEx) bindings[1]
            , (kr.co.evrolia.howuse.view.NumberPickerEx) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (kr.co.evrolia.howuse.view.WaveView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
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
