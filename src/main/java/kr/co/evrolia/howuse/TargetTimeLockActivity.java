package kr.co.evrolia.howuse;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mocoplex.adlib.AdlibAdViewContainer;

import kr.common.tracking.ActivityTracker;
import kr.co.evrolia.howuse.analytics.AnalyticsActivity;
import kr.co.evrolia.howuse.analytics.AnalyticsBase.BannerAdController;
import kr.co.evrolia.howuse.json.TargetTime;
import kr.co.evrolia.howuse.utils.ClockFormatter;
import kr.co.evrolia.howuse.utils.DensityUtils;
import kr.co.evrolia.howuse.utils.DialogBuilder;
import kr.co.evrolia.howuse.utils.TimeFormatUtils;
import kr.co.evrolia.howuse.view.NumberPickerEx;

import renbeto.analytics.ad.UABannerView;

/**
 * 설정 잠금 기능을 사용할 지 설정하는 액티비티
 */
public class TargetTimeLockActivity extends AnalyticsActivity implements CompoundButton.OnCheckedChangeListener, NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {

    /**
     * 앱 상태 저장시 사용하는 시간의 시
     */
    private static final String hourKey = "h";

    /**
     * 앱 상태 저장시 사용하는 시간의 분
     */
    private static final String minuteKey = "m";

    /**
     * 앱 상태 저장시 사용하는 설정 잠금 기능 활성화 여부의 값
     */
    private static final String enableKey = "e";

    /**
     * 앱 상태 저장시 사용하는 종일에 해당하는 값
     */
    private static final String allDayKey = "ad";

    /**
     * 반복 핕드에 대한 키값
     */
    private static final String repeatKey = "r";

    /**
     * 요일 인덱스
     */
    private int dowIdx;

    /**
     * 시간 저장
     */
    private TargetTime targetTime;

    /**
     * 높이가 올라가는 애니메이션 객체
     */
    private ValueAnimator expandAnimator;

    /**
     * 축소되는 애니메이션 
     */
    private ValueAnimator collapseAnimator;

    /**
     * Ad-libs 광고 Controller
     */
    private BannerAdController bannerAd;

    /**
     * 툴바 
     */
    @Bind(R.id.target_time_lock_actionbar)
    protected Toolbar mToolBar;

    /**
     * 설정 잠금 기능 활성화 여부를 나타내는 텍스트
     */
    @Bind(R.id.target_time_lock_text_enable)
    protected TextView mEnableTxt;

    /**
     * 설정 잠금 기능 활성화 여부를 설정하는 스위치 버튼
     */
    @Bind(R.id.target_time_lock_switch_enable)
    protected SwitchCompat mEnableSwitch;

    /**
     * Repeat option in the repeatable date this locking option use, using the repeat switch.
     */
    @Bind(R.id.target_time_lock_switch_repeat)
    protected SwitchCompat mRepeatSwitch;

    /**
     * 시간단위의 프리커
     */
    @Bind(R.id.picker_hour)
    protected NumberPickerEx mHour;

    /**
     * 분단위의 프리커
     */
    @Bind(R.id.picker_min)
    protected NumberPickerEx mMin;

    /**
     * 잠금 설정 항목들을 담고 있는 뷰 (잠금 비활성화 시 숨김)
     */
    @Bind(R.id.target_time_lock_setting_group)
    protected View mGroup;

    /**
     * 선택 버튼 중 기간을 설정할지 여부를 결정하는 버튼
     */
    @Bind(R.id.target_time_lock_duration)
    protected AppCompatRadioButton mDuration;

    /**
     * 선택 버튼 중 종일을 설정할지 여부를 결정하는 버튼
     */
    @Bind(R.id.target_time_lock_allday)
    protected AppCompatRadioButton mAllday;

    /**
     * 기간 설정 부분에서 Duration을 설정하기 위해
     * 사용자에게 피커를 보여줄 때 애니매이션 효과를 적용하기 위한 뷰그룹.
     *
     * 높이의 변경을 통해 효과를 적용함.
     *
     */
    @Bind(R.id.target_time_lock_picker_group)
    protected View mPickerGroup;

    @Bind(R.id.target_time_lock_banner_ua)
    protected UABannerView mUABannerView;

    @Bind(R.id.target_time_lock_banner_container)
    protected AdlibAdViewContainer mBannerContainerView;

    /**
     * Without a "dow_idx" extra, targetTime stays null. Only the error toast runs, and no
     * listeners, animators or banner controller are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_time_lock);
        ButterKnife.bind(this);

        setSupportActionBar(mToolBar);

        // 시간 정보와 인덱스 가져옴
        if (getIntent().hasExtra("dow_idx")) {
            dowIdx = getIntent().getIntExtra("dow_idx", 0);
            targetTime = (TargetTime) getIntent().getSerializableExtra("target_time");
        }

        // 잘못된 연산 터짐
        if (targetTime == null) {
            Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
        } else {
            // 로직 시작
            setTitle(R.string.title_targets_lock_enabled);

            ActivityTracker.track(this);

            // Saved state overrides the values from the intent, so edits made before recreation
            // survive. It is applied before the widgets are filled, so the widgets show the
            // restored values.
            if (savedInstanceState != null) {
                //앱 재시작시 저장된 값을 불러와서 설정
                targetTime.setAllDay(savedInstanceState.getBoolean(allDayKey), dowIdx);
                targetTime.setLockEnable(savedInstanceState.getBoolean(enableKey), dowIdx);
                targetTime.setRepeat(savedInstanceState.getBoolean(repeatKey), dowIdx);
                long durationTime = ClockFormatter.toDurationMillis(savedInstanceState.getInt(hourKey), savedInstanceState.getInt(minuteKey));
                targetTime.setDurationTime(durationTime, dowIdx);
            }

            // Enable 값을 설정한다.
            mEnableTxt.setText(targetTime.isLockEnable(dowIdx) ? R.string.target_time_lock_enable: R.string.target_time_lock_disable);
            mEnableSwitch.setChecked(targetTime.isLockEnable(dowIdx));

            // 로직이 실행되고 있지 않는다면 뷰를 숨긴다.
            mGroup.setVisibility(targetTime.isLockEnable(dowIdx) ? View.VISIBLE : View.GONE);
            // The listener is attached after setChecked so that setting the initial state does not
            // run onCheckedChanged.
            mEnableSwitch.setOnCheckedChangeListener(this);

            // 시간을 설정한다.
            int[] time = TimeFormatUtils.splitHourMinute(targetTime.getDurationTime(dowIdx));
            // These limits cap the picked duration at 23 hours 59 minutes. The minimum stays at
            // the picker default of 0.
            mHour.setMaxValue(23);
            mMin.setMaxValue(59);
            mHour.setValue(time[0]);
            mMin.setValue(time[1]);
            // Scroll and value listeners work together. Values passing by during a fling are
            // ignored, and the duration is saved once the picker goes idle.
            mHour.setOnScrollListener(this);
            mMin.setOnScrollListener(this);
            mHour.setOnValueChangedListener(this);
            mMin.setOnValueChangedListener(this);

            // 애니매이션 설정
            collapseAnimator = ValueAnimator.ofInt(DensityUtils.dpToPx(271), 0);
            collapseAnimator.setDuration(500); // duration 500ms
            collapseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            expandAnimator = ValueAnimator.ofInt(0, DensityUtils.dpToPx(271));
            expandAnimator.setDuration(500); // duration 500ms
            expandAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            // 애니매이션 설정 설정
            ValueAnimator.AnimatorUpdateListener updateListener = this::updatePickerGroupHeight;
            collapseAnimator.addUpdateListener(updateListener);
            expandAnimator.addUpdateListener(updateListener);

            // In all-day mode the repeat switch is not loaded from targetTime and keeps its layout
            // state.
            if (targetTime.isAllDay(dowIdx)) {
                // 만약 설정 값이 종일이면 종일로 보여줌
                mAllday.setChecked(true);
            } else {
                mDuration.setChecked(true);
                mRepeatSwitch.setChecked(targetTime.isRepeat(dowIdx));
            }
            // Listeners come after the initial checks. Otherwise restoring all-day would open the
            // warning dialog again.
            mAllday.setOnCheckedChangeListener(this);
            mDuration.setOnCheckedChangeListener(this);
            mRepeatSwitch.setOnCheckedChangeListener(this);

            // The controller only exists when targetTime is present, which is why the lifecycle
            // methods check it for null.
            bannerAd = new BannerAdController(mUABannerView,
                    "3", mBannerContainerView, "YOUR_ADLIB_APP_ID");
        }
    }

    /**
     * 애니매이션에서 생성된 값을 토대로 {@link TargetTimeLockActivity#mPickerGroup}에 높이 값 설정
     */
    private void updatePickerGroupHeight(ValueAnimator animator) {
        // Changing the height inside the existing layout params has no visible effect until
        // requestLayout runs.
        mPickerGroup.getLayoutParams().height = (Integer) animator.getAnimatedValue();
        mPickerGroup.requestLayout();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The widget states are saved, not targetTime. onCreate reads them back under the same
        // keys.
        super.onSaveInstanceState(outState);
        outState.putInt(hourKey, mHour.getValue());
        outState.putInt(minuteKey, mMin.getValue());
        outState.putBoolean(enableKey, mEnableSwitch.isChecked());
        outState.putBoolean(allDayKey, mAllday.isChecked());
        outState.putBoolean(repeatKey, mRepeatSwitch.isChecked());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
            //noinspection UnusedAssignment
            bannerAd = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home arrow goes through onBackPressed so that the result is still
                // set.
                onBackPressed();
                break;
        }

        // Every menu item counts as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        // targetTime is null when the screen opened without data. The result then carries a null
        // extra.
        if (targetTime != null) {
            targetTime.setExpire(false, dowIdx);
        }
        // The result must be set before super.onBackPressed finishes the activity.
        setResult(RESULT_OK, new Intent().putExtra("target_time", targetTime));
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button reacts. All-day is stored only after the dialog is
        // confirmed.
        if (buttonView == mAllday && buttonView.isChecked()) {
            // 종일을 체크하면 다이얼로그로 알려줌

            new DialogBuilder(this)
                    .setHeaderImage(R.drawable.help_dia_allday)
                    .setTitle(R.string.title_targets_lock_allday)
                    .setMessage(R.string.target_time_lock_allday_warning)
                    .setOnCancelListener(this::onAllDayCancelled)
                    .setPositiveButton(R.string.ok, this::onAllDayConfirmed)
                    .setNegativeButton(R.string.cancel, this::onAllDayNegative)
                    .create().show();

        } else if (buttonView == mDuration && buttonView.isChecked()) {
            // The other animator is ended first so that two animations never write the height at
            // the same time.
            collapseAnimator.end();
            expandAnimator.start();

            targetTime.setAllDay(false, dowIdx);

        } else if (buttonView == mRepeatSwitch) {
            // Repeat is stored at once. Choosing the negative button unchecks the switch, and this
            // branch then runs again with false.
            targetTime.setRepeat(isChecked, dowIdx);
            if (isChecked) {
                // 반복 체크하면 다이얼로그를 간단히 보여줌
                new DialogBuilder(this)
                        .setHeaderImage(R.drawable.help_dia_repeat)
                        .setTitle(R.string.time_period_repeat_name)
                        .setMessage(R.string.target_time_lock_repeat_warning)
                        .setOnCancelListener(this::onDurationDialogCancelled)
                        .setPositiveButton(R.string.ok, this::onRepeatConfirmed)
                        .setNegativeButton(R.string.cancel, this::onRepeatNegative)
                        .create().show();
            }
        } else if (buttonView == mEnableSwitch) {
            targetTime.setLockEnable(isChecked, dowIdx);
            mEnableTxt.setText(targetTime.isLockEnable(dowIdx) ? R.string.target_time_lock_enable : R.string.target_time_lock_disable);
            // The settings group is hidden while the lock is disabled.
            mGroup.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 종일 다이얼로그가 취소되면 기간 선택으로 되돌림
     */
    final void onAllDayCancelled(DialogInterface dialog) {
        // Checking mDuration goes back through onCheckedChanged, which expands the pickers and
        // clears all-day.
        mDuration.setChecked(true);
    }

    /**
     * 종일값을 이벤트에 상응하게 셋팅
     */
    final void onAllDayConfirmed(DialogInterface dialog, int which) {
        // The expand animation is stopped before collapsing, as in the duration branch.
        expandAnimator.end();
        collapseAnimator.start();
        targetTime.setAllDay(true, dowIdx);
    }

    /**
     * Gets called when the all-day dialog is negative clicked.
     */
    final void onAllDayNegative(DialogInterface dialog, int which) {
        mDuration.setChecked(true);
    }

    /**
     * Gets called when the repeat dialog is cancelled.
     *
     * @param dialog the dialog
     */
    private void onDurationDialogCancelled(DialogInterface dialog) {
        mDuration.setChecked(true);
        // Unchecking the switch runs onCheckedChanged, which stores repeat as false.
        mRepeatSwitch.setChecked(false);
    }

    /**
     * Gets called when the repeat dialog is confirmed.
     */
    final void onRepeatConfirmed(DialogInterface dialog, int which) {
        targetTime.setRepeat(true, dowIdx);
    }

    /**
     * Gets called when the repeat dialog is negative clicked.
     */
    final void onRepeatNegative(DialogInterface dialog, int which) {
        // Unchecking the switch runs onCheckedChanged, which stores repeat as false.
        mRepeatSwitch.setChecked(false);
    }

    @Override
    public void onScrollStateChange(NumberPicker numberPicker, int scrollState) {
        // The tag keeps the last scroll state for onValueChange to read.
        numberPicker.setTag(scrollState);

        if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            saveDurationFromPicker(numberPicker);
        }
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        // A null tag means the picker was never scrolled, so the change came from a tap or keys
        // and is saved at once.
        if (numberPicker.getTag() == null || (int) numberPicker.getTag() == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            saveDurationFromPicker(numberPicker);
        }
    }

    /**
     * Save the new duration value from the hour and minute pickers.
     *
     * @param picker the picker
     */
    private void saveDurationFromPicker(View picker) {
        // Both pickers are read whichever one fired. Views with any other id are ignored.
        switch (picker.getId()) {
            case R.id.picker_hour:
            case R.id.picker_min:
                long durationTime = ClockFormatter.toDurationMillis(mHour.getValue(), mMin.getValue());
                targetTime.setDurationTime(durationTime, dowIdx);
                break;
        }
    }
}
