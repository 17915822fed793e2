package kr.co.evrolia.howuse.preference.view;

import kr.co.evrolia.howuse.view.HrMinPickerView;
import kr.co.evrolia.howuse.view.TimeChangeListener;

/**
 * Shows the lock period of the picked length while the user turns the pickers.
 */
class HrMinChangeListener implements TimeChangeListener {

    private final QuicklyLockView view;

    HrMinChangeListener(QuicklyLockView view) {
        this.view = view;
    }

    @Override
    public void onTimeChanged(HrMinPickerView picker, int hour, int minute) {
        view.updateDisplay(hour, minute);
    }
}
