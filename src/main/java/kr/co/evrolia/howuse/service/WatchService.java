package kr.co.evrolia.howuse.service;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import kr.co.evrolia.howuse.CodeRequester;
import kr.co.evrolia.howuse.IntroActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.app.ApiManager;
import kr.co.evrolia.howuse.backup.BackupService;
import kr.co.evrolia.howuse.json.AppBuild;
import kr.co.evrolia.howuse.json.GoodsLogJson;
import kr.co.evrolia.howuse.json.Lock;
import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.model.TaskManager;
import kr.co.evrolia.howuse.model.TaskResult;
import kr.co.evrolia.howuse.preference.store.AppPreferenceStore;
import kr.co.evrolia.howuse.preference.store.AppSettings;
import kr.co.evrolia.howuse.preference.store.CategoryPreferences;
import kr.co.evrolia.howuse.preference.store.PreferenceStore;
import kr.co.evrolia.howuse.preference.store.TimePreferences;
import kr.co.evrolia.howuse.realm.AppLimit;
import kr.co.evrolia.howuse.realm.AppLimitRepository;
import kr.co.evrolia.howuse.service.component.ForegroundNotifier;
import kr.co.evrolia.howuse.service.purchase.PurchaseCallback;
import kr.co.evrolia.howuse.service.tracker.AppLimitTracker;
import kr.co.evrolia.howuse.service.tracker.EventLogger;
import kr.co.evrolia.howuse.service.tracker.LockTracker;
import kr.co.evrolia.howuse.utils.AccessibilityUtils;
import kr.co.evrolia.howuse.utils.ErrorLogger;
import kr.co.evrolia.howuse.utils.IntentProvider;
import kr.co.evrolia.howuse.utils.PendingIntentFactory;
import kr.co.evrolia.howuse.utils.ReceiverHelper;
import kr.co.evrolia.howuse.utils.ServiceHelper;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.utils.TrafficHolder;
import kr.co.evrolia.howuse.utils.UriChangeListener;
import kr.co.evrolia.howuse.view.NotificationHelper;
import kr.co.evrolia.howuse.view.lock.LockScreenView;
import kr.co.evrolia.support.app.AppLabels;
import kr.co.evrolia.support.param.DurationFormatter;
import kr.co.evrolia.support.param.ErrorReporter;
import kr.co.evrolia.support.param.JsonUtils;
import kr.co.evrolia.support.param.NetworkUtils;
import kr.co.evrolia.support.param.NullChecker;

import kr.lib.http.HttpClient;
import kr.lib.http.RequestParams;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

/**
 * <p>사용 시간 업데이트를 위한 서비스<p/>
 */
@SuppressWarnings("WeakerAccess")
public class WatchService extends LoopService implements RealmChangeListener, UriChangeListener {

    /**
     * 상태 업데이트 인터벌
     */
    private static final int REFRESH_INTERVAL_MILLIS = 1000 * 60 * 120;

    /**
     * 소비 시간 캐시 갱신 키
     */
    private static final String FLUSH_KEY = "F";

    final WatchState state = new WatchState();

    private final WatchHandler handler = new WatchHandler(this);

    private final LockTracker lockTracker = new LockTracker();

    private final AppLimitTracker limitTracker = new AppLimitTracker();

    private final ReceiverHelper receiverHelper = new ReceiverHelper(this);

    Context context;
    TaskManager store;
    IntentProvider appChecker;
    EventLogger eventLogger;
    TimePreferences usageState;
    HttpClient httpClient;
    private AppSettings settings;
    private boolean inCall;
    WeakReference<LockScreenView> lockScreen;
    WeakReference<PurchaseCallback> pendingCallback;
    private RealmResults<AppLimit> appLimits;

    /**
     * 예약된 노티피케이션 앱
     */
    ConcurrentHashMap<String, int[]> pendingNotifications = new ConcurrentHashMap<>();

    private final IUsageService.Stub binder = new WatchBinder(this);
    private boolean useCustomTitle;
    String customTitle;

    public void ensureWorker() {
        try {
            startForeground(17001, ForegroundNotifier.build(this, state.migrationState == 2, eventLogger.getForegroundState()));
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 리시버 등록
        receiverHelper.register(this);
        // 에러 로깅
        ErrorLogger.init(this);
        context = getApplicationContext();
        // 레알름 초기화
        initRealm(false);
        // 매니저 생성
        store = TaskManager.getInstance(context);
        // 앱 확인 도구 생성
        appChecker = IntentProvider.getInstance(context);
        // 전화기 상태 확인
        try {
            TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            inCall = manager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        } catch (Exception ignored) {

        }
        // 유저 상태
        usageState = TimePreferences.getInstance(this);
        // 환경설정
        applySettings(null);
        // API 생성
        httpClient = ApiManager.getClient();
        // Refresh
        CodeRequester.request(getApplicationContext(), null);
        // 상태 업데이트
        handler.sendEmptyMessage(32);
        // 마이그레이션 필요한 경우
        if (WatchStaticMethods.hasColonyDatabase(context)) {
            // 실행
            startMigration(false);
        }
        // 로그 삽입
        eventLogger.log("pkg_boot", System.currentTimeMillis(), startTime);
        // 매 시 59분 alarm 예약
        DateTime dateTime = TimeUtils.now();
        scheduleAlarm(17008,
                dateTime.withTime(dateTime.getHourOfDay(), 59, 0, 0).getMillis(),
                AlarmManager.INTERVAL_HOUR, null);
        // 자동 백업: 다음 날 자정부터 2시간 안의 임의 시각
        long time = dateTime.withTimeAtStartOfDay().plusDays(1).getMillis();
        scheduleAlarm(17009, (int) (Math.random() * (AlarmManager.INTERVAL_HOUR * 2)) + time,
                AlarmManager.INTERVAL_DAY, null);
        // 현재 화면 상태 반영
        onScreenChanged(isScreenOn());
    }

    @Override
    public void onDestroy() {
        // 리시버 제거
        receiverHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void release() {
        super.release();
        try {
            // 잠금 화면 정리
            if (!NullChecker.isEmpty(lockScreen)) {
                LockScreenView.removeFromWindow(lockScreen.get());
            }
        } catch (Exception ignored) {
            
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public String getTopPackage() {
        return useCustomTitle && customTitle != null ? customTitle : super.getTopPackage();
    }

    public long getBaseTime() {
        return startTime;
    }

    /**
     * 환경설정 정보를 리턴
     *
     * @return 설정
     */
    public AppSettings getSettings() {
        return settings;
    }

    @Override
    protected void initRealm(boolean updated) {
        // 널인 경우 업데이트
        if (appLimits == null) {
            Realm realm = getRealm();
            if (realm != null) {
                appLimits = AppLimitRepository.findAll(realm);
                realm.addChangeListener(this);
                updated = true;
            }
        }
        // 값이 있으면서 업데이트 됨
        if (updated && appLimits != null) {
            // 트래커에 삽입
            limitTracker.update(appLimits);
        }
    }

    @Override
    public void applySettings(String key) {
        PreferenceStore store = PreferenceStore.getInstance(getApplicationContext());
        // 설정 읽어오기
        settings = AppSettings.from(store);
        // 로거가 없으면 생성
        if (eventLogger == null) {
            eventLogger = new EventLogger(this, handler);
        }
        eventLogger.configure(settings.logSettings);
        // 누적 시간이 변경 된 경우
        if (key != null && store.usageLimit.getKey().equals(key) && !settings.usageLimitEnabled) {
            // 데일리 시간 제약 초기화
            usageState.restrictStart.clear();
            usageState.restrictUseUntil.clear();
            usageState.restrictOffUntil.clear();
            // 제약 설정 시간 초기화
            usageState.restrictDaily.clear();
        }
        // 잠금 설정 Alarm한번 돌리기
        if (key == null || store.lockTimes.getKey().equals(key) || store.lockExceptions.getKey().equals(key)
                || store.toastLockEnabled.getKey().equals(key)) {
            scheduleLockAlarms();
        }
        // 일일 사용량 알림이 변경 된 경우
        if (key == null || store.dailyReport.getKey().equals(key) || store.dailyReportHour.getKey().equals(key)) {
            // 트리거 알람 설정
            if (settings.dailyReportHour >= 0) {
                DateTime dateTime = TimeUtils.now();
                int hourOfDay = dateTime.getHourOfDay();
                DateTime withTime = dateTime.withTime(settings.dailyReportHour, 0, 0, 0);
                if (hourOfDay >= settings.dailyReportHour) {
                    scheduleAlarm(17010,
                            withTime.plusDays(1).getMillis(),
                            AlarmManager.INTERVAL_DAY, null);
                } else {
                    scheduleAlarm(17010,
                            withTime.getMillis(),
                            AlarmManager.INTERVAL_DAY, null);
                }
            } else {
                cancelAlarms(new int[]{17010});
            }
        }
    }

    /**
     * 잠금 설정 Alarm한번 돌리기
     */
    private void scheduleLockAlarms() {
        long now = System.currentTimeMillis();
        lockTracker.clear();
        // 리스트가 있을때만
        if (settings.lockTimes.length > 0) {
            for (LockTime lockTime : settings.lockTimes) {
                // 현재 시간이 만료 시간 이전
                if (now < lockTime.getExpireMillis() && lockTime.isEnabled()) {
                    lockTracker.add(lockTime, now);
                }
            }
            // 현재 잠금 시간인지 확인
            Lock current = getLockAt(now);
            if (current != null && isScreenOn() && Lock.contains(current, now)) {
                // Lock
                checkLock(now, getTopPackage());
            }
        }
        // 사전 잠금 안내 체크
        scheduleLockWarning(now);
        // 잠금 Alarm체크
        scheduleNextLockCheck(now);
    }

    /**
     * 다음 잠금 확인 알람 예약
     * 잠금 시간이 없으면 알람을 취소함.
     *
     * @param now 기준이 되는 시간
     */
    private void scheduleNextLockCheck(long now) {
        if (lockTracker.count() > 0) {
            scheduleAlarm(17012, now + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, null);
        } else {
            cancelAlarms(new int[]{17011, 17012});
        }
    }

    /**
     * 사전 잠금 안내
     *
     * @param now 기준이 되는 시간
     */
    private void scheduleLockWarning(long now) {
        if (settings.lockWarningMillis > 0) {
            long warn = settings.lockWarningMillis + now;
            Lock lock = lockTracker.findNext(warn);
            if (lock != null) {
                scheduleAlarm(17011, lock.start - settings.lockWarningMillis, 0L, null);
                return;
            }
        }
        cancelAlarms(new int[]{17011});
    }

    /**
     * 잠금 시간 가져오기
     *
     * @param time 기준 시간
     * @return 잠금 시간
     */
    public Lock getLockAt(long time) {
        return lockTracker.find(time);
    }

    /**
     * 일정 조건에 의해 잠겨 있는 상태인지 아닌지 알아낸다
     *
     * @return {@code true} 일경우 잠겨있는 상태
     */
    boolean isBlocked(long time) {
        // 무료 사용 중이 아닌 경우
        if (!usageState.goodsLog.isActive(time)) {
            // 사용 제약 시간인지 먼저 확인함
            if (updateUsageWindow(time)) {
                return true;
            }
            // 잠금 시간인지 확인 함
            Lock lock = getLockAt(time);
            // 잠금 시간인지를 리턴한다.
            return Lock.contains(lock, time);
        }
        return false;
    }

    /**
     * 만일 제약 시간이 앱인 경우 설정된 연속 사용시간을 체크한다.
     *
     * @param time 현재 시간
     */
    private boolean updateUsageWindow(long time) {
        boolean latest = false;
        // 시간 지정으로 가능한지
        boolean availableWindow = settings.usageLimitEnabled && settings.usageLimitSince < time;
        // 누적 시간
        long dailyTime = eventLogger.getTotalUsage(TimeUtils.toDateTime(time));
        // 가능한 상태이고 지정 사용 시간을 넘음
        if (availableWindow && settings.usageLimitMillis < dailyTime) {
            // 최종 제약 시간이 없거나 현재 시간을 이전에 끝남
            if (usageState.restrictStart.get() <= time) {
                // 제약 사용이 진행 중
                if (usageState.restrictUseUntil.get() > time) {
                    latest = true;
                } else {
                    // 다음 제약 시간이 지남
                    if (usageState.restrictOffUntil.get() <= time) {
                        long use, off;
                        if (settings.limitUntilMidnight) {
                            // 제약은 자정에 끝남
                            use = off = TimeUtils.endOfDay(time).getMillis();
                        } else if (settings.limitRepeat) {
                            long dayStart = TimeUtils.startOfDay(time).getMillis();
                            // 마지막 제약 이후 사용 시간이 지정 시간을 넘은 경우만
                            if (dailyTime - usageState.restrictDaily.get(dayStart) > settings.usageLimitMillis) {
                                // 자정을 넘지 않도록
                                off = Math.min(TimeUtils.endOfDay(time).getMillis(), time + settings.limitDuration);
                                use = off;
                            } else {
                                return latest;
                            }
                        } else {
                            use = time + settings.limitDuration;
                            off = TimeUtils.endOfDay(time).getMillis();
                        }
                        // 사용 제약 설정
                        usageState.restrictStart.set(time);
                        usageState.restrictUseUntil.set(use);
                        usageState.restrictOffUntil.set(off);
                        long todate = TimeUtils.startOfDay(time).getMillis();
                        // 제약 설정시간 업데이트
                        usageState.restrictDaily.set(todate, dailyTime);
                        latest = true;
                    }
                }
            }
        }
        return latest;
    }

    /**
     * 잠금이 진행 되었는지 체크
     * 잠금이 일어나면서 로그로 키워드를 전송한다.
     */
    public void checkLock(long current, @androidx.annotation.NonNull String packName) {
        // 업데이트 된 상태인 경우에만 동작
        if (updateLockState(current, packName)) {
            // 잠금 상태인 경우에만
            if (state.locked) {
                // 로그 삽입
                eventLogger.log("pkg_locked", current, startTime);
            }
        }
    }

    /**
     * 화면 온 오프일 때 Running 이 되지 않기 때문에
     * 목표 시간을 넘었는 지에 대해서 다시 한번 체크해준다.
     */
    @Override
    protected void recheckUsage() {
        eventLogger.checkLimit(false);
    }

    @Override
    protected void setPendingNotification(String packName, int[] hours) {
        if (packName != null && packName.length() > 0) {
            // 갱신 키인 경우 예약된 앱이 있을 때만 리프레시
            if (FLUSH_KEY.equals(packName)) {
                if (pendingNotifications.size() > 0) {
                    // 리프레시 예약
                    scheduleRefresh();
                }
            } else {
                if (hours != null && hours.length != 0) {
                    pendingNotifications.put(packName, hours);
                    state.refreshPending = true;
                    // 리프레시 예약
                    scheduleRefresh();
                } else {
                    pendingNotifications.remove(packName);
                }
            }
        }
    }

    /**
     * 네트워크 상태가 변경 되었는지 체크함.
     *
     * @param isConnected {@code true} 네트워크가 연결됨
     */
    @Override
    protected void onNetworkState(boolean isConnected) {
        // 네트워크 연결이 되면 필요한 사항들 처리해야한다.
        if (isConnected) {
            // 리프레시 필요
            scheduleRefresh();
            AppPreferenceStore storeApp = AppPreferenceStore.getInstance(context);
            if (storeApp.pushPending.get() && storeApp.registered.get()) {
                // 차단 푸시 Api를 호출한다.
                HttpClient httpClient = ApiManager.getClient();
                RequestParams params = new RequestParams();
                // 유저 키
                params.put("u_idx", storeApp.userIndex.get());
                // 대상 아이디 목록
                StringBuilder sb = new StringBuilder();
                Iterator<String> iterator = storeApp.blockPushTargets.getAll().iterator();
                while (iterator.hasNext()) {
                    Object ele = iterator.next();
                    if (ele != this) {
                        sb.append(ele);
                    }
                    if (iterator.hasNext()) {
                        sb.append(",");
                    }
                }
                params.put("t_idx", sb.toString());
                // 콜
                httpClient.request("http://user.service.example/api/etc/block_push.php", params, new BlockPushCallback(this, storeApp));

            }
        }
    }

    /**
     * 핸들러 가져오기
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * 리프레시 예약
     */
    private void scheduleRefresh() {
        // 예약된 큐가 없는 경우 상태 업데이트 예약
        if (!handler.hasMessages(4096)) {
            handler.sendEmptyMessageDelayed(4096, 1000L);
        }
    }

    /**
     * {@link Handler} 사용을 위한 함수.
     *
     * @param what 메시지 타입
     * @param data 데이터
     */
    @Override
    protected void postWhat(int what, Bundle data) {
        Message msg = handler.obtainMessage(what);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    @Override
    protected void updateCallState(boolean isOffHooking) {
        this.inCall = isOffHooking;
    }

    @Override
    protected void handleAlarm(int what, Bundle data) {
        switch (what) {
            // 시간 업데이트 상태 틱
            case 17008:
                // 리프레쉬 예약을 호출함.
                scheduleRefresh();
                break;
            // 자동 백업
            case 17009:
                if (AppPreferenceStore.getInstance(context).autoBackup.get()) {
                    BackupService.startAutoBackup(WatchService.this);
                }
                break;
            // 일일 리포트 노티피케이션
            case 17010:
                Bundle bundle = new Bundle();
                bundle.putBoolean("EXTRA_DAILY_IS_IN_NOTI", true);
                String title = getString(R.string.daily_report_title);
                NotificationHelper.show(this, 17002, new NotificationCompat.Builder(context)
                        .setContentTitle(title)
                        .setTicker(title)
                        .setContentText(getString(R.string.daily_report_content))
                        .setColor(ContextCompat.getColor(context, R.color.c_8))
                        .setSmallIcon(R.drawable.icon5_white)
                        .setAutoCancel(true)
                        .setContentIntent(PendingIntentFactory.create(context, IntroActivity.class, 17002, bundle))
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(getString(R.string.daily_report_multiline)))
                        .build());
                if (settings.dailyReportPopup) {
                    ServiceHelper.launch(this, 2);
                }
                break;
            // 잠금시 미리 안내
            case 17011:
                // 현재 시간
                long lockWarnCurrent = System.currentTimeMillis();
                // 현재 잠금 시간인지 탐색
                Lock lock = getLockAt(lockWarnCurrent);
                if (lock != null) {
                    // 잠금 상태가 아닌 경우에만
                    if (!state.locked) {
                        // 잠금까지 남은 시간
                        long remainingTime = lock.start - lockWarnCurrent;
                        // 1분은 여유가 있어야함
                        if (remainingTime > 1000 * 60) {
                            // 잠금 안내 예고 시간보다 작을 경우에는
                            if (remainingTime <= settings.lockWarningMillis) {
                                int flags = settings.lockWarningPopup ? 2 : 0;
                                ServiceHelper.launchWarning(context, flags, true);
                                int[] remains = DurationFormatter.split(remainingTime);
                                String msg = getString(R.string.lock_remaining_time, remains[1], remains[2]);
                                postMessage(msg);
                            }
                        }
                    }
                    scheduleLockWarning(lockWarnCurrent);
                }
                break;
            // 다음 날을 위해 알람을 생성
            case 17012:
                scheduleLockAlarms();
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleMigrationState(boolean repair) {
        startMigration(repair);
    }

    /**
     * 마이그레이션을 실행.
     *
     * @param repair {@code true} 인경우 복구작업.
     */
    public void startMigration(boolean repair) {
        // 동작중 아닐때
        if (state.migrationState != 2) {
            // 동작중 상태로 업데이트
            state.migrationState = 2;
            // 상태 업데이트를 위한 메시지 콜
            handler.sendEmptyMessage(32);
            // 작업 시작
            store.submit(() -> runMigration(repair), true);
        }
    }

    /**
     * 마이그레이션 작업을 시작
     *
     * @param repair {@code true} 인경우 복구 작업.
     */
    final boolean runMigration(boolean repair) {
        boolean result;
        try {
            result = WatchStaticMethods.migrateColonyDatabase(context, store.open(true), repair);
        } catch (Exception e) {
            ErrorLogger.log(e);
            result = false;
        }
        // 설정값 수정
        state.migrationState = result ? 0 : 1;
        sendBroadcast(new Intent("kr.co.evrolia.howuse.service.ActionService.ACTION_MIGRATION_STATE_CHANGED"));
        handler.sendEmptyMessage(32);
        return result;
    }

    /**
     * 정보 새로고침 예약
     *
     * @param key 패키지명
     */
    @Override
    protected void onAppRefresh(String key) {
        // 잠금 해제 (새로운 앱이 추가될 시 잠금 해제 무시 함)
        if (!TextUtils.isEmpty(key)) {
            AppPreferenceStore.getInstance(this).unlockPackage.set(key);
        }
        sendBuildInfo();
    }

    /**
     * 빌드 정보를 서버로 전송
     */
    protected void sendBuildInfo() {
        try {
            final AppBuild appBuild = AppBuild.getAppBuild(context);
            if (LoggerService.isLoggable(this, appBuild)) {
                try {
                    store.submit(() -> uploadBuildLog(appBuild), false);
                } catch (Exception ex) {
                    ErrorReporter.report(ex);
                }
            } else {
                // 로깅이 스킵된 경우.
                if (NetworkUtils.isConnected(context)) {
                    // 업로드 예약.
                    if (AppPreferenceStore.getInstance(context).registered.get()) {
                        AppPreferenceStore.getInstance(context).pushPending.set(true);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * 빌드 로그를 서버로 전송
     *
     * @param appBuild 전송할 빌드 정보.
     * @return 항상 {@code false}.
     */
    private boolean uploadBuildLog(AppBuild appBuild) {
        long amts;
        try {
            amts = TaskResult.count(store.open(false));
        } catch (Exception ex) {
            ErrorReporter.report(ex);
            amts = 0;
        }
        if (amts > 0) {
            eventLogger.setUploading(true);
            String post = JsonUtils.toJson(appBuild);
            handler.sendMessage(handler.obtainMessage(256, (int) amts, 0, post));
        }
        return false;
    }

    /**
     * 잠금 노티피케이션 관리
     *
     * @param isLocked 잠금 상태 {@code true} 가 잠금 상태
     */
    private void setLocked(boolean isLocked, boolean canIgnored) {
        if (!canIgnored) {
            LockNotifier.cancel();
        }
        state.locked = isLocked;
        handler.removeMessages(8);
        handler.removeMessages(16);
        handler.sendEmptyMessageDelayed(isLocked ? 8 : 16, 100L);
        if (canIgnored) {
            LockNotifier.show(this);
        }
    }

    @Override
    public void onScreenChanged(boolean isScreenOn) {
        // 화면이 꺼지면서 동작 중지
        if (!isScreenOn) {
            stopTracking();
        }
        // 화면 온 오프 로그
        eventLogger.log(isScreenOn ? "pkg_on" : "pkg_off", System.currentTimeMillis(), startTime);
        // 다시 켜졌을 때 트래킹 스타트
        if (isScreenOn) {
            startTracking();
        }
        eventLogger.setScreenOn(isScreenOn);
        try {
            // 잠금 화면 상태 업데이트
            if (!NullChecker.isEmpty(lockScreen)) {
                LockScreenView.setTimeUpdatesEnabledIfAttached(lockScreen.get(), isScreenOn);
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    /**
     * 잠금 상태를 업데이트한다.
     *
     * @param current     현재 시간
     * @param currentPack 현재 사용 패키지명
     * @return {@code true} 로컬상태와 동기화가 필요한 경우
     */
    private boolean updateLockState(long current, String currentPack) {
        // 잠금 화면 기준으로 상태를 맞춤
        state.locked = lockScreen != null && LockScreenView.isViewAttached(lockScreen.get());
        // 차단이 필요한 상태
        if (isBlocked(current)) {
            // 잠금 화면
            if (state.locked) {
                // 예외 앱인 경우 해제
                if (currentPack != null
                        && (Arrays.binarySearch(settings.lockExceptions, currentPack) >= 0 || appChecker.isExcluded(currentPack))) {
                    setLocked(false, true);
                }
            } else {
                // 잠금상태가 해제된 상태
                // 예외 앱이 아닌 경우
                if (currentPack != null
                        && Arrays.binarySearch(settings.lockExceptions, currentPack) < 0 // 무시 설정
                        && !appChecker.isExcluded(currentPack)) {
                    // 잠금
                    setLocked(true, false);
                }
            }
        } else {
            // 차단이 필요 없는데 잠금 상태인 경우 해제
            if (state.locked) {
                setLocked(false, false);
            }
        }
        // 상태가 변경 되었으면 로컬 동기화를 필요로 함
        boolean diff = state.locked != state.prevLocked;
        // 업데이트
        state.prevLocked = state.locked;
        return diff;
    }

    /**
     * 대기 중인 콜백이 있으면 교환한다.
     *
     * @param callback 콜백
     */
    private boolean swapCallback(PurchaseCallback callback) {
        boolean canSwap;
        if (canSwap = !NullChecker.isEmpty(pendingCallback)) {
            pendingCallback.clear();
        }
        if (canSwap) {
            pendingCallback = new WeakReference<>(callback);
        }
        return canSwap;
    }

    /**
     * 구매 상품 리스트 요청.
     *
     * @param purchaseCallback 콜백
     */
    public void fetchGoodsList(PurchaseCallback purchaseCallback) {
        // 기존 콜백을 교환한 경우 종료
        if (swapCallback(purchaseCallback)) {
            return;
        }
        // 무료 사용 가능 여부 확인
        DateTime trackingTime = TimeUtils.toDateTime(usageState.goodsLastUse.get());
        DateTime now = TimeUtils.now();
        if (settings.freeUseEnabled && trackingTime.getMillis() < now.getMillis()
                && (trackingTime.getYear() < now.getYear()
                || (trackingTime.getYear() == now.getYear() && trackingTime.getDayOfYear() < now.getDayOfYear()))) {
            purchaseCallback.showUnlockPrice(null);
        } else {
            // 콜백 설정
            pendingCallback = new WeakReference<>(purchaseCallback);
            // 유저 인덱스
            int uidx = AppPreferenceStore.getInstance(context).userIndex.get();
            // 파라미터
            RequestParams params = new RequestParams();
            params.put("u_idx", uidx);
            // 리퀘스트
            httpClient.request("http://applog.service.example/how/goods/?mode=list", params, new GoodsListCallback(this));
        }
    }

    /**
     * 상품을 구매하고 구매 내역 전달.
     */
    public void requestPayment(PurchaseCallback purchaseCallback) {
        // 기존 콜백을 교환한 경우 종료
        if (swapCallback(purchaseCallback)) {
            return;
        }
        // 무료 사용 가능 여부 확인
        DateTime trackingTime = TimeUtils.toDateTime(usageState.goodsLastUse.get());
        DateTime now = TimeUtils.now();
        if (settings.freeUseEnabled && trackingTime.getMillis() < now.getMillis()
                && (trackingTime.getYear() < now.getYear()
                || (trackingTime.getYear() == now.getYear() && trackingTime.getDayOfYear() < now.getDayOfYear()))) {
            // 콜백 설정
            pendingCallback = new WeakReference<>(purchaseCallback);
            handler.post(this::saveGoodsLog);
        } else {
            // 콜백 설정
            pendingCallback = new WeakReference<>(purchaseCallback);
            // 파라미터
            RequestParams params = new RequestParams();
            params.put("u_idx", AppPreferenceStore.getInstance(context).userIndex.get());
            params.put("goods_idx", 3L);
            // 리퀘스트
            httpClient.request("http://applog.service.example/how/pay/?mode=use", params, new PaymentCallback(this));
        }
    }

    /**
     * 구매 기록을 데이터 베이스에 삽입.
     */
    final void saveGoodsLog() {
        boolean result = false;
        Exception exception = null;
        try {
            GoodsLogJson json = new GoodsLogJson();
            // 시작 시간
            json.s = System.currentTimeMillis();
            // 상품 인덱스
            json.i = 3;
            // 만료 시간
            json.e = json.s + (1000 * 60 * 15);
            // 유저 데이터 베이스 삽입
            usageState.goodsLog.set(json);
            usageState.goodsLastUse.set(json.s);
            result = true;
        } catch (Exception ex) {
            exception = ex;
        }
        // 콜백이 살아 있으면 결과를 전달
        if (!NullChecker.isEmpty(pendingCallback)) {
            pendingCallback.get().showError(result, null, exception);
            pendingCallback.clear();
            pendingCallback = null;
        }
    }

    @Override
    public void onChange(Object realm) {
        // 앱 제한 갱신 예약
        if (!handler.hasMessages(128)) {
            handler.sendEmptyMessageDelayed(128, 100L);
        }
    }

    /**
     * 상태 업데이트를 핸들러에 예약한다.
     */
    private void postStatusUpdate() {
        handler.post(this::syncNtpTime);
    }

    /**
     * 정확한 값을 추출하기위해 Ntp 시간을 갱신한다.
     */
    final void syncNtpTime() {
        // 서비스 시작
        NtpService.requestValidation(this);
    }

    @Override
    public void recordUsage(LoopThread looper, String topPackageName, long currentTick,
                            BaseDateTime prevTime,
                            BaseDateTime currentTime, long current,
                            long bootDisplayTime) {
        // 사용한 앱이 있음
        if (topPackageName != null) {
            // 적용중인 앱 제한 시간 구함
            long limitedTime = limitTracker.getLimit(topPackageName, currentTime);
            // 사용 시간이 제한 시간을 넘어섯음
            if (limitedTime < eventLogger.getUsage(topPackageName, currentTime)) {
                StringBuilder message = new StringBuilder();
                message.append(getString(R.string.app_limit_time_over, getString(R.string.app_name), AppLabels.getLabel(context, topPackageName), DurationFormatter.format(limitedTime)));
                // 토스트 콜을 통해서 이를 알림
                handler.sendMessage(handler.obtainMessage(512, message.toString()));
            }
            // 오늘 누적 시간
            long totalTime = eventLogger.getTotalUsage(currentTime);
            // 오늘 누적 시간이 초기화 됨
            if (totalTime == 0) {
                // 소비시간 캐시 클리어
                setPendingNotification(FLUSH_KEY, null);
            }
            // 날짜가 바뀐 경우
            if (prevTime.getYear() != currentTime.getYear() || prevTime.getDayOfYear() != currentTime.getDayOfYear()) {
                // 날짜 변경 로그를 기록
                eventLogger.log("pkg_day_changed", current, bootDisplayTime);
                handler.post(CategoryPreferences.getInstance(context).categories::refresh);
            }
            // 20번째 틱마다
            boolean interval = (int) (currentTick % 20) == 0;
            if (interval) {
                // 리프레시 예약
                scheduleRefresh();
                // 상태 업데이트를 위한 메시지 콜
                handler.sendEmptyMessage(32);
            }
            // 마지막 상태 업데이트 이후 인터벌이 지남
            if ((current - state.lastStatusSync) > REFRESH_INTERVAL_MILLIS) {
                state.lastStatusSync = current;
                postStatusUpdate();
            } else if (interval) {
                boolean lastUse = AppPreferenceStore.getInstance(context).statusSync.get();
                if (lastUse) {
                    state.lastStatusSync = current;
                    postStatusUpdate();
                }
            }
            // 잠금 체크
            checkLock(current, topPackageName);
            // 한 시간에 한번 빌드 정보 전송
            if (interval && (current - state.lastBuildSend) > AlarmManager.INTERVAL_HOUR) {
                state.lastBuildSend = current;
                sendBuildInfo();
            }
            // 잠금 상태가 아닌 경우
            if (!state.locked) {
                // 기록되지 않은 앱
                if (!eventLogger.isLogged(topPackageName)) {
                    // 앱 상태 시작 로그 추가
                    eventLogger.log(topPackageName, current, bootDisplayTime);
                }
                // 사용 시간 알림이 켜져 있으면서 누적 시간이 있는 경우
                if (state.lastUsageNotify != 0 && totalTime > 0 && settings.usageNotifyEnabled) {
                    // 예약된 인터벌 시간보다 큰 경우
                    if (current - state.lastUsageNotify > settings.usageNotifyInterval) {
                        // 마지막 시간 갱신
                        state.lastUsageNotify = current;
                        // 시, 분, 초로 변경
                        int[] dateTime = DurationFormatter.split(totalTime);
                        String msg = getString(R.string.noti_print_title_msg, dateTime[0], dateTime[1], dateTime[2]);
                        // 노티피케이션 설정
                        postMessage(msg);
                    }
                } else {
                    state.lastUsageNotify = current;
                }
            }
        }
    }

    @Override
    public void onUriChanged(Uri uri) {
        useCustomTitle = AccessibilityUtils.isEnabled(this);
    }

    /** the traffic counters and their last saved state ({@link WatchStaticMethods#saveTrafficDelta}) */
    final TrafficHolder trafficHolder = new TrafficHolder(this);
    final TrafficState trafficState = new TrafficState();

    /**
     * The lock screen's time is up: the app in front is checked against the locks now.
     */
    public void onAppUsed(long time, String packageName) {
        checkLock(time, packageName);
    }

    /**
     * Starts the service (the screens that show what it measures).
     */
    public static void start(Context context) {
        sendRun(context);
    }

    /**
     * Starts the service and applies the setting of {@code changedKey} again, or all of them when it is
     * null (the settings screen as it opens).
     */
    public static void start(Context context, String changedKey) {
        sendPreferenceChange(context, changedKey);
    }

    /**
     * Moves the first generation's usage database into the current one; {@code repair} drops it instead.
     */
    public static void startMigration(Context context, boolean repair) {
        sendMigrationAvoid(context, repair);
    }

    /**
     * Checks the app in front again (a guide shown over the lock went away).
     */
    public static void requestCheck(Context context) {
        sendInteractive(context);
    }

    /**
     * Reads the app limits again (a limit screen changed one).
     */
    public static void requestUpdate(Context context) {
        requestRealmRefresh(context);
    }

    /**
     * Reads the app limits again (the limit list's data changed).
     */
    public static void notifyDataChanged(Context context) {
        requestRealmRefresh(context);
    }
}
