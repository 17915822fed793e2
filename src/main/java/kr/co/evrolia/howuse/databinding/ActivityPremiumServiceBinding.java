/*
 * Holds typed references to the views of the premium service layout and to one bound screen
 * object, so callers reach each view through a field instead of looking it up by id. A binding
 * comes from one of the static inflate methods, which build the view tree from
 * R.layout.activity_premium_service and bind it, or from bindView, which wraps a view tree that
 * already exists. Both paths pass the layout id and a binding component, which defaults to the one
 * DataBindingUtil holds. The view fields are final and set once in the constructor, and the screen
 * object is the only field here that can change, through the abstract setter.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.premium.PointProductView;
import kr.co.evrolia.howuse.premium.PremiumServiceActivity;

/**
 * Abstract because setPremiumServiceActivity has no body here, so any non-null binding returned by
 * inflate or bindView is a subclass instance that supplies it, typed as this class.
 */
public abstract class ActivityPremiumServiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView center;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final View line;

  /**
   * Filled from the constructor parameter named line2, so the field name and the parameter name
   * differ; match them by position when reading or changing the constructor.
   */
  @NonNull
  public final View secondLine;

  @NonNull
  public final ConstraintLayout monthBtn;

  @NonNull
  public final TextView myHistory;

  @NonNull
  public final TextView pointNow;

  @NonNull
  public final LinearLayout pointPurchaseContainer;

  @NonNull
  public final LinearLayout pointPurchaseContainer3;

  @NonNull
  public final TextView premiumFreeUserContents;

  @NonNull
  public final TextView premiumPeriod;

  @NonNull
  public final TextView premiumPointBuyTitle;

  @NonNull
  public final PointProductView premiumProductInApp12month;

  @NonNull
  public final PointProductView premiumProductInApp1month;

  @NonNull
  public final PointProductView premiumProductInApp6month;

  @NonNull
  public final LinearLayout premiumProductInAppParent;

  @NonNull
  public final PointProductView premiumProductPoint12month;

  @NonNull
  public final PointProductView premiumProductPoint1month;

  @NonNull
  public final PointProductView premiumProductPoint6month;

  @NonNull
  public final TextView premiumRegularSubscribe;

  @NonNull
  public final TextView premiumServiceMyPoint;

  @NonNull
  public final ProgressBar premiumServicePeriodProgress;

  @NonNull
  public final ProgressBar premiumServicePointProgress;

  @NonNull
  public final TextView premiumSubscriptionMonth;

  @NonNull
  public final TextView premiumSubscriptionMonthPrice;

  @NonNull
  public final TextView premiumSubscriptionMonthTitle;

  @NonNull
  public final TextView premiumSubscriptionYear;

  @NonNull
  public final TextView premiumSubscriptionYearPrice;

  @NonNull
  public final TextView premiumSubscriptionYearTitle;

  @NonNull
  public final Toolbar premiumToolbar;

  @NonNull
  public final TextView premiumToolbarTitle;

  @NonNull
  public final TextView premiumType;

  @NonNull
  public final TextView premiumTypeSubText;

  @NonNull
  public final ConstraintLayout purchaseContainer;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageView rightArrow2;

  @NonNull
  public final ImageView rightArrow3;

  @NonNull
  public final TextView seeBenefit;

  @NonNull
  public final TextView seeBenefitPoint;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final ConstraintLayout yearBtn;

  @Bindable
  protected PremiumServiceActivity mPremiumServiceActivity;

  /**
   * Every view arrives by position and is stored in its field in the same order; most parameters
   * are TextViews of one type, so swapping two arguments compiles and silently wires the wrong
   * views. The first three arguments go unchanged to ViewDataBinding, which keeps the root view,
   * the component and the count of observed local fields.
   */
  protected ActivityPremiumServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView center, TextView endDate, View line, View line2, ConstraintLayout monthBtn,
      TextView myHistory, TextView pointNow, LinearLayout pointPurchaseContainer,
      LinearLayout pointPurchaseContainer3, TextView premiumFreeUserContents, TextView premiumPeriod,
      TextView premiumPointBuyTitle, PointProductView premiumProductInApp12month,
      PointProductView premiumProductInApp1month, PointProductView premiumProductInApp6month,
      LinearLayout premiumProductInAppParent, PointProductView premiumProductPoint12month,
      PointProductView premiumProductPoint1month, PointProductView premiumProductPoint6month,
      TextView premiumRegularSubscribe, TextView premiumServiceMyPoint,
      ProgressBar premiumServicePeriodProgress, ProgressBar premiumServicePointProgress,
      TextView premiumSubscriptionMonth, TextView premiumSubscriptionMonthPrice,
      TextView premiumSubscriptionMonthTitle, TextView premiumSubscriptionYear,
      TextView premiumSubscriptionYearPrice, TextView premiumSubscriptionYearTitle,
      Toolbar premiumToolbar, TextView premiumToolbarTitle, TextView premiumType,
      TextView premiumTypeSubText, ConstraintLayout purchaseContainer, ImageView rightArrow,
      ImageView rightArrow2, ImageView rightArrow3, TextView seeBenefit, TextView seeBenefitPoint,
      TextView startDate, ConstraintLayout yearBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.endDate = endDate;
    this.line = line;
    this.secondLine = line2;
    this.monthBtn = monthBtn;
    this.myHistory = myHistory;
    this.pointNow = pointNow;
    this.pointPurchaseContainer = pointPurchaseContainer;
    this.pointPurchaseContainer3 = pointPurchaseContainer3;
    this.premiumFreeUserContents = premiumFreeUserContents;
    this.premiumPeriod = premiumPeriod;
    this.premiumPointBuyTitle = premiumPointBuyTitle;
    this.premiumProductInApp12month = premiumProductInApp12month;
    this.premiumProductInApp1month = premiumProductInApp1month;
    this.premiumProductInApp6month = premiumProductInApp6month;
    this.premiumProductInAppParent = premiumProductInAppParent;
    this.premiumProductPoint12month = premiumProductPoint12month;
    this.premiumProductPoint1month = premiumProductPoint1month;
    this.premiumProductPoint6month = premiumProductPoint6month;
    this.premiumRegularSubscribe = premiumRegularSubscribe;
    this.premiumServiceMyPoint = premiumServiceMyPoint;
    this.premiumServicePeriodProgress = premiumServicePeriodProgress;
    this.premiumServicePointProgress = premiumServicePointProgress;
    this.premiumSubscriptionMonth = premiumSubscriptionMonth;
    this.premiumSubscriptionMonthPrice = premiumSubscriptionMonthPrice;
    this.premiumSubscriptionMonthTitle = premiumSubscriptionMonthTitle;
    this.premiumSubscriptionYear = premiumSubscriptionYear;
    this.premiumSubscriptionYearPrice = premiumSubscriptionYearPrice;
    this.premiumSubscriptionYearTitle = premiumSubscriptionYearTitle;
    this.premiumToolbar = premiumToolbar;
    this.premiumToolbarTitle = premiumToolbarTitle;
    this.premiumType = premiumType;
    this.premiumTypeSubText = premiumTypeSubText;
    this.purchaseContainer = purchaseContainer;
    this.rightArrow = rightArrow;
    this.rightArrow2 = rightArrow2;
    this.rightArrow3 = rightArrow3;
    this.seeBenefit = seeBenefit;
    this.seeBenefitPoint = seeBenefitPoint;
    this.startDate = startDate;
    this.yearBtn = yearBtn;
  }

  public abstract void setPremiumServiceActivity(
      @Nullable PremiumServiceActivity premiumServiceActivity);

  /**
   * No copy and no default: callers must handle null, since the setter accepts null.
   */
  @Nullable
  public PremiumServiceActivity getPremiumServiceActivity() {
    return mPremiumServiceActivity;
  }

  /**
   * Fills in DataBindingUtil's default component, null unless the app has set one, and forwards to
   * the four-argument form. Following LayoutInflater rules, a non-null root with attachToRoot true
   * gets the new tree added as a child; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityPremiumServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds a tree with no parent: the two-argument overload passes a null root and attachToRoot
   * false, so the returned root view is not attached anywhere.
   */
  @NonNull
  public static ActivityPremiumServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the inflation for the three-argument form: ViewDataBinding.inflateInternal inflates the
   * layout and binds its root with the given component, and the explicit type argument fixes the
   * result type.
   */
  @NonNull
  @Deprecated
  public static ActivityPremiumServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPremiumServiceBinding>inflateInternal(inflater, R.layout.activity_premium_service, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with root fixed to null and attachToRoot to false; the
   * one-argument inflate ends here.
   */
  @NonNull
  @Deprecated
  public static ActivityPremiumServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPremiumServiceBinding>inflateInternal(inflater, R.layout.activity_premium_service, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of creating one; view should be the root of
   * a tree from activity_premium_service.
   */
  public static ActivityPremiumServiceBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumServiceBinding bindView(@NonNull View view, @Nullable Object component) {
    // bind returns the base type, so the result is cast; the layout id passed tells the library
    // which binding to build for this view, which is why the cast matches this class.
    return (ActivityPremiumServiceBinding)bind(component, view, R.layout.activity_premium_service);
  }
}
