/*
 * Typed handle on the view_statistics_week layout. It exposes a progress bar, the weekStatistics
 * container, a total-time text and six sections: average, cate, count, data, fre and screen. Each
 * section has a ConstraintLayout, an icon and a title. Five sections show their value in one
 * TextView, while the fre section shows three ImageViews instead. The binding has no bindable
 * variables, so it only gives direct access to views. Instances come from inflating the layout or
 * binding an existing root view. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and defer to deprecated overloads that pass the layout id
 * to ViewDataBinding.inflateInternal or bind.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public abstract class StatisticsWeekBinding extends ViewDataBinding {
  /**
   * The only field without the weekStatistics prefix, and the only ProgressBar, so it sorts first
   * in the constructor.
   */
  @NonNull
  public final ProgressBar fragmentPrg;

  /**
   * Container field, distinct from weekStatisticsData, which is the value text of the data
   * section.
   */
  @NonNull
  public final LinearLayout weekStatistics;

  @NonNull
  public final TextView weekStatisticsAverageData;

  @NonNull
  public final ImageView weekStatisticsAverageIcon;

  @NonNull
  public final ConstraintLayout weekStatisticsAverageLayout;

  @NonNull
  public final TextView weekStatisticsAverageTitle;

  @NonNull
  public final TextView weekStatisticsCateData;

  @NonNull
  public final ImageView weekStatisticsCateIcon;

  @NonNull
  public final ConstraintLayout weekStatisticsCateLayout;

  @NonNull
  public final TextView weekStatisticsCateTitle;

  @NonNull
  public final TextView weekStatisticsCountData;

  @NonNull
  public final ImageView weekStatisticsCountIcon;

  @NonNull
  public final ConstraintLayout weekStatisticsCountLayout;

  @NonNull
  public final TextView weekStatisticsCountTitle;

  /**
   * Value text of the data section. Its name carries no section word before Data, unlike
   * weekStatisticsAverageData or weekStatisticsCountData, so it is easy to mistake for the whole
   * layout.
   */
  @NonNull
  public final TextView weekStatisticsData;

  @NonNull
  public final ImageView weekStatisticsDataIcon;

  @NonNull
  public final ConstraintLayout weekStatisticsDataLayout;

  @NonNull
  public final TextView weekStatisticsDataTitle;

  /**
   * The fre section holds three ImageViews, weekStatisticsFre1 to weekStatisticsFre3, in place of
   * a data TextView, so its values are shown through images, not text.
   */
  @NonNull
  public final ImageView weekStatisticsFre1;

  @NonNull
  public final ImageView weekStatisticsFre2;

  @NonNull
  public final ImageView weekStatisticsFre3;

  @NonNull
  public final ImageView weekStatisticsFreIcon;

  @NonNull
  public final ConstraintLayout weekStatisticsFreLayout;

  @NonNull
  public final TextView weekStatisticsFreTitle;

  @NonNull
  public final TextView weekStatisticsScreenData;

  @NonNull
  public final ImageView weekStatisticsScreenIcon;

  @NonNull
  public final ConstraintLayout weekStatisticsScreenLayout;

  @NonNull
  public final TextView weekStatisticsScreenTitle;

  /**
   * A standalone TextView outside the six sections, sorted last because T follows S.
   */
  @NonNull
  public final TextView weekStatisticsTotalTime;

  /**
   * Twenty-nine views arrive in character order of their names. For example, weekStatisticsData
   * follows weekStatisticsCountTitle and precedes weekStatisticsDataIcon, and Fre1 precedes
   * FreIcon because '1' sorts before 'I'. Parameters of one type sit side by side, such as the
   * four ImageViews Fre1, Fre2, Fre3 and FreIcon, so a reordered call would compile yet misassign
   * views.
   */
  protected StatisticsWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar fragmentPrg, LinearLayout weekStatistics,
      TextView weekStatisticsAverageData, ImageView weekStatisticsAverageIcon,
      ConstraintLayout weekStatisticsAverageLayout, TextView weekStatisticsAverageTitle,
      TextView weekStatisticsCateData, ImageView weekStatisticsCateIcon,
      ConstraintLayout weekStatisticsCateLayout, TextView weekStatisticsCateTitle,
      TextView weekStatisticsCountData, ImageView weekStatisticsCountIcon,
      ConstraintLayout weekStatisticsCountLayout, TextView weekStatisticsCountTitle,
      TextView weekStatisticsData, ImageView weekStatisticsDataIcon,
      ConstraintLayout weekStatisticsDataLayout, TextView weekStatisticsDataTitle,
      ImageView weekStatisticsFre1, ImageView weekStatisticsFre2, ImageView weekStatisticsFre3,
      ImageView weekStatisticsFreIcon, ConstraintLayout weekStatisticsFreLayout,
      TextView weekStatisticsFreTitle, TextView weekStatisticsScreenData,
      ImageView weekStatisticsScreenIcon, ConstraintLayout weekStatisticsScreenLayout,
      TextView weekStatisticsScreenTitle, TextView weekStatisticsTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentPrg = fragmentPrg;
    this.weekStatistics = weekStatistics;
    this.weekStatisticsAverageData = weekStatisticsAverageData;
    this.weekStatisticsAverageIcon = weekStatisticsAverageIcon;
    this.weekStatisticsAverageLayout = weekStatisticsAverageLayout;
    this.weekStatisticsAverageTitle = weekStatisticsAverageTitle;
    this.weekStatisticsCateData = weekStatisticsCateData;
    this.weekStatisticsCateIcon = weekStatisticsCateIcon;
    this.weekStatisticsCateLayout = weekStatisticsCateLayout;
    this.weekStatisticsCateTitle = weekStatisticsCateTitle;
    this.weekStatisticsCountData = weekStatisticsCountData;
    this.weekStatisticsCountIcon = weekStatisticsCountIcon;
    this.weekStatisticsCountLayout = weekStatisticsCountLayout;
    this.weekStatisticsCountTitle = weekStatisticsCountTitle;
    this.weekStatisticsData = weekStatisticsData;
    this.weekStatisticsDataIcon = weekStatisticsDataIcon;
    this.weekStatisticsDataLayout = weekStatisticsDataLayout;
    this.weekStatisticsDataTitle = weekStatisticsDataTitle;
    this.weekStatisticsFre1 = weekStatisticsFre1;
    this.weekStatisticsFre2 = weekStatisticsFre2;
    this.weekStatisticsFre3 = weekStatisticsFre3;
    this.weekStatisticsFreIcon = weekStatisticsFreIcon;
    this.weekStatisticsFreLayout = weekStatisticsFreLayout;
    this.weekStatisticsFreTitle = weekStatisticsFreTitle;
    this.weekStatisticsScreenData = weekStatisticsScreenData;
    this.weekStatisticsScreenIcon = weekStatisticsScreenIcon;
    this.weekStatisticsScreenLayout = weekStatisticsScreenLayout;
    this.weekStatisticsScreenTitle = weekStatisticsScreenTitle;
    this.weekStatisticsTotalTime = weekStatisticsTotalTime;
  }

  @NonNull
  public static StatisticsWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StatisticsWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static StatisticsWeekBinding bind(@NonNull View view) {
    // Binds a root view already inflated from view_statistics_week, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatisticsWeekBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (StatisticsWeekBinding)bind(bindingComponent, view, R.layout.view_statistics_week);
  }

  @Deprecated
  @NonNull
  public static StatisticsWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true, the inflated root is added to parent. With it false, parent only
    // supplies layout params.
    return (StatisticsWeekBinding)inflateInternal(inflater, R.layout.view_statistics_week, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static StatisticsWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (StatisticsWeekBinding)inflateInternal(inflater, R.layout.view_statistics_week, null, false, bindingComponent);
  }
}
