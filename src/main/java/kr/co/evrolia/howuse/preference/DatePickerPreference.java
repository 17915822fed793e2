/*
 * Keeps a date and a disabled flag as one persisted string of the form date:flag, edited in a
 * dialog with a date picker and a checkable box. onSetInitialValue parses the stored string into
 * the two fields through parseYear and parseDisabled. onCreateDialogView seeds the widgets from
 * those fields. onDialogDismiss packs the picker back into a yyyymmdd-style int and hands it to
 * updateValue, which persists the value and notifies. The dialog widgets exist only after
 * onCreateDialogView has injected them.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Locale;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.preimp.MaterialDialogPreference;
import kr.co.evrolia.howuse.utils.CheckableTextView;

/**
 * 날짜 선택을 받기위한 다이얼로그 프리퍼런스
 */
public class DatePickerPreference extends MaterialDialogPreference {

    /**
     * 저장되는 값의 형식 (날짜:비활성화 여부)
     */
    private static final String FORMAT_PATTERN = "%s:%s";

    /**
     * 저장된 값에서 날짜 값을 가져온다.
     * @param format
     * @return 파싱되지 않을경우 0이 리턴된다.
     */
    public static int parseYear(String format) {
        int result = 0;
        try {
            // Takes the text before the first colon, so "20150312:true" gives 20150312; null input
            // or a non-numeric part lands in the catch and yields 0.
            final String v = format.split(":")[0];
            result = Integer.parseInt(v);
        } catch (Exception ignore) {}
        return result;
    }

    /**
     * value로 부터 날짜의 각 요소들을 분리한다.
     * @return 년(0), 월(1), 일(2)
     */
    public static int[] splitDate(int value) {
        // Splits a packed value by decimal place: 20150312 gives y 2015, m (20150312 - 20150000) /
        // 100 = 3 and d 312 - 300 = 12, while a value of 0 gives all zeros.
        int y = value / 10000;
        int m = (value - (y * 10000)) / 100;
        int d = value - (y * 10000) - (m * 100);
        return new int[]{y, m, d};
    }

    /**
     * 비활성화 값을 가져온다.
     * @param format
     * @return 파싱되지 않을 경우 false, 비활성화가 아닌경우도 false가 리턴된다.
     */
    public static boolean parseDisabled(String format) {
        boolean result = false;
        try {
            // Index 1 does not exist when there is no colon, so that case and null input are
            // caught and give false; Boolean.parseBoolean is true only for "true", ignoring case.
            final String v = format.split(":")[1];
            result = Boolean.parseBoolean(v);
        } catch (Exception ignore) {}
        return result;
    }

    /** 연결된 체크 박스 */
    @InjectView(R.id.pref_date_picker_disable) CheckableTextView mDisableBox;

    /**
     * 날짜 입력을 위한 데이트 피커
     */
    @InjectView(R.id.pref_date_picker_value) DatePicker mValuePicker;

    /** 선택된 날짜 */
    private int selectedDate;

    /** 비활성화 여부 */
    private boolean disabled;

    /** 최초 설정 여부 */
    private boolean initialized;

    /** 기본값 */
    private final String defaultValue;

    public DatePickerPreference(Context context) {
        this(context, null);
    }

    public DatePickerPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built while selectedDate and disabled still hold their field defaults, so this fallback
        // string is "0:false".
        defaultValue = formatValue(selectedDate, disabled);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
    }

    @Override
    protected Typeface onPreferenceTypeface() {
        return FontUtils.getTypeface(getContext());
    }

    /**
     * 값을 갱신한다.
     * @param date
     */
    public void updateValue(int date, boolean disable) {
        // A first call whose values equal the current ones, made before initialized is set, does
        // nothing. After that every call persists again, but listeners are notified only when the
        // date or the flag actually changed.
        final boolean notifyChanged =  date != selectedDate || disable != disabled;
        if (notifyChanged || initialized) {
            selectedDate = date;
            disabled = disable;
            initialized = true;
            persistString(formatValue(selectedDate, disabled));
            if (notifyChanged) {
                notifyChanged();
            }
        }
    }

    public static String formatValue(final int date, final boolean disable) {
        // The date is written as a plain integer and the flag as true or false, so
        // formatValue(20150312, false) gives "20150312:false".
        return String.format(Locale.getDefault(), FORMAT_PATTERN, date, Boolean.toString(disable));
    }

    /**
     * @return 현재 값
     */
    public int getDate() {
        return selectedDate;
    }

    /**
     * @return 비활성화 설정 여부
     */
    public boolean isDisabled() {
        return disabled;
    }

    @Override
    protected View onCreateDialogView() {
        final View contentView = View.inflate(getContext(), R.layout.view_pref_date_picker, null);
        // Must run before the fields below are used, because it fills mDisableBox and mValuePicker
        // from the inflated layout.
        ButterKnife.inject(this, contentView);

        final Typeface tf = FontUtils.getTypeface(getContext());
        mDisableBox.setTypeface(tf);

        // 날짜 초기화
        final int[] splitDate = splitDate(selectedDate);
        // DatePicker months are zero-based, and onDialogDismiss packs getMonth unchanged, so the
        // middle digits round-trip as the picker's own month index.
        mValuePicker.init(splitDate[0], splitDate[1], splitDate[2], null);

        // 체크 박스 설정
        mDisableBox.setOnClickListener(new DisableClickListener(this));
        mDisableBox.setOnCheckedChangeListener(new DisableCheckedListener(this));
        mDisableBox.setChecked(disabled);

        return contentView;
    }

    @Override
    protected void onDialogDismiss(int which) {
        final boolean isOk = which == DialogInterface.BUTTON_POSITIVE;
        if (isOk) {
            final int y = mValuePicker.getYear();
            final int m = mValuePicker.getMonth();
            final int d = mValuePicker.getDayOfMonth();
            // Example: year 2015, month index 2 and day 12 pack to 20150000 + 200 + 12 = 20150212.
            final int value = y * 10000 + m * 100 + d;
            final boolean disable = mDisableBox.isChecked();
            final String total = formatValue(value, disable);
            // A change listener can veto by returning false; in that case nothing is stored and
            // the fields keep their old values.
            if (callChangeListener(total)) {
                updateValue(value, disable);
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        final String value;
        if (restoreValue) {
            // Falls back first to the XML default and then to the "0:false" string built in the
            // constructor.
            value = getPersistedString(defaultValue == null ?
                    this.defaultValue : (String) defaultValue);
        } else {
            // Without restore the supplied default is parsed as it is; a null default parses to
            // date 0 and not disabled.
            value = (String) defaultValue;
        }
        final int year = parseYear(value);
        final boolean disable = parseDisabled(value);
        // Goes through updateValue, so the parsed value is written back to storage unless it
        // matches the fields' starting values.
        updateValue(year, disable);
    }
}
