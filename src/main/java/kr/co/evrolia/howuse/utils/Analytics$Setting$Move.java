package kr.co.evrolia.howuse.utils;

import android.app.Activity;

import kr.co.evrolia.base.howuse.R;

/**
 * Move to setting data
 */
public final class Analytics$Setting$Move {

    /**
     * Move to another screen on setting
     * @param activity activity
     * @param action label name resource ID
     */
    public static void sendSettingMove(Activity activity, int action) {
        // Sent with the setting category and move action; the argument becomes the label for the
        // move.
        Analytics.sendActivityEvent(activity, R.string.analy_c_setting, R.string.analy_a_move, action);
    }
}
