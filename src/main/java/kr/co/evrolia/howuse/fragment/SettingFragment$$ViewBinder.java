/*
 * Connects the settings screen's layout views to SettingFragment and routes taps to its handler
 * methods. bind looks up each view by id, casts it into one of the fragment's fields, and attaches
 * click listeners that call the fragment's handlers. unbind clears those fields again. bind must
 * run before the fragment touches any of those fields, which SettingFragment ensures by calling
 * ButterKnife.bind at the start of onViewCreated.
 */
package kr.co.evrolia.howuse.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import kr.co.evrolia.howuse.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_switch_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.setting_switch_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.setting_exclude_app_txt, "field 'mExcludeApps'");
    target.mExcludeApps = finder.castView(view, R.id.setting_exclude_app_txt, "field 'mExcludeApps'");
    view = finder.findRequiredView(source, R.id.setting_datausage_on_off, "field 'mDataUsageOnOff'");
    target.mDataUsageOnOff = finder.castView(view, R.id.setting_datausage_on_off, "field 'mDataUsageOnOff'");
    view = finder.findRequiredView(source, R.id.setting_notification_on_off, "field 'mNotiOnOff'");
    target.mNotiOnOff = finder.castView(view, R.id.setting_notification_on_off, "field 'mNotiOnOff'");
    view = finder.findRequiredView(source, R.id.setting_policy_on_off, "field 'mPolicyOnOff'");
    target.mPolicyOnOff = finder.castView(view, R.id.setting_policy_on_off, "field 'mPolicyOnOff'");
    view = finder.findRequiredView(source, R.id.setting_my_info_text, "field 'mInfoText'");
    target.mInfoText = finder.castView(view, R.id.setting_my_info_text, "field 'mInfoText'");
    view = finder.findRequiredView(source, R.id.setting_banner_container, "field 'mBannerContainerView'");
    target.mBannerContainerView = finder.castView(view, R.id.setting_banner_container, "field 'mBannerContainerView'");
    view = finder.findRequiredView(source, R.id.setting_banner_ua, "field 'mUABannerView'");
    target.mUABannerView = finder.castView(view, R.id.setting_banner_ua, "field 'mUABannerView'");
    // From here the rows themselves are looked up, not stored; their only binding is a click
    // listener, so these ids differ from the text views bound above.
    view = finder.findRequiredView(source, R.id.setting_exclude_app, "method 'onExcludeApp'");
    // The debouncing listener swallows rapid repeated taps, so one quick double tap does not open
    // the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExcludeApp();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_datausage, "method 'onDataUsage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDataUsage();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_notification, "method 'onNotification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotification();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_policy, "method 'onPolicy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPolicy();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_my_info, "method 'onMyInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyInfo();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mPassword = null;
    target.mExcludeApps = null;
    target.mDataUsageOnOff = null;
    target.mNotiOnOff = null;
    target.mPolicyOnOff = null;
    target.mInfoText = null;
    target.mBannerContainerView = null;
    target.mUABannerView = null;
  }
}
