package kr.co.evrolia.howuse.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kr.co.evrolia.howuse.category.CategoryManager;
import kr.co.evrolia.howuse.db.measurable.AppMeasureItem;
import kr.co.evrolia.howuse.db.unit.ByApp;
import kr.co.evrolia.howuse.db.unit.ByTraffic;
import kr.co.evrolia.howuse.realm.UsageRecord;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.utils.psparse.PLongSparseArray;
import kr.co.evrolia.howuse.utils.psparse.PLongSparseIntArray;
import kr.co.evrolia.howuse.utils.psparse.PSparseLongArray;
import kr.co.evrolia.howuse.utils.psparse.StringAppMap;

import org.joda.time.DateTime;

/**
 * The first generation's reads of the usage database (the one {@link DatabaseHelper} opens): the use of a
 * range, of one app, and the statistics of a period.
 */
public final class UsageDatabaseHelper {

    /** @return the apps' use (ms) from {@code start} to {@code end}, as the usage screens count it */
    public static long getUsageTime(SQLiteDatabase db, Context context, long start, long end) {
        long total = 0;
        for (UsageRecord record : QueryAppLog.INSTANCE.getAppUsageLogs(db, start, end)) {
            total += record.getDiff();
        }
        return total;
    }

    /** @return the use of the app with id {@code appId} on the day of {@code at} moved by {@code offsetDays}; null when unused */
    public static ByApp getByApp(Context context, SQLiteDatabase db, int appId, long at, int offsetDays) {
        final String pkg = CategoryManager.getInstance(context).getPkgByCateIdx(appId);
        final DateTime day = TimeUtils.startOfDay(at).plusDays(offsetDays);
        final List<Pair<Long, Long>> intervals = pkg.isEmpty() ? new ArrayList<Pair<Long, Long>>()
                : QueryAppLog.INSTANCE.getUsageIntervals(db, day.getMillis(), day.plusDays(1).getMillis(), pkg);
        if (intervals.isEmpty()) {
            return null;
        }
        final ByApp byApp = new ByApp(pkg);
        for (Pair<Long, Long> interval : intervals) {
            byApp.usageTime += interval.getSecond() - interval.getFirst();
            byApp.count++;
            byApp.lastUsed = Math.max(byApp.lastUsed, interval.getFirst());
        }
        return byApp;
    }

    /**
     * @param period  the current period (its length is the statistics' period)
     * @param limits  the ranges compared, the current one last
     * @param filtered the packages left out (null: none)
     * @param type    the kind of period (day, week, month, year)
     * @return the use in the ranges: by app, by hour, day, weekday, month and year of each range, the
     * screen-ons by day and the apps' data by hour
     */
    public static UseTimeStats getUseTimeStats(Context context, SQLiteDatabase db, Limit period, Limit[] limits, String[] filtered, int type) {
        final CategoryManager manager = CategoryManager.getInstance(context);
        final Set<String> leftOut = new HashSet<>(Arrays.asList(DbConstants.EVENT_PKGS));
        if (filtered != null) leftOut.addAll(Arrays.asList(filtered));
        final int count = limits.length;
        final PSparseLongArray[] hourly = new PSparseLongArray[count], daily = new PSparseLongArray[count],
                weekly = new PSparseLongArray[count], monthly = new PSparseLongArray[count], yearly = new PSparseLongArray[count];
        for (int i = 0; i < count; i++) {
            hourly[i] = new PSparseLongArray();
            daily[i] = new PSparseLongArray();
            weekly[i] = new PSparseLongArray();
            monthly[i] = new PSparseLongArray();
            yearly[i] = new PSparseLongArray();
        }
        final PLongSparseArray<StringAppMap> appsByTime = new PLongSparseArray<>(StringAppMap.class);
        final PLongSparseIntArray screenOns = new PLongSparseIntArray();
        final ArrayList<AppMeasureItem> items = new ArrayList<>();
        long lower = Long.MAX_VALUE, upper = 0;
        for (Limit limit : limits) {
            lower = Math.min(limit.start, lower);
            upper = Math.max(limit.end, upper);
        }
        final String[] range = {Long.toString(lower), Long.toString(upper)};
        try (Cursor cursor = db.rawQuery("select pkg, st, ed, cnt from applogs where ?<=st and st<?", range)) {
            while (cursor.moveToNext()) {
                final String pkg = manager.getPkgByCateIdx(Integer.parseInt(cursor.getString(0)));
                final long start = cursor.getLong(1);
                if ("pkg_on".equals(pkg)) {
                    final long day = TimeUtils.startOfDay(start).getMillis();
                    screenOns.put(day, screenOns.get(day) + 1);
                }
                if (pkg.isEmpty() || leftOut.contains(pkg)) continue;
                final long use = cursor.getLong(2) - start;
                final int launches = cursor.getInt(3);
                items.add(new AppMeasureItem(pkg, start, cursor.getLong(2), use, launches));
                final DateTime time = TimeUtils.toDateTime(start);
                for (int i = 0; i < count; i++) {
                    if (!limits[i].contains(start)) continue;
                    add(hourly[i], time.getHourOfDay(), use);
                    add(daily[i], time.getDayOfMonth(), use);
                    add(weekly[i], time.getDayOfWeek(), use);
                    add(monthly[i], time.getMonthOfYear(), use);
                    add(yearly[i], time.getYear(), use);
                    StringAppMap apps = appsByTime.get(limits[i].start);
                    if (apps == null) {
                        apps = new StringAppMap();
                        appsByTime.put(limits[i].start, apps);
                    }
                    ByApp byApp = apps.get(pkg);
                    if (byApp == null) {
                        byApp = new ByApp(pkg);
                        apps.put(pkg, byApp);
                    }
                    byApp.usageTime += use;
                    byApp.count += launches;
                    byApp.lastUsed = Math.max(byApp.lastUsed, start);
                }
            }
        }
        final PLongSparseArray<ByTraffic> trafficByTime = new PLongSparseArray<>(ByTraffic.class);
        try (Cursor cursor = db.rawQuery("select pkg, at, total_tx, total_rx from traffics where ?<=at and at<? and pkg<>'pkg_total'", range)) {
            while (cursor.moveToNext()) {
                final long at = cursor.getLong(1);
                final ByTraffic traffic = new ByTraffic(cursor.getLong(2), cursor.getLong(3), cursor.getString(0), at);
                final ByTraffic hour = trafficByTime.get(at);
                if (hour == null) trafficByTime.put(at, new ByTraffic(traffic));
                else hour.merge(traffic);
            }
        }
        final Limit current = limits[count - 1];
        final int dayCount = (int) ((current.end - current.start) / (24L * 60 * 60 * 1000)) + 1;
        return new UseTimeStats(manager, items, appsByTime, hourly, daily, weekly, monthly, yearly, screenOns, limits,
                trafficByTime, new long[0][], period.end - period.start, dayCount);
    }

    private static void add(PSparseLongArray array, int key, long value) {
        array.put(key, array.get(key) + value);
    }

    private UsageDatabaseHelper() {
    }
}
