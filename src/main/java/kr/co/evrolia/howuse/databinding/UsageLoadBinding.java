/*
 * Binds a usage loading layout that has no variables. The constructor finds the root and nine
 * child views, among them a progress bar and a recycler list, with mapBindings and passes the
 * children to the superclass. Each later pass only resets the dirty flags.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;

public class UsageLoadBinding extends FragmentUsageAppLoadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // The ID map fills slots 1 to 9 of the ten-slot array; slot 0 is the root layout, kept
        // here and cleared of its binding tag.
        viewIdMap.put(R.id.usage_load_option, 1);
        viewIdMap.put(R.id.usage_load_percent, 2);
        viewIdMap.put(R.id.usage_load_percent_img, 3);
        viewIdMap.put(R.id.usage_load_percent_title, 4);
        viewIdMap.put(R.id.usage_load_count, 5);
        viewIdMap.put(R.id.usage_load_count_img, 6);
        viewIdMap.put(R.id.usage_load_count_title, 7);
        viewIdMap.put(R.id.usage_load_list, 8);
        viewIdMap.put(R.id.fragment_prg, 9);
    }

    public UsageLoadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private UsageLoadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects at that position; for example, slot
        // 9 becomes the progress bar and slot 8 the recycler list.
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[9]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (RecyclerView) bindings[8]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction because invalidateAll sets 0x1, and false once the first
            // executeBindings has run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // A single bit is enough because nothing in the layout is bound to data; it only
                // marks that a pass is due.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable ID returns true and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags; since no view depends on data, this is the whole rebind.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
