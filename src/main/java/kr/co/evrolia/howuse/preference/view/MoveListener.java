package kr.co.evrolia.howuse.preference.view;

/**
 * Told by {@link TimePeriodView} when it slides between its values and its picker.
 */
public interface MoveListener {

    /**
     * @param direction {@link TimePeriodView#DIRECTION_PICKER} when the picker came in,
     *                  {@link TimePeriodView#DIRECTION_DEFAULT} when the values came back
     */
    void onMove(int direction);
}
