package kr.co.evrolia.howuse.utils;

import android.app.Activity;

import kr.co.evrolia.base.howuse.R;

/**
 * Press data of the main screen
 */
public final class Analytics$Main$Press {

    /**
     * press on main screen
     * @param activity activity
     * @param action label name resource ID
     */
    public static void sendMainPress(Activity activity, int action) {
        // The category is the registered main title, so the same press is reported per period.
        Analytics.sendActivityEvent(activity, Analytics$Main.getMainTitle(), R.string.analy_a_press, action);
    }
}
