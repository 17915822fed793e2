package kr.co.evrolia.howuse.view;

import android.widget.NumberPicker;

/**
 * Passes a minute change of a {@link HrMinPickerView} on to its {@link TimeChangeListener}.
 */
class MinuteChangeListener implements NumberPicker.OnValueChangeListener {

    private final HrMinPickerView view;

    MinuteChangeListener(HrMinPickerView view) {
        this.view = view;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (view.changeListener != null) {
            view.changeListener.onTimeChanged(view, view.getHour(), newVal);
        }
    }
}
