/*
 * Gives typed access to fifteen views of the fragment_main_usage layout, among them a ProgressBar,
 * a ViewPager2 with a TabLayout, a PowerSpinnerView and a MainAppBarLayout. It also holds a
 * MainFragment model for the layout's expressions. The views are set once in the constructor and
 * kept in final fields. The inflate overloads build a new tree from the layout, and the bind
 * overloads wrap one already inflated; overloads without a component argument forward to their
 * deprecated twins with DataBindingUtil.getDefaultComponent(). A subclass implements setModel, so
 * callers inflate or bind first and then set the model.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.skydoves.powerspinner.PowerSpinnerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.main.MainAppBarLayout;
import kr.co.evrolia.howuse.main.MainFragment;

public abstract class MainUsageBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar mainPrg;

  @NonNull
  public final FrameLayout mainUsageAdBanner;

  @NonNull
  public final LinearLayout mainUsageAdBannerRoot;

  @NonNull
  public final MainAppBarLayout mainUsageAppbar;

  @NonNull
  public final ViewPager2 newMainPager;

  @NonNull
  public final ConstraintLayout newMainRequirePermission;

  @NonNull
  public final TextView newMainRequirePermissionButton;

  @NonNull
  public final TextView newMainRequirePermissionText;

  @NonNull
  public final TabLayout newMainTab;

  @NonNull
  public final TextView newUsingAppDailyDate;

  @NonNull
  public final ImageView newUsingAppDateNext;

  @NonNull
  public final ImageView newUsingAppDatePrev;

  @NonNull
  public final PowerSpinnerView newUsingAppDateSpinner;

  @NonNull
  public final ConstraintLayout newUsingAppTopWrap;

  @NonNull
  public final FrameLayout statisticsLayout;

  @Bindable
  protected MainFragment model;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields. Several parameters share a
   * type (three TextViews, two ImageViews, two ConstraintLayouts and two FrameLayouts), so
   * swapping two of the same type would still compile; each argument goes to the field of the same
   * name.
   */
  protected MainUsageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar mainPrg, FrameLayout mainUsageAdBanner, LinearLayout mainUsageAdBannerRoot,
      MainAppBarLayout mainUsageAppbar, ViewPager2 newMainPager,
      ConstraintLayout newMainRequirePermission, TextView newMainRequirePermissionButton,
      TextView newMainRequirePermissionText, TabLayout newMainTab, TextView newUsingAppDailyDate,
      ImageView newUsingAppDateNext, ImageView newUsingAppDatePrev,
      PowerSpinnerView newUsingAppDateSpinner, ConstraintLayout newUsingAppTopWrap,
      FrameLayout statisticsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainPrg = mainPrg;
    this.mainUsageAdBanner = mainUsageAdBanner;
    this.mainUsageAdBannerRoot = mainUsageAdBannerRoot;
    this.mainUsageAppbar = mainUsageAppbar;
    this.newMainPager = newMainPager;
    this.newMainRequirePermission = newMainRequirePermission;
    this.newMainRequirePermissionButton = newMainRequirePermissionButton;
    this.newMainRequirePermissionText = newMainRequirePermissionText;
    this.newMainTab = newMainTab;
    this.newUsingAppDailyDate = newUsingAppDailyDate;
    this.newUsingAppDateNext = newUsingAppDateNext;
    this.newUsingAppDatePrev = newUsingAppDatePrev;
    this.newUsingAppDateSpinner = newUsingAppDateSpinner;
    this.newUsingAppTopWrap = newUsingAppTopWrap;
    this.statisticsLayout = statisticsLayout;
  }

  public abstract void setModel(@Nullable MainFragment model);

  @Nullable
  public MainFragment getModel() {
    return model;
  }

  @NonNull
  public static MainUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attachToRoot false, so the root comes back detached and no container
    // layout params are applied. The caller adds getRoot() where it belongs.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainUsageBinding>inflateInternal(inflater, R.layout.fragment_main_usage, null, false, component);
  }

  @NonNull
  public static MainUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a root and attachToRoot true, the inflated tree is added to root. With false, root only
    // supplies layout params for the returned, still detached view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainUsageBinding>inflateInternal(inflater, R.layout.fragment_main_usage, root, attachToRoot, component);
  }

  public static MainUsageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainUsageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which layout the view is expected to root, and the result is
    // cast to this type.
    return (MainUsageBinding)bind(component, view, R.layout.fragment_main_usage);
  }
}
