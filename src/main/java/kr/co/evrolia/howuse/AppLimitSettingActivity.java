/*
 * Edits the usage limit of one app for one day index. onCreate reads the package and day from the
 * intent, loads the stored limit from preferences and fills the switch, label and hour/minute
 * pickers. The switch and picker callbacks write into the in-memory limit object. Only onOk stores
 * that object, so cancel or back discards the edits. The picker values and the all-days box
 * survive recreation through the instance state. The banner ad controller follows the activity
 * lifecycle.
 */
package kr.co.evrolia.howuse;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mocoplex.adlib.AdlibAdViewContainer;

import kr.co.evrolia.howuse.analytics.AnalyticsActivity;
import kr.co.evrolia.howuse.analytics.AnalyticsBase;
import kr.co.evrolia.howuse.json.AppLimitTime;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.utils.ClockFormatter;
import kr.co.evrolia.howuse.utils.TimeFormatUtils;
import kr.co.evrolia.howuse.view.NumberPickerEx;

import renbeto.analytics.ad.UABannerView;

/**
 * 어플리케이션의 제한 설정을 하는 액티비티
 */
public class AppLimitSettingActivity extends AnalyticsActivity implements CompoundButton.OnCheckedChangeListener,
                                                                         NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {

    /**
     * These are short keys for the saved-state bundle, written in onSaveInstanceState and read
     * back in onCreate.
     */
    private static final String HOUR_KEY = "h";
    private static final String MINUTE_KEY = "m";
    private static final String ALL_DAYS_KEY = "a";

    private String packageName;
    private AppLimitTime appLimit;
    /**
     * This is the day entry passed to every isEnable, getLimit and setLimit call. It stays 0 when
     * there is no "dow_idx" extra.
     */
    private int dayIndex;
    private AnalyticsBase.BannerAdController adController;

    @Bind(R.id.app_limit_setting_banner_container)
    protected AdlibAdViewContainer mBannerContainerView;

    @Bind(R.id.app_limit_setting_banner_ua)
    protected UABannerView mUABannerView;

    @Bind(R.id.app_limit_setting_text_enable)
    protected TextView mEnableTxt;

    @Bind(R.id.app_limit_setting_switch_enable)
    protected SwitchCompat mEnableSwitch;

    @Bind(R.id.picker_hour)
    protected NumberPickerEx mHour;

    @Bind(R.id.picker_min)
    protected NumberPickerEx mMin;

    @Bind(R.id.app_limit_setting_setting_group)
    protected LinearLayout mGroup;

    @Bind(R.id.app_limit_setting_check_box)
    protected CheckBox mAllDow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_limit_setting);
        ButterKnife.bind(this);

        //인텐트 데이터
        if(getIntent().hasExtra("dow_idx")) {
            dayIndex = getIntent().getIntExtra("dow_idx", 0);
            packageName = getIntent().getStringExtra("pkg");
        }
        // The limit is read again from preferences on every create; only the restored picker
        // values are carried over into it.
        appLimit = AppPreferences.getAppLimitTime(this, packageName);
        // When no limit is stored, the views keep their layout defaults and no listeners are
        // attached.
        if(appLimit != null) {
            mEnableTxt.setText(appLimit.isEnable(dayIndex) ? R.string.target_time_enable : R.string.target_time_disable);
            mEnableSwitch.setChecked(appLimit.isEnable(dayIndex));
            mGroup.setVisibility(appLimit.isEnable(dayIndex)? View.VISIBLE: View.GONE);
            // The listener is attached after setChecked, so the initial state does not fire
            // onCheckedChanged and write back into the limit.
            mEnableSwitch.setOnCheckedChangeListener(this);
            int[] times = TimeFormatUtils.splitHourMinute(appLimit.getLimit(dayIndex));

            // The ranges are set before setValue because NumberPicker clamps values to its range,
            // which gives 0-23 hours and 0-59 minutes.
            mHour.setMaxValue(23);
            mMin.setMaxValue(59);
            if (savedInstanceState == null) {
                mHour.setValue(times[0]);
                mMin.setValue(times[1]);
            } else {
                mHour.setValue(savedInstanceState.getInt(HOUR_KEY));
                mMin.setValue(savedInstanceState.getInt(MINUTE_KEY));
                mAllDow.setChecked(savedInstanceState.getBoolean(ALL_DAYS_KEY));
                // appLimit was just reloaded from preferences, so it is rewritten from the
                // restored pickers to keep the user's unsaved choice. Passing mHour only satisfies
                // the id switch, because both pickers are read.
                saveLimitFromPicker(mHour);
            }
            mHour.setOnScrollListener(this);
            mMin.setOnScrollListener(this);
            mHour.setOnValueChangedListener(this);
            mMin.setOnValueChangedListener(this);
        }

        // 배너 광고 위젯 만들기
        adController = new AnalyticsBase.BannerAdController(mUABannerView, "4",
                mBannerContainerView, "YOUR_ADLIB_API_KEY");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(HOUR_KEY, mHour.getValue());
        outState.putInt(MINUTE_KEY, mMin.getValue());
        outState.putBoolean(ALL_DAYS_KEY, mAllDow.isChecked());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 광고 컨트롤러 리줌
        if (adController != null) {
            adController.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 광고 컨트롤러 포즈
        if (adController != null) {
            adController.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 광고 컨트롤러 제거
        if (adController != null) {
            adController.destroy();
            // The controller is nulled so that later lifecycle callbacks skip it.
            adController = null;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.app_limit_setting_switch_enable:

                // Turning the day off also clears the all-days box, so onOk skips setAllDow.
                if (!isChecked) {
                    mAllDow.setChecked(false);
                }

                // Only the in-memory object changes here; nothing is stored until onOk.
                appLimit.setEnable(isChecked, dayIndex);
                mEnableTxt.setText(appLimit.isEnable(dayIndex) ? R.string.target_time_enable : R.string.target_time_disable);
                mGroup.setVisibility(isChecked? View.VISIBLE: View.GONE);
                break;
        }
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        // The scroll state is kept in the picker's tag for onValueChange. When scrolling stops at
        // IDLE, the final value is saved once.
        view.setTag(scrollState);
        switch (scrollState) {
            case NumberPickerEx.OnScrollListener.SCROLL_STATE_IDLE:
                saveLimitFromPicker(view);
                break;
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Changes during a scroll or fling are skipped and saved when the scroll goes idle. A null
        // tag means the picker has never scrolled, so a tap change is saved at once.
        if(picker.getTag() == null || (int)picker.getTag() == NumberPickerEx.OnScrollListener.SCROLL_STATE_IDLE) {
               saveLimitFromPicker(picker);
        }

    }

    /**
     * Both pickers are always read, so the limit combines the current hour and minute. For
     * example, 1 and 30 becomes toDurationMillis(1, 30). Other view ids are ignored.
     */
    private void saveLimitFromPicker(View view) {
        switch (view.getId()) {
            case R.id.picker_hour:
            case R.id.picker_min:
                long limit = ClockFormatter.toDurationMillis(mHour.getValue(), mMin.getValue());
                appLimit.setLimit(limit, dayIndex);
                break;
        }
    }

    @OnClick(R.id.action_bar_button_ok)
    protected void onOk() {
        // setAllDow runs before the enable check, so its result is included in the loop below.
        if(mAllDow.isChecked()) {
            appLimit.setAllDow(dayIndex);
        }

        // 모두 꺼지면 enable false
        if(!appLimit.isEnable(dayIndex)) {
            boolean[] e = appLimit.isEnable();
            boolean s = true;
            for(boolean b: e) {
                if(b) {
                    s = false;
                    break;
                }
            }
            if(s) {
                appLimit.setEnableAll(false);
            }
        } else {
            appLimit.setEnableAll(true);
        }
        // This is the only place edits are persisted, and the activity closes right after.
        AppPreferences.putAppLimitTime(this, appLimit);
        finish();
    }

    @OnClick(R.id.action_bar_button_cancel)
    protected void onCancel() {
        // Closing without writing drops the edits, because the next open reloads the limit from
        // preferences.
        finish();
    }

}
