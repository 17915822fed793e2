package kr.co.evrolia.howuse.utils;

import android.app.Activity;

import kr.co.evrolia.base.howuse.R;

/**
 * Enter the setting data
 */
public final class Analytics$Setting$Open {

    /**
     * open setting screen
     * @param activity activity
     * @param action label name resource ID
     */
    public static void sendSettingOpen(Activity activity, int action) {
        // Sent with the setting category and open action; the argument becomes the label.
        Analytics.sendActivityEvent(activity, R.string.analy_c_setting, R.string.analy_a_open, action);
    }
}
