/*
 * Binds the daily statistics layout: the constructor maps eighteen view slots, hands them to the
 * superclass and creates one click listener object. invalidateAll and setPage then mark dirty
 * bits, and executeBindings, run later by the binding library, attaches that listener to the
 * dailyStatistics view. A click reaches handleClick, which asks the current page, if one is set,
 * to toggle its display mode. The dirty bits are shared state guarded by synchronizing on this
 * instance, so setters and the binding pass see a consistent value.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.R;

/**
 * Passes itself to its own ClickCallback as the handler, so clicks on the bound view arrive in
 * handleClick.
 */
public class DailyStatisticsFragmentBinding extends ViewStatisticsDailyBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 2 to 17 of the bindings array; slots 0 and 1 are not listed
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_prg, 2);
        sViewsWithIds.put(R.id.daily_statistics_target_remain, 3);
        sViewsWithIds.put(R.id.daily_statistics_target_remain_title, 4);
        sViewsWithIds.put(R.id.daily_statistics_total_time, 5);
        sViewsWithIds.put(R.id.daily_statistics_data_today, 6);
        sViewsWithIds.put(R.id.daily_statistics_today_data_title, 7);
        sViewsWithIds.put(R.id.daily_statistics_today_data, 8);
        sViewsWithIds.put(R.id.daily_statistics_data_total, 9);
        sViewsWithIds.put(R.id.daily_statistics_total_data_title, 10);
        sViewsWithIds.put(R.id.daily_statistics_total_data, 11);
        sViewsWithIds.put(R.id.daily_statistics_limit_data_parent, 12);
        sViewsWithIds.put(R.id.daily_statistics_remain_data_title, 13);
        sViewsWithIds.put(R.id.daily_statistics_remain_data, 14);
        sViewsWithIds.put(R.id.daily_statistics_screen_count, 15);
        sViewsWithIds.put(R.id.daily_statistics_screen_count_title, 16);
        sViewsWithIds.put(R.id.daily_statistics_screen_count_value, 17);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public DailyStatisticsFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is one more than the highest slot index, 17, that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DailyStatisticsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Arguments follow the superclass
        // constructor order rather than slot order, so slot 1 comes first and slot 0 is second to
        // last. Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[2]
            );
        // The layout tags on these two views are no longer needed once mapBindings has run, so
        // they are cleared before this binding is recorded on the root.
        this.dailyStatistics.setTag(null);
        this.dailyStatisticsWrap.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        // Sets bit 0x2 so the first binding pass attaches the click listener; this also replaces
        // the all-ones initial value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1 bit; executeBindings does not
                // act on that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 from setPage or 0x2 from invalidateAll, means executeBindings has
            // not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the page, and a value of another type throws ClassCastException. Any
        // other id returns false without storing anything.
        if (3 == variableId) {
            setPage((kr.co.evrolia.howuse.main.tab.page.StatisticsDailyFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPage(@Nullable kr.co.evrolia.howuse.main.tab.page.StatisticsDailyFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // Bit 0x1 marks the page change, but executeBindings acts only on 0x2. handleClick
            // reads mPage at click time, so a new page takes effect without a rebind.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 as setVariable, so observers of this binding hear of the new page.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a setPage arriving during the pass
            // marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only after invalidateAll. For example, flags of 0x1 alone, from
        // setPage, change no view.
        if ((dirtyFlags & 0x2L) != 0) {
            this.dailyStatistics.setOnClickListener(mCallback1);
        }
    }

    // Forwards the click on the daily statistics view to the page, if one is set
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // Reads the field once, so the null check and the call use the same page. sourceId is
        // ignored, so every callback id leads to the same toggle.
        kr.co.evrolia.howuse.main.tab.page.StatisticsDailyFragment page = this.mPage;
        if (page != null) {
            page.toggleDisplayMode();
        }
    }

    // dirty flag: 0x1 = page changed, 0x2 = full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
