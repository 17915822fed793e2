package kr.co.evrolia.howuse.view;

import android.widget.NumberPicker;

/**
 * Passes an hour change of a {@link HrMinPickerView} on to its {@link TimeChangeListener}.
 */
class HourChangeListener implements NumberPicker.OnValueChangeListener {

    private final HrMinPickerView view;

    HourChangeListener(HrMinPickerView view) {
        this.view = view;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (view.changeListener != null) {
            view.changeListener.onTimeChanged(view, newVal, view.getMin());
        }
    }
}
