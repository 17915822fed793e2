package kr.co.evrolia.howuse.utils;

import java.util.Locale;

/**
 * Switches of the older screens (written from their callers): the language the date texts follow, whether
 * the app recommendation is offered, and whether the lock screen shows the current time. No remote config
 * sets them here, so they keep these defaults.
 */
public final class AppConfig {

    /** The app recommendation (the recommend button of the app list) is offered. */
    public static boolean enabled = true;

    /** The lock screen shows the current time. */
    public static boolean nowTimeEnabled = true;

    /** The lock screen shows the current time whatever {@link #nowTimeEnabled} says. */
    public static boolean nowTimeForced = false;

    /** The device's language is Korean. */
    public static boolean isKorean = "ko".equals(Locale.getDefault().getLanguage());

    /** The device's language is Japanese. */
    public static boolean isJapanese = "ja".equals(Locale.getDefault().getLanguage());

    private AppConfig() {
    }

    /** The device's language is Chinese. */
    public static boolean isChinese = "zh".equals(Locale.getDefault().getLanguage());
}
