package kr.co.evrolia.howuse.view;

/**
 * Told by {@link HrMinPickerView} when its hour or minute changes.
 */
public interface TimeChangeListener {
    void onTimeChanged(HrMinPickerView view, int hour, int minute);
}
