package kr.co.evrolia.howuse.preference.store;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.preference.PwPreference;
import kr.co.evrolia.howuse.preference.CheckableTimePreference;
import kr.co.evrolia.support.preference.BasePreferences;
import kr.co.evrolia.howuse.preference.cache.pref.CheckableTimePref;
import kr.co.evrolia.howuse.preference.cache.pref.DatePickerPref;
import kr.co.evrolia.howuse.preference.cache.pref.TargetLockTimePref;
import kr.co.evrolia.howuse.preference.cache.pref.ValuePickerPref;
import kr.co.evrolia.support.preference.BasePreferences$BoolPref;
import kr.co.evrolia.support.preference.BasePreferences$LongPref;
import kr.co.evrolia.support.preference.BasePreferences$SetPref;
import kr.co.evrolia.support.preference.BasePreferences$StringPref;

/**
 * The settings that the old setting screens read in code, over the app's default shared
 * preferences (where those screens' preferences and the current store keep them).
 */
public final class PreferenceStore extends BasePreferences {

    private static PreferenceStore instance;

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    private PreferenceStore(Context context) {
        super(context, context.getPackageName() + "_preferences");
    }

    /** whether a toast comes before a lock (toast-lock screen's switch) */
    public final Switch toastLockEnabled = new Switch(this, R.string.key_setting_toast_lock_enabled, R.bool.default_setting_toast_lock_enabled);

    /** whether wise sayings are shown (wise-saying screen's switch) */
    public final Switch wiseSayEnabled = new Switch(this, R.string.key_setting_wise_say, R.bool.default_setting_wise_say);

    /** the user's e-mail (my-info screen) */
    /** whether the daily report comes (the daily report settings screen) */
    public final Switch dailyReport = new Switch(this, R.string.key_setting_daily_report_enabled, R.bool.default_setting_daily_report_enabled);

    public final Text emailAccount = new Text(this, R.string.key_my_info_email);

    /** packages of locked apps that the user still allows */
    public final Packages lockedApps = new Packages(this, "locked_apps");

    // The settings that the first generation's measuring service reads (its settings screens write them).

    /** whether the phone locks once today's usage passes the target, and from when on (ms) */
    public final Switch usageLimit = new Switch(this, R.string.key_targets_lock_enabled, 0);
    public final BasePreferences$LongPref usageLimitSince = new BasePreferences$LongPref(this, R.string.key_targets_lock_expiry);

    /** today's usage target ("hh:mm:disabled") */
    public final CheckableTimePref usageTarget = new CheckableTimePref(this, R.string.key_targets_time, 0);

    /** how long the lock lasts once the target is passed, and whether it comes again or lasts all day */
    public final TargetLockTimePref limitTime = new TargetLockTimePref(this, R.string.key_targets_lock_time, 0);

    /** the lock times, one JSON text each */
    public final Packages lockTimes = new Packages(this, R.string.key_lock_time_add);

    /** the apps that may be used while locked */
    public final Packages lockExceptions = new Packages(this, R.string.key_targets_locked_usable_list);

    /** the apps left out of the statistics */
    public final Packages hiddenApps = new Packages(this, R.string.key_setting_filter_app_list);

    /** minutes before a lock at which it is announced ({@link #toastLockEnabled}), and whether as a popup */
    public final ValuePickerPref lockWarningTime = new ValuePickerPref(this, R.string.key_setting_toast_lock_time, R.string.default_setting_toast_lock_time);
    public final Switch lockWarningPopup = new Switch(this, R.string.key_setting_toast_lock_effect, R.bool.default_setting_toast_lock_effect);

    /** the hour of the daily report, and whether it also opens as a popup */
    public final ValuePickerPref dailyReportHour = new ValuePickerPref(this, R.string.key_setting_daily_report_time, R.string.default_setting_daily_report_time);
    public final Switch dailyReportPopup = new Switch(this, R.string.key_setting_daily_report_effect, R.bool.default_setting_daily_report_effect);

    /** whether one unlock a day is free */
    public final Switch freeUnlock = new Switch(this, R.string.key_setting_free_unlock_enabled, 0);

    /** how often today's usage is told ("hh:mm:disabled") */
    public final CheckableTimePref usageNotify = new CheckableTimePref(this, R.string.key_setting_show_use_time_toast, 0);

    /** the lock screen's saying and d-day */
    public final Text lockMessage = new Text(this, R.string.key_custom_lockscreen_msg);
    public final Text ddayTitle = new Text(this, R.string.key_custom_lockscreen_dd_content);
    public final DatePickerPref ddayDate = new DatePickerPref(this, R.string.key_custom_lockscreen_dd_date, 0);

    /** A switch: {@link #reload()} reads it again from storage. */
    public static final class Switch extends BasePreferences$BoolPref {
        Switch(BasePreferences preferences, int keyResId, int defaultResId) {
            super(preferences, keyResId, defaultResId);
        }

        public void reload() {
            load();
        }

        public boolean get() {
            return getValue();
        }

        public boolean isEnabled() {
            return getValue();
        }
    }

    /** A text setting. */
    public static final class Text extends BasePreferences$StringPref {
        Text(BasePreferences preferences, int keyResId) {
            super(preferences, keyResId);
        }

        public String getString() {
            return getValue();
        }

        public String get() {
            return getValue();
        }

        public void set(String value) {
            setValue(value);
        }

        /** Removes the stored text (it reads null again). */
        public void remove() {
            setValue(null);
        }
    }

    /** A set of package names. */
    public static final class Packages extends BasePreferences$SetPref {
        Packages(BasePreferences preferences, String key) {
            super(preferences, key);
        }

        Packages(BasePreferences preferences, int keyResId) {
            super(preferences, keyResId);
        }

        public void addAll(Collection<String> packageNames) {
            addValues(packageNames);
        }
    }

    // the older setting screens' locks and passwords

    /** whether the usage watching runs (the setting screens start it when on) */
    public final Switch watchEnabled = new Switch(this, R.string.key_setting_watch_enabled, R.bool.default_setting_watch_enabled);

    /** the password asked before the settings open (the settings screen's PwPreference keeps it encrypted) */
    public final Password visitPassword = new Password(this, R.string.key_setting_visit_pw);

    /** the lock of the lock settings: the current store's modify lock and when it was turned on */
    public final LockSetting lockSetting = new LockSetting();

    /** when the targets lock ends (ms; 0 for no end): the targets screen's LockPreference writes it */
    public final Millis lockExpiry = new Millis(this, R.string.key_targets_lock_expiry);

    /** the targets lock (the targets screen's LockPreference), which keeps the blocked targets from changes */
    public final Lock blockTarget = new Lock(this, R.string.key_targets_lock_enabled, lockExpiry);

    /** A password stored encrypted by {@link PwPreference}, read anew at each call. */
    public static final class Password extends BasePreferences$StringPref {
        Password(BasePreferences preferences, int keyResId) {
            super(preferences, keyResId);
        }

        public boolean isSet() {
            load();
            return !TextUtils.isEmpty(getValue());
        }

        /** @return the password, "" when none is set */
        public String get() {
            load();
            return PwPreference.decryptValue(preferences.getContext(), key, getValue());
        }
    }

    /** A time in ms, read anew at each call. */
    public static final class Millis extends BasePreferences$LongPref {
        Millis(BasePreferences preferences, int keyResId) {
            super(preferences, keyResId);
        }

        public long getLong() {
            load();
            return getValue();
        }
    }

    /** A lock switch that holds until its expiry ({@link Millis}; 0 for none), read anew at each call. */
    public static final class Lock extends BasePreferences$BoolPref {
        private final Millis expiry;

        Lock(BasePreferences preferences, int keyResId, Millis expiry) {
            super(preferences, keyResId);
            this.expiry = expiry;
        }

        public boolean isLocked() {
            load();
            final long end = expiry.getLong();
            return getValue() && (end == 0 || System.currentTimeMillis() < end);
        }
    }

    /** The modify lock of the current store ({@link prefs.AppPreferences}): on, and since when (ms). */
    public static final class LockSetting {
        public boolean getBoolean() {
            return prefs.AppPreferences.INSTANCE.getModifyLockEnable();
        }

        public long getLong() {
            return prefs.AppPreferences.INSTANCE.getModifyLockEnableTime();
        }
    }

    /** the user's birth year, sex and job (the first era's join and my-info screen) */
    public final Text birthYear = new Text(this, R.string.key_my_info_birth_year);

    public final Text sex = new Text(this, R.string.key_my_info_sex);

    public final Text job = new Text(this, R.string.key_my_info_job);

    /** the daily time target (targets screen), "hh:mm:disabled" */
    public final TimeLimit timeLimit = new TimeLimit(this, R.string.key_targets_time);

    /** whether the phone locks once the daily time target is used up (targets screen) */
    public final Switch limitEnabled = new Switch(this, R.string.key_targets_lock_enabled, 0);

    /** A time of day stored as "hh:mm:disabled" (CheckableTimePreference). */
    public static final class TimeLimit extends BasePreferences$StringPref {
        TimeLimit(BasePreferences preferences, int keyResId) {
            super(preferences, keyResId);
        }

        /** The time in ms, 0 when it is unset or disabled. */
        public long getMillis() {
            final String value = getValue();
            if (value == null || CheckableTimePreference.parseDisabled(value)) {
                return 0;
            }
            return TimeUnit.HOURS.toMillis(CheckableTimePreference.parseHour(value))
                    + TimeUnit.MINUTES.toMillis(CheckableTimePreference.parseMinute(value));
        }
    }
}
