package kr.co.evrolia.howuse.utils;

import android.app.Activity;

import kr.co.evrolia.base.howuse.R;

/**
 * intro press data
 */
public final class Analytics$Intro$Press {

    /**
     * 인트로 클릭 이벤트
     * @param activity activity
     * @param action label name resource ID
     */
    public static void sendIntroPress(Activity activity, int action) {
        // Sent with the intro category and press action; the argument becomes the label.
        Analytics.sendActivityEvent(activity, R.string.analy_c_intro, R.string.analy_a_press, action);
    }
}
