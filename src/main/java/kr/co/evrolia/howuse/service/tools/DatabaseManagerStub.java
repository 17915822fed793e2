/*
 * Records which app is in the foreground as time-bounded rows in the applogs table, and serves
 * usage, daily-report and backup requests from the database. writePersistedLog reads the newest
 * row and schedules one of three writers on the service's writeDatabase: extend the same app,
 * close the last app and open a new one, or open a fresh row. Each writer splits rows at every top
 * of hour and updates the usage counter and lock adviser. Backup entry points share the busy flag
 * and pendingAction code, post work to the main-thread handler, run an Rx chain and end in
 * reportResult, which clears busy through publishResult and broadcasts to registered callbacks.
 */
package kr.co.evrolia.howuse.service.tools;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import kr.co.evrolia.howuse.category.CategoryManager;
import kr.co.evrolia.howuse.dailyreport.DailyReportValues;
import kr.co.evrolia.howuse.db.AppLogQueries;
import kr.co.evrolia.howuse.db.AppUsageQueries;
import kr.co.evrolia.howuse.db.DbConstants;
import kr.co.evrolia.howuse.db.Limit;
import kr.co.evrolia.howuse.db.TrafficDbQuery;
import kr.co.evrolia.howuse.db.measurable.AppDailyRule;
import kr.co.evrolia.howuse.db.measurable.HourRule;
import kr.co.evrolia.howuse.db.measurable.ScrOnDailyRule;
import kr.co.evrolia.howuse.db.measurable.UsageRuleSet;
import kr.co.evrolia.howuse.db.unit.ByApp;
import kr.co.evrolia.howuse.http.ApiClients;
import kr.co.evrolia.howuse.json.RequestResult;
import kr.co.evrolia.howuse.notification.NotificationHelper;
import kr.co.evrolia.howuse.premium.BackupAnnotations;
import kr.co.evrolia.howuse.premium.BackupFiles;
import kr.co.evrolia.howuse.premium.BackupKeyParser;
import kr.co.evrolia.howuse.premium.BackupRecord;
import kr.co.evrolia.howuse.premium.Purchasable;
import kr.co.evrolia.howuse.premium.RestoreType;
import kr.co.evrolia.howuse.prefs.AppPrefs2;
import kr.co.evrolia.howuse.realm.RealmQueries;
import kr.co.evrolia.howuse.service.IDatabaseCallback;
import kr.co.evrolia.howuse.service.IDatabaseManager;
import kr.co.evrolia.howuse.service.MeasureService;
import kr.co.evrolia.howuse.service.base.Base1DBService;
import kr.co.evrolia.howuse.utils.ArrayUtils;
import kr.co.evrolia.howuse.utils.DateUtils3;
import kr.co.evrolia.howuse.utils.JsonUtils;
import kr.co.evrolia.howuse.utils.TextCodec;
import kr.co.evrolia.howuse.utils.psparse.BaseSparseLongArray;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;
import org.json.JSONArray;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public final class DatabaseManagerStub extends IDatabaseManager.Stub {


    /**
     * A weak reference does not keep the service reachable on its own; every method reads it
     * through get().
     */
    private final WeakReference<MeasureService> serviceRef;
    /**
     * Bound to the main looper, so posted backup work runs on the main thread instead of the
     * caller's binder thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Remote listeners; rejectBusy and publishResult are the only places that broadcast to them.
     */
    private final CallbackRegistry<IDatabaseCallback> callbacks = new CallbackRegistry<>();
    /**
     * Code of the backup request in progress: 1 backupMonths, 2 restore, 3 deleteBackup, 4
     * restoreCsv, 5 loadBackups. rejectBusy reports it to callers who arrive while busy.
     */
    @BackupAnnotations.Status
    private int pendingAction = 0;
    /**
     * Set by every backup entry point and cleared only in publishResult, so each accepted request
     * stays exclusive until its result is broadcast.
     */
    private boolean busy;
    /**
     * Calendar day last seen by checkResetDate; seeded in the constructor so the first log on the
     * same day does not fire onDateChanged.
     */
    private int currentYear, currentDayOfYear;
    private final SelectUsageStats usageStatsRecorder = new SelectUsageStats();
    /**
     * The pending result-delivery chain; reportResult unsubscribes it before starting a new one,
     * so at most one delivery is live.
     */
    private Subscription subscription;

    public DatabaseManagerStub(MeasureService service) {
        this.serviceRef = new WeakReference<>(service);
        AbstractDateTime now = DateUtils3.now();
        this.currentYear = now.getYear();
        currentDayOfYear = now.getDayOfYear();
    }

    @Override
    public boolean registerCallback(IDatabaseCallback callback) {
        return callbacks.register(callback);
    }

    @Override
    public boolean unregisterCallback(IDatabaseCallback callback) {
        return callbacks.unregister(callback);
    }

    @Override
    public Bundle fetchData(String[] pkgArray) {
        Base1DBService service = serviceRef.get();
        Bundle bundle = new Bundle();
        SQLiteDatabase db = service.getDatabase();
        long to = System.currentTimeMillis();
        for (String pkg : pkgArray) {
            int cateIdx = CategoryManager.getInstance2().getAppIdByPkg(pkg);
            if (cateIdx < 0) {
                continue;
            }
            ByApp byApp = AppUsageQueries.getByApp(db, cateIdx, to, 0);
            if (byApp != null && byApp.time > 0) { // 사용된 적이 있어야 추가
                bundle.putLong(byApp.pkg, byApp.time);
            }
        }
        return bundle;
    }

    @Override
    public void updateRow(long id, int appId) {
        // Delegates with the weak reference itself, so the recorder resolves the service when it
        // runs.
        usageStatsRecorder.update(serviceRef, id, appId);
    }

    /**
     * Entry point for each foreground sample. Data flows in this order: day rollover check, then
     * lookup of the newest applogs row, then a choice of writer. The writer itself runs inside
     * service.writeDatabase.
     */
    public void writePersistedLog(String currentPkg) {
        final MeasureService service = serviceRef.get();
        final long now = System.currentTimeMillis();

        // Runs before the null check, so a day change is still reported while no app is in the
        // foreground.
        checkResetDate(service, DateUtils3.toDateTime(now));

        if (currentPkg == null) {
            return;
        }

        CategoryManager manager = CategoryManager.getInstance2();
        final int currentCateId = manager.getAppIdByPkg(currentPkg);
        // Packages without a category index write nothing at all.
        if (currentCateId == -1) {
            return;
        }

        // 가장 최근 로그 한 건
        Cursor cursor = service.getDatabase()
                .query("applogs", new String[]{"_id", "pkg", "st", "ed"}, null, null, null, null, "_id DESC", "1");
        // With an empty table, or a cursor that cannot move, every last value is zero and
        // lastPkgRaw is null, which selects insertFirstLog below.
        long lastSt;
        long lastEt;
        String lastPkgRaw;
        long lastId;
        if (cursor != null && cursor.moveToFirst()) {
            lastId = cursor.getLong(0);
            lastPkgRaw = cursor.getString(1);
            lastSt = cursor.getLong(2);
            lastEt = cursor.getLong(3);
        } else {
            lastSt = 0L;
            lastPkgRaw = null;
            lastId = 0L;
            lastEt = 0L;
        }
        if (cursor != null) {
            cursor.close();
        }

        // No previous row exists, so only a first row is inserted; the counters and lock adviser
        // are left untouched.
        if (lastPkgRaw == null) {
            service.writeDatabase(wDb -> insertFirstLog(currentCateId, now, wDb));
        } else {
            String lastPkg;
            // The pkg column normally holds the category index as a decimal string; a non-numeric
            // value is taken as the package name itself.
            try {
                lastPkg = manager.getPkgByCateIdx(Integer.parseInt(lastPkgRaw));
            } catch (NumberFormatException e) {
                lastPkg = lastPkgRaw;
            }
            // Accepts the last row only if it started at or before now and its end, with 1 s of
            // slack, is not after now. Example: lastEt = now + 500 passes (now − 500 ≤ now), but
            // lastEt = now + 1500 fails. A failing row goes to writeFirstLog, which opens a new
            // row without closing the old one.
            if (lastSt <= now && lastEt - 1000L <= now) {
                if (currentPkg.equals(lastPkg)) {
                    writeAppLogs(service, currentPkg, currentCateId, lastId, lastEt, now); // 마지막 앱의 연장 기록
                } else {
                    writeDifferentAppLogs(service, currentPkg, currentCateId, lastPkg, lastPkgRaw, lastId, lastEt, now); // 현재 실행하는 앱
                }
            } else {
                writeFirstLog(service, currentPkg, currentCateId, now); // 현재 실행하는 앱의 로그 쓰기만 필요
            }
        }
    }

    /**
     * The read handle is taken before scheduling, so the lambda gets both a read and a write
     * database.
     */
    private void writeAppLogs(final MeasureService service, final String currentPkg, final int currentCateId, final long lastId, final long lastEt, final long now) {
        final SQLiteDatabase rDb = service.getDatabase();
        service.writeDatabase(wDb -> writeHourlyLogs(lastEt, now, lastId, currentCateId, service, currentPkg, rDb, wDb));
    }

    private void writeDifferentAppLogs(final MeasureService service, final String currentPkg, final int currentCateId, final String lastPkg, final String lastPkgRaw, final long lastId, final long lastEt, final long now) {
        final SQLiteDatabase rDb = service.getDatabase();
        // Whether the previous app is whitelisted is resolved here, before the write is scheduled,
        // so the lambda only receives a boolean.
        final boolean lastWhitelisted = isWhitelisted(service, lastPkg);
        service.writeDatabase(wDb -> writeSplitLogs(lastEt, now, lastId, lastPkgRaw, lastWhitelisted, currentCateId, service, currentPkg, rDb, wDb));
    }

    private void writeFirstLog(final MeasureService service, final String currentPkg, final int currentCateId, final long now) {
        final SQLiteDatabase rDb = service.getDatabase();
        service.writeDatabase(wDb -> writeLogNow(now, currentCateId, service, currentPkg, rDb, wDb));
    }

    /**
     * True for the fixed whitelist or the user's excluded set; a null excluded set counts as
     * empty. Whitelisted time is never passed to usageCounter.add.
     */
    private boolean isWhitelisted(MeasureService service, String lastPkg) {
        if (ArrayUtils.contains(DbConstants.WHITELIST_PKGS, lastPkg)) {
            return true;
        }
        Set<String> excluded = service.getSettings().getExcludedPackages();
        return excluded != null && excluded.contains(lastPkg);
    }

    /**
     * New session row: cnt 1, a 1 s initial span, the category index as a string, and the current
     * GMT offset.
     */
    private static void insertFirstLog(int currentCateId, long now, SQLiteDatabase wDb) {
        ContentValues values = new ContentValues();
        values.put("pkg", Integer.toString(currentCateId));
        values.put("cnt", Integer.valueOf(1));
        values.put("st", now);
        values.put("ed", now + 1_000);
        values.put("gmt", DateUtils3.getGmtOffset());
        values.put("created_at", System.currentTimeMillis());
        wDb.insert("applogs", null, values);
    }

    /**
     * Closes the previous app's row and splits it at each top of hour between lastEt and now. It
     * then opens a row for the current app and updates the usage counter and lock adviser.
     */
    private void writeSplitLogs(long lastEt, long now, long lastId, final String lastPkgRaw, boolean lastWhitelisted, int currentCateId, final MeasureService service, String currentPkg, final SQLiteDatabase rDb, SQLiteDatabase wDb) {
        ContentValues values = new ContentValues();

        // 현재 시간
        DateTime currentDate = DateUtils3.toDateTime(now);
        // Joda day of week runs from 1 (Monday) to 7 (Sunday), so this gives 0–6.
        int currentDay = currentDate.getDayOfWeek() - 1;
        int currentYear = currentDate.getYear();
        int currentDayOfYear = currentDate.getDayOfYear();
        int currHour = currentDate.getHourOfDay();

        // 시작 시간
        DateTime afterDate = DateUtils3.toDateTime(lastEt);
        int afterYear = afterDate.getYear();
        int afterDayOfYear = afterDate.getDayOfYear();
        int afterHour = afterDate.getHourOfDay();

        // True whenever lastEt and now fall in different clock hours, including different days or
        // years.
        boolean isTimeLaps = !(afterYear == currentYear && afterDayOfYear == currentDayOfYear && afterHour == currHour);

        long sumtm = 0L;
        boolean isSplitted = false;

        // 시간이 바뀔 때마다 이전 앱의 로그를 정각 기준으로 나눈다.
        while (isTimeLaps) {
            // Each pass ends the open row at the next top of hour and inserts a zero-length
            // continuation row for the previous app, starting at that hour; lastId then points at
            // the new row. Example: lastEt 10:40 and now 12:15 give rows ending at 11:00 and
            // 12:00, and the loop stops at hour 12. The final update then sets the last row's ed
            // to 12:15.
            final DateTime beforeOneHour = afterDate.plusHours(1);

            final int nextHour = beforeOneHour.getHourOfDay();
            final long endLastEt = lastEt;
            // Truncates to the start of that hour, so every split lands exactly on a top of hour.
            afterDate = beforeOneHour.withTime(nextHour, 0, 0, 0);
            lastEt = afterDate.getMillis();

            values.clear();
            values.put("ed", lastEt);
            wDb.update("applogs", values, "_id=" + lastId, null);

            values.clear();
            values.put("pkg", lastPkgRaw);
            // A continuation row carries cnt 0, unlike new-session rows that carry 1, so splitting
            // adds no launches.
            values.put("cnt", 0);
            values.put("st", lastEt);
            values.put("ed", lastEt);
            values.put("gmt", DateUtils3.getGmtOffset());
            values.put("created_at", System.currentTimeMillis());
            lastId = wDb.insert("applogs", null, values);

            if (!lastWhitelisted) {
                // Adds the span from the row's old end to the hour boundary, and only when the
                // previous app is not whitelisted.
                sumtm += (lastEt - endLastEt);
            }

            afterYear = afterDate.getYear();
            afterDayOfYear = afterDate.getDayOfYear();
            afterHour = afterDate.getHourOfDay();

            isTimeLaps = !(afterYear == currentYear && afterDayOfYear == currentDayOfYear && afterHour == currHour);
            isSplitted = true;
        }

        // 종료 시간 설정
        values.clear();
        // Closes whichever row is last, the original or the final continuation, at now.
        values.put("ed", now);
        wDb.update("applogs", values, "_id=" + lastId, null);

        // 신규 생성
        values.clear();
        values.put("pkg", Integer.toString(currentCateId));
        values.put("cnt", Integer.valueOf(1));
        values.put("st", now);
        values.put("ed", now + 1_000);
        values.put("gmt", DateUtils3.getGmtOffset());
        values.put("created_at", System.currentTimeMillis());
        wDb.insert("applogs", null, values);

        // Example with no split and neither app whitelisted: lastEt 10:40:00 and now 10:41:30 give
        // 90 000 ms, plus 1 000 ms for the new row's initial span, so sumtm = 91 000.
        if (!lastWhitelisted) {
            sumtm += now - lastEt;
        }
        if (!isWhitelisted(service, currentPkg)) {
            sumtm += 1_000;
        }

        // After any split the counter is rebuilt from the table, and sumtm is not used; otherwise
        // sumtm is added incrementally.
        if (isSplitted) { // 장기간이 초과된 경우 전체 재도출.
            service.getUsageCounter().recalculate();
        } else {
            service.getUsageCounter().add(sumtm);
        }

        // Every switch records a launch of the current app, with the read database and weekday
        // index 0–6.
        service.getLockAdviser().recordAppUsage(currentPkg, currentCateId, rDb, now, currentDay);
    }

    /**
     * The same app is still in the foreground, so its last row is extended to now. The row is
     * split at each top of hour with continuation rows that belong to the current app.
     */
    private void writeHourlyLogs(long lastEt, long now, long lastId, final int currentCateId, final MeasureService service, final String currentPkg, final SQLiteDatabase rDb, SQLiteDatabase wDb) {
        ContentValues values = new ContentValues();

        // 현재 시간
        DateTime currentDate = DateUtils3.toDateTime(now);
        int currentDay = currentDate.getDayOfWeek() - 1;
        int currentYear = currentDate.getYear();
        int currentDayOfYear = currentDate.getDayOfYear();
        int currHour = currentDate.getHourOfDay();

        // 시작 시간
        DateTime afterDate = DateUtils3.toDateTime(lastEt);
        int afterYear = afterDate.getYear();
        int afterDayOfYear = afterDate.getDayOfYear();
        int afterHour = afterDate.getHourOfDay();

        // Kept apart from the hour check because it alone decides between recordAppUsage and
        // recordAppTime at the end.
        boolean isDayChanged = !(afterYear == currentYear && afterDayOfYear == currentDayOfYear);
        boolean isSingulate = isDayChanged || afterHour != currHour;

        long sumtm = 0L;
        boolean isTimeLaps = false;

        while (isSingulate) {
            final DateTime hourlyWith = afterDate.plusHours(1);
            afterDate = hourlyWith.withTime(hourlyWith.getHourOfDay(), 0, 0, 0);
            final long newLastEndEt = afterDate.getMillis();

            values.clear();
            values.put("ed", newLastEndEt);
            wDb.update("applogs", values, "_id=" + lastId, null);

            values.clear();
            values.put("pkg", Integer.toString(currentCateId));
            values.put("cnt", 0);
            values.put("st", newLastEndEt);
            values.put("ed", newLastEndEt);
            values.put("gmt", DateUtils3.getGmtOffset());
            values.put("created_at", System.currentTimeMillis());
            lastId = wDb.insert("applogs", null, values);

            // Segments are summed whatever the whitelist says; whitelisting is applied only where
            // the sum is added to the counter.
            sumtm += newLastEndEt - lastEt;

            afterYear = afterDate.getYear();
            afterDayOfYear = afterDate.getDayOfYear();
            afterHour = afterDate.getHourOfDay();

            isSingulate = !(afterYear == currentYear && afterDayOfYear == currentDayOfYear && afterHour == currHour);
            lastEt = newLastEndEt;
            isTimeLaps = true;
        }

        // 종료 시간 설정
        values.clear();
        values.put("ed", now);
        wDb.update("applogs", values, "_id=" + lastId, null);
        // Example: lastEt 09:58 and now 10:02. One pass closes the row at 10:00 (2 min) and opens
        // one at 10:00, then ed becomes 10:02 (2 min more), so sumtm = 4 min. isTimeLaps is true,
        // so the counter is recalculated.
        sumtm += now - lastEt;

        // The recalculation path skips the whitelist check; only the incremental add honours it.
        if (isTimeLaps) { // 장기간이 초과된 경우 전체 재도출.
            service.getUsageCounter().recalculate();
        } else if (!isWhitelisted(service, currentPkg)) {
            service.getUsageCounter().add(sumtm);
        }

        // Crossing a day re-records usage from the database. Otherwise only sumtm is added to the
        // app's time for the weekday.
        if (isDayChanged) {
            service.getLockAdviser().recordAppUsage(currentPkg, currentCateId, rDb, now, currentDay);
        } else {
            service.getLockAdviser().recordAppTime(currentPkg, sumtm, currentDay);
        }
    }

    /**
     * Opens a new session row without closing the previous one, then rebuilds the usage counter
     * from the table and records the launch.
     */
    private static void writeLogNow(long now, final int currentCateId, final MeasureService service, final String currentPkg, final SQLiteDatabase rDb, SQLiteDatabase wDb) {
        final int currentDay = DateUtils3.toDateTime(now).getDayOfWeek() - 1;

        // 신규 생성
        ContentValues values = new ContentValues();
        values.put("pkg", Integer.toString(currentCateId));
        values.put("cnt", Integer.valueOf(1));
        values.put("st", now);
        values.put("ed", 1_000 + now);
        values.put("gmt", DateUtils3.getGmtOffset());
        values.put("created_at", System.currentTimeMillis());
        wDb.insert("applogs", null, values);

        service.getUsageCounter().recalculate();
        service.getLockAdviser().recordAppUsage(currentPkg, currentCateId, rDb, now, currentDay);
    }

    /**
     * Year is compared first because day-of-year alone can match across years, for example the 5th
     * day of two different years. On any change both fields are updated and onDateChanged is
     * called once.
     */
    private void checkResetDate(MeasureService service, DateTime now) {
        int year = now.getYear();
        if (currentYear != year) {
            currentYear = year;
            currentDayOfYear = now.getDayOfYear();
            service.onDateChanged();
            return;
        }
        int dayOfYear = now.getDayOfYear();
        if (currentDayOfYear != dayOfYear) {
            currentYear = year;
            currentDayOfYear = dayOfYear;
            service.onDateChanged();
        }
    }

    @Override
    public void backupMonths(int startYm, int[] yearMonths) {
        if (busy) {
            // Reports the pendingAction of the request already running, which is left unchanged.
            rejectBusy();
            return;
        }
        pendingAction = 1;
        busy = true;
        TreeSet<Integer> validKeys = new TreeSet<>();
        for (int yearMonth : yearMonths) {
            validKeys.add(yearMonth);
        }
        handler.post(() -> restoreBackup(startYm, validKeys));
    }

    @Override
    public void loadBackups() {
        if (busy) {
            rejectBusy();
            return;
        }
        pendingAction = 5;
        busy = true;
        handler.post(() -> reportResult(null));
    }

    @Override
    public void deleteBackup(String key) {
        if (busy) {
            rejectBusy();
            return;
        }
        pendingAction = 3;
        busy = true;
        // Downloads the key's file and applies it via checkEntry with the DELETE_ONLY ordinal,
        // which BackupFiles.restore interprets.
        handler.post(() -> downloadTo(key, RestoreType.DELETE_ONLY.ordinal()));
    }

    @Override
    public void restore(String key) {
        if (busy) {
            rejectBusy();
            return;
        }
        pendingAction = 2;
        busy = true;
        // Same download path as deleteBackup, applied with the BASIC restore type.
        handler.post(() -> downloadTo(key, RestoreType.BASIC.ordinal()));
    }

    @Override
    public void restoreCsv(String key) {
        if (busy) {
            rejectBusy();
            return;
        }
        pendingAction = 4;
        busy = true;
        // Same download path, applied with the SAVE_CSV restore type.
        handler.post(() -> downloadTo(key, RestoreType.SAVE_CSV.ordinal()));
    }

    @Override
    public Bundle getLastUsedTimes() {
        Base1DBService service = serviceRef.get();
        Bundle bundle = new Bundle();
        Cursor cursor = null;
        try {
            cursor = service.getDatabase().query("applogs", new String[]{"pkg", "max(ed)"}, null, null, "pkg", null, null);
            if (cursor.moveToFirst()) {
                do {
                    bundle.putLong(cursor.getString(0), cursor.getLong(1));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return bundle;
    }

    @Override
    public Bundle getBackupStatus(List<String> backupKeyList) {
        SQLiteDatabase rDb = serviceRef.get().getDatabase();
        long[] logRange = AppLogQueries.findNextLog(rDb, 0, 0, true);
        Bundle bundle = new Bundle();
        ArrayList<Integer> existingMonths = new ArrayList<>();
        int year;
        int month;
        // The first lookup starts from (0, 0); each later one starts from the month just found.
        // The walk stops on null or a non-positive start time.
        for (; logRange != null && logRange[0] > 0L; logRange = AppLogQueries.findNextLog(rDb, year, month, true)) {
            AbstractDateTime time = DateUtils3.toDateTime(logRange[0]);
            year = time.getYear();
            month = time.getMonthOfYear();
            existingMonths.add(BackupKeyParser.toYearMonth(year, month));
        }
        Collections.sort(existingMonths);
        bundle.putIntegerArrayList("kr.co.evrolia.howuse.backup.extra.EXISTS_YM", existingMonths);
        if (backupKeyList != null && backupKeyList.size() > 0) {
            for (String key : backupKeyList) {
                long[] data = BackupKeyParser.parse(key);
                if (data != null && data[0] > 0L && data[1] > 0L) {
                    boolean isExists = AppLogQueries.hasLogs(rDb, data[2], data[3]);
                    if (!isExists) {
                        isExists = TrafficDbQuery.hasTraffic(rDb, data[4], data[5]);
                    }
                    bundle.putBoolean(key, isExists);
                }
            }
        }
        return bundle;
    }

    @Override
    public void sendDailyReport(long time) {
        MeasureService service = serviceRef.get();
        Set<String> excluded = service.getSettings().getExcludedPackages();
        String[] excludedPkgs = excluded == null ? new String[0] : excluded.toArray(new String[0]);
        Arrays.sort(excludedPkgs);
        int reportHour = (int) AppPrefs2.account().getReportHour();
        AbstractDateTime now = DateUtils3.now();
        // Example: report hour 9, with time and now both at 07:30 on the 10th. The current hour is
        // before 9, so dayEnd is the 9th at 09:00. The day window is then the 8th 09:00 to the 9th
        // 09:00, and the previous window is the 7th 09:00 to the 8th 09:00.
        DateTime dayEnd = DateUtils3.toDateTime(time).withTime(reportHour, 0, 0, 0);
        if (now.getHourOfDay() < dayEnd.getHourOfDay()) {
            dayEnd = dayEnd.minusDays(1);
        }
        DateTime dayStart = dayEnd.minusDays(1);
        DateTime prevDayStart = dayStart.minusDays(1);
        DateTime prevDayEnd = dayEnd.minusDays(1);
        long[] prevRange = {prevDayStart.getMillis(), prevDayEnd.getMillis()};
        long[] dayRange = {dayStart.getMillis(), dayEnd.getMillis()};
        Limit[] limits = {new Limit(prevRange[0], prevRange[1]), new Limit(dayRange[0], dayRange[1])};
        // from and to span both windows, so a single query covers the previous day's start to the
        // report day's end.
        long to = 0L;
        Limit limit = limits[1];
        long from = Long.MAX_VALUE;
        for (int i = 0; i < 2; i++) {
            Limit current = limits[i];
            from = Math.min(current.start, from);
            to = Math.max(current.end, to);
        }
        try {
            SQLiteDatabase rDb = service.getDatabase();
            long[][] traffic = new long[2][2];
            readTraffic(rDb, from, to, limit, traffic);
            // Excluded packages plus the "pkg_on" entry, sorted, are passed to the hourly rule and
            // both per-app rules.
            String[] pkgs = ArrayUtils.concat(excludedPkgs, new String[]{"pkg_on"});
            Arrays.sort(pkgs);
            HourRule hourRule = new HourRule(pkgs);
            ScrOnDailyRule prevScreenRule = new ScrOnDailyRule(limits[0]);
            ScrOnDailyRule dayScreenRule = new ScrOnDailyRule(limits[1]);
            AppDailyRule prevAppRule = new AppDailyRule(pkgs, limits[0]);
            AppDailyRule dayAppRule = new AppDailyRule(pkgs, limits[1]);
            UsageRuleSet ruleSet = new UsageRuleSet();
            ruleSet.setRules(hourRule, prevScreenRule, dayScreenRule, prevAppRule, dayAppRule);
            // Each applogs row in the span is fed once to all five rules, and each rule keeps its
            // own window.
            readAppLogs(rDb, from, to, ruleSet);
            BaseSparseLongArray[] hourlyTimes = new BaseSparseLongArray[2];
            for (int i = 0; i < 2; i++) {
                hourlyTimes[i] = new BaseSparseLongArray();
                for (Long hour : hourRule.getHours(limits[i])) {
                    long hourMillis = hour;
                    long usedTime = hourRule.getUnit(hourMillis).getTime();
                    int dayOfYear = DateUtils3.toDateTime(hourMillis).getDayOfYear();
                    hourlyTimes[i].put(dayOfYear, hourlyTimes[i].get(dayOfYear) + usedTime);
                }
            }
            DailyReportValues values = buildReportValues(time, limits, prevAppRule, dayAppRule, traffic, prevScreenRule, dayScreenRule);
            Intent intent = new Intent("kr.co.evrolia.howuse.action.ReportData");
            intent.putExtra("kr.co.evrolia.howuse.extra.ReportData", values);
            service.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Copies the rule results into the report. packages is the union of the package keys from both
     * days.
     */
    private DailyReportValues buildReportValues(long reportTime, Limit[] limits, AppDailyRule prevAppRule, AppDailyRule dayAppRule, long[][] traffic,
            ScrOnDailyRule prevScreenRule, ScrOnDailyRule dayScreenRule) {
        DailyReportValues values = new DailyReportValues();
        values.reportTime = reportTime;
        values.dayStart = limits[1].start;
        values.dayEnd = limits[1].end;
        values.prevDayStart = limits[0].start;
        values.prevDayEnd = limits[0].end;
        HashSet<String> pkgs = new HashSet<>();
        pkgs.addAll(prevAppRule.getTimeByPkg().keySet());
        pkgs.addAll(dayAppRule.getTimeByPkg().keySet());
        values.packages = pkgs;
        values.prevDayUsage = prevAppRule.getTimeByPkg();
        values.prevDayTotal = prevAppRule.getTotalTime();
        values.prevDayCount = prevAppRule.getCount();
        values.dayUsage = dayAppRule.getTimeByPkg();
        values.dayTotal = dayAppRule.getTotalTime();
        values.dayCount = dayAppRule.getCount();
        values.traffic = traffic;
        values.prevDayScreenOn = prevScreenRule.getCount();
        values.dayScreenOn = dayScreenRule.getCount();
        return values;
    }

    /**
     * Feeds every row whose start lies in [from, to) to the rule set, leaving out category indexes
     * of the excluded packages. Each stored index is mapped back to a package name first.
     */
    private void readAppLogs(SQLiteDatabase rDb, long from, long to, UsageRuleSet ruleSet) {
        String[] args = {Long.toString(from), Long.toString(to)};
        Set<String> excludedIds = new HashSet<>();
        CategoryManager manager = CategoryManager.getInstance2();
        for (String pkg : DbConstants.EXCLUDED_PKGS) {
            excludedIds.add(String.valueOf(manager.getAppIdByPkg(pkg)));
        }
        try (Cursor cursor = rDb.rawQuery("select pkg,st,ed,cnt from applogs where ?<=st and st<?"
                + AppLogQueries.notInClause(excludedIds.size()), ArrayUtils.concat(args, excludedIds.toArray(new String[0])))) {
            // On an empty result, isAfterLast is true at once and the loop does not run.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ruleSet.accept(manager.getPkgByCateIdx(Integer.parseInt(cursor.getString(0))), cursor.getLong(1), cursor.getLong(2),
                        cursor.getInt(3));
                cursor.moveToNext();
            }
        }
    }

    /**
     * Sums the pkg_total rows in [from, to), grouped by whether "at" falls inside the report-day
     * window. Group 1 is that day and group 0 the rest, that is, the previous day. Column 0 is
     * total tx+rx and column 1 mobile tx+rx. Example: a row at 10:00 of the report day with 300
     * total and 100 mobile adds to traffic[1].
     */
    private void readTraffic(SQLiteDatabase rDb, long from, long to, Limit limit, long[][] traffic) {
        try (Cursor cursor = rDb.rawQuery("select sum(total_tx+total_rx), sum(mob_tx+mob_rx), case when at >= ? and at < ? then 1 else 0 end as g from traffics where pkg = ? and at >= ? and at < ? group by g",
                new String[]{Long.toString(limit.start), Long.toString(limit.end), "pkg_total", Long.toString(from),
                        Long.toString(to)})) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int group = cursor.getInt(2);
                traffic[group][0] += cursor.getLong(0);
                traffic[group][1] += cursor.getLong(1);
                cursor.moveToNext();
            }
        }
    }

    /**
     * Runs only with auto backup enabled and a premium purchase. It lists remote keys, plans a
     * start month and uploads from there, or shows the finished notification. It does not set busy
     * or pendingAction.
     */
    public void startAutoBackup() {
        if (!AppPrefs2.backup().isAutoBackupEnabled()
                || !RealmQueries.isPremium(AppPrefs2.purchase().getPurchaseInfo())) {
            return;
        }
        loadBackupList()
                .flatMap(this::planBackup)
                .subscribe(pendingBackup -> {
                    if (pendingBackup.getStartYm() > 0) {
                        restoreBackup(pendingBackup.getStartYm(), pendingBackup.getMonths());
                    } else {
                        NotificationHelper.notifyBackupFinished(serviceRef.get());
                    }
                }, e -> NotificationHelper.notifyBackupFinished(serviceRef.get()));
    }

    /**
     * A missing key list becomes an error, which the subscriber turns into the finished
     * notification.
     */
    private Observable<PendingBackup> planBackup(List<String> backupKeyList) {
        if (backupKeyList == null) {
            return Observable.error(new RuntimeException("Backup Files Not Found."));
        }
        return readExistingMonths(backupKeyList).map(existingMonths -> findBackupTarget(backupKeyList, existingMonths));
    }

    // 가장 최근 백업 이후의 월부터 업로드 대상으로 잡는다.
    private static PendingBackup findBackupTarget(List<String> backupKeyList, ArrayList<Integer> existingMonths) {
        long[] latest = null;
        for (String key : backupKeyList) {
            long[] data = BackupKeyParser.parse(key);
            if (data != null && (latest == null || data[3] > latest[3])) {
                latest = data;
            }
        }
        if (existingMonths != null && existingMonths.size() > 0) {
            int startYm;
            if (latest != null && latest.length != 0 && latest[0] > 0L && latest[1] > 0L) {
                startYm = BackupKeyParser.yearMonthOf(latest[0], latest[1]);
            } else {
                startYm = existingMonths.get(0);
            }
            if (startYm > 0) {
                return new PendingBackup(startYm, new TreeSet<>(existingMonths));
            }
        }
        return new PendingBackup(0, null);
    }

    public void setLockAdviserActive(boolean active) {
        // setActive is followed by update so the adviser acts on the new state at once.
        LockAdviser adviser = serviceRef.get().getLockAdviser();
        adviser.setActive(active);
        adviser.update();
    }

    /**
     * deleteTime is an age in milliseconds; zero or negative disables deletion.
     */
    public void deleteOldLog(long deleteTime) {
        if (deleteTime <= 0L) {
            return;
        }
        final MeasureService service = serviceRef.get();
        service.writeDatabase(wDb -> deleteOldLogs(deleteTime, service, wDb));
    }

    /**
     * Rows older than now − deleteTime are removed from applogs by start and from traffics by "at"
     * with the same cutoff. The notification is then refreshed.
     */
    private static void deleteOldLogs(long deleteTime, final MeasureService service, SQLiteDatabase wDb) {
        final String[] args = new String[]{Long.toString(System.currentTimeMillis() - deleteTime)};
        wDb.delete("applogs", "st<?", args);
        wDb.delete("traffics", "at<?", args);
        NotificationHelper.refresh(service);
    }

    @Override
    public boolean checkEntry(String key, int ordinal) {
        final Base1DBService service = serviceRef.get();

        try {

            File newFile = BackupFiles.getDownloadFile(key);

            BackupRecord record = null;
            try {
                record = JsonUtils.fromJson(TextCodec.decode(BackupFiles.readFile(newFile)), BackupRecord.class);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            if (record != null) {
                final RestoreType type = RestoreType.values()[ordinal];
                return BackupFiles.restore(service.getDatabase(), record, type);
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return false;
    }

    /**
     * 업로드할 백업 파일을 만든다.
     *
     * @return 파일 경로, 백업할 필요가 없으면 빈 문자열, 실패하면 null
     */
    public String prepareBackupFile(int year, int month, String backupKey) {
        BackupRecord record = BackupFiles.loadRecord(serviceRef.get().getDatabase(), year, month);

        boolean newlyBackup = record != null && (record.getAppLogStart() > 0L || record.getTrafficStart() > 0L);

        // A supplied key whose four range values all equal the record's means the remote copy is
        // current, so "" is returned and nothing is written.
        if (newlyBackup && !TextUtils.isEmpty(backupKey)) {
            long[] data = BackupKeyParser.parse(backupKey);
            newlyBackup = !(data != null && data[2] == record.getAppLogStart() && data[3] == record.getAppLogEnd()
                    && data[4] == record.getTrafficStart() && data[5] == record.getTrafficEnd());
        }

        if (newlyBackup) {
            try {
                String json = JsonUtils.toJson(record);

                if (json == null) {
                    return null;
                }

                String encoded = TextCodec.encode(json);

                // The upload file is named after the record's own key, so the name reflects the
                // current ranges rather than the old key.
                File txtFile = BackupFiles.getUploadFile(BackupKeyParser.keyOf(record));

                BackupFiles.writeFile(encoded, txtFile);

                return txtFile.getAbsolutePath();

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
                return null;
            }
        }
        return "";
    }

    /**
     * Three outcomes. A null path yields FALSE, which restoreNextBackup reports as a failure. An
     * empty path yields TRUE with no request. Any other path is uploaded as a multipart form with
     * the type field and the file part, and the older remote file is then deleted.
     */
    private static Observable<Boolean> uploadBackupFile(long type, BackupPathResult backupPathResult) {

        String path = backupPathResult.getFilePath();

        if (path != null) {

            if (path.length() == 0) {
                return Observable.just(Boolean.TRUE);
            }

            RequestBody body = RequestBody.create(MultipartBody.FORM, Long.toString(type));
            File file = new File(path);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);

            return ApiClients.ApiRequests.backup.upload(body, part)
                    .flatMap(response -> checkRemoteFile(backupPathResult, type))
                    .map(aBoolean -> Boolean.TRUE);
        }

        return Observable.just(Boolean.FALSE);
    }

    // 이 달의 이전 원격 파일이 있으면 새 파일을 올린 뒤에 지운다.
    private static Observable<Boolean> checkRemoteFile(BackupPathResult backupPathResult, long type) {
        final String backupFileName = backupPathResult.getBackupKey();
        if (backupFileName != null && backupFileName.length() > 0) {
            // Reached only after a successful upload, so a failed upload leaves the older remote
            // file in place.
            return ApiClients.ApiRequests.backup.deleteFile(type, backupFileName).map(response -> Boolean.TRUE);
        }
        return Observable.just(Boolean.TRUE);
    }

    /**
     * The target's parent directory must exist first. The download runs on the io scheduler, and
     * its response is written, applied and reported by downloadBackup.
     */
    private void downloadTo(final String key, final int ordinal) {
        final File newFile = BackupFiles.getDownloadFile(key);
        final File pFile = newFile.getParentFile();
        if (!pFile.exists() && !pFile.mkdirs()) {
            reportResult(new FileNotFoundException("파일 경로를 찾을 수 없습니다."));
            return;
        }
        ApiClients.ApiRequests.backup.download(AppPrefs2.account().getUserId(), key)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> downloadBackup(newFile, key, ordinal, response), this::onDownloadError);
    }

    /**
     * Copies the body in 4 KB chunks and stops when read returns 0 or −1. A stream or write
     * failure reports the error and skips the restore.
     */
    private void downloadBackup(final File newFile, final String key, final int ordinal, ResponseBody response) {
        try (InputStream is = response.byteStream()) {
            try (FileOutputStream fos = new FileOutputStream(newFile)) {
                byte[] buffer = new byte[1024 * 4];
                int length;
                while ((length = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                }
                fos.flush();
            } catch (Exception e) {
                Timber.e(e);
                reportResult(e);
                return;
            }
        } catch (Exception e) {
            Timber.e(e);
            reportResult(e);
            return;
        }
        // The restore runs only after the output stream is flushed and closed.
        if (!checkEntry(key, ordinal)) {
            reportResult(new RuntimeException("Restore failed."));
            return;
        }
        reportResult(null);
    }

    private void onDownloadError(Throwable e) {
        Timber.e(e);
        reportResult(e);
    }

    /**
     * Uploads one month, then continues through restoreNextBackup. The chain lists remote keys,
     * finds the key for this month, prepares a file against it, uploads and moves on. Any error
     * ends the run in reportResult.
     */
    private void restoreBackup(final int position, final TreeSet<Integer> validKeys) {
        // Uses position if present, else the next higher month. Example: validKeys {3, 7} with
        // position 5 gives 7; a null result means nothing is left at or above position.
        final Integer restoreKey = validKeys.contains(position) ? Integer.valueOf(position) : validKeys.higher(position);

        if (restoreKey == null) {
            reportResult(new RuntimeException("Backup parameter not found."));
            return;
        }

        final int year = BackupKeyParser.yearOf(restoreKey);
        final int month = BackupKeyParser.monthOf(restoreKey);

        // The account's user id is sent as the type for both listFiles and upload.
        final long type = AppPrefs2.account().getUserId();

        ApiClients.ApiRequests.backup.listFiles(type)
                .flatMap(DatabaseManagerStub::parseStringArrayObservable)
                .subscribeOn(Schedulers.io())
                .map(backupKeyList -> findBackupMatching(year, month, backupKeyList))
                .flatMap(backupKey -> fetchBackupPath(year, month, backupKey))
                .flatMap(backupPathResult -> uploadBackupFile(type, backupPathResult))
                .subscribe(aBoolean -> restoreNextBackup(validKeys, restoreKey, aBoolean), this::reportResult);
    }

    /**
     * 업로드가 완료됬다면 다음 데이터를 업로드한다.
     *
     * @param validKeys 복구가 필요한 전체 키
     * @param upKey     현재 업로드 한 키
     * @param aBoolean  업로드 완료 되었는지 파악
     */
    private void restoreNextBackup(TreeSet<Integer> validKeys, Integer upKey, Boolean aBoolean) {
        // Each finished month starts a fresh chain for the next higher key. When none remains,
        // success is reported through reportResult(null).
        BackupFiles.clearCache();

        if (aBoolean) { // 업로드 성공한 경우
            final Integer higherKey = validKeys.higher(upKey);
            if (higherKey != null) {
                restoreBackup(higherKey, validKeys);
                return;
            }
        } else {
            reportResult(new RuntimeException("Backup file could not be prepared."));
            return;
        }
        reportResult(null);
    }

    /**
     * Malformed JSON becomes Observable.error, so the failure reaches the caller's error handler
     * rather than throwing.
     */
    private static Observable<List<String>> parseStringArrayObservable(ResponseBody response) {
        try {

            List<String> list = new ArrayList<>();
            JSONArray array = new JSONArray(response.string());
            int size = array.length();

            for (int i = 0; i < size; i++) {
                list.add(array.getString(i));
            }

            return Observable.just(list);
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    /**
     * Returns the first key that parses into six fields with a matching year and month. With null,
     * prepareBackupFile compares against nothing and checkRemoteFile deletes nothing.
     */
    private String findBackupMatching(int year, int month, List<String> backupKeyList) {
        if (backupKeyList != null) {
            for (String key : backupKeyList) {
                long[] data = BackupKeyParser.parse(key);
                if (data != null && data.length == 6 && data[0] == year && data[1] == month) {
                    return key;
                }
            }
        }
        return null;
    }

    private Observable<BackupPathResult> fetchBackupPath(final int year, final int month, final String backupKey) {
        return Observable.unsafeCreate(subscriber -> emitBackupPath(year, month, backupKey, subscriber));
    }

    /**
     * Runs on the subscribing thread, the io scheduler in restoreBackup, and always emits exactly
     * one result, whose path may be null or empty.
     */
    private void emitBackupPath(int year, int month, String backupKey, Subscriber<? super BackupPathResult> subscriber) {
        subscriber.onStart();
        String path = prepareBackupFile(year, month, backupKey);
        subscriber.onNext(new BackupPathResult(backupKey, path));
        subscriber.onCompleted();
    }

    /**
     * defer postpones the network work until subscription, and the previous delivery is
     * unsubscribed first, so an earlier result cannot arrive after this one.
     */
    private void reportResult(Throwable e) {
        Subscription current = this.subscription;
        if (current != null) {
            current.unsubscribe();
        }
        subscription = Observable.defer(() -> fetchPurchaseInfo(e))
                .subscribe(this::publishResult);
    }

    /**
     * A non-null error is published as a failure at once. Otherwise the goods list is read from
     * the purchase response and filtered by field a (4 or 5) and c (1). The largest d × 1000
     * becomes expireTime, 0 when none pass, before the key list and backup status are loaded.
     * Example: d values 100 and 250 give 250000. Any failure becomes an unsuccessful result.
     */
    private Observable<BackupResult> fetchPurchaseInfo(Throwable e) {
        if (e == null) {
            return ApiClients.ApiRequests.purchase.getPurchases(AppPrefs2.account().getUserId())
                    .map(ApiClients::readBody)
                    .map(json -> {
                        Purchasable parseResult = JsonUtils.fromJson(json, Purchasable.class);
                        if (parseResult == null) {
                            throw new RuntimeException("Parsing Failed.");
                        }
                        return parseResult;
                    })
                    .filter(RequestResult::throwIfFailed)
                    .flatMapIterable(purchasable -> purchasable.d)
                    .filter(goods -> goods.a == 4 || goods.a == 5)
                    .filter(goods -> goods.c == 1)
                    .map(goods -> goods.d * 1000L)
                    .reduce(Long.valueOf(0L), Math::max)
                    .flatMap(expireTime -> fetchBackupList(expireTime)
                            .flatMap(backupKeyList -> loadBackupData(expireTime, backupKeyList)))
                    .onErrorReturn(ex -> new BackupResult(false, 0L, null, null, ex.getMessage()));
        }
        return Observable.just(new BackupResult(false, 0L, null, null, e.getMessage()));
    }

    /**
     * Informs every listener of the action already running, without queuing the new request.
     */
    private void rejectBusy() {
        callbacks.broadcast(callback -> callback.onStatusChanged(pendingAction));
    }

    /**
     * Passes 1 so the positive filter in fetchBackupList lets the listing through.
     */
    private Observable<List<String>> loadBackupList() {
        return fetchBackupList(1L);
    }

    /**
     * busy is cleared before the broadcast, so a listener may start a new request from its
     * callback.
     */
    private void publishResult(BackupResult result) {
        busy = false;
        boolean isOk = result.isSuccess();
        long expireTime = result.getExpireTime();
        List<String> list = result.getBackupKeys();
        Bundle data = result.getData();
        String message = result.getMessage();
        callbacks.broadcast(callback -> callback.onDataChanged(isOk, expireTime, list, data, message));
    }

    private Observable<BackupResult> loadBackupData(long expireTime, List<String> backupKeyList) {
        return Observable.unsafeCreate(subscriber -> emitBackupInfo(backupKeyList, expireTime, subscriber));
    }

    /**
     * Sorts the keys in place and attaches the backup status. Every path emits exactly one result
     * and completes, and exceptions become unsuccessful results rather than errors.
     */
    private void emitBackupInfo(List<String> backupKeyList, long expireTime, Subscriber<? super BackupResult> subscriber) {
        subscriber.onStart();
        try {
            if (backupKeyList != null) {
                try {
                    Collections.sort(backupKeyList, BackupFiles.KEY_COMPARATOR);
                    Bundle data = getBackupStatus(backupKeyList);
                    subscriber.onNext(new BackupResult(true, expireTime, backupKeyList, data, null));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onNext(new BackupResult(false, expireTime, null, null, e.getMessage()));
                    subscriber.onCompleted();
                }
            } else {
                subscriber.onNext(new BackupResult(false, expireTime, null, null, "Backup Files Not Found."));
                subscriber.onCompleted();
            }
        } catch (Exception e) {
            subscriber.onNext(new BackupResult(false, expireTime, null, null, e.getMessage()));
            subscriber.onCompleted();
        }
    }

    /**
     * Emits nothing unless expireTime is positive. Otherwise it lists and parses remote keys on
     * the io scheduler, and reduce merges any emitted lists into one.
     */
    private Observable<List<String>> fetchBackupList(long expireTime) {
        return Observable.just(expireTime)
                .subscribeOn(Schedulers.io())
                .filter(aLong -> aLong > 0L)
                .map(aLong -> this)
                .flatMap(stub -> ApiClients.ApiRequests.backup.listFiles(AppPrefs2.account().getUserId())
                        .flatMap(DatabaseManagerStub::parseStringArrayObservable))
                .reduce((earlier, later) -> mergeLists(earlier, later));
    }

    /**
     * Adds the earlier list into the later one in place and returns the later one.
     */
    private <T> List<T> mergeLists(List<T> earlier, List<T> later) {
        if (earlier != null && earlier.size() > 0) {
            later.addAll(earlier);
        }
        return later;
    }

    private Observable<ArrayList<Integer>> readExistingMonths(List<String> validList) {
        return Observable.unsafeCreate(subscriber -> emitExistingMonths(validList, subscriber));
    }

    /**
     * Unlike emitBackupInfo, failures are passed on as onError, which startAutoBackup turns into
     * the finished notification.
     */
    private void emitExistingMonths(List<String> validList, Subscriber<? super ArrayList<Integer>> subscriber) {
        try {
            subscriber.onStart();
            subscriber.onNext(getBackupStatus(validList).getIntegerArrayList("kr.co.evrolia.howuse.backup.extra.EXISTS_YM"));
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

}
