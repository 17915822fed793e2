package kr.co.evrolia.howuse.utils;

import android.app.Activity;

import kr.co.evrolia.base.howuse.R;

/**
 * 설정 메인화면에 [2차 이벤트]
 */
public final class Analytics$Setting$Press {

    /**
     * press on setting screen
     * @param activity activity
     * @param action label name resource ID
     */
    public static void sendSettingPress(Activity activity, int action) {
        // Sent with the setting category and press action; the argument becomes the label.
        Analytics.sendActivityEvent(activity, R.string.analy_c_setting, R.string.analy_a_press, action);
    }
}
