package kr.co.evrolia.howuse.utils;

import android.app.Activity;

import kr.co.evrolia.base.howuse.R;

/**
 * Cover percent event sender; this class holds only a static method.
 */
public final class Analytics$Cover$Percent {

    /**
     * cover percent event
     * @param activity activity
     * @param action label name resource ID
     */
    public static void sendCoverPercent(Activity activity, int action) {
        // Sent with the cover category and percent action; the argument becomes the label.
        Analytics.sendActivityEvent(activity, R.string.analy_c_cover, R.string.analy_a_percent, action);
    }
}
