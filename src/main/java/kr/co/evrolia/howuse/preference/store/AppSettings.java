package kr.co.evrolia.howuse.preference.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.preference.AppPreferences;

/**
 * The settings of the first generation's measuring service and its lock screen, read at once from the
 * settings screens' {@link PreferenceStore} (and the current lock screen's background).
 */
public final class AppSettings {

    /** What the event logger counts: the target of today's usage and the apps left out of the totals. */
    public static final class LogSettings {
        public final long targetMillis;
        /** sorted */
        public final String[] hiddenApps;

        public LogSettings(long targetMillis, String[] hiddenApps) {
            this.targetMillis = targetMillis;
            this.hiddenApps = hiddenApps;
        }
    }

    public final LogSettings logSettings;

    /** the lock after today's usage target: on, from when, the target, until midnight, again, how long */
    public final boolean usageLimitEnabled;
    public final long usageLimitSince;
    public final long usageLimitMillis;
    public final boolean limitUntilMidnight;
    public final boolean limitRepeat;
    public final long limitDuration;

    public final LockTime[] lockTimes;
    /** the apps usable while locked, sorted */
    public final String[] lockExceptions;
    /** the lock screen's apps: those usable while locked, and those hidden */
    public final String[] allowedApps;
    public final String[] hiddenApps;
    /** how long before a lock it is announced (0: not), and whether as a popup */
    public final long lockWarningMillis;
    public final boolean lockWarningPopup;

    /** the hour of the daily report, -1 when off, and whether it opens as a popup */
    public final int dailyReportHour;
    public final boolean dailyReportPopup;

    /** one unlock a day is free; when it is on, the paid unlock comes only after the free one was used */
    public final boolean freeUseEnabled;
    public final boolean freeSold;

    /** how often today's usage is told */
    public final boolean usageNotifyEnabled;
    public final long usageNotifyInterval;

    /** the lock screen's background file, saying and d-day (yyyy*10000 + month from 0 * 100 + day, 0: none) */
    public final String backgroundPath;
    public final String wiseSaying;
    public final String ddayTitle;
    public final int ddayDate;

    private AppSettings(PreferenceStore store) {
        store.loadAll();
        final Context context = store.getContext();
        usageLimitMillis = store.usageTarget.getLockMillis();
        usageLimitEnabled = store.usageLimit.get() && usageLimitMillis > 0;
        usageLimitSince = store.usageLimitSince.getValue();
        limitDuration = store.limitTime.getLockMillis();
        limitRepeat = store.limitTime.isLocked();
        limitUntilMidnight = store.limitTime.isEnded();

        ArrayList<LockTime> locks = new ArrayList<>();
        for (String json : store.lockTimes.getValue()) {
            LockTime lockTime = LockTime.fromJson(json);
            if (lockTime != null) {
                locks.add(lockTime);
            }
        }
        lockTimes = locks.toArray(new LockTime[0]);
        Arrays.sort(lockTimes);

        allowedApps = sorted(store.lockExceptions.getValue());
        lockExceptions = allowedApps;
        hiddenApps = sorted(store.hiddenApps.getValue());
        final int warningMinutes = store.lockWarningTime.getPickedValue();
        lockWarningMillis = store.toastLockEnabled.get() && warningMinutes > 0 ? warningMinutes * 60_000L : 0L;
        lockWarningPopup = store.lockWarningPopup.get();

        dailyReportHour = store.dailyReport.get() ? store.dailyReportHour.getPickedValue() : -1;
        dailyReportPopup = store.dailyReportPopup.get();

        freeUseEnabled = store.freeUnlock.get();
        freeSold = freeUseEnabled;

        usageNotifyInterval = store.usageNotify.getLockMillis();
        usageNotifyEnabled = usageNotifyInterval > 0;

        backgroundPath = AppPreferences.getBackgroundPath(context);
        wiseSaying = store.lockMessage.getString();
        ddayTitle = store.ddayTitle.getString();
        ddayDate = store.ddayDate.getDay();

        logSettings = new LogSettings(usageLimitMillis, hiddenApps);
    }

    public static AppSettings from(PreferenceStore store) {
        return new AppSettings(store);
    }

    private static String[] sorted(Set<String> values) {
        String[] array = values == null ? new String[0] : values.toArray(new String[0]);
        Arrays.sort(array);
        return array;
    }
}
