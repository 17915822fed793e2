package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.DatePicker;

import java.util.HashSet;
import java.util.Set;

import kr.co.evrolia.howuse.db.RealmUtils;
import kr.co.evrolia.howuse.db.TargetLock;
import kr.co.evrolia.howuse.db.WiseSay;
import kr.co.evrolia.howuse.db.UserInfo;
import kr.co.evrolia.howuse.lock.reserves.Reserves;
import kr.co.evrolia.howuse.json.AppLimitTime;
import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.json.TargetTime;
import kr.co.evrolia.howuse.premium.TrialInfo;
import kr.co.evrolia.howuse.utils.JsonUtils;
import kr.co.evrolia.howuse.utils.PremiumGuard;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.lock.reserves.Reserves;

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

    /** the apps chosen before in the app chooser (usable while locked) */
    public static Set<String> getSelectedApps(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getStringSet("selected_apps", new HashSet<String>());
    }

    /** the apps chosen before in the app chooser over all packages (kept out of the statistics) */
    public static Set<String> getSelectedAllPackages(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getStringSet("selected_all_packages", new HashSet<String>());
    }

    /* The lock screen's decoration (the setup screen writes, its preview reads): background, message and its
     * colour are the current lock screen's settings; the d-day is kept here. */

    public static String getLockScreenBackground(Context context) {
        return prefs.AppPreferences.INSTANCE.getLockBackgroundPicture();
    }

    public static void setLockScreenBackground(Context context, String path) {
        prefs.AppPreferences.INSTANCE.setLockBackgroundPicture(path);
    }

    public static String getBackgroundPath(Context context) {
        return getLockScreenBackground(context);
    }

    public static String getLockScreenMessage(Context context) {
        return prefs.AppPreferences.INSTANCE.getLockScreenMineText();
    }

    public static void setLockScreenMessage(Context context, String message) {
        prefs.AppPreferences.INSTANCE.setLockScreenMineText(message);
    }

    public static String getWise(Context context) {
        return getLockScreenMessage(context);
    }

    public static int getLockScreenMessageColor(Context context) {
        return prefs.AppPreferences.INSTANCE.getLockScreenTextColor();
    }

    public static void setLockScreenMessageColor(Context context, int color) {
        prefs.AppPreferences.INSTANCE.setLockScreenTextColor(color);
    }

    public static int getLockColor(Context context) {
        return getLockScreenMessageColor(context);
    }

    public static String getDdayContent(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("dday_content", null);
    }

    public static void setDdayContent(Context context, String content) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("dday_content", content).apply();
    }

    public static String getDdayTitle(Context context) {
        return getDdayContent(context);
    }

    /** the d-day; today's date, off, while none is set */
    public static LockScreenDate getDdayDate(Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (!preferences.contains("dday_year")) {
            final org.joda.time.DateTime today = org.joda.time.DateTime.now();
            return new LockScreenDate(today.getYear(), today.getMonthOfYear(), today.getDayOfMonth(), true);
        }
        return new LockScreenDate(preferences.getInt("dday_year", 0), preferences.getInt("dday_month", 0),
                preferences.getInt("dday_day", 0), preferences.getBoolean("dday_disabled", true));
    }

    public static void setDdayDate(Context context, LockScreenDate date) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("dday_year", date.getYear())
                .putInt("dday_month", date.getMonth())
                .putInt("dday_day", date.getDay())
                .putBoolean("dday_disabled", date.isDisabled())
                .apply();
    }

    public static LockScreenDate getLockScreenDate(Context context) {
        return getDdayDate(context);
    }

    /** the newest wise saying the wise-saying screen stored, null when there is none */
    public static String getWiseSaying(Context context) {
        final WiseSay wiseSay = WiseSay.Companion.findFirst(RealmUtils.INSTANCE.getInstance());
        return wiseSay == null ? null : wiseSay.getContent();
    }

    /** A d-day: its date (the month from 1) and whether it is off. */
    public static final class LockScreenDate {
        private final int year;
        private final int month;
        private final int day;
        private final boolean disabled;

        public LockScreenDate(int year, int month, int day, boolean disabled) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.disabled = disabled;
        }

        /** the picker's date (its month counts from 0) */
        public static LockScreenDate fromPicker(DatePicker picker, boolean disabled) {
            return new LockScreenDate(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth(), disabled);
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        public boolean isDisabled() {
            return disabled;
        }

        /** whether there is no d-day to show (off, or no date) */
        public boolean isEmpty() {
            return disabled || year == 0;
        }
    }

    // The first generation's services (DBManagementService, premium/BackupService, LogService) and the
    // lock screen they show: the current stores under the older names.

    private static SharedPreferences defaults(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** the preferences that hold the filtered apps' setting */
    public static SharedPreferences getSettingPreferences(Context context) {
        return defaults(context);
    }

    /** the preferences that hold the daily target and the per-app limits */
    public static SharedPreferences getLimitPreferences(Context context) {
        return defaults(context);
    }

    /** the apps left out of the measured use (the exclusion list of the settings) */
    public static Set<String> getFilterAppList(Context context) {
        final Set<String> packages = new HashSet<>();
        for (kr.co.evrolia.howuse.realm.ExcludeApp app : kr.co.evrolia.howuse.realm.ExcludeApp.Companion.findAll()) {
            if (app.getPkg() != null) packages.add(app.getPkg());
        }
        return packages;
    }

    /** the per-app use limits */
    public static Set<AppLimitTime> getAppLimits(Context context) {
        final Set<AppLimitTime> limits = new HashSet<>();
        for (String json : defaults(context).getStringSet(APP_LIMIT_TIMES, new HashSet<String>())) {
            final AppLimitTime limit = AppLimitTime.fromJson(json);
            if (limit != null) limits.add(limit);
        }
        return limits;
    }

    /** the daily use target, null when none is set */
    public static TargetTime getTargetTime(Context context) {
        return TargetTime.fromJson(defaults(context).getString("target_time", null));
    }

    public static void saveTargetTime(Context context, TargetTime targetTime) {
        defaults(context).edit().putString("target_time", targetTime.toJson()).apply();
    }

    /** today's use carried over to a repeated target (ms) */
    public static void saveCarryOver(Context context, long millis) {
        defaults(context).edit().putLong("carry_over", millis).apply();
    }

    /** the id of the last app log sent to the server */
    public static int getLogEndId(Context context) {
        return defaults(context).getInt("log_end_id", 0);
    }

    public static void setLogEndId(Context context, int id) {
        defaults(context).edit().putInt("log_end_id", id).apply();
    }

    /** the end of the last hourly use sent to the server (ms) */
    public static void setHourlyEndTime(Context context, long millis) {
        defaults(context).edit().putLong("hourly_end_time", millis).apply();
    }

    /** when the app was first used (its install time) */
    public static long getFirstUseTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return System.currentTimeMillis();
        }
    }

    /** how many days the statistics' current period reaches back (at least 1) */
    public static int getStatsPeriod(Context context) {
        return defaults(context).getInt("stats_period", 1);
    }

    /** whether the daily automatic backup is on */
    public static boolean isAutoBackupEnabled(Context context) {
        return prefs.AppPreferences.INSTANCE.getAutoBackupEnable();
    }

    /** the premium term of the signed-in account, null when it has none */
    public static TrialInfo getPremiumInfo(Context context) {
        if (PremiumGuard.INSTANCE.isSubscriptionActive()) return null;
        return new TrialInfo(0L, 0, TimeUtils.endOfDay(UserInfo.Companion.getStoredPremiumEnd()).getMillis());
    }

    /** whether the signed-in account has premium */
    public static boolean isPaidUser(Context context) {
        return TrialInfo.isValid(getPremiumInfo(context));
    }

    /** the lock screen's paid unlock of today, null when there was none */
    public static TrialInfo getTrialInfo(Context context) {
        return JsonUtils.fromJson(defaults(context).getString("trial_info", null), TrialInfo.class);
    }

    public static void setTrialInfo(Context context, TrialInfo trialInfo) {
        defaults(context).edit().putString("trial_info", JsonUtils.toJson(trialInfo)).apply();
    }

    /** the signed-up user's index on the server, 0 before the sign-up */
    public static int getUserIdx() {
        return (int) prefs.AppPreferences.INSTANCE.getUserIdx();
    }

    /* The older settings, lock setting and reserved-lock screens' values. */

    /** the visit password, null when none is set */
    public static String getPassword(Context context) {
        return prefs.AppPreferences.INSTANCE.getPassword();
    }

    public static void setPassword(Context context, String password) {
        prefs.AppPreferences.INSTANCE.setPassword(password);
    }

    public static void setSelectedApps(Context context, Set<String> packageNames) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("selected_apps", packageNames).apply();
    }

    public static void setSelectedAllPackages(Context context, Set<String> packageNames) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("selected_all_packages", packageNames).apply();
    }

    /** whether the lock's run time may be changed freely */
    public static boolean isFreeUnlockEnabled(Context context) {
        return prefs.AppPreferences.INSTANCE.getFreeUnlockEnable();
    }

    public static void setFreeUnlockEnabled(Context context, boolean enabled) {
        prefs.AppPreferences.INSTANCE.setFreeUnlockEnable(enabled);
    }

    /** the data limit in MB while the data limit is on, else 0 */
    public static long getDataUsageSetting(Context context) {
        return prefs.AppPreferences.INSTANCE.getDataLimitEnable() ? prefs.AppPreferences.INSTANCE.getDataLimitByteMB() : 0L;
    }

    /** the account's confirmed e-mail, null when there is none */
    public static String getEmail() {
        return kr.co.evrolia.howuse.prefs.AppPrefs2.getAccountPrefs().getGoogleId();
    }

    /** the user's profile: 0 where it is not set */
    public static int getSex() {
        return (int) kr.co.evrolia.howuse.prefs.AppPrefs2.getUserPrefs().getSex();
    }

    public static int getAge() {
        return (int) kr.co.evrolia.howuse.prefs.AppPrefs2.getUserPrefs().getAge();
    }

    public static int getJob() {
        return (int) kr.co.evrolia.howuse.prefs.AppPrefs2.getUserPrefs().getJob();
    }

    /** the reserved locks */
    public static Set<LockTime> getLockTimes(Context context) {
        return Reserves.getAll();
    }

    /** the t_idx numbers (usage shares) still to be sent with the next log */
    public static Set<String> getTIdxSet(Context context) {
        return new HashSet<>(defaults(context).getStringSet("t_idx", new HashSet<String>()));
    }

    public static void setTIdxSet(Context context, Set<String> tIdx) {
        defaults(context).edit().putStringSet("t_idx", tIdx).apply();
    }

    /** the installed packages that the category server does not know yet */
    public static Set<String> getIPackageSet(Context context) {
        return new HashSet<>(defaults(context).getStringSet("i_package", new HashSet<String>()));
    }

    public static int getUserId() {
        return getUserIdx();
    }

    /** the push token last sent to the server */
    public static String getFcmToken() {
        return prefs.AppPreferences.INSTANCE.getFcmToken();
    }

    public static void setFcmToken(String token) {
        prefs.AppPreferences.INSTANCE.setFcmToken(token);
    }

    /** Removes the reserved lock with the key of {@code lockTime}; with {@code notify}, the lock services hear of it. */
    public static void removeLockTime(Context context, LockTime lockTime, boolean notify) {
        Reserves.remove(lockTime);
        if (notify) TargetLock.Companion.broadcastLockUpdate(context);
    }

    /** Stores {@code lockTime} turned on or off, in place of the reserved lock with its key. */
    public static void setLockTimeEnabled(Context context, LockTime lockTime, boolean enabled) {
        lockTime.setEnabled(enabled);
        Reserves.add(lockTime);
        TargetLock.Companion.broadcastLockUpdate(context);
    }
}
