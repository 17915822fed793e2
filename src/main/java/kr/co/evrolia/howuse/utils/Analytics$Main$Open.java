package kr.co.evrolia.howuse.utils;

import android.app.Activity;

import kr.co.evrolia.base.howuse.R;

/**
 * Open the main access data
 */
public final class Analytics$Main$Open {

    /**
     * open main screen
     * @param activity activity
     * @param action label name resource ID
     */
    public static void sendMainOpen(Activity activity, int action) {
        // The category is the registered main title, so the same open is reported per period.
        Analytics.sendActivityEvent(activity, Analytics$Main.getMainTitle(), R.string.analy_a_open, action);
    }
}
