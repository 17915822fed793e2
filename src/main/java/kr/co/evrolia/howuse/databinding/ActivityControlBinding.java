/*
 * Holds typed references to the toolbar, its title, and two labelled switches with their
 * descriptions from the activity_control layout. It also holds the SettingControlActivity variable
 * that the layout binds against. Callers get an instance from one of the inflate overloads, which
 * all end in inflateInternal with R.layout.activity_control, or from bind on a root view that is
 * already inflated. The activity is then passed in through setActivity. The view fields are final
 * and set once in the constructor, while the activity variable can change later and is read back
 * through getActivity.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.setting.SettingControlActivity;

public abstract class ActivityControlBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar controlToolbar;

  @NonNull
  public final TextView controlToolbarTitle;

  @NonNull
  public final TextView settingAccessibilityMode;

  @NonNull
  public final TextView settingControlAccessibilityDesc;

  @NonNull
  public final SwitchCompat settingControlAccessibilitySwitch;

  @NonNull
  public final TextView settingControlDeviceAdmin;

  @NonNull
  public final TextView settingControlDeviceAdminDesc;

  @NonNull
  public final SwitchCompat settingControlDeviceAdminSwitch;

  @Bindable
  protected SettingControlActivity mActivity;

  protected ActivityControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar controlToolbar, TextView controlToolbarTitle, TextView settingAccessibilityMode,
      TextView settingControlAccessibilityDesc, SwitchCompat settingControlAccessibilitySwitch,
      TextView settingControlDeviceAdmin, TextView settingControlDeviceAdminDesc,
      SwitchCompat settingControlDeviceAdminSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlToolbar = controlToolbar;
    this.controlToolbarTitle = controlToolbarTitle;
    this.settingAccessibilityMode = settingAccessibilityMode;
    this.settingControlAccessibilityDesc = settingControlAccessibilityDesc;
    this.settingControlAccessibilitySwitch = settingControlAccessibilitySwitch;
    this.settingControlDeviceAdmin = settingControlDeviceAdmin;
    this.settingControlDeviceAdminDesc = settingControlDeviceAdminDesc;
    this.settingControlDeviceAdminSwitch = settingControlDeviceAdminSwitch;
  }

  public abstract void setActivity(@Nullable SettingControlActivity activity);

  @Nullable
  public SettingControlActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, if one was registered through DataBindingUtil. The
    // layout is inflated with no parent, so the result is not attached to any view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the inflated tree
    // is also added to root.
    return ViewDataBinding.<ActivityControlBinding>inflateInternal(inflater, R.layout.activity_control, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityControlBinding>inflateInternal(inflater, R.layout.activity_control, null, false, component);
  }

  public static ActivityControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_control tree, and the cast assumes a binding of
    // this type is returned.
    return (ActivityControlBinding)bind(component, view, R.layout.activity_control);
  }
}
