package kr.co.evrolia.howuse.service.tracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import org.joda.time.base.BaseDateTime;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.db.AppLogTable;
import kr.co.evrolia.howuse.db.PackageInfo;
import kr.co.evrolia.howuse.db.QueryAppLog;
import kr.co.evrolia.howuse.model.TaskManager;
import kr.co.evrolia.howuse.preference.store.AppSettings;
import kr.co.evrolia.howuse.realm.UsageRecord;
import kr.co.evrolia.howuse.utils.DtFactory;
import kr.co.evrolia.howuse.utils.ErrorLogger;
import kr.co.evrolia.support.param.DurationFormatter;

/**
 * The usage log of the first generation's measuring service: each event (an app comes to the front, the
 * screen goes on or off, a lock, the day changes) ends the session of the app before it, which is written
 * to the usage database ({@code applogs}, as the current service writes it) and added to today's totals.
 * The totals count whole seconds, as the statistics do, without the apps left out of them.
 */
public final class EventLogger {

    /** message of the service's handler that shows its text as a toast */
    private static final int MSG_TOAST = 512;

    private final Context context;

    private final Handler handler;

    private final TaskManager store;

    /** today's closed sessions per package (ms) */
    private final Map<String, Long> usage = new HashMap<>();

    private AppSettings.LogSettings settings = new AppSettings.LogSettings(0, new String[0]);

    /** start of the day that the totals count */
    private long day;

    /** the app in front and when its session started; null while none is */
    private String current;
    private long currentStart;

    private boolean screenOn = true;

    private volatile boolean uploading;

    /** the day whose target was passed and told */
    private long targetToldDay;

    public EventLogger(Context context, Handler handler) {
        this.context = context.getApplicationContext();
        this.handler = handler;
        this.store = TaskManager.getInstance(context);
        final long now = System.currentTimeMillis();
        day = DtFactory.todayAt(now).getMillis();
        final long loadedDay = day;
        // Today's earlier sessions come from the database.
        store.submit(() -> {
            List<UsageRecord> records = QueryAppLog.INSTANCE.getAppUsageLogs(store.open(false), loadedDay, now);
            synchronized (EventLogger.this) {
                if (day == loadedDay) {
                    for (UsageRecord record : records) {
                        usage.put(record.getPkg(), usageOf(record.getPkg()) + record.getDiff());
                    }
                }
            }
            return true;
        }, true);
    }

    public synchronized void configure(AppSettings.LogSettings settings) {
        if (settings != null) {
            this.settings = settings;
        }
    }

    /**
     * Logs {@code packageName} (an app or one of {@link AppLogTable#PKG_EVENTS}) at {@code time}; the
     * session before it ends there, counted from {@code base} (when the screen came on) at the earliest.
     */
    public synchronized void log(String packageName, long time, long base) {
        rollDay(time);
        if (current != null) {
            long start = Math.max(currentStart, base);
            if (time > start) {
                usage.put(current, usageOf(current) + seconds(time - start));
                write(current, start, time, 1);
            }
            current = null;
        }
        if (packageName == null) {
            return;
        }
        if (AppLogTable.Companion.getPKG_EVENTS().contains(packageName)) {
            write(packageName, time, time, 0);
        } else {
            current = packageName;
            currentStart = time;
        }
    }

    /** @return today's usage of all apps but those left out, in ms */
    public synchronized long getTotalUsage(BaseDateTime now) {
        rollDay(now.getMillis());
        long total = 0;
        for (Map.Entry<String, Long> entry : usage.entrySet()) {
            if (!isHidden(entry.getKey())) {
                total += entry.getValue();
            }
        }
        if (current != null && !isHidden(current)) {
            total += running(now.getMillis());
        }
        return total;
    }

    /** @return today's usage of {@code packageName} in ms */
    public synchronized long getUsage(String packageName, BaseDateTime now) {
        rollDay(now.getMillis());
        long time = usageOf(packageName);
        if (packageName.equals(current)) {
            time += running(now.getMillis());
        }
        return time;
    }

    /** @return whether {@code packageName} is the app whose session runs */
    public synchronized boolean isLogged(String packageName) {
        return packageName != null && packageName.equals(current);
    }

    /**
     * Tells once a day (or again with {@code force}) that today's usage has passed the target.
     */
    public void checkLimit(boolean force) {
        final long target;
        final boolean tell;
        synchronized (this) {
            target = settings.targetMillis;
            tell = target > 0 && (force || targetToldDay != day)
                    && getTotalUsage(DtFactory.now()) >= target;
            if (tell) {
                targetToldDay = day;
            }
        }
        if (tell) {
            handler.obtainMessage(MSG_TOAST,
                    context.getString(R.string.lock_main_target_over_time, DurationFormatter.format(target))).sendToTarget();
        }
    }

    public synchronized void setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
    }

    /** The build info is being sent. */
    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public boolean isUploading() {
        return uploading;
    }

    /** @return what the foreground notice shows: today's usage in ms */
    public long getForegroundState() {
        return getTotalUsage(DtFactory.now());
    }

    private long usageOf(String packageName) {
        Long time = usage.get(packageName);
        return time == null ? 0L : time;
    }

    private long running(long now) {
        return screenOn && now > currentStart ? seconds(now - currentStart) : 0L;
    }

    private boolean isHidden(String packageName) {
        return Arrays.binarySearch(settings.hiddenApps, packageName) >= 0;
    }

    private static long seconds(long millis) {
        return millis / 1000 * 1000;
    }

    /** A new day: the running session's part before midnight counts to the old day, the totals start over. */
    private void rollDay(long time) {
        long today = DtFactory.todayAt(time).getMillis();
        if (today == day) {
            return;
        }
        if (current != null && today > day && currentStart < today) {
            write(current, currentStart, today, 1);
            currentStart = today;
        }
        usage.clear();
        day = today;
    }

    /** Writes one row of the usage database, on the database's thread. */
    private void write(final String packageName, final long start, final long end, final int count) {
        store.submit(() -> {
            ContentValues values = new ContentValues();
            // Apps are kept by the id of their package row, events by their name.
            values.put("pkg", count > 0 ? String.valueOf(PackageInfo.Companion.findOrInsertByPkg(packageName).getId()) : packageName);
            values.put("st", start);
            values.put("ed", end);
            values.put("gmt", TimeZone.getDefault().getOffset(start));
            values.put("cnt", count);
            values.put("created_at", System.currentTimeMillis());
            SQLiteDatabase db = store.open(true);
            db.insert("applogs", null, values);
            return true;
        }, true);
    }
}
