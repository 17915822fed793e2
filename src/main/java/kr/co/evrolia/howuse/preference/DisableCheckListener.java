package kr.co.evrolia.howuse.preference;

import kr.co.evrolia.howuse.utils.CheckableTextView;

/**
 * Greys out the time picker of a {@link CheckableTimePreference} dialog while its "disable" box is
 * checked.
 */
class DisableCheckListener implements CheckableTextView.OnCheckedChangeListener {

    private final CheckableTimePreference preference;

    DisableCheckListener(CheckableTimePreference preference) {
        this.preference = preference;
    }

    @Override
    public void onCheckedChanged(CheckableTextView v, boolean isChecked) {
        if (preference.mTimePicker != null) {
            preference.mTimePicker.setEnabled(!isChecked);
        }
    }
}
