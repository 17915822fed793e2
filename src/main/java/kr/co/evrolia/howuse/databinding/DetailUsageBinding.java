/*
 * Typed view holder for the activity_usage_detail layout, built on the data binding library's
 * ViewDataBinding. The static inflate and bind factories resolve a data binding component,
 * defaulting to DataBindingUtil.getDefaultComponent(). They pass that component and the layout id
 * to the library, which creates the concrete binding. The concrete binding runs the protected
 * constructor, which receives every view found in the layout and stores each one in a final field.
 * The one bound variable, a DetailUsageActivity, is written through the abstract setActivity and
 * read back through getActivity, so it stays null until the setter is called.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.main.detail.DetailUsageActivity;
import kr.co.evrolia.howuse.view.CategoryDateView;

/**
 * Abstract, so the concrete binding made during inflation supplies the variable-update code behind
 * setActivity, while callers hold this type.
 */
public abstract class DetailUsageBinding extends ViewDataBinding {
  /**
   * Every view field is final and annotated non-null, and each is assigned once in the
   * constructor, so a field keeps pointing at the same view for the binding's lifetime.
   */
  @NonNull
  public final FrameLayout detailUsingAdBanner;

  @NonNull
  public final LinearLayout detailUsingAdRoot;

  @NonNull
  public final ConstraintLayout detailUsingChart;

  @NonNull
  public final ImageView detailUsingClose;

  @NonNull
  public final TextView detailUsingDailyDate;

  @NonNull
  public final CategoryDateView detailUsingDateCategory;

  @NonNull
  public final ImageView detailUsingDateNext;

  @NonNull
  public final ImageView detailUsingDatePrev;

  @NonNull
  public final TextView detailUsingExcludeSetting;

  @NonNull
  public final ImageView detailUsingIcon;

  @NonNull
  public final TextView detailUsingTimeAverage;

  @NonNull
  public final TextView detailUsingTimeAverageValue;

  /**
   * Bar chart view from the MPAndroidChart library; the binding holds it but sets no chart data or
   * styling.
   */
  @NonNull
  public final BarChart detailUsingTimeChart;

  @NonNull
  public final TextView detailUsingTimeCount;

  @NonNull
  public final TextView detailUsingTimeCountValue;

  @NonNull
  public final TextView detailUsingTimeDay;

  @NonNull
  public final LinearLayout detailUsingTimeHabitList;

  @NonNull
  public final TextView detailUsingTimeHabitSetting;

  @NonNull
  public final TextView detailUsingTimeLockSetting;

  @NonNull
  public final ConstraintLayout detailUsingTimePercent;

  /**
   * Material circular progress indicator; only the view is held here, and no progress value is
   * set.
   */
  @NonNull
  public final CircularProgressIndicator detailUsingTimePercentChart;

  @NonNull
  public final TextView detailUsingTimePercentText;

  @NonNull
  public final ConstraintLayout detailUsingTimePercentWrap;

  @NonNull
  public final TextView detailUsingTimeRecentExecute;

  @NonNull
  public final TextView detailUsingTimeRecentExecuteDate;

  @NonNull
  public final TextView detailUsingTimeText;

  @NonNull
  public final TextView detailUsingTimeTotal;

  @NonNull
  public final TextView detailUsingTitle;

  @NonNull
  public final LinearLayout detailUsingTitleParent;

  @NonNull
  public final ConstraintLayout detailUsingTitleWrap;

  /**
   * Bindable field behind setActivity and getActivity; it is protected so the concrete binding can
   * write it, and it is null until setActivity runs.
   */
  @Bindable
  protected DetailUsageActivity detailUsingActivity;

  /**
   * Views arrive in the same order as the assignments below; _localFieldCount goes to the
   * superclass, which sizes its observable-field listener slots from it.
   */
  protected DetailUsageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout detailUsingAdBanner, LinearLayout detailUsingAdRoot,
      ConstraintLayout detailUsingChart, ImageView detailUsingClose, TextView detailUsingDailyDate,
      CategoryDateView detailUsingDateCategory, ImageView detailUsingDateNext,
      ImageView detailUsingDatePrev, TextView detailUsingExcludeSetting, ImageView detailUsingIcon,
      TextView detailUsingTimeAverage, TextView detailUsingTimeAverageValue,
      BarChart detailUsingTimeChart, TextView detailUsingTimeCount,
      TextView detailUsingTimeCountValue, TextView detailUsingTimeDay,
      LinearLayout detailUsingTimeHabitList, TextView detailUsingTimeHabitSetting,
      TextView detailUsingTimeLockSetting, ConstraintLayout detailUsingTimePercent,
      CircularProgressIndicator detailUsingTimePercentChart, TextView detailUsingTimePercentText,
      ConstraintLayout detailUsingTimePercentWrap, TextView detailUsingTimeRecentExecute,
      TextView detailUsingTimeRecentExecuteDate, TextView detailUsingTimeText,
      TextView detailUsingTimeTotal, TextView detailUsingTitle, LinearLayout detailUsingTitleParent,
      ConstraintLayout detailUsingTitleWrap) {
    // The superclass records the root view and component before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailUsingAdBanner = detailUsingAdBanner;
    this.detailUsingAdRoot = detailUsingAdRoot;
    this.detailUsingChart = detailUsingChart;
    this.detailUsingClose = detailUsingClose;
    this.detailUsingDailyDate = detailUsingDailyDate;
    this.detailUsingDateCategory = detailUsingDateCategory;
    this.detailUsingDateNext = detailUsingDateNext;
    this.detailUsingDatePrev = detailUsingDatePrev;
    this.detailUsingExcludeSetting = detailUsingExcludeSetting;
    this.detailUsingIcon = detailUsingIcon;
    this.detailUsingTimeAverage = detailUsingTimeAverage;
    this.detailUsingTimeAverageValue = detailUsingTimeAverageValue;
    this.detailUsingTimeChart = detailUsingTimeChart;
    this.detailUsingTimeCount = detailUsingTimeCount;
    this.detailUsingTimeCountValue = detailUsingTimeCountValue;
    this.detailUsingTimeDay = detailUsingTimeDay;
    this.detailUsingTimeHabitList = detailUsingTimeHabitList;
    this.detailUsingTimeHabitSetting = detailUsingTimeHabitSetting;
    this.detailUsingTimeLockSetting = detailUsingTimeLockSetting;
    this.detailUsingTimePercent = detailUsingTimePercent;
    this.detailUsingTimePercentChart = detailUsingTimePercentChart;
    this.detailUsingTimePercentText = detailUsingTimePercentText;
    this.detailUsingTimePercentWrap = detailUsingTimePercentWrap;
    this.detailUsingTimeRecentExecute = detailUsingTimeRecentExecute;
    this.detailUsingTimeRecentExecuteDate = detailUsingTimeRecentExecuteDate;
    this.detailUsingTimeText = detailUsingTimeText;
    this.detailUsingTimeTotal = detailUsingTimeTotal;
    this.detailUsingTitle = detailUsingTitle;
    this.detailUsingTitleParent = detailUsingTitleParent;
    this.detailUsingTitleWrap = detailUsingTitleWrap;
  }

  /**
   * Nullable, so passing null clears the bound activity; the concrete binding decides how bound
   * expressions react to the new value.
   */
  public abstract void setActivity(@Nullable DetailUsageActivity activity);

  @Nullable
  public DetailUsageActivity getActivity() {
    // Returns the activity that was last set, or null if setActivity has not been called.
    return detailUsingActivity;
  }

  @NonNull
  public static DetailUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with a null parent and no attach, so the caller must place
    // getRoot() itself, for example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root; with
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that takes an explicit component; inflateInternal inflates
    // R.layout.activity_usage_detail and returns its binding.
    return ViewDataBinding.<DetailUsageBinding>inflateInternal(inflater, R.layout.activity_usage_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DetailUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above but with no parent; the one-argument inflate delegates here.
    return ViewDataBinding.<DetailUsageBinding>inflateInternal(inflater, R.layout.activity_usage_detail, null, false, component);
  }

  public static DetailUsageBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailUsageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_usage_detail layout,
    // because the library chooses the binding class by layout id.
    return (DetailUsageBinding)bind(component, view, R.layout.activity_usage_detail);
  }
}
