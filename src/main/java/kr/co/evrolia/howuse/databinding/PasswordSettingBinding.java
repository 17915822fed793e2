/*
 * Holds typed references to the activity_password_setting views, including the password switch,
 * the change and find-password rows and the toolbar, together with a bindable
 * SettingPasswordActivity. The static factories either inflate that layout, with or without a
 * parent, or bind an existing view. The shorter overloads forward to deprecated ones with
 * DataBindingUtil.getDefaultComponent(), and those call ViewDataBinding's inflateInternal or bind
 * with the same layout id. The activity is read through getActivity, while writing it is left to
 * the abstract setActivity of a concrete subclass.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.setting.SettingPasswordActivity;

public abstract class PasswordSettingBinding extends ViewDataBinding {
  /**
   * Null until something assigns it. getActivity hands it back without any check.
   */
  @Bindable
  protected SettingPasswordActivity mActivity;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final ConstraintLayout changePasswordContainer;

  @NonNull
  public final TextView changePasswordFindEmail;

  @NonNull
  public final ConstraintLayout findPasswordContainer;

  @NonNull
  public final Toolbar passwordToolbar;

  @NonNull
  public final TextView settingLockTitle;

  @NonNull
  public final TextView settingPassword;

  @NonNull
  public final ConstraintLayout settingPasswordContainer;

  @NonNull
  public final SwitchCompat settingPasswordSwitch;

  /**
   * Parameters share their field names and are stored by position. Among them are three TextViews
   * and three ConstraintLayouts, which can be swapped without a compile error, so callers must
   * keep this order.
   */
  protected PasswordSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changePassword, ConstraintLayout changePasswordContainer,
      TextView changePasswordFindEmail, ConstraintLayout findPasswordContainer,
      Toolbar passwordToolbar, TextView settingLockTitle, TextView settingPassword,
      ConstraintLayout settingPasswordContainer, SwitchCompat settingPasswordSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePassword = changePassword;
    this.changePasswordContainer = changePasswordContainer;
    this.changePasswordFindEmail = changePasswordFindEmail;
    this.findPasswordContainer = findPasswordContainer;
    this.passwordToolbar = passwordToolbar;
    this.settingLockTitle = settingLockTitle;
    this.settingPassword = settingPassword;
    this.settingPasswordContainer = settingPasswordContainer;
    this.settingPasswordSwitch = settingPasswordSwitch;
  }

  @Nullable
  public SettingPasswordActivity getActivity() {
    return mActivity;
  }

  /**
   * Abstract: how the activity is stored and passed on to the views is decided by the concrete
   * binding.
   */
  public abstract void setActivity(@Nullable SettingPasswordActivity activity);

  @NonNull
  public static PasswordSettingBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PasswordSettingBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached for the caller to
    // place.
    return (PasswordSettingBinding)ViewDataBinding.<PasswordSettingBinding>inflateInternal(inflater, kr.co.evrolia.howuse.R.layout.activity_password_setting, null, false, component);
  }

  @NonNull
  public static PasswordSettingBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRoot(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PasswordSettingBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PasswordSettingBinding)ViewDataBinding.<PasswordSettingBinding>inflateInternal(inflater, kr.co.evrolia.howuse.R.layout.activity_password_setting, root, attachToRoot, component);
  }

  public static PasswordSettingBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordSettingBinding bindView(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated activity_password_setting view instead of inflating a new one.
    return (PasswordSettingBinding)bind(component, view, kr.co.evrolia.howuse.R.layout.activity_password_setting);
  }
}
