/*
 * Holds references to the decorate screen's views and updates none of them itself. The constructor
 * maps nineteen slots, passes eighteen to the superclass and keeps the root CoordinatorLayout.
 * invalidateAll sets a single dirty bit, and hasPendingBindings reports it. executeBindings only
 * clears that bit without touching any view, so the bit just tracks whether a binding pass has run
 * since the last invalidation.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kr.co.evrolia.howuse.R;

public class DecorateFragmentBinding extends ActivityDecorateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fills slots 1 to 18 by id; slot 0, read later as the root layout, is not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.decorate_toolbar, 1);
        sViewsWithIds.put(R.id.decorate_toolbar_title, 2);
        sViewsWithIds.put(R.id.decorate_toolbar_preview, 3);
        sViewsWithIds.put(R.id.decorate_background_container, 4);
        sViewsWithIds.put(R.id.decorate_change_text_color_container, 5);
        sViewsWithIds.put(R.id.Line, 6);
        sViewsWithIds.put(R.id.decorate_text_container, 7);
        sViewsWithIds.put(R.id.text_title, 8);
        sViewsWithIds.put(R.id.radio_btn1, 9);
        sViewsWithIds.put(R.id.decorate_today, 10);
        sViewsWithIds.put(R.id.radio_btn2, 11);
        sViewsWithIds.put(R.id.decorate_mine, 12);
        sViewsWithIds.put(R.id.decorate_mine_text, 13);
        sViewsWithIds.put(R.id.add_phrases, 14);
        sViewsWithIds.put(R.id.decorate_lock_text_switch, 15);
        sViewsWithIds.put(R.id.decorate_d_day_container, 16);
        sViewsWithIds.put(R.id.decorate_d_day, 17);
        sViewsWithIds.put(R.id.decorate_d_day_desc, 18);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;

    public DecorateFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots, one more than the highest mapped index, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DecorateFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Each cast must match the layout's view type; for example, slots 9
        // and 11 must be CircleCheckBox views, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (kr.co.evrolia.howuse.view.CircleCheckBox) bindings[9]
            , (kr.co.evrolia.howuse.view.CircleCheckBox) bindings[11]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 is kept in this class rather than passed up. Its tag is cleared before the
        // binding is recorded on root.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks 0x1, replacing the all-ones field initializer, so hasPendingBindings reports true
        // until the first pass.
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
        // Returns true for every id, including ids this class has no field for, and discards the
        // value; nothing here reads a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no views to update in this pass. Clearing the flags is its only effect, and
        // hasPendingBindings returns false afterward until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag: 0x1 = full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
