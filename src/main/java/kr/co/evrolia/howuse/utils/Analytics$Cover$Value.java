package kr.co.evrolia.howuse.utils;

import android.app.Activity;

import kr.co.evrolia.base.howuse.R;

/**
 * cover value data
 */
public final class Analytics$Cover$Value {

    /**
     * Show value in cover
     * @param activity activity
     * @param action label name resource ID
     */
    public static void sendCoverValue(Activity activity, int action) {
        // Sent with the cover category and value action; the argument becomes the label.
        Analytics.sendActivityEvent(activity, R.string.analy_c_cover, R.string.analy_a_value, action);
    }
}
