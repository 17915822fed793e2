/*
 * Connects AppLimitSettingActivity's view fields and click handlers to the inflated layout. bind
 * looks up each required view by id, casts it to the field's type and assigns it. It then attaches
 * click listeners that forward the ok and cancel action bar buttons to onOk and onCancel. unbind
 * clears the eight view fields so the activity no longer holds the views.
 */
package kr.co.evrolia.howuse;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mocoplex.adlib.AdlibAdViewContainer;

import kr.co.evrolia.howuse.view.NumberPickerEx;

import renbeto.analytics.ad.UABannerView;

public class AppLimitSettingActivity$$ViewBinder<T extends AppLimitSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when this id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.app_limit_setting_text_enable, "field 'mEnableTxt'");
    // castView converts the found view to the declared field type, and reuses the same description
    // if the cast fails.
    target.mEnableTxt = finder.castView(view, R.id.app_limit_setting_text_enable, "field 'mEnableTxt'");
    view = finder.findRequiredView(source, R.id.app_limit_setting_switch_enable, "field 'mEnableSwitch'");
    target.mEnableSwitch = finder.castView(view, R.id.app_limit_setting_switch_enable, "field 'mEnableSwitch'");
    view = finder.findRequiredView(source, R.id.picker_hour, "field 'mHour'");
    target.mHour = finder.castView(view, R.id.picker_hour, "field 'mHour'");
    view = finder.findRequiredView(source, R.id.picker_min, "field 'mMin'");
    target.mMin = finder.castView(view, R.id.picker_min, "field 'mMin'");
    view = finder.findRequiredView(source, R.id.app_limit_setting_check_box, "field 'mAllDow'");
    target.mAllDow = finder.castView(view, R.id.app_limit_setting_check_box, "field 'mAllDow'");
    view = finder.findRequiredView(source, R.id.app_limit_setting_setting_group, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.app_limit_setting_setting_group, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.app_limit_setting_banner_container, "field 'mBannerContainerView'");
    target.mBannerContainerView = finder.castView(view, R.id.app_limit_setting_banner_container, "field 'mBannerContainerView'");
    view = finder.findRequiredView(source, R.id.app_limit_setting_banner_ua, "field 'mUABannerView'");
    target.mUABannerView = finder.castView(view, R.id.app_limit_setting_banner_ua, "field 'mUABannerView'");
    // The click targets are also looked up as required, so the layout must contain both action bar
    // buttons.
    view = finder.findRequiredView(source, R.id.action_bar_button_ok, "method 'onOk'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run onOk
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOk();
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_button_cancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mEnableTxt = null;
    target.mEnableSwitch = null;
    target.mHour = null;
    target.mMin = null;
    target.mAllDow = null;
    target.mGroup = null;
    target.mBannerContainerView = null;
    target.mUABannerView = null;
  }
}
