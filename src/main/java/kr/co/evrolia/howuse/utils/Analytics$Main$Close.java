package kr.co.evrolia.howuse.utils;

import android.app.Activity;

import kr.co.evrolia.base.howuse.R;

/**
 * Close the closing data of main
 */
public final class Analytics$Main$Close {

    /**
     * exit main screen
     * @param activity activity
     * @param action label name resource ID
     */
    public static void sendMainClose(Activity activity, int action) {
        // The category is the registered main title, so the same close is reported per period.
        Analytics.sendActivityEvent(activity, Analytics$Main.getMainTitle(), R.string.analy_a_close, action);
    }
}
