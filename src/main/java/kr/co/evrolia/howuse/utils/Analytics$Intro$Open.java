package kr.co.evrolia.howuse.utils;

import android.app.Activity;

import kr.co.evrolia.base.howuse.R;

/**
 * intro open data
 */
public final class Analytics$Intro$Open {

    /**
     * intro open event
     * @param activity activity
     * @param action label name resource ID
     */
    public static void sendIntroOpen(Activity activity, int action) {
        // Sent with the intro category and open action; the argument becomes the label.
        Analytics.sendActivityEvent(activity, R.string.analy_c_intro, R.string.analy_a_open, action);
    }
}
