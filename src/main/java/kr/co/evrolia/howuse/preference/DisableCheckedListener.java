package kr.co.evrolia.howuse.preference;

import android.view.View;

import kr.co.evrolia.howuse.utils.CheckableTextView;

/**
 * Greys out the value picker of a {@link DatePickerPreference} or {@link ValuePickerPreference}
 * dialog while its "disable" box is checked.
 */
class DisableCheckedListener implements CheckableTextView.OnCheckedChangeListener {

    private final DatePickerPreference datePreference;
    private final ValuePickerPreference valuePreference;

    DisableCheckedListener(DatePickerPreference preference) {
        this.datePreference = preference;
        this.valuePreference = null;
    }

    DisableCheckedListener(ValuePickerPreference preference) {
        this.datePreference = null;
        this.valuePreference = preference;
    }

    @Override
    public void onCheckedChanged(CheckableTextView v, boolean isChecked) {
        final View picker = datePreference != null ? datePreference.mValuePicker : valuePreference.mValuePicker;
        if (picker != null) {
            picker.setEnabled(!isChecked);
        }
    }
}
