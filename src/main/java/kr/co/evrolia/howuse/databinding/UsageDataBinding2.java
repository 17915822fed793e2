/*
 * Binds the usage-data layout, which has no variables and no listeners. It maps 10 view slots,
 * passes slots 1 to 9 to UsageDataBinding and keeps slot 0 as the root ConstraintLayout. A single
 * dirty bit is set by invalidateAll and cleared by executeBindings, which updates no view, so each
 * bind only empties the mask.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UsageDataBinding2 extends kr.co.evrolia.howuse.databinding.UsageDataBinding {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 9 are found by view id; slot 0 is the root and is located separately.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.usage_data_option, 1);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.usage_data_percent, 2);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.usage_data_percent_img, 3);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.usage_data_percent_title, 4);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.usage_data_count, 5);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.usage_data_count_img, 6);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.usage_data_count_title, 7);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.usage_data_list, 8);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.fragment_prg, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UsageDataBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 10 slots, indexes 0 to 9, with the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UsageDataBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass parameter order, not slot order; each cast must match
        // the layout's view type or construction fails.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once it has been mapped.
        this.mboundView0.setTag(null);
        // Links the root view to this binding so it can be looked up from the view.
        setRootTag(root);
        // Replaces the all-ones initial mask with the single bit 0x1 and schedules the first bind.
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
            // True until executeBindings has run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the mask under the instance lock so hasPendingBindings sees a consistent value;
        // there are no views to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
