/*
 * Abstract binding for the activity_general_settings layout. It holds final references to the
 * screen's views, each handed over once through the protected constructor, plus the bindable
 * SettingGeneralActivity property that a subclass stores through setSettingActivity. Every static
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with that one layout id
 * and casts the result to this type. When the caller gives no component, the factory fills in
 * DataBindingUtil's default component. Callers either inflate a fresh view tree or bind an
 * existing one, and then set the activity.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.setting.SettingGeneralActivity;

public abstract class GeneralSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView dayOfWeek0;

  @NonNull
  public final TextView dayOfWeek1;

  @NonNull
  public final TextView dayOfWeek6;

  @NonNull
  public final SeekBar floatingSettingAlpha;

  @NonNull
  public final TextView floatingSettingAlphaTitle;

  @NonNull
  public final TextView generalTitle;

  @NonNull
  public final Toolbar generalToolbar;

  @NonNull
  public final ConstraintLayout settingGeneralBatteryOptimization;

  @NonNull
  public final ImageView settingGeneralBatteryOptimizationArrow;

  @NonNull
  public final TextView settingGeneralBatteryOptimizationTitle;

  @NonNull
  public final ConstraintLayout settingGeneralDataLimit;

  @NonNull
  public final ImageView settingGeneralDataLimitArrow;

  @NonNull
  public final TextView settingGeneralDataLimitTitle;

  @NonNull
  public final ConstraintLayout settingGeneralDayOfWeek;

  @NonNull
  public final TextView settingGeneralDayOfWeekTitle;

  @NonNull
  public final TextView settingGeneralMenuBar;

  @NonNull
  public final ConstraintLayout settingGeneralMenuBarContainer;

  @NonNull
  public final TextView settingGeneralMenuBarDesc;

  @NonNull
  public final SwitchCompat settingGeneralMenuBarSwitch;

  @NonNull
  public final TextView settingGeneralQuickSet;

  @NonNull
  public final ConstraintLayout settingGeneralQuickSetContainer;

  @NonNull
  public final TextView settingGeneralQuickSetDesc;

  @NonNull
  public final SwitchCompat settingGeneralQuickSwitch;

  @NonNull
  public final ConstraintLayout settingGeneralQuickWrap;

  @NonNull
  public final ConstraintLayout settingGeneralThemeContainer;

  @NonNull
  public final TextView settingGeneralVolumeManage;

  @NonNull
  public final ImageView settingGeneralVolumeManageArrow;

  @NonNull
  public final ConstraintLayout settingGeneralVolumeManageContainer;

  @Bindable
  protected SettingGeneralActivity mSettingActivity;

  /**
   * The view parameters are copied one-to-one into the fields of the same name. A subclass must
   * therefore pass the mapped views in exactly this order, since neighbouring parameters share
   * types and a swap would not fail to compile. _localFieldCount goes to the parent unchanged.
   */
  protected GeneralSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dayOfWeek0, TextView dayOfWeek1, TextView dayOfWeek6,
      SeekBar floatingSettingAlpha, TextView floatingSettingAlphaTitle, TextView generalTitle,
      Toolbar generalToolbar, ConstraintLayout settingGeneralBatteryOptimization,
      ImageView settingGeneralBatteryOptimizationArrow,
      TextView settingGeneralBatteryOptimizationTitle,
      ConstraintLayout settingGeneralDataLimit, ImageView settingGeneralDataLimitArrow,
      TextView settingGeneralDataLimitTitle, ConstraintLayout settingGeneralDayOfWeek,
      TextView settingGeneralDayOfWeekTitle, TextView settingGeneralMenuBar,
      ConstraintLayout settingGeneralMenuBarContainer, TextView settingGeneralMenuBarDesc,
      SwitchCompat settingGeneralMenuBarSwitch, TextView settingGeneralQuickSet,
      ConstraintLayout settingGeneralQuickSetContainer, TextView settingGeneralQuickSetDesc,
      SwitchCompat settingGeneralQuickSwitch, ConstraintLayout settingGeneralQuickWrap,
      ConstraintLayout settingGeneralThemeContainer, TextView settingGeneralVolumeManage,
      ImageView settingGeneralVolumeManageArrow,
      ConstraintLayout settingGeneralVolumeManageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayOfWeek0 = dayOfWeek0;
    this.dayOfWeek1 = dayOfWeek1;
    this.dayOfWeek6 = dayOfWeek6;
    this.floatingSettingAlpha = floatingSettingAlpha;
    this.floatingSettingAlphaTitle = floatingSettingAlphaTitle;
    this.generalTitle = generalTitle;
    this.generalToolbar = generalToolbar;
    this.settingGeneralBatteryOptimization = settingGeneralBatteryOptimization;
    this.settingGeneralBatteryOptimizationArrow = settingGeneralBatteryOptimizationArrow;
    this.settingGeneralBatteryOptimizationTitle = settingGeneralBatteryOptimizationTitle;
    this.settingGeneralDataLimit = settingGeneralDataLimit;
    this.settingGeneralDataLimitArrow = settingGeneralDataLimitArrow;
    this.settingGeneralDataLimitTitle = settingGeneralDataLimitTitle;
    this.settingGeneralDayOfWeek = settingGeneralDayOfWeek;
    this.settingGeneralDayOfWeekTitle = settingGeneralDayOfWeekTitle;
    this.settingGeneralMenuBar = settingGeneralMenuBar;
    this.settingGeneralMenuBarContainer = settingGeneralMenuBarContainer;
    this.settingGeneralMenuBarDesc = settingGeneralMenuBarDesc;
    this.settingGeneralMenuBarSwitch = settingGeneralMenuBarSwitch;
    this.settingGeneralQuickSet = settingGeneralQuickSet;
    this.settingGeneralQuickSetContainer = settingGeneralQuickSetContainer;
    this.settingGeneralQuickSetDesc = settingGeneralQuickSetDesc;
    this.settingGeneralQuickSwitch = settingGeneralQuickSwitch;
    this.settingGeneralQuickWrap = settingGeneralQuickWrap;
    this.settingGeneralThemeContainer = settingGeneralThemeContainer;
    this.settingGeneralVolumeManage = settingGeneralVolumeManage;
    this.settingGeneralVolumeManageArrow = settingGeneralVolumeManageArrow;
    this.settingGeneralVolumeManageContainer = settingGeneralVolumeManageContainer;
  }

  @Nullable
  public SettingGeneralActivity getSettingActivity() {
    // Returns the last stored activity, or null before any is set.
    return mSettingActivity;
  }

  public abstract void setSettingActivity(@Nullable SettingGeneralActivity settingActivity);

  @NonNull
  public static GeneralSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component. The delegate then supplies a null parent and attachToRoot false,
    // so the result is a detached view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the inflated root is added to the given
    // parent. With false, the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates the fixed layout id and returns the binding registered for it. The
    // cast throws ClassCastException if that binding is not of this type.
    return (GeneralSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_general_settings, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static GeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form, but with no parent and no attach.
    return (GeneralSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_general_settings, null, false, bindingComponent);
  }

  public static GeneralSettingsBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneralSettingsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells ViewDataBinding which binding to build for the view; the result is cast
    // to this type.
    return (GeneralSettingsBinding)bind(bindingComponent, view, R.layout.activity_general_settings);
  }
}
