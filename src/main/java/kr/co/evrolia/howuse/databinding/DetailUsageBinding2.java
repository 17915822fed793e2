/*
 * Binds the detailed usage screen layout. The constructor collects the root and thirty views found
 * by id into one array, hands them to the parent class in the order it expects, and tags the root
 * so the binding can later be looked up from that view. The layout has no binding expressions, so
 * the activity variable is only stored and each rebind just clears the dirty flags. Every state
 * change goes through the synchronized mDirtyFlags, and requestRebind defers the executeBindings
 * pass.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.main.detail.DetailUsageActivity;
import kr.co.evrolia.howuse.view.CategoryDateView;

public class DetailUsageBinding2 extends DetailUsageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array that mapBindings fills. Slot 0 is
        // kept for the root, so ids start at 1, and the highest slot, 30, gives the array size of
        // 31 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_using_title_wrap, 1);
        sViewsWithIds.put(R.id.detail_using_title_parent, 2);
        sViewsWithIds.put(R.id.detail_using_icon, 3);
        sViewsWithIds.put(R.id.detail_using_title, 4);
        sViewsWithIds.put(R.id.detail_using_close, 5);
        sViewsWithIds.put(R.id.detail_using_daily_date, 6);
        sViewsWithIds.put(R.id.detail_using_date_next, 7);
        sViewsWithIds.put(R.id.detail_using_date_prev, 8);
        sViewsWithIds.put(R.id.detail_using_date_category, 9);
        sViewsWithIds.put(R.id.detail_using_chart, 10);
        sViewsWithIds.put(R.id.detail_using_time_day, 11);
        sViewsWithIds.put(R.id.detail_using_time_total, 12);
        sViewsWithIds.put(R.id.detail_using_time_text, 13);
        sViewsWithIds.put(R.id.detail_using_time_chart, 14);
        sViewsWithIds.put(R.id.detail_using_time_percent, 15);
        sViewsWithIds.put(R.id.detail_using_time_percent_chart, 16);
        sViewsWithIds.put(R.id.detail_using_time_percent_text, 17);
        sViewsWithIds.put(R.id.detail_using_time_percent_wrap, 18);
        sViewsWithIds.put(R.id.detail_using_time_average, 19);
        sViewsWithIds.put(R.id.detail_using_time_average_value, 20);
        sViewsWithIds.put(R.id.detail_using_time_count, 21);
        sViewsWithIds.put(R.id.detail_using_time_count_value, 22);
        sViewsWithIds.put(R.id.detail_using_time_recent_execute, 23);
        sViewsWithIds.put(R.id.detail_using_time_recent_execute_date, 24);
        sViewsWithIds.put(R.id.detail_using_time_lock_setting, 25);
        sViewsWithIds.put(R.id.detail_using_time_habit_setting, 26);
        sViewsWithIds.put(R.id.detail_using_time_habit_list, 27);
        sViewsWithIds.put(R.id.detail_using_exclude_setting, 28);
        sViewsWithIds.put(R.id.detail_using_ad_root, 29);
        sViewsWithIds.put(R.id.detail_using_ad_banner, 30);
    }
    /**
     * Every bit starts set, so a fresh binding counts as having pending work until the
     * constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public DetailUsageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views at the slots listed above,
        // with the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private DetailUsageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent that no observable local fields are tracked, which is why
        // onFieldChange can always return false. Each cast must match the view type in the layout,
        // or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[30]
            , (LinearLayout) bindings[29]
            , (ConstraintLayout) bindings[10]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (CategoryDateView) bindings[9]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[28]
            , (ImageView) bindings[3]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (BarChart) bindings[14]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[27]
            , (TextView) bindings[26]
            , (TextView) bindings[25]
            , (ConstraintLayout) bindings[15]
            , (CircularProgressIndicator) bindings[16]
            , (TextView) bindings[17]
            , (ConstraintLayout) bindings[18]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[2]
            , (ConstraintLayout) bindings[1]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, which mapping used to place it at slot 0. setRootTag then records
        // this binding on the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Construction ends with a rebind request, so hasPendingBindings reports true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier bits are replaced. 0x2 is the only
                // bit this class ever sets, because setActivity marks nothing.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later frame instead of running it now. Repeated calls
        // before then collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed. Only executeBindings brings this back to
            // false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted. Any other id returns false and changes nothing, and a
        // wrong object type throws ClassCastException.
        if (3 == variableId) {
            setActivity((DetailUsageActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable DetailUsageActivity Handlers) {
        // The value is only stored. No expression reads it, so no dirty bit is set and no rebind
        // is requested, and a null simply replaces the previous value.
        this.detailUsingActivity = Handlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views take bound values, so the pass only clears the flags under the lock, which
            // makes hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
}
