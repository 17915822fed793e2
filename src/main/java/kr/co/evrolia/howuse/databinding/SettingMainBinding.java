/*
 * Binds the views of the activity_setting_main layout to final fields and holds one bindable
 * SettingMainActivity variable. The layout is made of setting rows for alarm, backup, control,
 * decoration, general, lock and lock save, plus version labels, a toolbar and an ad banner area.
 * Each row is exposed as a container with its icon, title, description and usually an arrow.
 * Instances come from bind or the inflate factories, which forward through deprecated component
 * overloads to ViewDataBinding with the activity_setting_main id. The activity variable is
 * assigned only through the subclass's setter.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.setting.SettingMainActivity;

public abstract class SettingMainBinding extends ViewDataBinding {
  /**
   * The alarm, backup, general and lock save rows each expose an Ico, Title, Desc and DescArrow.
   * The control, decoration and lock rows differ from this pattern, so code that loops over the
   * rows cannot assume the same field set.
   */
  @NonNull
  public final TextView alarmDesc;

  @NonNull
  public final ImageView alarmDescArrow;

  @NonNull
  public final ImageView alarmIco;

  @NonNull
  public final TextView alarmTitle;

  @NonNull
  public final TextView backupDesc;

  @NonNull
  public final ImageView backupDescArrow;

  @NonNull
  public final ImageView backupIco;

  @NonNull
  public final TextView backupTitle;

  /**
   * The control row's arrow is named controlArrow, not controlDescArrow, and the row also carries
   * the controlLevel text.
   */
  @NonNull
  public final ImageView controlArrow;

  @NonNull
  public final TextView controlDesc;

  @NonNull
  public final ImageView controlIco;

  /**
   * An extra text in the control row beside the title and description. No other row exposes a
   * level value.
   */
  @NonNull
  public final TextView controlLevel;

  @NonNull
  public final TextView controlTitle;

  @NonNull
  public final ImageView decorationArrow;

  @NonNull
  public final TextView decorationDesc;

  @NonNull
  public final ImageView decorationIco;

  @NonNull
  public final TextView decorationTitle;

  @NonNull
  public final TextView generalDesc;

  @NonNull
  public final ImageView generalDescArrow;

  @NonNull
  public final ImageView generalIco;

  @NonNull
  public final TextView generalTitle;

  /**
   * These seven containers are the clickable row roots, one per section. Each is a
   * ConstraintLayout, while icons, titles and descriptions are separate fields.
   */
  @NonNull
  public final ConstraintLayout laySettingRenewalAlarmContainer;

  @NonNull
  public final ConstraintLayout laySettingRenewalBackupContainer;

  @NonNull
  public final ConstraintLayout laySettingRenewalControlContainer;

  @NonNull
  public final ConstraintLayout laySettingRenewalDecorationContainer;

  @NonNull
  public final ConstraintLayout laySettingRenewalGeneralContainer;

  @NonNull
  public final ConstraintLayout laySettingRenewalLockContainer;

  @NonNull
  public final ConstraintLayout laySettingRenewalLockSaveContainer;

  /**
   * The lock row exposes no arrow field. It has a separate lockListTitle in addition to lockTitle.
   */
  @NonNull
  public final TextView lockDesc;

  @NonNull
  public final ImageView lockIco;

  @NonNull
  public final TextView lockListTitle;

  @NonNull
  public final TextView lockSaveDesc;

  @NonNull
  public final ImageView lockSaveDescArrow;

  @NonNull
  public final ImageView lockSaveIco;

  @NonNull
  public final TextView lockSaveTitle;

  @NonNull
  public final TextView lockTitle;

  /**
   * The ad banner is split into a FrameLayout and a LinearLayout field, so code can reach the
   * banner and the settingAdBannerRoot view separately.
   */
  @NonNull
  public final FrameLayout settingAdBanner;

  @NonNull
  public final LinearLayout settingAdBannerRoot;

  @NonNull
  public final Toolbar settingToolbar;

  /**
   * The version row has only a title and a description, with no container, icon or arrow fields.
   */
  @NonNull
  public final TextView versionDesc;

  @NonNull
  public final TextView versionTitle;

  /**
   * The field is prefixed with m, but the getter and setter are named getSettingMainActivity and
   * setSettingMainActivity. It is null until the setter stores an activity.
   */
  @Bindable
  protected SettingMainActivity mSettingMainActivity;

  /**
   * Forty-one views arrive positionally and are assigned in the same order. Most parameters share
   * the types TextView, ImageView or ConstraintLayout, so a subclass that reorders arguments would
   * compile yet bind wrong widgets. Adding a view means changing this signature and its caller
   * together.
   */
  protected SettingMainBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView alarmDesc,
      ImageView alarmDescArrow, ImageView alarmIco, TextView alarmTitle, TextView backupDesc,
      ImageView backupDescArrow, ImageView backupIco, TextView backupTitle, ImageView controlArrow,
      TextView controlDesc, ImageView controlIco, TextView controlLevel, TextView controlTitle,
      ImageView decorationArrow, TextView decorationDesc, ImageView decorationIco, TextView decorationTitle,
      TextView generalDesc, ImageView generalDescArrow, ImageView generalIco, TextView generalTitle,
      ConstraintLayout laySettingRenewalAlarmContainer, ConstraintLayout laySettingRenewalBackupContainer,
      ConstraintLayout laySettingRenewalControlContainer, ConstraintLayout laySettingRenewalDecorationContainer,
      ConstraintLayout laySettingRenewalGeneralContainer, ConstraintLayout laySettingRenewalLockContainer,
      ConstraintLayout laySettingRenewalLockSaveContainer, TextView lockDesc, ImageView lockIco,
      TextView lockListTitle, TextView lockSaveDesc, ImageView lockSaveDescArrow, ImageView lockSaveIco,
      TextView lockSaveTitle, TextView lockTitle, FrameLayout settingAdBanner, LinearLayout settingAdBannerRoot,
      Toolbar settingToolbar, TextView versionDesc, TextView versionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmDesc = alarmDesc;
    this.alarmDescArrow = alarmDescArrow;
    this.alarmIco = alarmIco;
    this.alarmTitle = alarmTitle;
    this.backupDesc = backupDesc;
    this.backupDescArrow = backupDescArrow;
    this.backupIco = backupIco;
    this.backupTitle = backupTitle;
    this.controlArrow = controlArrow;
    this.controlDesc = controlDesc;
    this.controlIco = controlIco;
    this.controlLevel = controlLevel;
    this.controlTitle = controlTitle;
    this.decorationArrow = decorationArrow;
    this.decorationDesc = decorationDesc;
    this.decorationIco = decorationIco;
    this.decorationTitle = decorationTitle;
    this.generalDesc = generalDesc;
    this.generalDescArrow = generalDescArrow;
    this.generalIco = generalIco;
    this.generalTitle = generalTitle;
    this.laySettingRenewalAlarmContainer = laySettingRenewalAlarmContainer;
    this.laySettingRenewalBackupContainer = laySettingRenewalBackupContainer;
    this.laySettingRenewalControlContainer = laySettingRenewalControlContainer;
    this.laySettingRenewalDecorationContainer = laySettingRenewalDecorationContainer;
    this.laySettingRenewalGeneralContainer = laySettingRenewalGeneralContainer;
    this.laySettingRenewalLockContainer = laySettingRenewalLockContainer;
    this.laySettingRenewalLockSaveContainer = laySettingRenewalLockSaveContainer;
    this.lockDesc = lockDesc;
    this.lockIco = lockIco;
    this.lockListTitle = lockListTitle;
    this.lockSaveDesc = lockSaveDesc;
    this.lockSaveDescArrow = lockSaveDescArrow;
    this.lockSaveIco = lockSaveIco;
    this.lockSaveTitle = lockSaveTitle;
    this.lockTitle = lockTitle;
    this.settingAdBanner = settingAdBanner;
    this.settingAdBannerRoot = settingAdBannerRoot;
    this.settingToolbar = settingToolbar;
    this.versionDesc = versionDesc;
    this.versionTitle = versionTitle;
  }

  public static SettingMainBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingMainBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_setting_main layout, matching the id passed here.
    return ViewDataBinding.<SettingMainBinding>bind(component, view, R.layout.activity_setting_main);
  }

  @NonNull
  public static SettingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingMainBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingMainBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false gives the root layout params from the parent without
    // adding it.
    return ViewDataBinding.<SettingMainBinding>inflateInternal(inflater, R.layout.activity_setting_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingMainBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, leaving the caller to install the root, for example through the
    // activity's setContentView.
    return ViewDataBinding.<SettingMainBinding>inflateInternal(inflater, R.layout.activity_setting_main, null, false, component);
  }

  @Nullable
  public SettingMainActivity getSettingMainActivity() {
    return mSettingMainActivity;
  }

  public abstract void setSettingMainActivity(@Nullable SettingMainActivity settingMainActivity);
}
