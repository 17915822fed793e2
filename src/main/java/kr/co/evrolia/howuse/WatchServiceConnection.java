package kr.co.evrolia.howuse;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.util.LongSparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import kr.co.evrolia.howuse.cover.adapter.AppUsageItem;
import kr.co.evrolia.howuse.cover.adapter.TrafficItem;
import kr.co.evrolia.howuse.db.QueryAppLog;
import kr.co.evrolia.howuse.db.RealmUtils;
import kr.co.evrolia.howuse.db.ScreenStatus;
import kr.co.evrolia.howuse.model.TaskManager;
import kr.co.evrolia.howuse.model.UseTimeStats;
import kr.co.evrolia.howuse.realm.UsageRecord;
import kr.co.evrolia.howuse.utils.AppUtils;
import kr.co.evrolia.howuse.utils.DataSizeFormat;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.zi.control.DateRequestEvt;
import kr.co.evrolia.howuse.zi.control.HowiEvt;

/**
 * The main screen's connection to the measuring service. Once the service is up, each requested
 * period is read from the usage database that it fills (the app logs, the hourly traffic rows and
 * the daily screen-on counts) on the task manager's serial thread; only the newest request waiting
 * is read. The statistics go back through {@link HostServiceCallbacks}, followed by message 1024
 * (the period's data joined, with its filter and start), which starts the screen's repeater.
 * The traffic summary is {{mobile bytes, wi-fi bytes}, {all bytes}}.
 */
final class WatchServiceConnection implements ServiceConnection {

    private final HostServiceCallbacks callbacks;
    private final LinkedBlockingQueue<DateRequestEvt> requests = new LinkedBlockingQueue<>();
    private volatile boolean connected;

    WatchServiceConnection(HostServiceCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        connected = true;
        schedule();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        connected = false;
    }

    /** Asks for a period's statistics; it is read once the service is connected. */
    void sendDateRequest(DateRequestEvt evt) throws InterruptedException {
        requests.put(evt);
        schedule();
    }

    /** Today's usage so far, in ms. */
    long getCurrentUseMillis() {
        final Context context = callbacks.getContext();
        if (context == null) {
            return 0;
        }
        final long start = TimeUtils.startOfDay(System.currentTimeMillis()).getMillis();
        long total = 0;
        for (UsageRecord record : QueryAppLog.INSTANCE.getAppUsageLogs(
                TaskManager.getInstance(context).getDatabase(false), start, System.currentTimeMillis())) {
            total += record.getDiff();
        }
        return total;
    }

    private void schedule() {
        final Context context = callbacks.getContext();
        if (connected && context != null && !requests.isEmpty()) {
            TaskManager.getInstance(context).submit(this::readNewest, true);
        }
    }

    private boolean readNewest() {
        DateRequestEvt request = null;
        for (DateRequestEvt next; (next = requests.poll()) != null; ) {
            request = next;
        }
        final Context context = callbacks.getContext();
        if (request == null || context == null) {
            return false;
        }
        try {
            final HowiEvt evt = read(context, request.getMillis(), request.getFilter());
            callbacks.obtainMessage(HostServiceCallbacks.MSG_STATS, evt).sendToTarget();
            final Message joined = callbacks.obtainMessage(1024);
            final Bundle extras = new Bundle();
            extras.putInt("EXTRA_JOIN_DB_FILTER", request.getFilter());
            extras.putLong("EXTRA_JOIN_DB_MILLIS", request.getMillis());
            joined.setData(extras);
            joined.sendToTarget();
            return true;
        } catch (Exception e) {
            callbacks.sendEmptyMessage(HostServiceCallbacks.MSG_ERROR);
            return false;
        }
    }

    private static HowiEvt read(Context context, long millis, int filter) {
        final long start = DataSizeFormat.getPeriodStart(millis, filter, 0);
        final long end = DataSizeFormat.getPeriodEnd(millis, filter) + 1;
        final SQLiteDatabase db = TaskManager.getInstance(context).getDatabase(false);
        final UseTimeStats stats = new UseTimeStats();

        final Map<String, AppUsageItem> apps = new HashMap<>();
        for (UsageRecord record : QueryAppLog.INSTANCE.getAppUsageLogs(db, start, end)) {
            final long day = TimeUtils.startOfDay(record.getStartTime()).getMillis();
            Map<String, AppUsageItem> dayApps = stats.dailyUsage.get(day);
            if (dayApps == null) {
                dayApps = new HashMap<>();
                stats.dailyUsage.put(day, dayApps);
            }
            add(context, dayApps, record);
            add(context, apps, record);
            stats.totalMillis += record.getDiff();
            stats.appRunCount++;
        }
        stats.apps.addAll(apps.values());
        stats.categoryTargets.addAll(apps.keySet());
        stats.appStats.addAll(apps.values());
        Collections.sort(stats.appStats, (a, b) -> Long.compare(b.lastRun, a.lastRun));

        final List<ScreenStatus> screenOns = ScreenStatus.Companion.queryDateRange(RealmUtils.INSTANCE.getRealm(), start, end - 1);
        if (screenOns != null) {
            for (ScreenStatus status : screenOns) {
                stats.screenOnCounts.put(status.getDate(), status.getCount());
                stats.screenOnCount += status.getCount();
            }
        }

        final LongSparseArray<TrafficItem> traffics = new LongSparseArray<>();
        final Map<Long, List<TrafficItem>> children = new HashMap<>();
        final Map<String, TrafficItem> childByPkg = new HashMap<>();
        final long[][] summary = new long[2][];
        long mobile = 0;
        long all = 0;
        final Cursor cursor = db.rawQuery("select pkg, at, total_tx, total_rx, mob_tx, mob_rx from traffics where at>=? and at<?",
                new String[]{Long.toString(start), Long.toString(end)});
        try {
            while (cursor.moveToNext()) {
                final String pkg = cursor.getString(0);
                final long day = TimeUtils.startOfDay(cursor.getLong(1)).getMillis();
                final boolean total = "pkg_total".equals(pkg);
                TrafficItem item = total ? traffics.get(day) : childByPkg.get(day + "/" + pkg);
                if (item == null) {
                    item = new TrafficItem(total ? null : pkg, day);
                    if (total) {
                        traffics.put(day, item);
                    } else {
                        List<TrafficItem> dayChildren = children.get(day);
                        if (dayChildren == null) {
                            dayChildren = new ArrayList<>();
                            children.put(day, dayChildren);
                        }
                        dayChildren.add(item);
                        childByPkg.put(day + "/" + pkg, item);
                    }
                }
                final long tx = cursor.getLong(2);
                final long rx = cursor.getLong(3);
                final long mob = cursor.getLong(4) + cursor.getLong(5);
                item.txBytes += tx;
                item.rxBytes += rx;
                item.mobileBytes += mob;
                item.wifiBytes += tx + rx - mob;
                if (total) {
                    mobile += mob;
                    all += tx + rx;
                }
            }
        } finally {
            cursor.close();
        }
        for (Map.Entry<Long, List<TrafficItem>> entry : children.entrySet()) {
            TrafficItem day = traffics.get(entry.getKey());
            if (day == null) {
                day = new TrafficItem(null, entry.getKey());
                traffics.put(entry.getKey(), day);
            }
            day.children = entry.getValue().toArray(new TrafficItem[0]);
            day.calculate();
        }
        summary[0] = new long[]{mobile, all - mobile};
        summary[1] = new long[]{all};
        return new HowiEvt(start, filter, summary, stats, traffics);
    }

    private static void add(Context context, Map<String, AppUsageItem> apps, UsageRecord record) {
        final String pkg = record.getPkg();
        AppUsageItem item = apps.get(pkg);
        if (item == null) {
            item = new AppUsageItem(pkg, AppUtils.getAppLabel(context, pkg));
            apps.put(pkg, item);
        }
        item.totalTime += record.getDiff();
        item.runCount++;
        item.lastRun = Math.max(item.lastRun, record.getEndTime());
    }
}
