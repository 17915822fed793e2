package kr.co.evrolia.howuse.preference.view;

import kr.co.evrolia.howuse.view.HrMinPickerView;
import kr.co.evrolia.howuse.view.TimeChangeListener;

/**
 * Shows the lock period of the picked length while the user turns the pickers, on a
 * {@link QuicklyLockView} or on the values of a {@link TimePeriodView}.
 */
class HrMinChangeListener implements TimeChangeListener {

    private final QuicklyLockView view;
    private final TimePeriodView periodView;

    HrMinChangeListener(QuicklyLockView view) {
        this.view = view;
        this.periodView = null;
    }

    HrMinChangeListener(TimePeriodView periodView) {
        this.view = null;
        this.periodView = periodView;
    }

    @Override
    public void onTimeChanged(HrMinPickerView picker, int hour, int minute) {
        if (view != null) {
            view.updateDisplay(hour, minute);
        } else {
            periodView.updateTime(periodView.getHour(), periodView.getMinute(), periodView.getDuration());
        }
    }
}
