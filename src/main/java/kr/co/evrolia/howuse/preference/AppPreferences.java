package kr.co.evrolia.howuse.preference;

import android.content.Context;

/**
 * The settings of the older screens under their older names: each hands on to the current
 * store, {@link prefs.AppPreferences}, which holds the same values.
 */
public final class AppPreferences {

    private AppPreferences() {
    }

    /** hour of the day (0 to 23) at which the daily report comes */
    public static int getReportHour(Context context) {
        return (int) prefs.AppPreferences.INSTANCE.getDailyReportTime();
    }

    public static void setReportHour(Context context, int hour) {
        prefs.AppPreferences.INSTANCE.setDailyReportTime(hour);
    }

    /** whether the daily report is announced with a sound */
    public static boolean isReportNotification(Context context) {
        return prefs.AppPreferences.INSTANCE.getDailyReportSoundEnable();
    }

    public static void setReportNotification(Context context, boolean enabled) {
        prefs.AppPreferences.INSTANCE.setDailyReportSoundEnable(enabled);
    }
}
