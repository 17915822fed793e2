/*
 * Dialog preference that lets the user pick an integer from a NumberPicker, optionally shown as
 * labels, plus a check box that marks the setting as disabled. Both are persisted together as one
 * string such as "5:true", which formatValue builds and parseValue and parseDisabled read back.
 * The range, labels and formatter are read from attributes at construction. onCreateDialogView
 * copies the current value into the widgets, and onDialogDismiss copies them back through
 * updateValue when the positive button is pressed. Settings screens read getValue, isDisabled and
 * getDisplayText to build the summary.
 */
package kr.co.evrolia.howuse.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Locale;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.StyleableAttrs;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.preimp.MaterialDialogPreference;
import kr.co.evrolia.howuse.utils.CheckableTextView;

/**
 * 간단하게 숫자 문자열을 입력할 수 있는 다이얼로그를 제공하는 클래스
 */
public class ValuePickerPreference extends MaterialDialogPreference {

    /**
     * 선택된 값 포맷 (e.g. '5:true')
     */
    private static final String valueFormat = "%d:%s";

    /**
     * 최솟값
     */
    private int minValue;

    /**
     * max값에 대한 확장변수 (e.g. minValue + valueRange)
     */
    private int valueRange;

    /**
     * NumberPicker.Formatter
     */
    private NumberPicker.Formatter formatter;

    /**
     * 리소스 객체
     */
    Resources resources;

    /**
     * 표시할 단독 문자열 목록, 설정하면 minVal과 maxVal은 사용지 않음
     */
    private String[] displayedValues;

    /**
     * values format string resource id
     */
    int formatResId;

    /**
     * 선택된 값
     */
    private int value;

    /**
     * 하기 기능 사용 여부
     */
    private boolean disabled;

    /**
     * 하기 기능 숨기기 여부
     */
    private boolean hideDisableBox;

    /**
     * 기본값
     */
    private final String defaultValue = formatValue(value, disabled);

    /**
     * 하기알기 박스
     */
    @InjectView(R.id.pref_value_picker_disable)
    CheckableTextView mDisableBox;

    /**
     * 값 출력
     */
    @InjectView(R.id.pref_value_picker_value)
    NumberPicker mValuePicker;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ValuePickerPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Each constructor ends in readAttributes, so button texts, range and labels are set
        // before the dialog is ever built.
        readAttributes(context, attrs);
    }

    public ValuePickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public ValuePickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ValuePickerPreference(Context context) {
        super(context);
        readAttributes(context, null);
    }

    /**
     * 선택된 값 반환
     * @param value
     * @return
     */
    public static int parseValue(String value) {
        int parse = 0;
        try {
            // Only the part before the first colon is read; any failure, such as a null string or
            // "abc:true", leaves the result at 0.
            String[] splits = value.split(":");
            parse = Integer.parseInt(splits[0]);
        } catch (Exception e) { }
        return parse;
    }

    /**
     * 하기 설정 반환
     * @param value
     * @return
     */
    public static boolean parseDisabled(String value) {
        boolean parse = false;
        try {
            String[] splits = value.split(":");
            // A string without a colon, e.g. "5", has no second part; the resulting exception,
            // like a null input, yields false, and parseBoolean accepts only "true" ignoring case.
            parse = Boolean.parseBoolean(splits[1]);
        } catch (Exception e) { }
        return parse;
    }

    /**
     * 설정 로드
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        resources = context.getResources();
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
        // StyleableAttrs.ValuePickerPreference is R.styleable.ValuePickerPreference, whose indexes
        // these are.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ValuePickerPreference, R.attr.valuePickerPreferenceStyle, 0);
        CharSequence[] entries = a.getTextArray(R.styleable.ValuePickerPreference_android_entries);
        // Without valueStart and valueRange both default to 0, so the picker offers the single
        // value 0.
        minValue = a.getInteger(R.styleable.ValuePickerPreference_valueStart, 0);
        valueRange = a.getInteger(R.styleable.ValuePickerPreference_valueRange, 0);
        formatResId = a.getResourceId(R.styleable.ValuePickerPreference_valueText, 0);
        hideDisableBox = a.getBoolean(R.styleable.ValuePickerPreference_valueUnsetHidden, false);
        a.recycle();
        // A formatter exists only when a valueText resource is given; otherwise the picker and
        // getDisplayText show plain numbers.
        if (formatResId > 0) {
            formatter = new ValueFormatter(this);
        }
        // Without entries, displayedValues stays null and the numeric range is used instead of
        // labels.
        if (entries == null) {
            return;
        }
        displayedValues = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            displayedValues[i] = entries[i].toString();
        }
    }

    @Override
    protected Typeface onPreferenceTypeface() {
        return FontUtils.getTypeface(getContext());
    }

    /**
     * 값과 하기 설정 변경
     * @param value
     * @param disabled
     */
    public void updateValue(int value, boolean disabled) {
        // Persisting only on a real change means that loading "0:false" over the field defaults 0
        // and false writes nothing.
        boolean change = value != this.value || disabled != this.disabled;
        if (change) {
            this.value = value;
            this.disabled = disabled;
            // The fields are updated even when persistString returns false; listeners are notified
            // only when the string was written.
            boolean persist = persistString(formatValue(this.value, this.disabled));
            if (persist) {
                notifyChanged();
            }
        }
    }

    public static String formatValue(int value, boolean disabled) {
        // For example, value 5 and disabled true give "5:true", the form that parseValue and
        // parseDisabled split at the colon.
        return String.format(Locale.getDefault(), valueFormat, value, Boolean.toString(disabled));
    }

    /*
    Getter Started!
     */

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public int getValue() {
        return value;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public String getDisplayText() {
        // With labels, value is an index into displayedValues and must lie between 0 and length
        // minus 1, the same range the picker is given in onCreateDialogView.
        if (displayedValues != null && displayedValues.length > 0) {
            return displayedValues[value];
        } else {
            return formatter != null ? formatter.format(value) : String.valueOf(value);
        }
    }

    @Override
    protected View onCreateDialogView() {
        View mainView = View.inflate(getContext(), R.layout.view_pref_value_picker, null);
        // Injection must come before every use of mDisableBox and mValuePicker below, which are
        // null until then.
        ButterKnife.inject(this, mainView);

        Typeface typeface = FontUtils.getTypeface(getContext());
        mDisableBox.setTypeface(typeface);
        if (displayedValues != null && displayedValues.length > 0) {
            mValuePicker.setDisplayedValues(displayedValues);
            // Labels replace minValue and valueRange: the picker's maximum becomes the last label
            // index, so the stored value is a label index.
            mValuePicker.setMaxValue(displayedValues.length - 1);
        } else {
            mValuePicker.setMinValue(minValue);
            mValuePicker.setMaxValue(minValue + valueRange);
            mValuePicker.setFormatter(formatter);
        }
        mValuePicker.setValue(value);

        mDisableBox.setOnClickListener(new DisableClickListener(this));
        mDisableBox.setOnCheckedChangeListener(new DisableCheckedListener(this));

        // The checked state is restored after both listeners are registered, and the box is
        // removed from the layout when valueUnsetHidden is set.
        mDisableBox.setChecked(disabled);
        mDisableBox.setVisibility(hideDisableBox ? View.GONE : View.VISIBLE);
        return mainView;
    }

    @Override
    protected void onDialogDismiss(int which) {
        // Only the OK button saves; cancel or any other dismissal leaves the stored value
        // untouched.
        boolean positive = DialogInterface.BUTTON_POSITIVE == which;
        if (positive) {
            int current = mValuePicker.getValue();
            boolean disable = mDisableBox.isChecked();
            // Change listeners receive the combined string, e.g. "3:false", and can stop the save
            // by returning false.
            if (callChangeListener(formatValue(current, disable))) {
                updateValue(current, disable);
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // With no XML default, the field default built from 0 and false serves as the fallback
        // when restoring.
        String def = defaultValue == null ? this.defaultValue : (String) defaultValue;
        // When not restoring, the raw XML default is parsed directly; if it is null, parsing falls
        // back to 0 and false.
        String stored = restoreValue ? getPersistedString(def) : (String) defaultValue;
        int val = parseValue(stored);
        boolean dis = parseDisabled(stored);
        updateValue(val, dis);
    }
}
