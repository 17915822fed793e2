/*
 * Wires the notification settings screen's fields and handlers to the views of its inflated
 * layout. bind looks each view up by id in the given source and casts it into the matching field
 * on the target. It forwards check changes from all five switches to the single
 * target.onCheckedChanged, and clicks on the usage-alert row to target.onUsageAlert. unbind later
 * clears the fourteen view fields. bind must run after the layout is set, because every lookup is
 * required and a missing id stops binding.
 */
package kr.co.evrolia.howuse;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by the activity so the binder can assign its protected fields and call its handlers
 * directly; it relies on sharing the activity's package for that access.
 */
public class NotificationSettingActivity$$ViewBinder<T extends NotificationSettingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is only used in the error raised when the id is missing from the
        // layout, so it names both the field and the handler that depend on this view.
        view = finder.findRequiredView(source, R.id.setting_switch_wisesay, "field 'mWise' and method 'onCheckedChanged'");
        // castView converts the found View to the field's declared type, and reports a wrong
        // widget type using the same field description.
        target.mWise = finder.castView(view, R.id.setting_switch_wisesay, "field 'mWise'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Every switch forwards here without any filtering; the activity tells
                        // them apart by the button's id, so a new switch must also be added to the
                        // switch statement there.
                        target.onCheckedChanged(buttonView, isChecked);
                    }
                });
        // Same lookup, cast and forwarding pattern as the wisesay switch, repeated for the report
        // switch.
        view = finder.findRequiredView(source, R.id.setting_switch_report, "field 'mReport' and method 'onCheckedChanged'");
        target.mReport = finder.castView(view, R.id.setting_switch_report, "field 'mReport'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        target.onCheckedChanged(buttonView, isChecked);
                    }
                });
        view = finder.findRequiredView(source, R.id.setting_switch_alert, "field 'mAlert' and method 'onCheckedChanged'");
        target.mAlert = finder.castView(view, R.id.setting_switch_alert, "field 'mAlert'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        target.onCheckedChanged(buttonView, isChecked);
                    }
                });
        view = finder.findRequiredView(source, R.id.setting_switch_alert_lock, "field 'mAlertLock' and method 'onCheckedChanged'");
        target.mAlertLock = finder.castView(view, R.id.setting_switch_alert_lock, "field 'mAlertLock'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        target.onCheckedChanged(buttonView, isChecked);
                    }
                });
        view = finder.findRequiredView(source, R.id.setting_switch_usage_alert, "field 'mUsageAlert' and method 'onCheckedChanged'");
        target.mUsageAlert = finder.castView(view, R.id.setting_switch_usage_alert, "field 'mUsageAlert'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        target.onCheckedChanged(buttonView, isChecked);
                    }
                });
        // From here on the views only get a field and no handler, so their lookups name only the
        // field.
        view = finder.findRequiredView(source, R.id.setting_group_alert, "field 'mGroupAlert'");
        target.mGroupAlert = finder.castView(view, R.id.setting_group_alert, "field 'mGroupAlert'");
        view = finder.findRequiredView(source, R.id.setting_picker_usage_alert, "field 'mPickerView'");
        // No cast is needed because the field is declared as a plain View; the picker container's
        // height is changed directly by the activity's animators.
        target.mPickerView = view;
        view = finder.findRequiredView(source, R.id.setting_text_usage_alert, "field 'mUsageAlertTerm'");
        target.mUsageAlertTerm = finder.castView(view, R.id.setting_text_usage_alert, "field 'mUsageAlertTerm'");
        view = finder.findRequiredView(source, R.id.picker_hour, "field 'mHourPicker'");
        target.mHourPicker = finder.castView(view, R.id.picker_hour, "field 'mHourPicker'");
        view = finder.findRequiredView(source, R.id.picker_min, "field 'mMinPicker'");
        target.mMinPicker = finder.castView(view, R.id.picker_min, "field 'mMinPicker'");
        view = finder.findRequiredView(source, R.id.noti_actionbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.noti_actionbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.noti_text_enable, "field 'mNotiEnable'");
        target.mNotiEnable = finder.castView(view, R.id.noti_text_enable, "field 'mNotiEnable'");
        view = finder.findRequiredView(source, R.id.noti_banner_container, "field 'mBannerContainerView'");
        target.mBannerContainerView = finder.castView(view, R.id.noti_banner_container, "field 'mBannerContainerView'");
        view = finder.findRequiredView(source, R.id.noti_banner_ua, "field 'mUABannerView'");
        target.mUABannerView = finder.castView(view, R.id.noti_banner_ua, "field 'mUABannerView'");
        // This row has a click handler but no field, so the view is only used to attach the
        // listener.
        view = finder.findRequiredView(source, R.id.setting_usage_alert, "method 'onUsageAlert'");
        // The debouncing listener drops repeated clicks that arrive before the first has been
        // handled, so one tap cannot start the picker's show and hide animations back to back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onUsageAlert();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mWise = null;
        target.mReport = null;
        target.mAlert = null;
        target.mAlertLock = null;
        target.mUsageAlert = null;
        target.mGroupAlert = null;
        target.mPickerView = null;
        target.mUsageAlertTerm = null;
        target.mHourPicker = null;
        target.mMinPicker = null;
        target.mToolbar = null;
        target.mNotiEnable = null;
        target.mBannerContainerView = null;
        target.mUABannerView = null;
    }
}
