/*
 * Dialog preference that stores an hour, a minute and a disabled flag as one string in the form
 * "HH:MM:true" or "HH:MM:false". formatTime builds that string and the three static parse methods
 * split it back. The dialog layout is bound through ButterKnife and seeded from the current
 * fields; on OK its values go through the change listener before setTime stores them. Each field
 * assignment here happens in setTime, which persists on any change or on the first call and
 * notifies only on a real change.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Locale;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.view.HrMinPickerView;
import kr.co.evrolia.preimp.MaterialDialogPreference;
import kr.co.evrolia.howuse.utils.CheckableTextView;

/**
 * Time preference with a checkbox to disable it, stored as "hh:mm:disabled"
 */
public class CheckableTimePreference extends MaterialDialogPreference {

    /**
     * Both start at 0 until setTime assigns them.
     */
    private int hour, minute;

    private boolean valueSet, disabled;
    @InjectView(R.id.pref_time_picker_time)
    HrMinPickerView mTimePicker;

    @InjectView(R.id.pref_time_picker_disable)
    CheckableTextView mDisableBox;

    /**
     * Field initializers run in declaration order, so hour, minute and disabled still hold 0, 0
     * and false here, and this is the string for midnight, not disabled.
     */
    private final String defaultValue = formatTime(hour, minute, disabled);

    private static final String TIME_FORMAT = "%02d:%02d:%s";

    /**
     * Each parser returns 0 or false on any failure, such as a null string, a missing part or a
     * non-number: "07:30:true" gives 7, 30 and true, while "7" gives hour 7, minute 0 and disabled
     * false.
     */
    public static int parseHour(String timeString) {
        int hour = 0;
        try {
            hour = Integer.parseInt(timeString.split(":")[0]);
        } catch (Exception e) {

        }
        return hour;
    }

    public static int parseMinute(String timeString) {
        int minute = 0;
        try {
            minute = Integer.parseInt(timeString.split(":")[1]);
        } catch (Exception e) {
        }
        return minute;
    }

    public static boolean parseDisabled(String timeString) {
        boolean disabled = false;
        try {
            // parseBoolean gives true only for "true" in any letter case, and false for any other
            // text.
            disabled = Boolean.parseBoolean(timeString.split(":")[2]);
        } catch (Exception e) {

        }
        return disabled;
    }

    public CheckableTimePreference(Context context) {
        this(context, null);
    }

    public CheckableTimePreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableTimePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // onDialogDismiss acts only on the positive button.
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
    }

    @Override
    protected Typeface onPreferenceTypeface() {
        return FontUtils.getTypeface(getContext());
    }

    /**
     * Save settings in preference
     * @param hour
     * @param minute
     * @param disabled
     */
    public void setTime(int hour, int minute, boolean disabled) {
        // For example, a first setTime(0, 0, false) persists the zero-time string without
        // notifying; later identical calls do nothing.
        final boolean changed = this.hour != hour || this.minute != minute || this.disabled != disabled;
        if (changed || !valueSet) {
            this.hour = hour;
            this.minute = minute;
            this.disabled = disabled;
            valueSet = true;
            persistString(formatTime(this.hour, this.minute, this.disabled));
            if (changed) {
                notifyChanged();
            }
        }
    }
    /**
     * Returns the current value in its stored string form.
     */
    public String getTimeString() {
        return formatTime(hour, minute, disabled);
    }

    /**
     * Format to human readable string
     * @param hour
     * @param minute
     * @param disabled
     */
    public static String formatTime(int hour, int minute, boolean disabled) {
        // %02d pads to two digits, so 7 becomes "07", which Integer.parseInt reads back as 7.
        return String.format(Locale.getDefault(), TIME_FORMAT, hour, minute,
                Boolean.toString(disabled));
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public boolean isDisabled() {
        return disabled;
    }

    @Override
    protected View onCreateDialogView() {
        View inflate = View.inflate(getContext(), R.layout.view_pref_time_picker, null);
        // Injection must come before the uses of mDisableBox and mTimePicker below.
        ButterKnife.inject(this, inflate);

        Typeface typeface = FontUtils.getTypeface(getContext());
        mDisableBox.setTypeface(typeface);
        mTimePicker.setTime(hour, minute);

        mDisableBox.setOnClickListener(new DisableClickListener(this));
        mDisableBox.setOnCheckedChangeListener(new DisableCheckListener(this));
        mDisableBox.setChecked(disabled);
        return inflate;
    }

    /**
     * Processing events at dialog box close
     * @param which
     */
    @Override
    protected void onDialogDismiss(int which) {
        super.onDialogDismiss(which);
        if (DialogInterface.BUTTON_POSITIVE == which) {
            // The values are read from the dialog views at the moment of dismissal.
            int chkHour = mTimePicker.getHour();
            int chkMin = mTimePicker.getMin();
            boolean chkDis = mDisableBox.isChecked();
            final String value = formatTime(chkHour, chkMin, chkDis);
            // The change listener receives the formatted string, not the separate fields.
            if (callChangeListener(value)) {
                setTime(chkHour, chkMin, chkDis);
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The default arrives as the raw string attribute and may be null.
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restored, Object defaultValue) {
        String time = null;
        // When restoring, the stored string wins, and the fallback is the given default or else
        // the built-in one; when not restoring, a null default goes to the parsers, which give 0,
        // 0 and false.
        if (restored) {
            time = getPersistedString(defaultValue == null ? this.defaultValue : (String) defaultValue);
        } else {
            time = (String) defaultValue;
        }

        setTime(parseHour(time), parseMinute(time), parseDisabled(time));
    }
}
