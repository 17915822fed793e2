/*
 * Binds the time-lock screen's views to the activity's fields and releases them again. bind finds
 * each view by its resource ID through the finder, casts it to the field's type and stores it on
 * the target. unbind sets the same fields back to null. bind needs the layout already inflated,
 * because every lookup is required.
 */
package kr.co.evrolia.howuse;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class TargetTimeLockActivity$$ViewBinder<T extends kr.co.evrolia.howuse.TargetTimeLockActivity> implements ViewBinder<T> {
  /**
   * Each lookup carries a description of the field for the error raised when the view is missing,
   * so a missing ID names the field that could not be bound.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.target_time_lock_actionbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.target_time_lock_actionbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.target_time_lock_text_enable, "field 'mEnableTxt'");
    target.mEnableTxt = finder.castView(view, R.id.target_time_lock_text_enable, "field 'mEnableTxt'");
    view = finder.findRequiredView(source, R.id.target_time_lock_switch_enable, "field 'mEnableSwitch'");
    target.mEnableSwitch = finder.castView(view, R.id.target_time_lock_switch_enable, "field 'mEnableSwitch'");
    view = finder.findRequiredView(source, R.id.target_time_lock_switch_repeat, "field 'mRepeatSwitch'");
    target.mRepeatSwitch = finder.castView(view, R.id.target_time_lock_switch_repeat, "field 'mRepeatSwitch'");
    view = finder.findRequiredView(source, R.id.picker_hour, "field 'mHour'");
    target.mHour = finder.castView(view, R.id.picker_hour, "field 'mHour'");
    view = finder.findRequiredView(source, R.id.picker_min, "field 'mMin'");
    target.mMin = finder.castView(view, R.id.picker_min, "field 'mMin'");
    view = finder.findRequiredView(source, R.id.target_time_lock_setting_group, "field 'mGroup'");
    // The setting group is stored as a plain View without a cast, as is the picker group below, so
    // these fields need no narrower type.
    target.mGroup = view;
    view = finder.findRequiredView(source, R.id.target_time_lock_duration, "field 'mDuration'");
    target.mDuration = finder.castView(view, R.id.target_time_lock_duration, "field 'mDuration'");
    view = finder.findRequiredView(source, R.id.target_time_lock_allday, "field 'mAllday'");
    target.mAllday = finder.castView(view, R.id.target_time_lock_allday, "field 'mAllday'");
    view = finder.findRequiredView(source, R.id.target_time_lock_picker_group, "field 'mPickerGroup'");
    target.mPickerGroup = view;
    // The two banner views bound here are what the activity later hands to its banner ad
    // controller.
    view = finder.findRequiredView(source, R.id.target_time_lock_banner_container, "field 'mBannerContainerView'");
    target.mBannerContainerView = finder.castView(view, R.id.target_time_lock_banner_container, "field 'mBannerContainerView'");
    view = finder.findRequiredView(source, R.id.target_time_lock_banner_ua, "field 'mUABannerView'");
    target.mUABannerView = finder.castView(view, R.id.target_time_lock_banner_ua, "field 'mUABannerView'");
  }

  /**
   * Clears all twelve fields that bind assigns, so the target keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mEnableTxt = null;
    target.mEnableSwitch = null;
    target.mRepeatSwitch = null;
    target.mHour = null;
    target.mMin = null;
    target.mGroup = null;
    target.mDuration = null;
    target.mAllday = null;
    target.mPickerGroup = null;
    target.mBannerContainerView = null;
    target.mUABannerView = null;
  }
}
