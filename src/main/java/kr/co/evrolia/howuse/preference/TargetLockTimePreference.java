package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.Locale;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.view.HrMinPickerView;
import kr.co.evrolia.preimp.MaterialDialogPreference;

/**
 * The lock time of the targets: hours and minutes, whether the lock comes again after it ends
 * (retry) and whether it lasts all day; stored as "hh:mm:retry:allday", for example
 * "01:30:true:false".
 */
public class TargetLockTimePreference extends MaterialDialogPreference {

    private static final String FORMAT = "%02d:%02d:%s:%s";

    private int hour, minute;
    private boolean retry, allDay;

    private HrMinPickerView timePicker;
    private CheckBox retryBox, allDayBox;

    public TargetLockTimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
    }

    private static String field(String value, int index) {
        try {
            return value.split(":")[index];
        } catch (Exception e) {
            return null;
        }
    }

    private static int number(String value, int index) {
        try {
            return Integer.parseInt(field(value, index));
        } catch (Exception e) {
            return 0;
        }
    }

    /** @return the hours of a stored value, 0 when it has none */
    public static int getHours(String value) {
        return number(value, 0);
    }

    public static int getMinutes(String value) {
        return number(value, 1);
    }

    /** @return whether the stored value locks again after the time ends (retry) */
    public static boolean isLocked(String value) {
        return Boolean.parseBoolean(field(value, 2));
    }

    /** @return whether the stored value locks until the day ends (all day) */
    public static boolean isEnded(String value) {
        return Boolean.parseBoolean(field(value, 3));
    }

    public static String format(int hour, int minute, boolean retry, boolean allDay) {
        return String.format(Locale.US, FORMAT, hour, minute, retry, allDay);
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public boolean isRetry() {
        return retry;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public CharSequence getRetryText() {
        return getContext().getString(R.string.retry);
    }

    public CharSequence getAlldayText() {
        return getContext().getString(R.string.all_day);
    }

    private void setValue(String value) {
        hour = getHours(value);
        minute = getMinutes(value);
        retry = isLocked(value);
        allDay = isEnded(value);
    }

    @Override
    protected Typeface onPreferenceTypeface() {
        return FontUtils.getTypeface(getContext());
    }

    @Override
    protected View onCreateDialogView() {
        final Context context = getContext();
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        timePicker = new HrMinPickerView(context);
        timePicker.setTime(hour, minute);
        retryBox = new CheckBox(context);
        retryBox.setText(getRetryText());
        retryBox.setChecked(retry);
        allDayBox = new CheckBox(context);
        allDayBox.setText(getAlldayText());
        allDayBox.setChecked(allDay);
        layout.addView(timePicker);
        layout.addView(retryBox);
        layout.addView(allDayBox);
        return layout;
    }

    @Override
    protected void onDialogDismiss(int which) {
        super.onDialogDismiss(which);
        if (which == DialogInterface.BUTTON_POSITIVE) {
            final String value = format(timePicker.getHour(), timePicker.getMin(), retryBox.isChecked(), allDayBox.isChecked());
            if (callChangeListener(value)) {
                setValue(value);
                persistString(value);
                notifyChanged();
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restored, Object defaultValue) {
        setValue(restored ? getPersistedString((String) defaultValue) : (String) defaultValue);
    }
}
