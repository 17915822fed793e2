package kr.co.evrolia.howuse.preference.store;

import android.content.Context;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.preference.CheckableTimePreference;
import kr.co.evrolia.support.preference.BasePreferences;
import kr.co.evrolia.support.preference.BasePreferences$BoolPref;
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

        public void addAll(Collection<String> packageNames) {
            addValues(packageNames);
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
