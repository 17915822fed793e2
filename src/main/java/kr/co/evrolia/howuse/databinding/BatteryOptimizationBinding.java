/*
 * Declares the binding contract for the battery-optimization layout: apply and deny buttons, a
 * description, a title and a BatterOptimizationActivity handler slot. Every inflate and bind
 * overload ends in ViewDataBinding with R.layout.activity_battery_optimization. The short forms
 * supply DataBindingUtil's default component. A concrete subclass implements setHandlers and fills
 * mHandlers.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.battery.BatterOptimizationActivity;

public abstract class BatteryOptimizationBinding extends ViewDataBinding {
  @NonNull
  public final TextView batteryOptimizationApply;

  @NonNull
  public final TextView denyButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * Written only through a subclass's setHandlers. Until then it is null, and getHandlers returns
   * null.
   */
  @Bindable
  protected BatterOptimizationActivity mHandlers;

  /**
   * Parameters arrive as apply, deny, description, title and are stored under shorter names. For
   * example, denyButton holds batteryOptimizationDeny.
   */
  protected BatteryOptimizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView batteryOptimizationApply, TextView batteryOptimizationDeny,
      TextView batteryOptimizationDesc, TextView batteryOptimizationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryOptimizationApply = batteryOptimizationApply;
    this.denyButton = batteryOptimizationDeny;
    this.descText = batteryOptimizationDesc;
    this.titleText = batteryOptimizationTitle;
  }

  public abstract void setHandlers(@Nullable BatterOptimizationActivity handlers);

  @Nullable
  public BatterOptimizationActivity getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static BatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated tree is added to root. If false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BatteryOptimizationBinding>inflateInternal(inflater, R.layout.activity_battery_optimization, root, attachToRoot, component);
  }

  @NonNull
  public static BatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view
    // itself.
    return ViewDataBinding.<BatteryOptimizationBinding>inflateInternal(inflater, R.layout.activity_battery_optimization, null, false, component);
  }

  public static BatteryOptimizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BatteryOptimizationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_battery_optimization.
    return (BatteryOptimizationBinding)bind(component, view, R.layout.activity_battery_optimization);
  }
}
