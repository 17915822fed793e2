package kr.co.evrolia.howuse.preference;

import android.widget.NumberPicker;

/**
 * Shows a {@link ValuePickerPreference}'s numbers through its format string resource.
 */
class ValueFormatter implements NumberPicker.Formatter {

    private final ValuePickerPreference preference;

    ValueFormatter(ValuePickerPreference preference) {
        this.preference = preference;
    }

    @Override
    public String format(int value) {
        return preference.resources.getString(preference.formatResId, value);
    }
}
