package kr.co.evrolia.howuse.preference.view;

/**
 * Told by {@link QuicklyLockView} when the user confirms a quick lock of the picked length.
 */
public interface QuicklyLockListener {
    void onLockTimeSelected(int hour, int minute);
}
