package kr.co.evrolia.howuse.utils;

import kr.co.evrolia.base.howuse.R;

/**
 * The data of the main screen
 */
public final class Analytics$Main {

    /**
     * @return registered main title resource ID, or the day title if none is registered
     */
    public static int getMainTitle() {
        // Zero means setMainTitle has not been called yet, so the day title is used.
        return Analytics.mainTitleRes == 0 ? R.string.analy_c_day : Analytics.mainTitleRes;
    }
}
