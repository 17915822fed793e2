/*
 * Typed view holder for the activity_habit_detail layout, built on the data binding library's
 * ViewDataBinding. The factories resolve a data binding component, defaulting to
 * DataBindingUtil.getDefaultComponent(), and hand it to the library with the layout id. The
 * library creates the concrete binding and passes every view to the protected constructor. There
 * are two bound variables, a HabitDetailActivity and a MaterialCalendarView. Each has an abstract
 * setter for the concrete binding to implement and a getter that returns the protected field. Both
 * variables stay null until their setters are called, independently of the view fields, which are
 * filled at construction.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.skydoves.powerspinner.PowerSpinnerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.habit.HabitDetailActivity;

/**
 * Abstract, so setHabitDetailActivity and setCalendarView are implemented by the concrete binding
 * created during inflation.
 */
public abstract class HabitDetailActivityBinding extends ViewDataBinding {
  /**
   * All view fields are final and annotated non-null, and each is assigned once by the
   * constructor, so a reference taken from this binding keeps pointing at the same view for its
   * lifetime.
   */
  @NonNull
  public final TextView calendarViewDate;

  /**
   * The four calendarView-prefixed view fields are ordinary layout views and have no link in code
   * to the calendarView bound variable.
   */
  @NonNull
  public final ConstraintLayout calendarViewHeader;

  @NonNull
  public final ImageView calendarViewNext;

  @NonNull
  public final ImageView calendarViewPrev;

  /**
   * Spinner view from the skydoves PowerSpinner library; the binding holds it without setting
   * items or a selection.
   */
  @NonNull
  public final PowerSpinnerView habitAchievementModeSpinner;

  /**
   * The binding attaches no adapter or layout manager to this RecyclerView, and it shows no items
   * until both are set.
   */
  @NonNull
  public final RecyclerView habitAppList;

  @NonNull
  public final TextView habitAppTitle;

  @NonNull
  public final TextView habitBarChartUnit;

  /**
   * MPAndroidChart bar chart; the binding sets no chart data or styling on it.
   */
  @NonNull
  public final BarChart habitDetailAchievementChart;

  @NonNull
  public final CardView habitDetailAchievementChartParent;

  @NonNull
  public final CircularProgressIndicator habitDetailAchievementCurrentChart;

  @NonNull
  public final TextView habitDetailAchievementCurrentText;

  @NonNull
  public final TextView habitDetailAchievementCurrentTime;

  @NonNull
  public final TextView habitDetailAchievementCurrentTitle;

  @NonNull
  public final CircularProgressIndicator habitDetailAchievementPrevChart;

  @NonNull
  public final LinearLayout habitDetailAchievementPrevParent;

  @NonNull
  public final TextView habitDetailAchievementPrevText;

  @NonNull
  public final TextView habitDetailAchievementPrevTime;

  @NonNull
  public final TextView habitDetailAchievementPrevTitle;

  @NonNull
  public final TextView habitDetailBeforeBackground;

  @NonNull
  public final TextView habitDetailBeforeProgress;

  @NonNull
  public final TextView habitDetailBeforeTime;

  @NonNull
  public final TextView habitDetailBeforeTitle;

  /**
   * Calendar view from the prolificinteractive material-calendarview library; this field is the
   * layout's own view, fixed at construction.
   */
  @NonNull
  public final MaterialCalendarView habitDetailCalendarView;

  @NonNull
  public final TextView habitDetailCompareContent;

  @NonNull
  public final ConstraintLayout habitDetailCompareNoDataParent;

  @NonNull
  public final ConstraintLayout habitDetailCompareParent;

  @NonNull
  public final ImageView habitDetailEditButton;

  @NonNull
  public final TextView habitDetailTitle;

  @NonNull
  public final TextView habitDetailTodayBackground;

  @NonNull
  public final TextView habitDetailTodayProgress;

  @NonNull
  public final TextView habitDetailTodayTime;

  @NonNull
  public final TextView habitDetailTodayTitle;

  /**
   * MPAndroidChart pie chart, stored without data.
   */
  @NonNull
  public final PieChart habitDetailUsageChart;

  @NonNull
  public final RecyclerView habitDetailUsageList;

  @NonNull
  public final TextView habitDetailUsageMore;

  @NonNull
  public final ConstraintLayout habitDetailUsageNoDataParent;

  @NonNull
  public final ConstraintLayout habitDetailUsageParent;

  @NonNull
  public final TextView habitDetailUsageTitle;

  @NonNull
  public final ConstraintLayout habitDetailUsageWrap;

  @NonNull
  public final TextView habitStatusAchievementTitle;

  @NonNull
  public final ImageView habitStatusAdd;

  @NonNull
  public final ConstraintLayout habitStatusParent;

  @NonNull
  public final TextView habitStatusTitle;

  @NonNull
  public final ConstraintLayout habitStatusWarp;

  /**
   * The binding does not install this Toolbar as the action bar; that takes a separate
   * setSupportActionBar call.
   */
  @NonNull
  public final Toolbar habitToolbar;

  /**
   * Bindable field behind setHabitDetailActivity and getHabitDetailActivity; it is null until the
   * setter runs.
   */
  @Bindable
  protected HabitDetailActivity habitDetailActivity;

  /**
   * Bindable variable of the same type as habitDetailCalendarView but a separate field: it holds
   * whatever calendar is passed to setCalendarView, not the layout's calendar automatically.
   */
  @Bindable
  protected MaterialCalendarView calendarView;

  /**
   * Views arrive in the order of the assignments below; _localFieldCount goes to the superclass,
   * which sizes its observable-field listener slots from it.
   */
  protected HabitDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView calendarViewDate, ConstraintLayout calendarViewHeader, ImageView calendarViewNext,
      ImageView calendarViewPrev, PowerSpinnerView habitAchievementModeSpinner,
      RecyclerView habitAppList, TextView habitAppTitle, TextView habitBarChartUnit,
      BarChart habitDetailAchievementChart, CardView habitDetailAchievementChartParent,
      CircularProgressIndicator habitDetailAchievementCurrentChart,
      TextView habitDetailAchievementCurrentText, TextView habitDetailAchievementCurrentTime,
      TextView habitDetailAchievementCurrentTitle,
      CircularProgressIndicator habitDetailAchievementPrevChart,
      LinearLayout habitDetailAchievementPrevParent, TextView habitDetailAchievementPrevText,
      TextView habitDetailAchievementPrevTime, TextView habitDetailAchievementPrevTitle,
      TextView habitDetailBeforeBackground, TextView habitDetailBeforeProgress,
      TextView habitDetailBeforeTime, TextView habitDetailBeforeTitle,
      MaterialCalendarView habitDetailCalendarView, TextView habitDetailCompareContent,
      ConstraintLayout habitDetailCompareNoDataParent, ConstraintLayout habitDetailCompareParent,
      ImageView habitDetailEditButton, TextView habitDetailTitle,
      TextView habitDetailTodayBackground, TextView habitDetailTodayProgress,
      TextView habitDetailTodayTime, TextView habitDetailTodayTitle, PieChart habitDetailUsageChart,
      RecyclerView habitDetailUsageList, TextView habitDetailUsageMore,
      ConstraintLayout habitDetailUsageNoDataParent, ConstraintLayout habitDetailUsageParent,
      TextView habitDetailUsageTitle, ConstraintLayout habitDetailUsageWrap,
      TextView habitStatusAchievementTitle, ImageView habitStatusAdd,
      ConstraintLayout habitStatusParent, TextView habitStatusTitle,
      ConstraintLayout habitStatusWarp, Toolbar habitToolbar) {
    // The superclass records the root view and component before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarViewDate = calendarViewDate;
    this.calendarViewHeader = calendarViewHeader;
    this.calendarViewNext = calendarViewNext;
    this.calendarViewPrev = calendarViewPrev;
    this.habitAchievementModeSpinner = habitAchievementModeSpinner;
    this.habitAppList = habitAppList;
    this.habitAppTitle = habitAppTitle;
    this.habitBarChartUnit = habitBarChartUnit;
    this.habitDetailAchievementChart = habitDetailAchievementChart;
    this.habitDetailAchievementChartParent = habitDetailAchievementChartParent;
    this.habitDetailAchievementCurrentChart = habitDetailAchievementCurrentChart;
    this.habitDetailAchievementCurrentText = habitDetailAchievementCurrentText;
    this.habitDetailAchievementCurrentTime = habitDetailAchievementCurrentTime;
    this.habitDetailAchievementCurrentTitle = habitDetailAchievementCurrentTitle;
    this.habitDetailAchievementPrevChart = habitDetailAchievementPrevChart;
    this.habitDetailAchievementPrevParent = habitDetailAchievementPrevParent;
    this.habitDetailAchievementPrevText = habitDetailAchievementPrevText;
    this.habitDetailAchievementPrevTime = habitDetailAchievementPrevTime;
    this.habitDetailAchievementPrevTitle = habitDetailAchievementPrevTitle;
    this.habitDetailBeforeBackground = habitDetailBeforeBackground;
    this.habitDetailBeforeProgress = habitDetailBeforeProgress;
    this.habitDetailBeforeTime = habitDetailBeforeTime;
    this.habitDetailBeforeTitle = habitDetailBeforeTitle;
    this.habitDetailCalendarView = habitDetailCalendarView;
    this.habitDetailCompareContent = habitDetailCompareContent;
    this.habitDetailCompareNoDataParent = habitDetailCompareNoDataParent;
    this.habitDetailCompareParent = habitDetailCompareParent;
    this.habitDetailEditButton = habitDetailEditButton;
    this.habitDetailTitle = habitDetailTitle;
    this.habitDetailTodayBackground = habitDetailTodayBackground;
    this.habitDetailTodayProgress = habitDetailTodayProgress;
    this.habitDetailTodayTime = habitDetailTodayTime;
    this.habitDetailTodayTitle = habitDetailTodayTitle;
    this.habitDetailUsageChart = habitDetailUsageChart;
    this.habitDetailUsageList = habitDetailUsageList;
    this.habitDetailUsageMore = habitDetailUsageMore;
    this.habitDetailUsageNoDataParent = habitDetailUsageNoDataParent;
    this.habitDetailUsageParent = habitDetailUsageParent;
    this.habitDetailUsageTitle = habitDetailUsageTitle;
    this.habitDetailUsageWrap = habitDetailUsageWrap;
    this.habitStatusAchievementTitle = habitStatusAchievementTitle;
    this.habitStatusAdd = habitStatusAdd;
    this.habitStatusParent = habitStatusParent;
    this.habitStatusTitle = habitStatusTitle;
    this.habitStatusWarp = habitStatusWarp;
    this.habitToolbar = habitToolbar;
  }

  /**
   * Nullable, so passing null clears the bound activity.
   */
  public abstract void setHabitDetailActivity(@Nullable HabitDetailActivity habitDetailActivity);

  @Nullable
  public HabitDetailActivity getHabitDetailActivity() {
    // Returns the activity that was last set, or null before any call to setHabitDetailActivity.
    return habitDetailActivity;
  }

  /**
   * Passing habitDetailCalendarView here makes getCalendarView return the same object as that
   * field; passing null clears it.
   */
  public abstract void setCalendarView(@Nullable MaterialCalendarView calendarView);

  @Nullable
  public MaterialCalendarView getCalendarView() {
    // Returns the bound variable, which can be null even though habitDetailCalendarView is set at
    // construction.
    return calendarView;
  }

  @NonNull
  public static HabitDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component, no parent and no attach, so the caller must add
    // getRoot() to a window or parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HabitDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root is used only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HabitDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload with an explicit component; inflateInternal inflates
    // R.layout.activity_habit_detail and returns its binding.
    return ViewDataBinding.<HabitDetailActivityBinding>inflateInternal(inflater, R.layout.activity_habit_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HabitDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No-parent form that the one-argument inflate delegates to.
    return ViewDataBinding.<HabitDetailActivityBinding>inflateInternal(inflater, R.layout.activity_habit_detail, null, false, component);
  }

  public static HabitDetailActivityBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component, rather than inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HabitDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an inflated activity_habit_detail layout, because
    // the library chooses the binding class from that layout id.
    return (HabitDetailActivityBinding)bind(component, view, R.layout.activity_habit_detail);
  }
}
