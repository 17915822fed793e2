/*
 * Keeps the app's usage log database and answers clients bound to it through
 * DatabaseManagerBinder. Foreground-package events arrive in onPackageEvent, which extends or
 * opens rows in the "applogs" table, adds elapsed time to the in-memory usageMillis and, after
 * each minute of accumulated event time, refreshes MeasureService, the widget, the target lock and
 * the traffic totals. Traffic counters kept by TrafficStore are diffed into the "traffics" table
 * by syncTraffic. Preference observers registered in onCreate keep targetTime, filteredApps and
 * appLimits in step with settings. Daily reports, stats, log export and monthly backup and restore
 * read the same database, and results go back either as return values or through the registered
 * callbacks.
 */
package kr.co.evrolia.howuse.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.category.CategoryManager;
import kr.co.evrolia.howuse.db.AppLogQueries;
import kr.co.evrolia.howuse.db.DbConstants;
import kr.co.evrolia.howuse.db.Limit;
import kr.co.evrolia.howuse.db.LogData;
import kr.co.evrolia.howuse.db.DatabaseHelper;
import kr.co.evrolia.howuse.db.QueryAppLog;
import kr.co.evrolia.howuse.db.TrafficQuery;
import kr.co.evrolia.howuse.db.UsageDatabaseHelper;
import kr.co.evrolia.howuse.db.UseTimeStats;
import kr.co.evrolia.howuse.db.measurable.AppDailyRule;
import kr.co.evrolia.howuse.db.measurable.HourRule;
import kr.co.evrolia.howuse.db.measurable.MeasureConsumer;
import kr.co.evrolia.howuse.db.measurable.RuleEvaluator;
import kr.co.evrolia.howuse.db.measurable.ScrOnDailyRule;
import kr.co.evrolia.howuse.db.unit.ByApp;
import kr.co.evrolia.howuse.backup.BackupDataHelper;
import kr.co.evrolia.howuse.backup.BackupInfo;
import kr.co.evrolia.howuse.backup.BackupMode;
import kr.co.evrolia.howuse.backup.BackupUtils;
import kr.co.evrolia.howuse.category.CategoryGetter;
import kr.co.evrolia.howuse.guide.report.DailyReportValues;
import kr.co.evrolia.howuse.json.AppLimitTime;
import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.json.TargetTime;
import kr.co.evrolia.howuse.lock.reserves.Reserves;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.preference.LimitCalculator;
import kr.co.evrolia.howuse.preference.PreferenceProvider;
import kr.co.evrolia.howuse.premium.S3BackupFile;
import kr.co.evrolia.howuse.utils.ArrayUtils;
import kr.co.evrolia.howuse.utils.AppUtils;
import kr.co.evrolia.howuse.utils.CursorJoiner;
import kr.co.evrolia.howuse.utils.DensityUtils;
import kr.co.evrolia.howuse.utils.JsonUtils;
import kr.co.evrolia.howuse.utils.LimitNotifier;
import kr.co.evrolia.howuse.utils.Base64GzipCodec;
import kr.co.evrolia.howuse.utils.TimeFormatUtils;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.utils.TrafficStore;
import kr.co.evrolia.howuse.utils.psparse.BaseSparseLongArray;
import kr.co.evrolia.howuse.widget.WidgetManageService;
import kr.lib.callback.CallbackList;

import org.joda.time.DateTime;
import org.joda.time.Days;

import renbeto.analytics.core.UACollect;

/**
 * application usage measuring service
 * 사용량 측정을 실행하는 서비스
 */
public class DBManagementService extends Service implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String LOG_TAG = DBManagementService.class.getSimpleName();

    /**
     * 전체 트래픽이 이 값(1 MByte) 이상 늘어나면 앱별 트래픽 변화량도 기록한다
     */
    private static final long TRAFFIC_DELTA_THRESHOLD = 1024L * 1024L * 1;

    private Context context;
    /**
     * Today's counted usage in milliseconds; rows from filtered apps are not added. A value of 0
     * makes restartMeasuring re-read the total from the database, so callers zero it to force a
     * reload.
     */
    private long usageMillis = 0L;
    /**
     * Maps package names and marker names such as "pkg_on" to the integer ids stored in
     * applogs.pkg, and maps ids back to names.
     */
    private CategoryManager packageIndex;
    /**
     * Holds the last saved traffic counters per app id, with -1 for the whole device; syncTraffic
     * diffs the current counters against these.
     */
    private TrafficStore trafficStore;
    /**
     * Shared by restartMeasuring, updateUsageState and syncTraffic; it carries the refresh request
     * and the change flag between calls.
     */
    private final TrafficState state = new TrafficState();
    /**
     * Filled through registerCallback; sendUsageReport and StatsThread broadcast to every entry,
     * the latter from its own thread.
     */
    final CallbackList<IDatabaseCallback> callbacks = new CallbackList<>();
    /**
     * Package names whose time is not added to usageMillis; null means nothing is filtered.
     * Replaced when the "setting_filter_app_list" preference changes.
     */
    private Set<String> filteredApps;

    private final DatabaseManagerBinder binder = new DatabaseManagerBinder();
    /**
     * Opened in onCreate, reopened on demand by getDatabase, and closed and nulled in onDestroy.
     */
    private SQLiteDatabase database;
    private TargetTime targetTime;
    /**
     * Each observer stays registered with this service as listener until onDestroy removes it.
     */
    private PreferenceProvider.KeyObserver filterAppListPref, appLimitsPref, targetTimePref;
    /**
     * Per-package limits keyed by AppLimitTime.pkg; a later entry for the same package replaces an
     * earlier one, and the whole map is rebuilt on each "app_limit_times" change.
     */
    private HashMap<String, AppLimitTime> appLimits = new HashMap<>();

    /**
     * The database is opened before restartMeasuring because that call reads today's usage from
     * it; the boot marker is written last, once packageIndex exists to resolve "pkg_boot".
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        targetTime = AppPreferences.getTargetTime(context);
        filterAppListPref = PreferenceProvider.KeyObserver.of(AppPreferences.getSettingPreferences(context), "setting_filter_app_list").addListener(this);
        SharedPreferences preferences = AppPreferences.getLimitPreferences(context);
        targetTimePref = PreferenceProvider.KeyObserver.of(preferences, "target_time").addListener(this);
        appLimitsPref = PreferenceProvider.KeyObserver.of(preferences, "app_limit_times").addListener(this);
        // Any failure to open the database is rethrown as a RuntimeException, so the service fails
        // to start instead of running without storage.
        try {
            database = new DatabaseHelper(this).getWritableDatabase();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        restartMeasuring(false);
        packageIndex = CategoryManager.getInstance(context);
        trafficStore = new TrafficStore(context);

        // 필터링 앱 목록 구하기
        filteredApps = AppPreferences.getFilterAppList(this);

        // 앱별 잠금 정보
        Set<AppLimitTime> limits = AppPreferences.getAppLimits(this);
        // A missing set or null entries are skipped, leaving appLimits empty or partial rather
        // than failing.
        if (limits != null) {
            for (AppLimitTime limit : limits) {
                if (limit != null) appLimits.put(limit.pkg, limit);
            }
        }

        // Writes a marker row whose start and end are both the current time.
        logPackageEvent(packageIndex.getId("pkg_boot"));
    }

    /**
     * Every path returns START_STICKY so the system recreates the service after killing it; a null
     * intent, as on such a restart, or a null action does nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            String action = intent.getAction();
            if (action == null) return START_STICKY;
            switch (action) {
                case "kr.co.evrolia.howuse.widget.action.ACTION_WIDGET_UPDATE":
                    restartMeasuring(false);
                    break;
                // A new package is registered with trafficStore and given a CategoryGetter so that
                // it receives a category id.
                case "android.intent.action.PACKAGE_ADDED": {
                    String packageName = extractPackageName(intent);
                    if (packageName != null) {
                        trafficStore.onPackageAdded(packageName);
                        observePackage(packageName);
                    }
                    break;
                }
                case "android.intent.action.PACKAGE_REMOVED": {
                    String packageName = extractPackageName(intent);
                    if (packageName != null) trafficStore.onPackageRemoved(packageName);

                    break;
                }
                case "android.intent.action.PACKAGE_REPLACED": {
                    String packageName = extractPackageName(intent);
                    if (packageName != null) trafficStore.onPackageReplaced(packageName);
                    break;
                }
                // Logs a "pkg_day_changed" marker and reloads today's usage; any exception is
                // dropped so the command still returns START_STICKY.
                case "TIME_CHANGED_ACTION":
                    try {
                        binder.onDayChanged();
                    } catch (Exception ignored) {}
                    break;
            }
        }
        return START_STICKY;
    }

    /**
     * Listeners are removed before the database is closed; nulling the field lets a later
     * getDatabase call open a new connection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        filterAppListPref.removeListener(this);
        appLimitsPref.removeListener(this);
        targetTimePref.removeListener(this);
        try {
            if (database != null && database.isOpen()) {
                database.close();
                database = null;
            }
        } catch (Exception ignored) {}
    }

    /**
     * Get database from db manger
     *
     * @return database
     * @throws RuntimeException if not create database
     */
    final SQLiteDatabase getDatabase() throws RuntimeException {
        // Checks twice, the second time under a lock on the class object, so that concurrent
        // callers that find the connection closed open only one new one.
        if (database == null || !database.isOpen()) {
            synchronized (DBManagementService.class) {
                if (database == null || !database.isOpen()) {
                    try {
                        database = new DatabaseHelper(this).getWritableDatabase();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return database;
    }

    /**
     * Batch processing in transactions
     * 트랜잭션 안에서 일괄처리 한다
     *
     * @param task runnable
     */
    private void runInTransaction(TransactionTask task) {
        final SQLiteDatabase activeDatabase = getDatabase();
        try {
            activeDatabase.beginTransaction();
            task.apply(activeDatabase);
            activeDatabase.setTransactionSuccessful();
            activeDatabase.endTransaction();
        } catch (Exception e) {
            if (activeDatabase.inTransaction()) activeDatabase.endTransaction();
        }
    }

    /**
     * Package broadcasts carry a "package:<name>" data URI, whose scheme-specific part is the
     * package name; a missing URI or an empty part gives null.
     */
    private String extractPackageName(Intent intent) {
        String packageName = null;
        Uri uri = intent.getData();
        if (uri != null) {
            String pkg = uri.getSchemeSpecificPart();
            packageName = !TextUtils.isEmpty(pkg) ? pkg : packageName;
        }
        return packageName;
    }

    /**
     * Measuring method (reinitialize)
     * 측정 메소드 (재초기화 처리)
     * @param isFilterChanged 필터리스트 변경여부, true 이고 오늘이 반복 목표인 경우 이월 시간을 저장한다
     */
    private void restartMeasuring(boolean isFilterChanged) {

        // 오늘 사용량을 구한다
        if (usageMillis == 0L) {
            // The window is [start of today, start of tomorrow), so only today's rows are summed.
            long now = TimeUtils.todayStart().getMillis();
            long nextTomorrow = TimeUtils.tomorrowStart().getMillis();
            usageMillis = UsageDatabaseHelper.getUsageTime(getDatabase(), getApplicationContext(), now, nextTomorrow);
        }

        // 필요한 경우 이월 처리
        if (isFilterChanged) {
            // Joda's getDayOfWeek runs from 1 for Monday to 7 for Sunday, giving indexes 0 to 6;
            // checkTargetLock and checkAppLimit use the same mapping.
            int index = DateTime.now().getDayOfWeek() - 1;
            if (targetTime != null && targetTime.isRepeat(index)) {
                AppPreferences.saveCarryOver(this, usageMillis);
            }
        }

        // Throw the foreground service
        // 포그라운드 서비스를 던진다
        Intent intent = new Intent(this, MeasureService.class);
        intent.setAction("FOREGROUND_ACTION");
        intent.putExtra("millis", usageMillis);
        startService(intent);

        // Total traffic calculation
        // 토탈 트래픽 계산
        state.refresh = true;
        updateUsageState();

        // 위젯 업데이트
        WidgetManageService.sendWidgetData(this, usageMillis, state.total, state.mobile);
    }

    /**
     * Load traffic
     * 트래픽 표시 업데이트
     * 트래픽이 변경되었고 갱신이 요청된 경우 DB에서 오늘 트래픽 합계를 다시 읽는다
     */
    private void updateUsageState() {
        // Changes found by syncTraffic are OR-ed into state.changed, so a change seen while no
        // refresh is pending still triggers a re-read at the next refresh. A refresh with no
        // change only clears the flag and keeps the old totals. Exceptions are dropped, leaving
        // the totals as they were.
        long now = System.currentTimeMillis();
        try {
            state.changed |= syncTraffic(trafficStore, now, TimeUtils.getGmtOffset());
            if (state.refresh) {
                state.refresh = false;
                if (state.changed) {
                    state.changed = false;
                    long[] traffics = queryTraffic(now);
                    state.total = traffics[0];
                    state.mobile = traffics[1];
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Package event logging
     * 패키지 이벤트 로그 기록
     * @param pkgId id from CategoryManager
     *              CategoryManager에서 구한 패키지 id
     */
    private void logPackageEvent(int pkgId) {
        // The timestamp is taken before the transaction starts, so the row records when the event
        // was logged, not when the write ran.
        long now = System.currentTimeMillis();
        runInTransaction(db -> insertAppLog(pkgId, now, db));
    }

    /**
     * 패키지 이벤트를 표시하는 로그 한 건을 기록한다
     */
    static void insertAppLog(int pkgId, long at, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("pkg", Integer.toString(pkgId));
        values.put("cnt", 0);
        values.put("st", at);
        values.put("ed", at); // 시작 시간과 동일하게 수록한다.
        values.put("gmt", TimeUtils.getGmtOffset());
        values.put("created_at", 0);
        db.insert("applogs", null, values);
    }

    /**
     * Log table recording
     * 로그 테이블 기록
     * @param pkgId id from CategoryManager
     *              CategoryManager에서 구한 패키지 id
     */
    private void logUsage(int pkgId, long start, long end, int count) {
        runInTransaction(db -> insertUsageLog(pkgId, count, start, end, db));
    }

    /**
     * cnt 1 marks the first row of a session; onPackageEvent writes cnt 0 for the continuation row
     * opened when a session crosses an hour boundary. created_at is the wall-clock time of the
     * insert.
     */
    static void insertUsageLog(int pkgId, int count, long st, long ed, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("pkg", Integer.toString(pkgId));
        values.put("cnt", count);
        values.put("st", st);
        values.put("ed", ed);
        values.put("gmt", TimeUtils.getGmtOffset());
        values.put("created_at", System.currentTimeMillis());
        db.insert("applogs", null, values);

    }

    /**
     * Display on / off recording
     * 화면 on / off 기록
     * @param isOn display on check
     *             화면 on 체크
     */
    private void logScreenState(boolean isOn) {
        runInTransaction(db -> insertScreenEvent(isOn, db));
    }

    /**
     * cnt is 1 for screen-on and 0 for screen-off. Unlike the other inserts, pkg is put as an
     * integer rather than a decimal string.
     */
    private void insertScreenEvent(boolean isOn, SQLiteDatabase db) {
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        String pkg = isOn ? "pkg_on" : "pkg_off";
        values.put("pkg", packageIndex.getId(pkg));
        values.put("cnt", isOn ? 1 : 0);
        values.put("st", now);
        values.put("ed", now);
        values.put("gmt", TimeUtils.getGmtOffset());
        values.put("created_at", System.currentTimeMillis());
        db.insert("applogs", null, values);
    }

    /**
     * 로그를 읽어간 시점을 표시하는 pkg_logged 기록을 남긴다
     */
    private void insertDailyRecord() {
        runInTransaction(db -> insertLoggedEvent(db));
    }

    /**
     * Uses the current time for created_at, so this marker, unlike insertAppLog's, can be picked
     * up by a later queryLogs.
     */
    private void insertLoggedEvent(SQLiteDatabase db) {
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("pkg", packageIndex.getId("pkg_logged"));
        values.put("cnt", 0);
        values.put("st", now);
        values.put("ed", now);
        values.put("gmt", TimeUtils.getGmtOffset());
        values.put("created_at", System.currentTimeMillis());
        db.insert("applogs", null, values);
    }

    /**
     *
     * @param trafficStore Class of traffic save
     *                     트래픽 저장 클래스
     * @return 변화가 있는 경우 true 반환
     */
    private boolean syncTraffic(TrafficStore trafficStore, long now, long gmt) throws Exception {
        long[] total = trafficStore.readCurrent(-1);
        long[] old = trafficStore.getSaved(-1);
        boolean changed = false;

        if (old != null && (old[2] == 0 || old[3] == 0) && (total[2] > old[2] || total[3] > old[3])) {
            // 저장된 값에 비어있는 항목이 있으면 최소 1로 채워 저장만 한다.
            total[2] = Math.max(total[2], 1);
            total[3] = Math.max(total[3], 1);
            trafficStore.save(-1, total);
        } else if (old != null && (total[0] != old[0] || total[1] != old[1])) {
            HashMap<String, long[]> records = new HashMap<>();
            records.put("pkg_total", TrafficStore.delta(total, old));
            trafficStore.save(-1, total);
            state.lastTotal = total[0] + total[1];
            // Example: loggedTotal 0 and lastTotal 1,500,000 exceeds 1,048,576, so per-app deltas
            // are logged and loggedTotal becomes 1,500,000; the next per-app pass then needs
            // lastTotal above 2,548,576.
            if (state.lastTotal - state.loggedTotal > TRAFFIC_DELTA_THRESHOLD) {
                // 특정 기준 이상 트래픽 상승 시 각 트래픽 간 delta 구하여 로깅 처리.
                state.loggedTotal = state.lastTotal;
                Map<Integer, TrafficStore.TrafficEntry> entries = trafficStore.getEntries();
                for (Integer appId : entries.keySet()) {
                    if (appId == null) continue;
                    long[] trafficItem = trafficStore.readCurrent(appId);
                    long[] TRAFFIC = trafficStore.getSaved(appId);
                    if (TRAFFIC != null && (trafficItem[0] > TRAFFIC[0] || trafficItem[1] > TRAFFIC[1])) {
                        TrafficStore.TrafficEntry entry = entries.get(appId);
                        if (entry != null) {
                            records.put(entry.getPackageName(), TrafficStore.delta(trafficItem, TRAFFIC));
                        }
                    }
                    // Every app's snapshot is saved, grown or not, so the next delta for each app
                    // is measured from this pass.
                    trafficStore.save(appId, trafficItem);
                }
            }
            // All deltas from this pass are written in one call, under the same timestamp and GMT
            // offset.
            TrafficQuery.INSTANCE.upsertTraffic(getDatabase(), now, gmt, records);
            changed = true;
        }
        return changed;
    }

    /**
     * Query traffic data by period
     * 기간별로 트래픽 데이터 조회
     * @return total, mobile
     */
    private long[] queryTraffic(long time) throws Exception {
        // Covers the whole calendar day containing time; the result holds the total and the mobile
        // bytes in that order.
        DateTime date = TimeUtils.startOfDay(time);
        long start = date.getMillis();
        long end = TimeUtils.endOfDay(time).getMillis();
        return TrafficQuery.INSTANCE.getTrafficTotals(getDatabase(), start, end);
    }

    /**
     * Collect application usage and make a report
     * 애플리케이션 사용량을 수집하고 보고서를 작성한다.
     *
     * @param dailyLimits Time range array
     *                    기간 범위 배열
     * @param names package name array
     *              패키지 명 배열
     */
    private void sendUsageReport(Limit[] dailyLimits, String[] names) {
        DailyReportValues values = new DailyReportValues();
        int len = dailyLimits.length;
        Limit todayLimit = dailyLimits[len - 1];
        // min and max span every period, so one query per table covers them all.
        long min = Long.MAX_VALUE, max = 0;
        for (Limit limit : dailyLimits) {
            min = Math.min(limit.start, min);
            max = Math.max(limit.end, max);
        }
        Cursor cursor = null, trafficCursor = null;
        try {

            // read traffic
            // 트래픽 읽기
            SQLiteDatabase db = getDatabase();
            long[][] traffics = new long[len][2];
            // Rows inside todayLimit fall into group 1 and every other row in [min, max) into
            // group 0. The cursor therefore has at most two rows, and for more than two limits
            // only traffics[0] and traffics[1] are filled.
            trafficCursor = db.rawQuery(
                    "select sum(total_tx+total_rx), sum(mob_tx+mob_rx), case when at>=? and at<? then 1 else 0 end as g from traffics "
                            + "where pkg=? and at>=? and at<? group by g", new String[]{
                            Long.toString(todayLimit.start),
                            Long.toString(todayLimit.end),
                            "pkg_total",
                            Long.toString(min),
                            Long.toString(max),
                    });
            trafficCursor.moveToFirst();
            while (!trafficCursor.isAfterLast()) {
                // 0은 과거, 1은 오늘
                traffics[trafficCursor.getInt(2)][0] = trafficCursor.getLong(0);
                traffics[trafficCursor.getInt(2)][1] = trafficCursor.getLong(1);
                trafficCursor.moveToNext();
            }

            trafficCursor.close();

            // 각종 보고서 레이트 초기화 및 분석 로그 테이블 읽기
            CategoryManager packageIndex = CategoryManager.getInstance(getApplicationContext());
            // Adds the screen-on marker to the requested packages so the hour and app rules also
            // receive screen-on rows.
            String[] todayScreenOnKeys = ArrayUtils.concat(names, new String[]{"pkg_on"});
            Arrays.sort(todayScreenOnKeys);
            HourRule hourRule = new HourRule(todayScreenOnKeys);
            // todayScreenRule and todayDailyRule measure dailyLimits[0]; the yesterday* rules
            // measure dailyLimits[1].
            ScrOnDailyRule todayScreenRule = new ScrOnDailyRule(dailyLimits[0]);
            ScrOnDailyRule yesterdayScreenRule = new ScrOnDailyRule(dailyLimits[1]);
            AppDailyRule todayDailyRule = new AppDailyRule(todayScreenOnKeys, dailyLimits[0]);
            AppDailyRule yesterdayDailyRule = new AppDailyRule(todayScreenOnKeys, dailyLimits[1]);
            RuleEvaluator eval = new RuleEvaluator();
            eval.addRules(hourRule, todayScreenRule, yesterdayScreenRule, todayDailyRule, yesterdayDailyRule);
            String[] mutableParams = new String[]{Long.toString(min), Long.toString(max)};

            String[] interestingPkgIds = DbConstants.REPORT_PKGS;
            // Collecting ids in a set merges duplicates, and its size sets the number of IN
            // placeholders so that it matches the argument count.
            Set<String> packageIds = new HashSet<>();
            for (String pkg : interestingPkgIds) {
                packageIds.add(String.valueOf(packageIndex.getId(pkg)));
            }
            cursor = db.rawQuery("select * from applogs where ?<=st and st<?" + AppLogQueries.pkgInClause(packageIds.size()),
                    ArrayUtils.concat(mutableParams, packageIds.toArray(new String[packageIds.size()])));
            cursor.moveToFirst();
            try {
                while (!cursor.isAfterLast()) {
                    // Columns 1, 2, 3 and 5 are the package id, start, end and the int passed
                    // last. A row whose package id fails to parse ends the loop, and the rules
                    // keep what was measured up to that row.
                    eval.measure(this.packageIndex.getPkgByCateIdx(Integer.parseInt(cursor.getString(1))), cursor.getLong(2), cursor.getLong(3), cursor.getInt(5));
                    cursor.moveToNext();
                }
            } catch (Exception ignored) {
                // 여기서 실패해도 읽은 데이터까지로 다음 처리를 진행한다
            }
            cursor.close();

            // 기간별로 시간대 사용량을 일(day of year) 단위로 합산한다
            BaseSparseLongArray usages[] = new BaseSparseLongArray[len];
            for (int i = 0; i < len; i++) {
                usages[i] = new BaseSparseLongArray();
                for (long hour : hourRule.hoursWithin(dailyLimits[i])) {
                    long usage = hourRule.getRule(hour).getDuration();
                    int doy = TimeUtils.toDateTime(hour).getDayOfYear();
                    usages[i].put(doy, usage + usages[i].get(doy));
                }
            }

            // 데이터 가공 완료된 분석값을 발송한다
            values.currentStart = dailyLimits[1].start;
            values.currentEnd = dailyLimits[1].end;
            values.previousStart = dailyLimits[0].start;
            values.previousEnd = dailyLimits[0].end;
            HashSet<String> keysAggr = new HashSet<>();
            keysAggr.addAll(todayDailyRule.getAppTotals().keySet());
            keysAggr.addAll(yesterdayDailyRule.getAppTotals().keySet());
            values.packages = keysAggr;
            values.previousApps = todayDailyRule.getAppTotals();
            values.previousTotal = todayDailyRule.getDuration();
            values.previousCounts = todayDailyRule.getCount();
            values.currentApps = yesterdayDailyRule.getAppTotals();
            values.currentTotal = yesterdayDailyRule.getDuration();
            values.currentCounts = yesterdayDailyRule.getCount();
            values.traffics = traffics;
            values.previousScreenOn = todayScreenRule.getCount();
            values.currentScreenOn = yesterdayScreenRule.getCount();

            // Each registered callback receives the same DailyReportValues instance.
            callbacks.broadcast(callback -> dispatchReport(values, callback));
        } catch (Exception e) {
            e.printStackTrace();
            UACollect.exception(e);
        } finally {
            // Cursors are closed here only if still open, which covers exceptions thrown before
            // their explicit close calls.
            try {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception ignored) {}
            try {
                if (trafficCursor != null && !trafficCursor.isClosed()) {
                    trafficCursor.close();
                }
            } catch (Exception ignored) {}
        }
    }

    static void dispatchReport(DailyReportValues values, IDatabaseCallback callback) throws RemoteException {
        callback.onDailyReport(values);
    }

    /**
     * The getter asks CategoryManager about this one package; its empty onUpdated means nothing
     * here waits on the result.
     */
    private void observePackage(String pkg) {
        CategoryManager.getInstance(this).addGetter(new CategoryGetter(Collections.singletonList(pkg)) {
            @Override
            public void onUpdated() {}
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every client receives the same binder, so binder state such as lastDate and
        // pendingMillis is shared across clients.
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Forces a reload from the database when a client unbinds and restarts MeasureService with
        // no action.
        usageMillis = 0L;
        restartMeasuring(false);
        startService(new Intent(DBManagementService.this, MeasureService.class));
        return super.onUnbind(intent);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("target_time".equals(key) || "setting_filter_app_list".equals(key)) {
            boolean isFilterChanged = "setting_filter_app_list".equals(key);
            usageMillis = 0L;
            restartMeasuring(isFilterChanged);
            if (isFilterChanged) filteredApps = prefs.getStringSet(key, null);
            else {
                String target = prefs.getString(key, null);
                // targetTime is replaced and the lock rechecked only when the stored JSON differs;
                // if the key was removed (null), the old targetTime stays in effect.
                if (target != null && (targetTime == null || !targetTime.toJson().equals(target))) {
                    targetTime = TargetTime.fromJson(target);
                    binder.checkTargetLock(System.currentTimeMillis());
                }
            }
        } else if ("app_limit_times".equals(key)) {
            // Cleared before reparsing, so removing the key leaves no limits, and entries that
            // fail to parse are dropped.
            appLimits.clear();
            Set<String> limits = prefs.getStringSet(key, null);
            if (limits != null) {
                for (String json : limits) {
                    AppLimitTime limit = AppLimitTime.fromJson(json);
                    if (limit != null) appLimits.put(limit.pkg, limit);
                }
            }
        }
    }

    /**
     * Lambda target for runInTransaction; the database passed in already has a transaction open.
     */
    public interface TransactionTask {
        void apply(SQLiteDatabase db);
    }

    /** Today's data: the totals on show and the traffic last logged. */
    private static final class TrafficState {
        /** whether the totals are to be read again, and whether the traffic changed since they were */
        boolean refresh, changed;
        /** today's data used (bytes): all, mobile */
        long total, mobile;
        /** the device's counted traffic, now and when the apps' traffic was last logged */
        long lastTotal, loggedTotal;
    }

    /**
     * Daily application usage information
     * JSON 형식으로 변환하여 전달한다
     */
    private static final class DayStats {

        @SerializedName("date")
        private String date;

        @SerializedName("app")
        private long[] appUsage;

        @SerializedName("wifi")
        private long[] wifiUsage;

        @SerializedName("mobile")
        private long[] mobileUsage;

        private DayStats(long at, long[] appUsage, long[] wifiUsage, long[] mobileUsage) {
            this.date = TimeUtils.toDateTime(at).toString("yyyyMMdd");
            this.appUsage = appUsage;
            this.wifiUsage = wifiUsage;
            this.mobileUsage = mobileUsage;
        }
    }

    /**
     * Database manager
     * 데이터베이스 관리자 인터페이스
     */
    final class DatabaseManagerBinder extends IDatabaseManager.Stub {

        /**
         * Parameters of the running StatsThread; startStatsThread compares against them to avoid
         * restarting an identical request.
         */
        private int statsType;
        private long statsTime;
        private StatsThread statsThread;
        /**
         * Sum of event lengths since the last periodic refresh; onPackageEvent refreshes once it
         * exceeds one minute.
         */
        private long pendingMillis;

        /**
         * Date of the most recent event; null until the first event after the binder is created,
         * which triggers a reset.
         */
        private DateTime lastDate;
        private AppLimitTime currentLimit;
        /**
         * Usage of the limited app at its last check; while limitReached holds, further events in
         * the same session recheck against limitBase plus the time just added.
         */
        private long limitBase;
        private boolean limitReached;

        private DatabaseManagerBinder() {}

        @Override
        public void onPackageEvent(String pkg, boolean isHidden) throws RemoteException {
            long delta = isHidden ? 1000 : 3000;
            pendingMillis += delta;
            long now = System.currentTimeMillis();
            DateTime date = TimeUtils.toDateTime(now);
            // The first event after start-up resets today's usage and stores it as the carry-over.
            if (lastDate == null) {
                lastDate = date;
                // 초기화 작업
                resetDailyUsage();
                AppPreferences.saveCarryOver(getApplicationContext(), usageMillis);
            } else if (lastDate.getYear() != date.getYear() || lastDate.getDayOfYear() != date.getDayOfYear()) {
                resetDailyUsage();
                // 잠금 관련 초기화
                Reserves.removeTargets();
                if (targetTime != null) {
                    targetTime.setRepeatCnt(0);
                    targetTime.setExpire(false);
                    AppPreferences.saveTargetTime(getApplicationContext(), targetTime);
                }
                lastDate = date;
            }

            // 앱 사용량 처리
            if (pkg != null) {
                final int pkgId = packageIndex.getId(pkg);

                // Packages without an id are ignored: no row is written and usage does not change.
                if (pkgId != -1) {
                    // Screen markers are logged as their own rows and never add usage or trigger
                    // the periodic refresh.
                    if ("pkg_on".equals(pkg) || "pkg_off".equals(pkg)) {
                        logScreenState("pkg_on".equals(pkg));
                    } else {
                        long added = 0L;

                        // 필터 목록에 없는 패키지만 사용량에 더한다
                        boolean filterCheck = filteredApps == null || !filteredApps.contains(pkg) ? true : false;

                        // 가장 최근 로그 한 건을 읽는다
                        String[] columns = new String[]{"_id", "pkg", "ed"};
                        // Picks the newest row by _id, which is the row the previous event opened
                        // or extended.
                        Cursor cursor = getDatabase().query("applogs", columns, null, null, null, null,  "_id DESC", "1");
                        if (cursor != null && cursor.moveToNext()) {
                            String dbPkg = null;
                            String dbPkgId = cursor.getString(1);

                            try {
                                dbPkg = packageIndex.getPkgByCateIdx(Integer.parseInt(dbPkgId));
                            } catch (NumberFormatException nfe) {
                                // pkg 값이 숫자가 아니면 새 기록만 남기고 끝낸다
                                logUsage(pkgId, now, now + delta, 1);
                                return;
                            }

                            // Example: stored end 10:59:58, now 11:00:01. The hours differ, so the
                            // row is closed at 11:00:00 (2 s added), and a cnt 0 row from 11:00:00
                            // to 11:00:01 adds 1 s. When the stored end is in hour 23, the first
                            // part is not added and the new row starts at midnight with cnt 1.
                            if (pkg.equals(dbPkg)) {
                                // 동일한 포그라운드가 모니터링 업데이트 된 경우면 업데이트 처리만
                                DateTime regDate = TimeUtils.toDateTime(cursor.getLong(2));
                                DateTime nowDate = TimeUtils.toDateTime(now);
                                // isSameHour holds when the stored end and now fall in different
                                // hours; isNextDay holds when the stored end is in hour 23.
                                boolean isSameHour = regDate.getHourOfDay() != nowDate.getHourOfDay();
                                boolean isNextDay = regDate.getHourOfDay() + 1 == 24;

                                ContentValues values = new ContentValues();
                                if (isSameHour) {
                                    long at = isNextDay ?
                                            regDate.plusDays(1).withTimeAtStartOfDay().getMillis() :
                                            regDate.withTime(regDate.getHourOfDay() + 1, 0, 0, 0).getMillis();
                                    values.put("ed", at);
                                    added = isNextDay ? added : added + (at - regDate.getMillis());
                                } else {
                                    // Within one hour, the row is extended to now and the gap
                                    // since its stored end is counted.
                                    values.put("ed", now);
                                    added = added + (now - regDate.getMillis());
                                }

                                runInTransaction(db -> updateAppLog("applogs", values, cursor, db));

                                if (isSameHour) {
                                    long at = isNextDay ?
                                            regDate.plusDays(1).withTimeAtStartOfDay().getMillis() :
                                            regDate.withTime(regDate.getHourOfDay() + 1, 0, 0, 0).getMillis();
                                    logUsage(pkgId, at, now, isNextDay ? 1 : 0);
                                    added = added + (now - at);
                                }

                                if (limitReached && currentLimit != null) {
                                    checkAppLimit(pkg, limitBase + added, currentLimit);
                                }

                                // Filtered packages still get rows, but their time is not counted.
                                if (filterCheck) usageMillis += added;
                            } else {
                                // 새로운 패키지가 나타난 경우: 직전 기록의 끝 시간부터 지금까지를 사용량에 더한다.

                                limitReached = false;

                                // 제외 목록이나 필터에 포함된 패키지는 사용량에 더하지 않는다
                                if (!ArrayUtils.contains(DbConstants.EVENT_PKGS, dbPkg) && (filteredApps == null || !filteredApps.contains(dbPkg))) {
                                    added = now - cursor.getLong(2);
                                }
                                runInTransaction(db -> updateAppLogEnd(now, "applogs", cursor, db));

                                // 새 패키지 기록 시작
                                logUsage(pkgId, now, now + delta, 1);

                                if (filterCheck) added += delta;
                                // added was already filtered in parts: the previous package
                                // through the check above, the new one through filterCheck.
                                usageMillis += added;

                                // 앱별 사용 제한 검사
                                AppLimitTime limitTime = appLimits.get(pkg);
                                // Today's stored usage of the app is fetched once at the switch;
                                // later events reuse it through limitBase.
                                if (limitTime != null && limitTime.isEnableAll() && limitTime.isEnable(now)) {
                                    int id = packageIndex.getId(pkg);
                                    ByApp byApp = UsageDatabaseHelper.getByApp(context, getDatabase(), id, now, 0);
                                    if (byApp != null) {
                                        limitReached = true;
                                        checkAppLimit(pkg, byApp.usageTime, limitTime);
                                    }
                                }
                            }
                        } else {
                            // 최신 건의 값 없음, 이번 기록을 새로 남긴다
                            logUsage(pkgId, now, now + delta, 1);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        // 패키지 펜딩 시간이 1분을 넘을 때 마다 사용량 변경 처리
                        if (pendingMillis > TimeUnit.MINUTES.toMillis(1)) {
                            pendingMillis = 0;
                            // 사용량 갱신 처리
                            restartMeasuring(false);
                            // 목표 잠금
                            checkTargetLock(now);

                            // 트래픽 업데이트
                            try {
                                updateUsageState();
                            } catch (Exception e) {
                                e.printStackTrace();
                                UACollect.exception(e);
                            }
                        }
                    }
                }
            }
        }

        private void updateAppLog(String table, ContentValues newValues, Cursor orig, SQLiteDatabase db) {
            // Targets the row by the _id in column 0 of the still-open cursor from onPackageEvent.
            db.update(table, newValues, "_id=" + orig.getLong(0), null);
        }

        private void updateAppLogEnd(long date, String table, Cursor orig, SQLiteDatabase db) {
            ContentValues values = new ContentValues();
            values.put("ed", date);
            db.update(table, values, "_id=" + orig.getLong(0), null);
        }

        /**
         * Target lock check
         * 타겟 잠금 체크
         * @param date 잠금 설정 값 설정용 시간
         */
        private void checkTargetLock(long date) {
            int dayOfWeek = DateTime.now().getDayOfWeek() - 1;

            // 목표를 설정한 경우 목표 초과시 잠금
            targetTime = AppPreferences.getTargetTime(context);
            if (targetTime != null && targetTime.isLockEnable(dayOfWeek) && !targetTime.isExpire(dayOfWeek)) {
                long target = targetTime.getTargetTime(dayOfWeek);
                long targetTransfer = (long)targetTime.getRepeatCnt() * target;
                long remainTime = target + targetTransfer - usageMillis;

                // 잔여시간이 음수여서 사용량을 초과한 경우
                if (remainTime <= 0L) {
                    DateTime now = DateTime.now();
                    long milli = now.getSecondOfMinute() * 1000;
                    // An all-day target locks from date until the start of tomorrow; otherwise the
                    // length is the current second in milliseconds plus the target's duration
                    // time. The reason string records which kind of target it was.
                    Reserves.addTargetLock(new LockTime(now.getHourOfDay(), now.getMinuteOfHour(),
                            targetTime.isAllDay(dayOfWeek) ? TimeUtils.tomorrowStart().getMillis() - date : milli + targetTime.getDurationTime(dayOfWeek),
                            targetTime.isAllDay(dayOfWeek) ? "TARGET_OVER_LOCK_ALL_DAY" :
                                    targetTime.isRepeat(dayOfWeek) ? "TARGET_OVER_LOCK_REPEAT" : "TARGET_OVER_LOCK", null, null));

                    // 반복 타겟이면 이월 시간 정보를 저장한다
                    if (targetTime.isRepeat(dayOfWeek)) {
                        AppPreferences.saveCarryOver(getApplicationContext(), usageMillis);
                    } else {
                        // 오늘 목표를 만료 처리한다
                        targetTime.setExpire(true, dayOfWeek);
                        AppPreferences.saveTargetTime(getApplicationContext(), targetTime);
                    }
                }
            }
        }

        private void resetDailyUsage() throws RemoteException {
            usageMillis = 0L;
            restartMeasuring(false);
        }

        @Override
        public void onPackageLocked() throws RemoteException {
            logPackageEvent(packageIndex.getId("pkg_locked"));
        }

        @Override
        public void onDayChanged() throws RemoteException {
            logPackageEvent(packageIndex.getId("pkg_day_changed"));
            usageMillis = 0L;
            restartMeasuring(false);
        }

        @Override
        public Bundle getMinMax(int minYear, int minMonth, boolean restorable) throws RemoteException {
            Bundle bundle = new Bundle();
            long[] minmax = QueryAppLog.INSTANCE.getLogTimeRange(getDatabase(), minYear, minMonth, restorable);
            bundle.putLongArray("minmax", minmax);
            return bundle;
        }

        @Override
        public Bundle getBackupExists(List<S3BackupFile> backups) throws RemoteException {
            SQLiteDatabase db = getDatabase();
            // min, max 구하기
            long[] minmax = QueryAppLog.INSTANCE.getLogTimeRange(db, 0, 0, true);
            Bundle bundle = new Bundle();
            ArrayList<Integer> yearMonths = new ArrayList<>();
            // Feeds each returned start's year and month back into the range query, continuing
            // while a positive start comes back.
            while (minmax != null && minmax[0] > 0L) {
                DateTime time = TimeUtils.toDateTime(minmax[0]);
                int year = time.getYear();
                int month = time.getMonthOfYear();
                yearMonths.add(BackupUtils.encodeYearMonth(year, month));
                minmax = QueryAppLog.INSTANCE.getLogTimeRange(db, year, month, true);
            }
            Collections.sort(yearMonths);
            bundle.putIntegerArrayList("kr.co.evrolia.howuse.backup.extra.EXISTS_YM", yearMonths);
            // 백업 파일 체크를 위해 백업 파일 시간 정보 가져오기
            if (backups != null && backups.size() > 0) {
                for (S3BackupFile backup : backups) {
                    String json = backup.getKey();
                    long[] times = BackupUtils.parseSummary(json);
                    if (times != null && times[0] > 0L && times[1] > 0L) {
                        // Summary slots 2 and 3 bound the app-log range and slots 4 and 5 the
                        // traffic range, the same slots prepareBackupFile compares.
                        boolean has = QueryAppLog.INSTANCE.hasAppLogs(db, times[2], times[3]);
                        if (!has) has = TrafficQuery.INSTANCE.hasTrafficBetween(db, times[4], times[5]);
                        bundle.putBoolean(json, has);
                    }
                }
            }
            return bundle;
        }

        @Override
        public String prepareBackupFile(int year, int month, String backupFileName) throws RemoteException {
            String path = null;
            Context context = getApplicationContext();
            // 1. 백업 내용 생성
            BackupInfo record = BackupDataHelper.createBackup(getDatabase(), year, month);
            // A file is made only if the month has app logs or traffic.
            boolean create = record != null && (record.getApplogStart() > 0L || record.getTrafficStart() > 0L);

            // 2. 기존 백업 파일과 내용이 같으면 새로 만들지 않는다.
            if (create && !TextUtils.isEmpty(backupFileName)) {
                long[] times = BackupUtils.parseSummary(backupFileName);
                if (times != null && times[2] == record.getApplogStart() && times[3] == record.getApplogEnd() && times[4] == record.getTrafficStart() && times[5] == record.getTrafficEnd()) {
                    create = false;
                }
            }
            if (create) {
                try {
                    String data = Base64GzipCodec.compress(JsonUtils.toJson(record));
                    File file = BackupDataHelper.getBackupFile(BackupUtils.toSummary(record));
                    BackupDataHelper.writeTextFile(data, file);
                    // return의 의미: 파일을 생성했다
                    path = file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                    UACollect.exception(e);
                }
            } else {
                // return의 의미: 파일을 생성하지 않았다
                path = "";
            }
            return path;
        }

        @Override
        public boolean restoreBackup(String path, boolean deleteAndUpdate) {
            boolean ok = false;
            try {
                Context context = getApplicationContext();
                // 1. 백업 파일에 액세스
                File file = BackupDataHelper.getBackupFileFromKey(path);
                BackupInfo record = null;
                try {
                    String json = BackupDataHelper.readFileText(file);
                    if (json != null) json = Base64GzipCodec.decompress(json);
                    if (json != null) record = JsonUtils.fromJson(json, BackupInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    UACollect.exception(e);
                }
                // 2. 백업 내용을 DB에 기록한다
                if (record != null) {
                    ok = BackupDataHelper.restoreBackup(getDatabase(), record, deleteAndUpdate ? BackupMode.DELETE_ONLY : BackupMode.BASIC);
                }
            } catch (Exception e) {
                e.printStackTrace();
                UACollect.exception(e);
            }
            return ok;
        }

        @Override
        public Bundle getMaxEndByPkg() {
            Bundle bundle = new Bundle();
            Cursor cursor = null;
            try {
                cursor = getDatabase().query("applogs", new String[] {"pkg", "max(ed)"},
                        null, null, "pkg", null, null);
                if (cursor.moveToFirst()) {
                    do {
                        bundle.putLong(cursor.getString(0), cursor.getLong(1));
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null && !cursor.isClosed()) cursor.close();
            }
            return bundle;
        }

        @Override
        public void reportLimits(long[] oldDaily, long[] newDaily, String[] pkgs) throws RemoteException {
            Limit[] dailyLimits = {
                    new Limit(oldDaily[0], oldDaily[1]),
                    new Limit(newDaily[0], newDaily[1])
            };
            sendUsageReport(dailyLimits, pkgs);
        }

        @Override
        public void startStatsThread(long time, int type) throws RemoteException {
            if (statsThread != null && statsThread.isAlive() && !statsThread.isInterrupted()) {
                // 같은 파라미터로 이미 돌고 있으면 그대로 두고, 다르면 중단 후 다시 구동한다
                if (statsType == type && statsTime == time) return;
                else statsThread.interrupt();
            }
            statsTime = time;
            statsType = type;
            statsThread = new StatsThread(time, type);
            statsThread.start();
        }

        @Override
        public LogData queryLogs(boolean forward) throws RemoteException {
            LogData log = null;
            Cursor cursor = null;
            try {
                int len = DbConstants.EVENT_PKGS.length;
                int page = AppPreferences.getLogEndId(getApplicationContext()) + 1;
                String where = "select * from applogs where ?" + (forward ? ">=" : "<=") + "_id" + " and ? < created_at";
                // Example: stored end id 500 gives page 501; forward selects _id ≤ 501 created
                // today, reverse selects _id ≥ 501.
                String[] args = new String[] { Integer.toString(forward && page == 1 ? Integer.MAX_VALUE : page), forward ? Long.toString(TimeUtils.todayStart().getMillis()) : "0" };

                String whereQuery = where + AppLogQueries.pkgInClause(len);
                String[] selectionArgs;
                String[] pkgIndices = new String[DbConstants.EVENT_PKGS.length];
                for (int i = 0; i < len; i++) {
                    String pkg = DbConstants.EVENT_PKGS[i];
                    int index = packageIndex.getId(pkg);
                    if (index == -1) {
                        // An unresolved marker aborts the query; the catch below turns this into a
                        // null result.
                        throw new NullPointerException("App Id Not found of \"" + pkg + "\"");
                    }
                    pkgIndices[i] = Integer.toString(index);
                }
                selectionArgs = ArrayUtils.concat(args, pkgIndices);

                // 역방향 조회는 최대 10000건
                if (!forward) {
                    whereQuery += " limit ?";
                    selectionArgs = ArrayUtils.concat(selectionArgs, new String[]{Integer.toString(10000)});
                }

                cursor = getDatabase().rawQuery(whereQuery, selectionArgs);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // min and max are the _id values of the first and last rows returned.
                    final int min = !cursor.isAfterLast() ? cursor.getInt(0) : -1;
                    cursor.moveToLast();
                    final int max = !cursor.isAfterLast() ? cursor.getInt(0) : -1;
                    final String body = CursorJoiner.Joiner.join(",", "|", cursor, logFormatter()).toString();
                    final long now = System.currentTimeMillis();
                    final String statics = buildDailyStats(now);
                    log = new LogData(min, max, body, statics, now);

                    // 역방향 조회인 경우 로그를 읽어간 시점을 기록한다
                    if (!forward) {
                        // Only reverse reads leave a "pkg_logged" marker, recording when the log
                        // was taken.
                        insertDailyRecord();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                UACollect.exception(e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            return log;
        }

        @Override
        public boolean registerCallback(IDatabaseCallback callback) throws RemoteException {
            return callbacks.register(callback);
        }

        @Override
        public boolean unregisterCallback(IDatabaseCallback callback) throws RemoteException {
            return callbacks.unregister(callback);
        }

        /**
         * Covers the later of the first-use day and seven days ago, through today. Example: first
         * use three days ago gives max 3 and four periods, oldest first. Each day with any
         * non-zero usage hour becomes a DayStats, and the list is returned as JSON.
         */
        private String buildDailyStats(long now) {
            long since = Math.max(TimeUtils.startOfDay(
                        AppPreferences.getFirstUseTime(getApplicationContext())).getMillis()
                    , TimeUtils.now().minusDays(7).withTimeAtStartOfDay().getMillis());
            int max = Math.max(Days.daysBetween(TimeUtils.toDateTime(since), TimeUtils.now().withTimeAtStartOfDay()).getDays(), 0);
            long current = System.currentTimeMillis();
            Limit[] limits = new Limit[max + 1];
            for (int i = 0; i < max + 1; i++) {
                // Each step goes back one calendar day from today, and the oldest day comes first.
                long st = DensityUtils.getPeriodStart(current, 0, -(max - i));
                long ed = DensityUtils.getPeriodEnd(st, 0);
                limits[i] = new Limit(st, ed);
            }
            long min = Long.MAX_VALUE;
            for (Limit limit : limits) {
                min = Math.min(limit.start, min);
            }
            // Rows are read from the earliest period start up to now, not to the end of today.
            String[] args = new String[]{"pkg_total", Long.toString(min), Long.toString(now)};

            Cursor trafficCursor = getDatabase().rawQuery(
                    "select * from traffics where pkg=? and at>=? and at<?", args);
            LongSparseArray<long[]> sentTraffics = new LongSparseArray<>(), revTraffics = new LongSparseArray<>();
            if (trafficCursor != null) {
                if (trafficCursor.moveToFirst()) {
                    do {
                        long tx = trafficCursor.getLong(4) + trafficCursor.getLong(5);
                        long rx = trafficCursor.getLong(6) + trafficCursor.getLong(7);
                        DateTime time = TimeUtils.toDateTime(trafficCursor.getLong(2));
                        long day = time.withTimeAtStartOfDay().getMillis();
                        int hour = time.getHourOfDay();
                        long[] sent = sentTraffics.get(day);
                        if (sent == null) {
                            sent = new long[24];
                            sentTraffics.put(day, sent);
                        }
                        // Each hour slot is overwritten by the last row read for that hour rather
                        // than summed; the first array gets max(tx − rx, 0) and the second gets
                        // rx.
                        sent[hour] = Math.max(tx - rx, 0);
                        long[] rev = revTraffics.get(day);
                        if (rev == null) {
                            rev = new long[24];
                            revTraffics.put(day, rev);
                        }
                        rev[hour] = rx;
                    } while (trafficCursor.moveToNext());
                }
                trafficCursor.close();
            }

            HourRule rule = new HourRule();

            // 규칙 선언
            MeasureConsumer[] rules = new MeasureConsumer[]{rule};

            RuleEvaluator eval = new RuleEvaluator();
            eval.addRules(rules);
            eval.run(getDatabase(), packageIndex, DbConstants.EVENT_PKGS, limits);

            BaseSparseLongArray[] usages = AppLogQueries.sumByHour(rule, limits);
            Collection<DayStats> days = new ArrayList<>();
            for (int i = 0; i < limits.length; i++) {
                long[] counts = new long[24];
                boolean has = false;
                for (int t = 0; t < 24; t++) {
                    // Hour usage is converted from milliseconds to whole seconds; a day whose 24
                    // slots are all 0 is left out.
                    counts[t] = usages[i].get(t) / 1000L;
                    has |= counts[t] != 0;
                }
                if (has) {
                    // Traffic arrays are looked up by the period's start, so a day without traffic
                    // rows passes null.
                    days.add(new DayStats(limits[i].start, counts, sentTraffics.get(limits[i].start), revTraffics.get(limits[i].start)));
                }
            }

            return JsonUtils.toJson(days);
        }

        private CursorJoiner.ValueFormatter logFormatter() {
            return (cursor, index, receive) -> fillLogRow(cursor, index, receive);
        }

        /**
         * Fills seven fields per row: _id, package name, the int in column 4, start, end, the int
         * in column 5, and the app id, with −1 turned into 0. An id without a package name throws,
         * which makes queryLogs return null. A receive array passed in is reused.
         */
        private Object[] fillLogRow(Cursor cursor, int index, Object[] receive) {
            String key = cursor.getString(1);
            int i = Integer.parseInt(key);
            String pkg = packageIndex.getPkgByCateIdx(i);
            int j = packageIndex.getAppIdByCateIdx(i);
            if (j == -1) j = 0;
            if (pkg == null) {
                throw new NullPointerException("Pkg Not found of \"" + i + " / " + j + "\"");
            }
            if (receive == null) {
                receive = new Object[7];
            }
            receive[0] = cursor.getInt(0);
            receive[1] = pkg;
            receive[2] = cursor.getInt(4);
            receive[3] = cursor.getLong(2);
            receive[4] = cursor.getLong(3);
            receive[5] = cursor.getInt(5);
            receive[6] = j;
            return receive;
        }

        /**
         * Stores the usage and limit for later continuation checks. At or over the limit, it
         * alerts, marks the limit expired and saves it. Otherwise a 10- or 5-minute warning is
         * sent when usage plus that time lands within 2 s of the limit. Example: a limit of 60 min
         * with 49 min 59 s used gives 59 min 59 s, inside the window, so the 10-minute warning is
         * sent.
         */
        private void checkAppLimit(String pkg, long millis, AppLimitTime limitTime) {
            int dayOfWeek = DateTime.now().getDayOfWeek() - 1;
            limitBase = millis;
            currentLimit = limitTime;
            final long limit = limitTime.getLimit(dayOfWeek);
            final long min10 = TimeUnit.MINUTES.toMillis(10) + millis;
            final long min5 = TimeUnit.MINUTES.toMillis(5) + millis;

            String msg = null;
            if (limit <= millis) {
                msg = getString(R.string.app_limit_time_over, getString(R.string.app_name),
                        AppUtils.getAppLabel(context, pkg), TimeFormatUtils.format(limit));
                LimitNotifier.alert(context);
                limitTime.setIsExpire(true);
                AppPreferences.putAppLimitTime(getApplicationContext(), limitTime);
            } else if (limit + 2000 > min10 && limit - 2000 < min10) {
                msg = getString(R.string.app_limit_time_remain, AppUtils.getAppLabel(context, pkg), 10);
            } else if (limit + 2000 > min5 && limit - 2000 < min5) {
                msg = getString(R.string.app_limit_time_remain, AppUtils.getAppLabel(context, pkg), 5);
            }
            if (msg != null) {
                // 측정 서비스를 통해 토스트로 안내한다
                Context c = getApplicationContext();
                Intent intent = new Intent(c, MeasureService.class);
                intent.setAction("TOAST_ACTION");
                intent.putExtra("msg", msg);
                c.startService(intent);
            }
        }

        // The middle generation's calls of IDatabaseManager (its backup and usage services) are not this
        // service's: they are answered as IDatabaseManager.Default answers them.

        @Override
        public void init() {}

        @Override
        public Bundle fetchData(String[] keys) {
            return null;
        }

        @Override
        public Bundle getStats() {
            return null;
        }

        @Override
        public void setIds(int oiid, int[] uuids) {}

        @Override
        public void createTable(String columnName) {}

        @Override
        public void clearTable(String columnName) {}

        @Override
        public boolean checkEntry(String columnName, int uniqueId) {
            return false;
        }

        @Override
        public void deleteRow(long fieldId) {}

        @Override
        public void updateRow(long fieldId, int custom) {}

        @Override
        public void removeDatabase(String suffix) {}

        @Override
        public Bundle queryFields(List<String> entries) {
            return null;
        }

        /**
         * Loads use-time stats off the binder thread and broadcasts them to callbacks unless
         * interrupted by a newer request.
         */
        private final class StatsThread extends Thread {

            private final long time;
            private final int type;

            StatsThread(long time, int type) {
                this.time = time;
                this.type = type;
            }

            @Override
            public void run() {
                try {
                    Context context = getApplicationContext();
                    Limit[] limits = DensityUtils.limitsOf(time, type);
                    // The stats period is at least 1, and it sizes the limit built from the start
                    // of limits[1].
                    int maxWakePeriod = Math.max(1, AppPreferences.getStatsPeriod(context));
                    Limit todayLimit = LimitCalculator.limitOf(limits[1].start, maxWakePeriod);
                    Set<String> filters = AppPreferences.getFilterAppList(context);
                    // The filter list is passed as an array, or as null when no filter preference
                    // exists.
                    String[] pkgs = filters != null ? filters.toArray(new String[filters.size()]) : null;
                    UseTimeStats stats = UsageDatabaseHelper.getUseTimeStats(context, getDatabase(), todayLimit, limits, pkgs, type);
                    if (!isInterrupted()) {
                        callbacks.broadcast(callback -> dispatchStats(stats, callback));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UACollect.exception(e);
                }
            }

            /**
             * Called once per registered callback by the broadcast in run.
             */
            void dispatchStats(UseTimeStats stats, IDatabaseCallback callback) throws RemoteException {
                callback.onUseTimeStats(stats);
            }
        }
    }
}
