/*
 * Typed handle on the fragment_premium_subscribe layout. It exposes the month and year buttons
 * with their price texts, a progress bar, a RecyclerView list and several titles. It also exposes
 * two LinearLayout groups, in-app and point, each holding three PointProductView items named for
 * 1, 6 and 12 months. It carries a bindable variable named viewModel whose type is
 * PremiumSubFragment, so layout expressions reach that fragment through it. Instances come from
 * inflating the layout or binding an existing root view. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and defer to deprecated overloads that pass the layout id
 * to ViewDataBinding.inflateInternal or bind.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.premium.PointProductView;
import kr.co.evrolia.howuse.premium.PremiumSubFragment;

public abstract class PremiumSubscribeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout monthBtn;

  @NonNull
  public final TextView monthly;

  /**
   * In the static inflate overloads, parent means the ViewGroup argument, not this field, which
   * static code cannot reach.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView premiumPointBuyTitle;

  /**
   * The six product views are separate fields rather than a collection, so code that handles every
   * plan must touch each field by name.
   */
  @NonNull
  public final PointProductView premiumProductInApp12month;

  @NonNull
  public final PointProductView premiumProductInApp1month;

  @NonNull
  public final PointProductView premiumProductInApp6month;

  /**
   * Groups the three in-app product views, while premiumProductPointParent groups the three point
   * ones; showing or hiding a group affects all three of its items at once.
   */
  @NonNull
  public final LinearLayout premiumProductInAppParent;

  @NonNull
  public final PointProductView premiumProductPoint12month;

  @NonNull
  public final PointProductView premiumProductPoint1month;

  @NonNull
  public final PointProductView premiumProductPoint6month;

  @NonNull
  public final LinearLayout premiumProductPointParent;

  @NonNull
  public final TextView premiumRegularSubscribe;

  @NonNull
  public final ProgressBar premiumSubProgress;

  @NonNull
  public final TextView premiumSubscriptionMonthPrice;

  @NonNull
  public final TextView premiumSubscriptionYearPrice;

  @NonNull
  public final TextView subscribePremium;

  @NonNull
  public final RecyclerView subscribePremiumItemList;

  @NonNull
  public final ConstraintLayout yearBtn;

  @NonNull
  public final TextView yearly;

  /**
   * Holds the fragment passed to setViewModel and stays null until a subclass stores one.
   */
  @Bindable
  protected PremiumSubFragment mViewModel;

  /**
   * Twenty views arrive in character order of their names. For example, premiumProductInApp12month
   * precedes premiumProductInApp1month because '2' sorts before 'm', and 6month comes last.
   * Several neighbours share a type, so a reordered call would compile but land views in the wrong
   * fields.
   */
  protected PremiumSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout monthBtn, TextView monthly, LinearLayout parent,
      TextView premiumPointBuyTitle, PointProductView premiumProductInApp12month,
      PointProductView premiumProductInApp1month, PointProductView premiumProductInApp6month,
      LinearLayout premiumProductInAppParent, PointProductView premiumProductPoint12month,
      PointProductView premiumProductPoint1month, PointProductView premiumProductPoint6month,
      LinearLayout premiumProductPointParent, TextView premiumRegularSubscribe,
      ProgressBar premiumSubProgress, TextView premiumSubscriptionMonthPrice,
      TextView premiumSubscriptionYearPrice, TextView subscribePremium,
      RecyclerView subscribePremiumItemList, ConstraintLayout yearBtn, TextView yearly) {
    super(_bindingComponent, _root, _localFieldCount);
    this.monthBtn = monthBtn;
    this.monthly = monthly;
    this.parent = parent;
    this.premiumPointBuyTitle = premiumPointBuyTitle;
    this.premiumProductInApp12month = premiumProductInApp12month;
    this.premiumProductInApp1month = premiumProductInApp1month;
    this.premiumProductInApp6month = premiumProductInApp6month;
    this.premiumProductInAppParent = premiumProductInAppParent;
    this.premiumProductPoint12month = premiumProductPoint12month;
    this.premiumProductPoint1month = premiumProductPoint1month;
    this.premiumProductPoint6month = premiumProductPoint6month;
    this.premiumProductPointParent = premiumProductPointParent;
    this.premiumRegularSubscribe = premiumRegularSubscribe;
    this.premiumSubProgress = premiumSubProgress;
    this.premiumSubscriptionMonthPrice = premiumSubscriptionMonthPrice;
    this.premiumSubscriptionYearPrice = premiumSubscriptionYearPrice;
    this.subscribePremium = subscribePremium;
    this.subscribePremiumItemList = subscribePremiumItemList;
    this.yearBtn = yearBtn;
    this.yearly = yearly;
  }

  /**
   * Abstract so that the concrete binding can record the value and decide whether to rebind.
   */
  public abstract void setViewModel(@Nullable PremiumSubFragment viewModel);

  @Nullable
  public PremiumSubFragment getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PremiumSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static PremiumSubscribeBinding bind(@NonNull View view) {
    // Binds a root view already inflated from fragment_premium_subscribe, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumSubscribeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (PremiumSubscribeBinding)bind(bindingComponent, view, R.layout.fragment_premium_subscribe);
  }

  @Deprecated
  @NonNull
  public static PremiumSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true, the inflated root is added to parent. With it false, parent only
    // supplies layout params, and the caller attaches the root later.
    return (PremiumSubscribeBinding)inflateInternal(inflater, R.layout.fragment_premium_subscribe, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PremiumSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (PremiumSubscribeBinding)inflateInternal(inflater, R.layout.fragment_premium_subscribe, null, false, bindingComponent);
  }
}
