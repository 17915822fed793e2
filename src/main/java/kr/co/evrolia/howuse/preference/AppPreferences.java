package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

import kr.co.evrolia.howuse.json.AppLimitTime;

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

    /** the per-app use limits, one JSON text each */
    private static final String APP_LIMIT_TIMES = "app_limit_times";

    /** @return the use limit of the app, null when it has none */
    public static AppLimitTime getAppLimitTime(Context context, String packageName) {
        for (String json : PreferenceManager.getDefaultSharedPreferences(context).getStringSet(APP_LIMIT_TIMES, new HashSet<String>())) {
            final AppLimitTime limit = AppLimitTime.fromJson(json);
            if (limit != null && limit.pkg != null && limit.pkg.equals(packageName)) {
                return limit;
            }
        }
        return null;
    }

    /** Stores the use limit of its app, in place of the one stored before. */
    public static void putAppLimitTime(Context context, AppLimitTime appLimit) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final Set<String> kept = new HashSet<>();
        for (String json : preferences.getStringSet(APP_LIMIT_TIMES, new HashSet<String>())) {
            final AppLimitTime limit = AppLimitTime.fromJson(json);
            if (limit != null && limit.pkg != null && !limit.pkg.equals(appLimit.pkg)) {
                kept.add(json);
            }
        }
        kept.add(appLimit.toJson());
        preferences.edit().putStringSet(APP_LIMIT_TIMES, kept).apply();
    }

    /** Whether the device's clock differs from the time server's by more than a minute (NtpService). */
    public static void setTimeMismatch(Context context, boolean mismatch) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("time_mismatch", mismatch).apply();
    }

    // the notification settings screen's switches and usage alert term

    /** whether the app's notifications are on at all */
    public static boolean isAlertEnabled(Context context) {
        return prefs.AppPreferences.INSTANCE.getNotificationEnable();
    }

    public static void setAlertEnabled(Context context, boolean enabled) {
        prefs.AppPreferences.INSTANCE.setNotificationEnable(enabled);
    }

    /** whether the daily report comes */
    public static boolean isReportEnabled(Context context) {
        return prefs.AppPreferences.INSTANCE.getDailyReportEnable();
    }

    public static void setReportEnabled(Context context, boolean enabled) {
        prefs.AppPreferences.INSTANCE.setDailyReportEnable(enabled);
    }

    /** whether the saying of the day comes */
    public static boolean isWiseSayEnabled(Context context) {
        return prefs.AppPreferences.INSTANCE.getWiseTodayEnable();
    }

    public static void setWiseSayEnabled(Context context, boolean enabled) {
        prefs.AppPreferences.INSTANCE.setWiseTodayEnable(enabled);
    }

    /** whether a notice comes before a lock starts */
    public static boolean isAlertLockEnabled(Context context) {
        return prefs.AppPreferences.INSTANCE.getAllLockBeforeNotiEnable();
    }

    public static void setAlertLockEnabled(Context context, boolean enabled) {
        prefs.AppPreferences.INSTANCE.setAllLockBeforeNotiEnable(enabled);
    }

    /** the usage after which a notice comes, in milliseconds; 0 when off */
    public static long getUsageAlertTerm(Context context) {
        return prefs.AppPreferences.INSTANCE.getUsageAlertMs();
    }

    public static void setUsageAlertTerm(Context context, long millis) {
        prefs.AppPreferences.INSTANCE.setUsageAlertMs(millis);
    }

    // the guide popups' answers

    /** the user declined to turn on the accessibility service */
    public static void setAccessibilityRefused(boolean refused) {
        prefs.AppPreferences.INSTANCE.setIsAccessibilityDeny(refused);
    }

    /** whether the device offers the usage access settings screen */
    public static void setUsageStatsSupported(Context context, boolean supported) {
        kr.co.evrolia.howuse.prefs.AppPrefs2.getInstance().setUsageAccessAvailable(supported);
    }
}
