package kr.co.evrolia.howuse.utils;

import android.app.Activity;

import kr.co.evrolia.base.howuse.R;

/**
 * Exiting setting data
 */
public final class Analytics$Setting$Close {

    /**
     * exit setting screen
     * @param activity activity
     * @param action label name resource ID
     */
    public static void sendSettingClose(Activity activity, int action) {
        // Sent with the setting category and close action; the argument becomes the label.
        Analytics.sendActivityEvent(activity, R.string.analy_c_setting, R.string.analy_a_close, action);
    }
}
