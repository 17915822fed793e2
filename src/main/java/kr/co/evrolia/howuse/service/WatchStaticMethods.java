package kr.co.evrolia.howuse.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.LongSparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.evrolia.howuse.db.AppLogBinder;
import kr.co.evrolia.howuse.db.AppLogTable;
import kr.co.evrolia.howuse.db.Limit;
import kr.co.evrolia.howuse.db.QueryAppLog;
import kr.co.evrolia.howuse.db.QueryAppLog.LogData;
import kr.co.evrolia.howuse.db.QueryTraffic;
import kr.co.evrolia.howuse.db.QueryTraffic.TrafficInsertData;
import kr.co.evrolia.howuse.db.TrafficQuery;
import kr.co.evrolia.howuse.db.measurable.HourRule;
import kr.co.evrolia.howuse.db.measurable.IMeasureRule;
import kr.co.evrolia.howuse.db.measurable.Measurator;
import kr.co.evrolia.howuse.json.HourlyBinder;
import kr.co.evrolia.howuse.json.HourlyBinder.HourlyUsage;
import kr.co.evrolia.howuse.utils.DeviceReader;
import kr.co.evrolia.howuse.utils.DtFactory;
import kr.co.evrolia.howuse.utils.TrafficHolder.StandardPkg;
import kr.co.evrolia.sparsearray.SparseLongArray;
import kr.co.evrolia.support.db.Table.TableLine;

import org.joda.time.DateTimeZone;
import org.joda.time.MutableDateTime;

/**
 * Static helpers used by the watch service
 */
public class WatchStaticMethods {

    /**
     * mega bytes
     */
    private static final long ONE_MEGABYTE = 1024 * 1024;

    /**
     * Check colony DB
     * @param context Application Context
     * @return Whether I have a COLONY database or not
     */
    public static boolean hasColonyDatabase(Context context) {
        // getDatabasePath only resolves the path, so exists() decides whether a COLONY database is
        // present.
        File databaseFile = context.getDatabasePath("COLONY");
        return databaseFile != null && databaseFile.exists();
    }

    /**
     * colony migration
     * @param context Application Context
     * @param db SQLite Database
     * @param toDrop Delete existing DB
     * @return true if the migration is successful
     */
    public static boolean migrateColonyDatabase(Context context, SQLiteDatabase db, boolean toDrop) {
        // With no COLONY file there is nothing to migrate, and that counts as success.
        if (!hasColonyDatabase(context)) return true;
        boolean migrated = true;
        // These package names from the COLONY log are renamed before insertion; any other name is
        // kept as it is.
        Map<String, String> replaceTable = new HashMap<>(3);
        replaceTable.put("type_boot", "pkg_boot");
        replaceTable.put("type_power_off", "pkg_off");
        replaceTable.put("type_power_on", "pkg_on");
        final File colonyDbFile = context.getDatabasePath("COLONY");
        // With toDrop, nothing is read: the COLONY file, appdb.sqlite and both journals are
        // deleted, and the call reports success.
        if (toDrop) {
            if (colonyDbFile.exists()) {
                colonyDbFile.delete();
            }
            File journal = new File(colonyDbFile.getParent() , String.format("%s-journal", "COLONY"));
            if (journal.exists()) {
                journal.delete();
            }
            File appdbFile = new File(journal.getParent(), "appdb.sqlite");
            if (appdbFile.exists()) {
                appdbFile.delete();
            }
            File appdbJournal = new File(appdbFile.getParent(), String.format("%s-journal", "appdb.sqlite"));
            if (appdbJournal.exists()) {
                appdbJournal.delete();
            }
            return true;
        }
        SQLiteDatabase colonyDb = null;
        try {
            // Opened read-only. If opening fails, colonyDb stays null and the else branch reports
            // failure.
            colonyDb = SQLiteDatabase.openDatabase(colonyDbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception ignored) {}
        if (colonyDb != null && colonyDb.isOpen()) {
            final String[] COLUMNS = {"name"};
            final String[] selectionArgs = {"table"};
            ArrayList<String> logTables = new ArrayList<>();
            Cursor cursor = null;
            try {
                // Lists every table in the COLONY schema and keeps only names containing
                // "time_log_". If this read fails, migrated becomes false and none of the names
                // already collected is migrated, so the source files stay for a later call.
                cursor = colonyDb.query("sqlite_master", COLUMNS, "type=?", selectionArgs, null, null, null);
                cursor.moveToFirst();
                String tableName;
                do {
                    tableName = cursor.getString(cursor.getColumnIndex("name"));
                    if (tableName.contains("time_log_")) {
                        logTables.add(tableName);
                    }
                } while (cursor.moveToNext());
            } catch (Exception e) {
                migrated = false;
            } finally {
                closeCursor(cursor);
            }
            // Descending name order, so tables are read from the highest name to the lowest.
            Collections.sort(logTables, Collections.reverseOrder());
            int size = logTables.size();
            // With no log tables, or a failed schema read, nothing is inserted and migrated keeps
            // the result of the schema read.
            if (size > 0 && migrated) {
                try {
                    // The current default zone offset is applied to every migrated entry, whenever
                    // it was logged.
                    final int tz = DateTimeZone.getDefault().getOffset(null);
                    AppLogBinder binder = new AppLogBinder();
                    for (int i = 0; i < size; i++) {
                        try {
                            // Rows are read in "_time" order. Columns are read by position: 0
                            // time, 1 package, 2 type flags.
                            cursor = colonyDb.query(logTables.get(i), null, null, null, null, null, "_time");
                            cursor.moveToFirst();
                            boolean startSign = true; // The start of a day should be marked
                            while (!cursor.isAfterLast()) {
                                long time = cursor.getLong(0);
                                String pkg = cursor.getString(1);
                                long type = cursor.getLong(2);
                                String replacePkg = replaceTable.get(pkg);
                                if (replacePkg != null) {
                                    pkg = replacePkg;
                                }
                                // Any row whose type has bit 0x200 set is added as a service
                                // entry.
                                boolean isService = (type & 0x00000200) > 0;
                                if (startSign) {
                                    // Each table gets one pkg_day_changed entry, flagged as a
                                    // service, at the time of its first row.
                                    binder.add("pkg_day_changed", time, tz, true);
                                    startSign = false;
                                }
                                binder.add(pkg, time, tz, isService);
                                cursor.moveToNext();
                            }
                        } catch (Exception e) {
                            // A table that cannot be read is skipped
                        } finally {
                            closeCursor(cursor);
                        }
                    }
                    // The binder holds entries from all tables. Null entries are skipped.
                    ArrayList<AppLogBinder.Applog> logs = binder.getLogs();
                    for (int i = 0; i < logs.size(); i++) {
                        AppLogBinder.Applog applog = logs.get(i);
                        if (applog != null) {
                            // The first value is null so SQLite assigns the row id. The order of
                            // the other values must match the applogs column order.
                            db.execSQL("insert into applogs values (null,?,?,?,?,?)", new Object[]{
                                    applog.pkg,
                                    applog.startTime,
                                    applog.endTime,
                                    applog.timezoneOffset,
                                    applog.flags
                            });
                        }
                    }
                    // Reached only when every insert succeeded. A table that could not be read is
                    // skipped and does not change this result.
                    migrated = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    migrated = false;
                }
            }
            // Closed before the source files are deleted below.
            closeDatabase(colonyDb);
        } else {
            closeDatabase(colonyDb);
            migrated = false;
        }
        // Source files are deleted only after a successful migration. A failed one leaves them, so
        // hasColonyDatabase stays true and a later call can run again.
        if (migrated) {
            try {
                colonyDbFile.delete();
                File journal = new File(colonyDbFile.getParent() , String.format("%s-journal", "COLONY"));
                if (journal.exists()) {
                    journal.delete();
                }
                File appdbFile = new File(journal.getParent(), "appdb.sqlite");
                if (appdbFile.exists()) {
                    appdbFile.delete();
                }
                File appdbJournal = new File(appdbFile.getParent(), String.format("%s-journal", "appdb.sqlite"));
                if (appdbJournal.exists()) {
                    appdbJournal.delete();
                }
            } catch (Exception e) {
                migrated = false;
            }
        }
        return migrated;
    }

    /**
     * Close the database.
     * @param db Database to close
     */
    private static void closeDatabase(SQLiteDatabase db) {
        // Errors from close are ignored; the handle is only being released.
        if (db != null) {
            try {
                db.close();
            } catch (Exception ignored) {}
        }
    }

    /**
     * Close the cursor.
     * @param cursor Cursor to close
     */
    private static void closeCursor(Cursor cursor) {
        // Accepts null or an already closed cursor, and swallows any exception from close.
        try {
            if (cursor !=null && ! cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Sums the traffic of the day that contains the given time.
     *
     * @param db database
     * @param tms corresponding dates (millisecond)
     * @return traffic of the day
     */
    public static long[] getDailyTraffic(SQLiteDatabase db, long tms) {
        // Day bounds come from DtFactory for the day containing tms, and traffic is summed over
        // that window.
        long startTime = DtFactory.todayAt(tms).getMillis();
        long endTime = DtFactory.endOfDayAt(tms).getMillis();
        return TrafficQuery.INSTANCE.getTrafficTotals(db, startTime, endTime);
    }

    /**
     * Save the incoming and outgoing bytes as a difference.
     *
     * @param service watch service
     * @param at database
     * @param now current millisecond
     * @param nextWriteTime The next scheduled time for storing when cyclic storage is involved.
     * @return Traffic save or not
     */
    public static boolean saveTrafficDelta(WatchService service, SQLiteDatabase at, long now, long nextWriteTime) {
        // -1 is the key of the total traffic
        long[] currentTraffic = service.trafficHolder.getCurrent(-1);
        // Indices 0 and 1 are summed as the total; indices 2 and 3 are checked for zero.
        long[] lastTraffic = service.trafficHolder.getLast(-1);
        boolean save = false;
        // When either last value at 2 or 3 is zero and current has grown, current becomes the
        // baseline and nothing is written.
        if ((lastTraffic[2] == 0 || lastTraffic[3] == 0)
                && (currentTraffic[2] > lastTraffic[2] || currentTraffic[3] > lastTraffic[3])) {
            // Both the first storage start and the restart
            currentTraffic[2] = Math.max(currentTraffic[2], 1);
            // Raising these to at least 1 keeps the next call out of this branch once the baseline
            // is set.
            currentTraffic[3] = Math.max(currentTraffic[3], 1);
            service.trafficHolder.setLast(-1, currentTraffic);
        } else if (lastTraffic != null && (currentTraffic[0] + currentTraffic[1]) != (lastTraffic[0] + lastTraffic[1])) {
            ArrayList<TrafficInsertData> traffics = new ArrayList<>();
            // Insert the entire data.
            traffics.add(new TrafficInsertData("pkg_total", currentTraffic, lastTraffic));
            // The baseline moves to current before saving, so the next call measures from here.
            service.trafficHolder.setLast(-1, currentTraffic);
            service.trafficState.totalBytes = currentTraffic[0] + currentTraffic[1];
            boolean needWriteTraffics = false;
            // Per-package deltas are collected only after more than 1 MiB since the last
            // per-package save. For example, last 5,000,000 and now 6,100,000 gives a difference
            // of 1,100,000, which is above 1,048,576, so they are written.
            if (service.trafficState.totalBytes - service.trafficState.lastSavedBytes > ONE_MEGABYTE) {
                service.trafficState.lastSavedBytes = service.trafficState.totalBytes;
                needWriteTraffics = true;
            }

            if (needWriteTraffics) {
                Map<Integer, StandardPkg> pkgMap = service.trafficHolder.getStandardPkgs();
                // A uid is added only when 0 or 1 grew and it has a StandardPkg. Its baseline is
                // updated whenever a current value exists, even if it is not added.
                for (Integer uid : pkgMap.keySet()) {
                    currentTraffic = service.trafficHolder.getCurrent(uid);
                    if (currentTraffic != null) {
                        lastTraffic = service.trafficHolder.getLast(uid);
                        if (lastTraffic != null) {
                            if (currentTraffic[0] > lastTraffic[0] || currentTraffic[1] > lastTraffic[1]) {
                                StandardPkg standardPkg = pkgMap.get(uid);
                                if (standardPkg != null) {
                                    traffics.add(new TrafficInsertData(
                                            standardPkg.getPrimaryPackage(), currentTraffic, lastTraffic
                                            ));
                                }
                            }
                        }
                        service.trafficHolder.setLast(uid, currentTraffic);
                    }
                }
            }
            // Save data
            QueryTraffic.saveTraffic(service, at, now, nextWriteTime, traffics);
            save = true;
        }

        return save;
    }

    /**
     * Saves an app log entry.
     *
     * @param at database
     * @param dayFristTime start of the day
     * @param time time of the event
     * @param pkg package name
     */
    public static void insertAppLog(SQLiteDatabase at, long dayFristTime, long time, String pkg) {
        // Always written as a start event.
        QueryAppLog.writeAppLog(at, pkg, dayFristTime, time, true);
    }

    /**
     * Save the use of an app.
     *
     * @param at database
     * @param dayFristTime start of the day
     * @param time time of the event
     * @param pkg package name
     * @param startEvent whether this is a start event
     * @return true if the result code is 2 or 3
     */
    @SuppressWarnings("UnusedReturnValue")
    public static boolean saveAppLog(SQLiteDatabase at, long dayFristTime, long time, String pkg, boolean startEvent) {
        // Returns true only for result codes 2 and 3 from writeAppLog.
        int result = QueryAppLog.writeAppLog(at, pkg, dayFristTime, time, startEvent);
        return result == 2 ||
                result == 3;
    }

    /**
     * Query logs in a specific period.
     *
     * @param context The current running context.
     */
    public static long countAppLogs(Context context, SQLiteDatabase db, long min, long max, String[] hide) {
        return QueryAppLog.countAppLogs(db, min, max, hide);
    }

    /**
     * Query the app log data.
     * @param context The current running context.
     */
    public static LogData getAppLogData(Context context, SQLiteDatabase db, int min, int count) {
        return QueryAppLog.getAppLogData(context, db, min, count);
    }

    /**
     * Get hourly usage with channels.
     * @param c Current context
     * @param db SQLiteDatabase to read
     * @param channels Channels built with time limits
     * @return Instance
     */
    public static HourlyBinder getHourlyUsage(Context c, SQLiteDatabase db, Limit... channels) {
        // min is the earliest channel start; with no channels it stays Long.MAX_VALUE. max is the
        // current time.
        long min = Long.MAX_VALUE;
        long max = System.currentTimeMillis();
        for (int i = 0; i < channels.length; i++) {
            min = Math.min(channels[i].start, min);
        }
        MutableDateTime dateTime = DtFactory.newMutable();
        List<TableLine> lines = QueryTraffic.queryTrafficLines(db, min, max);

        LongSparseArray<long[]> otherMap = new LongSparseArray<>();
        LongSparseArray<long[]> mobileMap = new LongSparseArray<>();
        long siteTime;
        int hour;
        long mobile;
        long other;
        long[] array;
        for (TableLine line : lines) {
            // The non-mobile part is total minus mobile, clamped at 0.
            other = line.getLong("total_tx") + line.getLong("total_rx");
            mobile = line.getLong("mob_tx") + line.getLong("mob_rx");
            dateTime.setMillis(line.getLong("at"));
            // Rows are keyed by the start of their local day. This key must equal a channel start
            // for the lookups below to find the arrays.
            siteTime = dateTime.toDateTime().withTimeAtStartOfDay().getMillis();
            hour = dateTime.getHourOfDay();

            // Others
            if ((array = otherMap.get(siteTime)) == null) {
                array = new long[24];
                otherMap.put(siteTime, array);
            }
            // A later row in the same hour overwrites the earlier value rather than adding to it.
            array[hour] = Math.max(other - mobile, 0);

            // Mobile
            if ((array = mobileMap.get(siteTime)) == null) {
                array = new long[24];
                mobileMap.put(siteTime, array);
            }
            array[hour] = mobile;
        }

        // Output
        HourRule rule = new HourRule();
        Measurator measurator = new Measurator();
        // Fills the hour rule with usage from the database for the given channels, leaving out the
        // EXCLUDED_EVENTS.
        measurator.measureFromDatabase(db, new IMeasureRule[]{rule}, AppLogTable.Companion.getPKG_EVENTS().toArray(new String[0]), channels);
        SparseLongArray[] arrays = QueryAppLog.toHourlySums(rule, channels);

        Collection<HourlyUsage> usages = new ArrayList<>();
        for (int i = 0; i < channels.length; i++) {
            long[] usageArray = new long[24];
            boolean required = false;
            for (int j = 0; j < 24; j++) {
                // Integer division by 1000; for example, 90,500 becomes 90.
                usageArray[j] = arrays[i].get(j) / 1000;
                required = required|| usageArray[j] != 0;
            }

            // Channels whose hours are all zero are left out. The traffic arrays may be null when
            // no traffic row fell on that day.
            if (required) {
                usages.add(new HourlyUsage(c, channels[i].start, usageArray, otherMap.get(channels[i].start), mobileMap.get(channels[i].start)));
            }
        }

        // max is passed as the end time the data was built for.
        return new HourlyBinder(DeviceReader.getDeviceId(c), usages, max);
    }
}
