package kr.co.evrolia.howuse.utils;

import android.app.Activity;

import kr.co.evrolia.base.howuse.R;

/**
 * cover press data
 */
public final class Analytics$Cover$Press {

    /**
     * cover 클릭 이벤트
     * @param activity activity
     * @param action label name resource ID
     */
    public static void sendCoverPress(Activity activity, int action) {
        // Sent with the cover category and press action; the argument becomes the label.
        Analytics.sendActivityEvent(activity, R.string.analy_c_cover, R.string.analy_a_press, action);
    }
}
