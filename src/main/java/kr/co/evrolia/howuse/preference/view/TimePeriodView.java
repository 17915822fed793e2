package kr.co.evrolia.howuse.preference.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import java.util.concurrent.TimeUnit;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.LockTimeUtils;
import kr.co.evrolia.howuse.utils.SpanStyler;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.view.HrMinPickerView;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.param.BitUtils;
import kr.co.evrolia.support.param.DayOfWeekUtils;
import kr.co.evrolia.support.param.DisplayUtils;
import kr.co.evrolia.support.param.DurationFormatter;
import kr.co.evrolia.support.view.animation.AnimateWrap;

import org.joda.time.DateTime;

/**
 * 잠금 시작시간 표현 및 선텍 뷰
 */
public class TimePeriodView extends FrameLayout {

    /**
     * 디폴트 스크롤 타입
     */
    public static int DIRECTION_DEFAULT;
    /**
     * 피커 타입
     */
    public static int DIRECTION_PICKER;

    static {
        // The counter hands out consecutive values: DIRECTION_DEFAULT is 0 and DIRECTION_PICKER is
        // 1.
        int c = 0;
        DIRECTION_DEFAULT = c++;
        DIRECTION_PICKER = c;
    }

    @InjectView(R.id.time_period_display_group)
    View mDisplayGroup;
    @InjectView(R.id.time_period_start_name)
    TextView    mStartName;
    @InjectView(R.id.time_period_start_value)
    TextView mStartValue;
    @InjectView(R.id.time_period_duration_name)
    TextView    mDurationName;
    @InjectView(R.id.time_period_duration_value)
    TextView mDurationValue;
    @InjectView(R.id.time_period_repeat_name)
    TextView    mRepeatName;
    @InjectView(R.id.time_period_repeat_value)
    TextView mRepeatValue;
    @InjectViews({R.id.time_period_dow_0, R.id.time_period_dow_1, R.id.time_period_dow_2, R.id.time_period_dow_3,
            R.id.time_period_dow_4, R.id.time_period_dow_5, R.id.time_period_dow_6})
    CheckBox[]  mDows;
    @InjectView(R.id.time_period_dows)
    View     mDowGroup;
    @InjectView(R.id.time_period_hrmin_group)
    View    mHrMinGroup;
    @InjectView(R.id.time_period_hrmin)
    HrMinPickerView mHrMin;
    private View selectedValue;
        private long duration;
        private int hour, minute;
        MoveListener moveListener;
        /**
         * 화면 가로길이
         */
        private int screenWidth;
        /**
         * Order matters here: the layout must be inflated before ButterKnife can bind the fields,
         * and the fields must be bound before fonts, animation wraps and the picker listener use
         * them.
         */
        private final void initialize(Context context) {
            inflate(context, R.layout.view_time_period, this);
            ButterKnife.inject(this);
            // set fonts
            final Typeface defautTypeface = FontUtils.getDefaultTypeface(context);
            TypefaceApplier.apply(defautTypeface, null
                    , mStartName, mStartValue
                    , mDurationName, mDurationValue
                    , mRepeatName, mRepeatValue);
            TypefaceApplier.apply(defautTypeface, null
                        , mDows);
            // The screen width is the slide distance for both groups, so it must be set before the
            // picker group is pushed off screen below.
            this.screenWidth = DisplayUtils.from(getContext()).getScreenSize().x;
            displayGroupWrap = AnimateWrap.wrap(mDisplayGroup);
            hrMinGroupWrap = AnimateWrap.wrap(mHrMinGroup);
            // Starts the picker group one screen width off, the same place hidePicker sends it
            // back to, so only the display group shows at first.
            hrMinGroupWrap.setScrollX(-screenWidth);
            // Default start is ten minutes from now, with a 30 minute duration.
            final DateTime time = TimeUtils.now().plusMinutes(10);
            this.updateTime(time.getHourOfDay(), time.getMinuteOfHour(), TimeUnit.MINUTES.toMillis(30));
            this.mHrMin.setOnChangeListener(new HrMinChangeListener(this));
        }

        public TimePeriodView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initialize(context);
        }

        public TimePeriodView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initialize(context);
        }

        public TimePeriodView(Context context) {
            super(context);
            initialize(context);
        }

        /**
         * 스크롤 이동시 실행되는 리스너 지정
         */
        public void setMoveListener(MoveListener moveListener) {

            this.moveListener = moveListener;
        }

        /**
         * 디스플레드 업데이트
         */
        public void updateTime(int hour, int minute, long duration) {
            final Context context = getContext();

            this.hour = hour;
            this.minute = minute;
            this.duration = duration;

            // for start
            this.mStartValue.setText(context.getString(R.string.format_period_time_start
                    , LockTime.createTimeText(this.hour, this.minute)));

            // for duration
            final int[] hrMin = DurationFormatter.toHourMinute(this.duration);
            final String durationValue;
            // The hour-and-minute format is used only when the duration has at least one whole
            // hour.
            if (hrMin[0] > 0) {
                durationValue = context.getString(R.string.period_time_hm, hrMin[0], hrMin[1]);
            } else {
                durationValue = context.getString(R.string.period_time_m, hrMin[0], hrMin[1]);
            }
            final int[] endHrMin = LockTimeUtils.addDuration(this.hour, this.minute, 0, this.getDuration());
            // An end hour of 24 or more is shifted back by 24 for display. For example, 23:30 plus
            // 90 minutes gives end hour 25, shown as 1:30.
            final String endText = context.getString(R.string.until, LockTime.createTimeText(endHrMin[0] >= 24 ? endHrMin[0] - 24 : endHrMin[0], endHrMin[1]));
            final String endValue = context.getString(R.string.end_time, endText);
            // The duration text and the parenthesised end time are passed as two parts joined by a
            // newline, and the second part gets R.style.px24.
            SpanStyler.apply(this.mDurationValue, "\n", new int[]  {
                   0, R.style.px24
            }, new String[]{
                    durationValue, "(" + endValue + ")"
            });

            // for days of week
            this.mRepeatValue.setText(LockTime.createDayOfWeekText(this.getContext(), this.getDowsLong(), System.currentTimeMillis()));

        }

    /**
     * 시간, 요일 지정
     */
        public void setTime(LockTime time) {
            // init dows
            for (int i = 0; i < this.mDows.length; i++) {
                // Checkbox i shows day i of the stored dows value, in the same index order as
                // getDowsLong.
                final CheckBox dow = this.mDows[i];
                dow.setChecked(DayOfWeekUtils.isDayEnabled(time.getDows(), i));
            }
            // init time
            this.updateTime(time.getStartHour(), time.getStartMinute(), time.getLockDuration());
        }

        /**
         * 선택된 필드값의 텍스트 가져오기
         */
        public final String getSelectedText() {
            // Any selection other than start or duration, including no selection at all, falls
            // through to the repeat label.
            return this.selectedValue == this.mStartValue
                    ? this.mStartName.getText().toString()
                    : this.selectedValue == this.mDurationValue
                        ? this.mDurationName.getText().toString()
                        : this.mRepeatName.getText().toString();
        }

        /**
         * check box를 관련한 데이터 가공후 LockTime 을 생성하고 반환한다.
         */
        public final LockTime createLockTime(String name) {
            final boolean[] dows = this.getDows();
            // Duration is raised to at least one minute, so 0 becomes 60000 ms.
            final LockTime lockTime = new LockTime(name, this.hour, this.minute, Math.max(this.duration, TimeUnit.MINUTES.toMillis(1)), dows, this.enableToday);
            // With no repeat days the lock happens once. It expires at the start time on the
            // enable day plus the duration. For example, 22:00 plus 3 hours expires at 01:00 the
            // next day.
            if (lockTime.getDows() == 0) {
                final int startHour = lockTime.getStartHour();
                final int startMinute = lockTime.getStartMinute();
                final long enableMillis = lockTime.getEnableMillis();
                final long duration = lockTime.getLockDuration();
                final long expireMillis =
                        TimeUtils.toDateTime(enableMillis)
                        .withTime(startHour, startMinute, 0, 0)
                        .plus(duration).getMillis();
                lockTime.setExpireMillis(expireMillis);
            }
            return lockTime;
        }

        /**
         * 오늘 잠금 가능 여부
         */
        private boolean enableToday;

    /**
     * 토글 지정
     */
        public final void setEnableToday(boolean enableToday) {
            this.enableToday = enableToday;
        }

    /**
     * 클릭했을때 이벤트 처리
     */
        @SuppressWarnings("unused") @OnClick({R.id.time_period_start_value, R.id.time_period_duration_value, R.id.time_period_repeat_value})
        public void onValueClicked(View value) {
            // The clicked value view decides which picker is shown and which getter reads live
            // picker values.
            this.selectedValue = value;
            this.showPicker();
        }

    /**
     * 스크롤 방향
     */
    private int direction;

    /**
     * 현재 스크롤 방향을 가져온다
     */
        public int getDirection() {
            return this.direction;
        }

        private AnimateWrap displayGroupWrap, hrMinGroupWrap;

    /**
     * 피커 노출
     */
        public void showPicker() {
            direction = DIRECTION_PICKER;

            // The start and duration fields share the hour/minute picker, pre-filled with their
            // current value. The repeat field shows the day checkboxes instead.
            if (this.selectedValue == this.mStartValue) {
                this.mHrMin.setTime(this.hour, this.minute);
                this.mHrMin.setVisibility(View.VISIBLE);
                this.mDowGroup.setVisibility(View.INVISIBLE);
            } else if (this.selectedValue == this.mDurationValue) {
                final int[] hrMin = DurationFormatter.toHourMinute(this.duration);
                this.mHrMin.setTime(hrMin[0], hrMin[1]);
                this.mHrMin.setVisibility(View.VISIBLE);
                this.mDowGroup.setVisibility(View.INVISIBLE);
            } else if (this.selectedValue == this.mRepeatValue) {
                this.mHrMin.setVisibility(View.INVISIBLE);
                this.mDowGroup.setVisibility(View.VISIBLE);
            }

            // The display group slides out by one screen width while the picker group slides into
            // place at 0.
            ObjectAnimator.ofInt(displayGroupWrap, "scrollX", screenWidth).start();
            ObjectAnimator.ofInt(hrMinGroupWrap, "scrollX", 0).start();

            // The listener is optional and gets the direction only after it has been updated.
            if ( moveListener != null ) moveListener.onMove(direction);
        }
        public final int getHour() {
            // While start is the selected field, the picker holds the live value. Otherwise the
            // stored hour is returned.
            return this.selectedValue == this.mStartValue ? this.mHrMin.getHour() : this.hour;
        }

        public final int getMinute() {
            return this.selectedValue == this.mStartValue ? this.mHrMin.getMin() : this.minute;
        }

        public final long getDuration() {
            // Picker hours and minutes are converted to millis. For example, 1 h 30 min gives
            // 5,400,000 ms.
            return this.selectedValue == this.mDurationValue ? TimeUnit.HOURS.toMillis(this.mHrMin.getHour()) + TimeUnit.MINUTES.toMillis(this.mHrMin.getMin()) : this.duration;
        }

        public final boolean[] getDows() {
            // Index i follows the time_period_dow_0 to dow_6 binding order.
            final boolean[] dows = new boolean[this.mDows.length];
            for (int i = 0; i < this.mDows.length; i++) {
                final CheckBox dow = this.mDows[i];
                dows[i] = dow.isChecked();
            }
            return dows;
        }

    /**
     * 7개의 data of week buffer를 long 으로 포맷
     * DayOfWeekUtils.java 참조
     */
        public final long getDowsLong() {
            long value = 0;
            final boolean[] dows = this.getDows();
            // Only a 7-day array is encoded. Any other length yields 0, meaning no days.
            if (dows != null && dows.length == 7) {
                for (int i = 0; i < dows.length; i++) {
                    // Each checked day sets its DayOfWeekUtils.DAY_FLAGS[i] bit.
                    value = BitUtils.setFlag(value, DayOfWeekUtils.DAY_FLAGS[i], dows[i]);
                }
            }
            return value;
        }

    /**
     * 피커 닫기, 정보 반영하기
     */
        public void hidePicker() {

            // The direction is reset before the listener is told about the move.
            direction = DIRECTION_DEFAULT;

            // Commits the picker through the getters before sliding back, so only the selected
            // field takes the picker value and the others keep their stored value.
            this.updateTime(getHour(), getMinute(), getDuration());

            ObjectAnimator.ofInt(displayGroupWrap, "scrollX", 0).start();
            // Returns the picker group to the same off-screen offset set in initialize.
            ObjectAnimator.ofInt(hrMinGroupWrap, "scrollX", -screenWidth).start();

            if ( moveListener != null ) moveListener.onMove(direction);
        }


}
