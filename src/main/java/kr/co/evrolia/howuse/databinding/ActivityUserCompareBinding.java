/*
 * Declares the view references and factory methods for the activity_user_compare layout, with one
 * bindable CompareActivity variable. Each static inflate or bind overload either inflates that
 * layout or attaches to an already inflated root, and casts the ViewDataBinding helper's result to
 * this type. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent and delegate to the deprecated ones. This class is abstract,
 * so the object returned is a concrete subclass that supplies every view to the constructor and
 * implements setActivity.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.comapre.CompareActivity;

public abstract class ActivityUserCompareBinding extends ViewDataBinding {

  /**
   * Stores each view it is handed, with parameters listed in alphabetical order of field name. A
   * subclass must pass them in exactly that order, because many share a type and a swap would
   * still compile.
   */
  protected ActivityUserCompareBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout compareAdBanner, LinearLayout compareAdBannerRoot,
      Toolbar habitToolbar, TextView lockListTitle, TextView userCompareAge, ImageView userCompareAgeCheck, ConstraintLayout userCompareAgeParent,
      View userCompareChartMyChart, View userCompareChartSelectionChart, ConstraintLayout userCompareChartSelectionParent, View userCompareChartTotalChart,
      ConstraintLayout userCompareContents, LinearLayout userCompareEnParent, TextView userCompareMy, TextView userCompareMyTime,
      LinearLayout userCompareParent, ProgressBar userCompareProgress, TextView userCompareSelectionTime, TextView userCompareSelectionTxt,
      TextView userCompareSex, ImageView userCompareSexCheck, ConstraintLayout userCompareSexParent, LinearLayout userCompareTable, TextView userCompareText,
      TextView userCompareTimeLessMore, TextView userCompareTimeSelectionTxt, TextView userCompareTotal, ConstraintLayout userCompareTotalParent,
      TextView userCompareTotalTime, TextView userCompareTotalTxt) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.compareAdBanner = compareAdBanner;
    this.compareAdBannerRoot = compareAdBannerRoot;
    this.habitToolbar = habitToolbar;
    this.lockListTitle = lockListTitle;
    this.userCompareAge = userCompareAge;
    this.userCompareAgeCheck = userCompareAgeCheck;
    this.userCompareAgeParent = userCompareAgeParent;
    this.userCompareChartMyChart = userCompareChartMyChart;
    this.userCompareChartSelectionChart = userCompareChartSelectionChart;
    this.userCompareChartSelectionParent = userCompareChartSelectionParent;
    this.userCompareChartTotalChart = userCompareChartTotalChart;
    this.userCompareContents = userCompareContents;
    this.userCompareEnParent = userCompareEnParent;
    this.userCompareMy = userCompareMy;
    this.userCompareMyTime = userCompareMyTime;
    this.userCompareParent = userCompareParent;
    this.userCompareProgress = userCompareProgress;
    this.userCompareSelectionTime = userCompareSelectionTime;
    this.userCompareSelectionTxt = userCompareSelectionTxt;
    this.userCompareSex = userCompareSex;
    this.userCompareSexCheck = userCompareSexCheck;
    this.userCompareSexParent = userCompareSexParent;
    this.userCompareTable = userCompareTable;
    this.userCompareText = userCompareText;
    this.userCompareTimeLessMore = userCompareTimeLessMore;
    this.userCompareTimeSelectionTxt = userCompareTimeSelectionTxt;
    this.userCompareTotal = userCompareTotal;
    this.userCompareTotalParent = userCompareTotalParent;
    this.userCompareTotalTime = userCompareTotalTime;
    this.userCompareTotalTxt = userCompareTotalTxt;
  }

  /**
   * Declared abstract, so every concrete binding returned by the factories must implement it.
   */
  public abstract void setActivity(@Nullable CompareActivity activity);

  @Nullable
  public CompareActivity getActivity() {
    // Returns null until a value has been stored in mActivity, since the field starts null.
    return mActivity;
  }

  @NonNull
  public final FrameLayout compareAdBanner;

  @NonNull
  public final LinearLayout compareAdBannerRoot;

  @NonNull
  public final Toolbar habitToolbar;

  @NonNull
  public final TextView lockListTitle;

  @NonNull
  public final TextView userCompareAge;

  @NonNull
  public final ImageView userCompareAgeCheck;

  @NonNull
  public final ConstraintLayout userCompareAgeParent;

  /**
   * The three chart references are typed as plain View, so callers must cast them to use any
   * chart-specific methods.
   */
  @NonNull
  public final View userCompareChartMyChart;

  @NonNull
  public final View userCompareChartSelectionChart;

  @NonNull
  public final ConstraintLayout userCompareChartSelectionParent;

  @NonNull
  public final View userCompareChartTotalChart;

  @NonNull
  public final ConstraintLayout userCompareContents;

  @NonNull
  public final LinearLayout userCompareEnParent;

  @NonNull
  public final TextView userCompareMy;

  @NonNull
  public final TextView userCompareMyTime;

  @NonNull
  public final LinearLayout userCompareParent;

  @NonNull
  public final ProgressBar userCompareProgress;

  @NonNull
  public final TextView userCompareSelectionTime;

  @NonNull
  public final TextView userCompareSelectionTxt;

  @NonNull
  public final TextView userCompareSex;

  @NonNull
  public final ImageView userCompareSexCheck;

  @NonNull
  public final ConstraintLayout userCompareSexParent;

  @NonNull
  public final LinearLayout userCompareTable;

  @NonNull
  public final TextView userCompareText;

  @NonNull
  public final TextView userCompareTimeLessMore;

  @NonNull
  public final TextView userCompareTimeSelectionTxt;

  @NonNull
  public final TextView userCompareTotal;

  @NonNull
  public final ConstraintLayout userCompareTotalParent;

  @NonNull
  public final TextView userCompareTotalTime;

  @NonNull
  public final TextView userCompareTotalTxt;

  @Bindable
  protected CompareActivity mActivity;

  @NonNull
  public static ActivityUserCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which stays null unless the app has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the new root is not attached and gets no layout
    // params from a parent.
    return (ActivityUserCompareBinding)inflateInternal(inflater, R.layout.activity_user_compare, null, false, component);
  }

  @NonNull
  public static ActivityUserCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Use this overload when the parent is known, so its layout params apply to the root; when
    // attachToRoot is true, the root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because R.layout.activity_user_compare maps to a subclass of this type.
    return (ActivityUserCompareBinding)inflateInternal(inflater, R.layout.activity_user_compare, root, attachToRoot, component);
  }

  public static ActivityUserCompareBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_user_compare layout; the cast in the next
    // overload depends on that.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserCompareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserCompareBinding)bind(component, view, R.layout.activity_user_compare);
  }
}
