/*
 * Maps the schedule management activity's layout into typed fields for the activity: a
 * CoordinatorLayout root holding a toolbar, a title, a tab layout and a ViewPager2. It accepts the
 * activity as variable 3 and stores it, but binds no expression to it. setScheduleManageActivity
 * neither marks a flag nor requests a rebind, and executeBindings only clears the dirty flags.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public class ScheduleManageBinding extends ActivityScheduleManageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // All four child views are found by id; slot 0, the root, is found through its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.schedule_toolbar, 1);
        sViewsWithIds.put(R.id.schedule_title, 2);
        sViewsWithIds.put(R.id.schedule_manage_tabs, 3);
        sViewsWithIds.put(R.id.schedule_manage_pager, 4);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public ScheduleManageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is one more than the highest slot index, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }
    private ScheduleManageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in descending order to match the superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is set, but the bind it triggers only resets the flags to 0.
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
        // 3 is this layout's id for the activity variable; any other id returns false.
        if (3 == variableId) {
            setScheduleManageActivity((kr.co.evrolia.howuse.schedule.ScheduleManageActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScheduleManageActivity(@Nullable kr.co.evrolia.howuse.schedule.ScheduleManageActivity ScheduleManageActivity) {
        // Only the reference is stored; no flag changes and no rebind is requested, so the views
        // are unaffected.
        this.scheduleManageActivity = ScheduleManageActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so this only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scheduleManageActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
