/*
 * Binds a layout whose root is a CoordinatorLayout. It resolves fourteen id-bearing views plus the
 * root into a 15-slot array, passes the fourteen views to DailyReportBinding's constructor and
 * keeps the root for itself. With no variables and no observed fields, the dirty flag only records
 * that a rebind was requested: invalidateAll sets bit 0x1, hasPendingBindings reports any nonzero
 * value, and executeBindings clears it without touching a view.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.R;

public class DailyReportBinding2 extends DailyReportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.daily_report_toolbar, 1);
        sViewsWithIds.put(R.id.daily_report_toolbar_title, 2);
        sViewsWithIds.put(R.id.daily_report_setting, 3);
        sViewsWithIds.put(R.id.daily_report_content, 4);
        sViewsWithIds.put(R.id.daily_report_date_wrap, 5);
        sViewsWithIds.put(R.id.daily_report_bg, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.daily_report_prev, 8);
        sViewsWithIds.put(R.id.daily_report_date, 9);
        sViewsWithIds.put(R.id.daily_report_next, 10);
        sViewsWithIds.put(R.id.daily_report_today_title, 11);
        sViewsWithIds.put(R.id.daily_report_today_desc, 12);
        sViewsWithIds.put(R.id.daily_report_list, 13);
        sViewsWithIds.put(R.id.daily_report_progress, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public DailyReportBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DailyReportBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // daily_report_bg sits in slot 6 yet is the first view argument, so adding a view means
        // updating both the id map and this list. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's layout tag now that the view has been resolved, then records this
        // binding on root.
        this.rootLayout.setTag(null);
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
            // Reports success for any id but stores nothing, and executeBindings reads no
            // variable.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist to evaluate, so resetting the flag is the whole pass; this is
            // what turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1;
}
