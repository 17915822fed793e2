/*
 * Shows and edits the notification settings: five switches, a collapsible hour/minute picker for
 * the usage-alert term, and a banner ad. onCreate binds the views, builds two height animators and
 * loads switch states and the term from AppPreferences. Only after that does it set isReady, so
 * the setChecked calls made during setup do not write back. Later, switch changes go through
 * onCheckedChanged into AppPreferences, and picker changes are saved once scrolling stops. A
 * stored term of 0 means the usage alert is off.
 */
package kr.co.evrolia.howuse;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.mocoplex.adlib.AdlibAdViewContainer;

import kr.common.tracking.ActivityTracker;
import kr.co.evrolia.howuse.analytics.AnalyticsActivity;
import kr.co.evrolia.howuse.analytics.AnalyticsBase.BannerAdController;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.service.MeasureService;
import kr.co.evrolia.howuse.utils.ClockFormatter;
import kr.co.evrolia.howuse.utils.DensityUtils;
import kr.co.evrolia.howuse.utils.TimeFormatUtils;
import kr.co.evrolia.howuse.view.NumberPickerEx;

import renbeto.analytics.ad.UABannerView;

public class NotificationSettingActivity extends AnalyticsActivity implements NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {

    //////////////////////////
    // view bindings
    //////////////////////////
    @Bind(R.id.setting_switch_wisesay)
    protected SwitchCompat mWise;
    @Bind(R.id.setting_switch_report)
    protected SwitchCompat mReport;
    @Bind(R.id.setting_switch_alert)
    protected SwitchCompat mAlert;
    @Bind(R.id.setting_switch_alert_lock)
    protected SwitchCompat mAlertLock;
    @Bind(R.id.setting_switch_usage_alert)
    protected SwitchCompat mUsageAlert;
    @Bind(R.id.setting_group_alert)
    protected ScrollView mGroupAlert;
    @Bind(R.id.setting_picker_usage_alert)
    protected View mPickerView;
    @Bind(R.id.setting_text_usage_alert)
    protected TextView mUsageAlertTerm;
    @Bind(R.id.picker_hour)
    protected NumberPickerEx mHourPicker;
    @Bind(R.id.picker_min)
    protected NumberPickerEx mMinPicker;
    @Bind(R.id.noti_actionbar)
    protected Toolbar mToolbar;
    @Bind(R.id.noti_text_enable)
    protected TextView mNotiEnable;
    @Bind(R.id.noti_banner_container)
    protected AdlibAdViewContainer mBannerContainerView;
    @Bind(R.id.noti_banner_ua)
    protected UABannerView mUABannerView;

    //////////////////////////
    // instance variables
    //////////////////////////
    private BannerAdController adController;
    /**
     * Expands the picker container from 0 to 220 dp; shares its update listener with hideAnimator,
     * which runs the same range in reverse.
     */
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    /**
     * Stays false while onCreate restores switch states, so the listener calls those setChecked
     * calls trigger are ignored instead of rewriting preferences.
     */
    private boolean isReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Must follow setContentView, since every binder lookup searches the newly inflated
        // layout.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        setTitle(R.string.notification);
        ActivityTracker.track(this);

        // Hours run 0 to 23 and minutes 0 to 59, so the pickers can hold any term below 24 hours.
        mHourPicker.setMaxValue(23);
        mMinPicker.setMaxValue(59);

        ValueAnimator.AnimatorUpdateListener listener = this::applyAnimatedHeight;
        // Both animators span the same pixel range, so the picker's final open height is 220 dp on
        // every screen density.
        int maxHeight = DensityUtils.dpToPx(220);
        showAnimator = ValueAnimator.ofInt(0, maxHeight);
        showAnimator.setDuration(500);
        showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        showAnimator.addUpdateListener(listener);
        hideAnimator = ValueAnimator.ofInt(maxHeight, 0);
        hideAnimator.setDuration(500);
        hideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        hideAnimator.addUpdateListener(listener);

        boolean isOn = AppPreferences.isAlertEnabled(this);
        mAlert.setChecked(isOn);
        mReport.setChecked(AppPreferences.isReportEnabled(this));

        mNotiEnable.setText(isOn ? R.string.enable : R.string.disable);
        // The alert group starts hidden when alerts are off; it is shown again only by toggling
        // the alert switch.
        if (!isOn) {
            mGroupAlert.setVisibility(View.GONE);
        }
        // Fills the term text and, for a nonzero stored term, presets the pickers before their
        // listeners are attached below, so this setup does not trigger a save.
        updateUsageTerm(AppPreferences.getUsageAlertTerm(this));
        syncSwitches();
        mHourPicker.setOnScrollListener(this);
        mMinPicker.setOnScrollListener(this);
        mHourPicker.setOnValueChangedListener(this);
        mMinPicker.setOnValueChangedListener(this);

        // Ending the never-started hide animator jumps it to its end value 0, so
        // applyAnimatedHeight collapses the picker and marks it GONE; the short delay lets this
        // run after the first layout pass.
        getWindow().getDecorView().postDelayed(hideAnimator::end, 10);
        isReady = true;

        adController = new BannerAdController(mUABannerView,
                "3",
                mBannerContainerView,
                "YOUR_ADLIB_APP_ID");
    }

    /**
     * Runs on each frame of either animator, writing the animated value into the picker
     * container's layout height. requestLayout is needed for the new height to be measured and
     * drawn.
     */
    private void applyAnimatedHeight(ValueAnimator valueAnimator) {
        int height = (int) valueAnimator.getAnimatedValue();
        mPickerView.getLayoutParams().height = height;
        mPickerView.requestLayout();
        if (height == 0) {
            // At zero height: visible when expanding starts, gone when collapsing ends.
            mPickerView.setVisibility(valueAnimator == showAnimator ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adController != null) {
            adController.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(adController != null) {
            adController.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the controller after destroy makes the null checks in onResume and onPause skip
        // it.
        if (adController != null) {
            adController.destroy();
            adController = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up button closes the screen; the item is still passed to the superclass
                // afterwards.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void syncSwitches() {
        // The usage switch has no flag of its own; it is on exactly when a nonzero term is stored.
        // setChecked notifies only on an actual state change, so switches that already match do
        // not re-enter onCheckedChanged.
        mUsageAlert.setChecked(AppPreferences.getUsageAlertTerm(this) != 0L);
        mAlertLock.setChecked(AppPreferences.isAlertLockEnabled(this));
        mWise.setChecked(AppPreferences.isWiseSayEnabled(this));
        mReport.setChecked(AppPreferences.isReportEnabled(this));
    }

    /**
     * Display default or user's time selected
     */
    private void updateUsageTerm(long term) {
        // A zero term shows the default prompt text and leaves the pickers at their current
        // values.
        if (term != 0L) {
            mUsageAlertTerm.setText(TimeFormatUtils.formatTerm(term));
            int[] ints = TimeFormatUtils.toHourMinute(term);
            mHourPicker.setValue(ints[0]);
            mMinPicker.setValue(ints[1]);
        } else {
            mUsageAlertTerm.setText(R.string.title_setting_show_use_time_toast);
        }
    }

    /**
     * Called when a user click (just click not check box)
     */
    @OnClick(R.id.setting_usage_alert)
    protected void onUsageAlert() {
        // With the alert already on, a tap on the row only toggles the picker. The animator
        // running the other way is ended first so both never drive the height at once.
        if (mUsageAlert.isChecked()) {
            boolean isOpened = mPickerView.getVisibility() == View.VISIBLE;
            (isOpened ? showAnimator : hideAnimator).end();
            (isOpened ? hideAnimator : showAnimator).start();
        } else {
            // With the alert off, the tap turns the switch on instead, and onCheckedChanged then
            // stores the default term and opens the picker.
            mUsageAlert.setChecked(true);
        }
    }

    @OnCheckedChanged({ R.id.setting_switch_alert, R.id.setting_switch_alert_lock, R.id.setting_switch_usage_alert, R.id.setting_switch_wisesay, R.id.setting_switch_report })
    public void onCheckedChanged(CompoundButton radioButton, boolean bln) {
        // Ignores the notifications caused by onCreate's setChecked calls, before isReady is set.
        if (isReady) {
            switch (radioButton.getId()) {
                case R.id.setting_switch_alert:
                    mGroupAlert.setVisibility(bln ? View.VISIBLE : View.GONE);
                    AppPreferences.setAlertEnabled(this, bln);
                    // Re-reads the dependent switches from preferences after the master alert flag
                    // changes.
                    syncSwitches();
                    mNotiEnable.setText(bln ? R.string.enable : R.string.disable);
                    break;
                case R.id.setting_switch_wisesay:
                    AppPreferences.setWiseSayEnabled(this, bln);
                    break;
                case R.id.setting_switch_report:
                    AppPreferences.setReportEnabled(this, bln);
                    // Turning the report on also stores 22 as its hour; turning it off leaves the
                    // stored hour as it is.
                    if (bln)
                        AppPreferences.setReportHour(NotificationSettingActivity.this, 22);
                    break;
                case R.id.setting_switch_usage_alert:
                    (bln ? hideAnimator : showAnimator).end();
                    (bln ? showAnimator : hideAnimator).start();

                    // Switching on stores 3600000 ms, which is one hour, as the default term.
                    // Switching off stores 0, the value that marks the alert as disabled.
                    long newTerm = bln ? 3600000L : 0L;
                    AppPreferences.setUsageAlertTerm(this, newTerm);
                    updateUsageTerm(newTerm);
                    break;
                case R.id.setting_switch_alert_lock:
                    AppPreferences.setAlertLockEnabled(this, bln);

                    // Only enabling the lock starts MeasureService, with the alarm action and
                    // request code 1003; disabling only changes the preference.
                    if (bln) {
                        Intent serviceIntent = new Intent(this, MeasureService.class);
                        serviceIntent.setAction("kr.co.evrolia.howuse.service.ActionService.ACTION_ALARM");
                        serviceIntent.putExtra("kr.co.evrolia.howuse.service.ActionService.EXTRA_ALARM_REQUEST_CODE", 1003);
                        startService(serviceIntent);
                    }
                    break;
            }
        }
    }

    @Override
    public void onScrollStateChange(NumberPicker picker, /*SCROLL_STATE_IDLE*/int scrollState) {
        // Stores the scroll state in the picker's tag so onValueChange can tell whether a fling or
        // drag is still in progress.
        picker.setTag(scrollState);
        if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            saveUsageTermFromPickers();
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int prev, int current) {
        // A null tag means this picker has never reported scrolling, so the change is saved right
        // away. While scrolling, intermediate values are skipped and one save happens when the
        // scroll state returns to idle.
        if (picker.getTag() == null || (int) picker.getTag() == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            saveUsageTermFromPickers();
        }
    }

    /**
     * Save use time from picker
     */
    private void saveUsageTermFromPickers() {
        // Combines the two picker values into one duration in milliseconds through ClockFormatter.
        long time = ClockFormatter.toDurationMillis(mHourPicker.getValue(), mMinPicker.getValue());
        // A stored 0 means the alert is off, so 0:00 on the pickers keeps the term stored before;
        // the switch turns the alert off.
        if (time == 0L) {
            return;
        }
        AppPreferences.setUsageAlertTerm(this, time);
        // Refreshes the term text and writes the same values back into the pickers.
        updateUsageTerm(time);
    }
}
