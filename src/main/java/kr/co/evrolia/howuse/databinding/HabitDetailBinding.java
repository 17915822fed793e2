/*
 * Binds the habit detail screen layout, mapping forty-six views plus the root and wiring the
 * calendar header's previous and next arrows. Two variables can be set: the activity, which is
 * only stored, and a MaterialCalendarView, which the arrows drive. Dirty bit 0x2 marks a calendar
 * change and 0x4 a full invalidation, and executeBindings attaches the two arrow listeners only
 * when 0x4 is set. Taps go through handleClick, which looks up the calendar at tap time, so the
 * listeners stay valid when setCalendarView swaps the calendar.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.skydoves.powerspinner.PowerSpinnerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.habit.HabitDetailActivity;
import kr.co.evrolia.howuse.generated.callback.ClickCallback;

public class HabitDetailBinding extends HabitDetailActivityBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 3 because 0 is the root, and 1 and 2, the arrow images, are not listed
        // here. Mapping finds those two by their layout tags instead.
        sViewsWithIds.put(R.id.habit_toolbar, 3);
        sViewsWithIds.put(R.id.habit_detail_title, 4);
        sViewsWithIds.put(R.id.habit_detail_edit_button, 5);
        sViewsWithIds.put(R.id.calendarView_header, 6);
        sViewsWithIds.put(R.id.calendarView_date, 7);
        sViewsWithIds.put(R.id.habit_detail_calendar_view, 8);
        sViewsWithIds.put(R.id.habit_status_warp, 9);
        sViewsWithIds.put(R.id.habit_status_parent, 10);
        sViewsWithIds.put(R.id.habit_app_title, 11);
        sViewsWithIds.put(R.id.habit_app_list, 12);
        sViewsWithIds.put(R.id.habit_status_title, 13);
        sViewsWithIds.put(R.id.habit_status_add, 14);
        sViewsWithIds.put(R.id.habit_detail_compare_parent, 15);
        sViewsWithIds.put(R.id.habit_detail_compare_content, 16);
        sViewsWithIds.put(R.id.habit_detail_today_title, 17);
        sViewsWithIds.put(R.id.habit_detail_today_background, 18);
        sViewsWithIds.put(R.id.habit_detail_today_progress, 19);
        sViewsWithIds.put(R.id.habit_detail_today_time, 20);
        sViewsWithIds.put(R.id.habit_detail_before_title, 21);
        sViewsWithIds.put(R.id.habit_detail_before_background, 22);
        sViewsWithIds.put(R.id.habit_detail_before_progress, 23);
        sViewsWithIds.put(R.id.habit_detail_before_time, 24);
        sViewsWithIds.put(R.id.habit_detail_compare_no_data_parent, 25);
        sViewsWithIds.put(R.id.habit_detail_usage_wrap, 26);
        sViewsWithIds.put(R.id.habit_detail_usage_title, 27);
        sViewsWithIds.put(R.id.habit_detail_usage_parent, 28);
        sViewsWithIds.put(R.id.habit_detail_usage_chart, 29);
        sViewsWithIds.put(R.id.habit_detail_usage_list, 30);
        sViewsWithIds.put(R.id.habit_detail_usage_more, 31);
        sViewsWithIds.put(R.id.habit_detail_usage_no_data_parent, 32);
        sViewsWithIds.put(R.id.habit_status_achievement_title, 33);
        sViewsWithIds.put(R.id.habit_achievement_mode_spinner, 34);
        sViewsWithIds.put(R.id.habit_detail_achievement_prev_parent, 35);
        sViewsWithIds.put(R.id.habit_detail_achievement_prev_title, 36);
        sViewsWithIds.put(R.id.habit_detail_achievement_prev_time, 37);
        sViewsWithIds.put(R.id.habit_detail_achievement_prev_chart, 38);
        sViewsWithIds.put(R.id.habit_detail_achievement_prev_text, 39);
        sViewsWithIds.put(R.id.habit_detail_achievement_current_title, 40);
        sViewsWithIds.put(R.id.habit_detail_achievement_current_time, 41);
        sViewsWithIds.put(R.id.habit_detail_achievement_current_chart, 42);
        sViewsWithIds.put(R.id.habit_detail_achievement_current_text, 43);
        sViewsWithIds.put(R.id.habit_detail_achievement_chart_parent, 44);
        sViewsWithIds.put(R.id.habit_bar_chart_unit, 45);
        sViewsWithIds.put(R.id.habit_detail_achievement_chart, 46);
    }
    /**
     * Starts with every bit set, so a new binding reports pending work until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout mRootLayout;
    @Nullable
    private final View.OnClickListener mCallbackListener1;
    @Nullable
    private final View.OnClickListener mCallbackListener2;

    public HabitDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 47 slots: the root at 0 plus ids 1 through 46.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private HabitDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which is why onFieldChange always
        // returns false. The casts must match the layout's view types, and they follow the parent
        // constructor's parameter order, not the slot order.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (PowerSpinnerView) bindings[34]
            , (RecyclerView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[45]
            , (BarChart) bindings[46]
            , (CardView) bindings[44]
            , (CircularProgressIndicator) bindings[42]
            , (TextView) bindings[43]
            , (TextView) bindings[41]
            , (TextView) bindings[40]
            , (CircularProgressIndicator) bindings[38]
            , (LinearLayout) bindings[35]
            , (TextView) bindings[39]
            , (TextView) bindings[37]
            , (TextView) bindings[36]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[21]
            , (MaterialCalendarView) bindings[8]
            , (TextView) bindings[16]
            , (ConstraintLayout) bindings[25]
            , (ConstraintLayout) bindings[15]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[17]
            , (PieChart) bindings[29]
            , (RecyclerView) bindings[30]
            , (TextView) bindings[31]
            , (ConstraintLayout) bindings[32]
            , (ConstraintLayout) bindings[28]
            , (TextView) bindings[27]
            , (ConstraintLayout) bindings[26]
            , (TextView) bindings[33]
            , (ImageView) bindings[14]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[13]
            , (ConstraintLayout) bindings[9]
            , (Toolbar) bindings[3]
            );
        // These two views were found by tag, and clearing the tags keeps the mapping tags off the
        // views. The root's tag is cleared next for the same reason.
        this.calendarViewNext.setTag(null);
        this.calendarViewPrev.setTag(null);
        this.mRootLayout = (CoordinatorLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // In executeBindings, source id 1 goes to calendarViewPrev and 2 to calendarViewNext.
        // handleClick turns these ids into goToPrevious and goToNext.
        mCallbackListener1 = new ClickCallback(this, 1);
        mCallbackListener2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing them, so a pending 0x2 from
                // setCalendarView is dropped. That is harmless because executeBindings tests only
                // 0x4 and the calendar is read at tap time.
                mDirtyFlags = 0x4L;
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
        // Two variable ids are accepted: 3 for the activity and 1 for the calendar. Any other id
        // returns false and leaves the binding unchanged, and a wrong object type for either id
        // throws ClassCastException.
        if (3 == variableId) {
            setHabitDetailActivity((HabitDetailActivity) variable);
        }
        else if (1 == variableId) {
            setCalendarView((MaterialCalendarView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHabitDetailActivity(@Nullable HabitDetailActivity Handlers) {
        // The value is only stored. executeBindings never reads it, so no flag is set and no
        // rebind is requested.
        this.habitDetailActivity = Handlers;
    }
    @Override
    public void setCalendarView(@Nullable MaterialCalendarView Calendar) {
        // The calendar may be null, which turns the arrow taps into no-ops until a calendar is set
        // again.
        this.calendarView = Calendar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 matches the id that setVariable maps to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter running on another thread
            // during the pass then leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the constructor leaves 0x4, setCalendarView ORs in 0x2 to give 0x6, and 0x6 &
        // 0x4 is nonzero, so both listeners are attached. A later setCalendarView alone leaves
        // 0x2, and 0x2 & 0x4 is 0, so the existing listeners are kept.
        if ((dirtyFlags & 0x4L) != 0) {
            this.calendarViewNext.setOnClickListener(mCallbackListener2);
            this.calendarViewPrev.setOnClickListener(mCallbackListener1);
        }
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {

        // localize variables for thread safety
        MaterialCalendarView calendarView = this.calendarView;
        boolean calendarViewJavaLangObjectNull = false;
        // The field is read once into a local, so a concurrent setCalendarView cannot change the
        // calendar between the null check and the call. A null calendar skips both cases.
        calendarViewJavaLangObjectNull = (calendarView) != (null);
        if (calendarViewJavaLangObjectNull) {
            // Source ids other than 1 and 2 match no case and have no effect.
            switch(sourceId) {
                case 1: {
                    calendarView.goToPrevious();
                    break;
                }
                case 2: {
                    calendarView.goToNext();
                    break;
                }
            }
        }
    }
}
