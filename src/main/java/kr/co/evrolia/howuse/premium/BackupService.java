/*
 * Runs monthly backup, download-and-restore and backup-listing jobs as an Android service, started
 * either through the binder stub or by an auto-backup start intent. Each binder job sets running
 * and a state code under the stub's lock, then posts its work to the main handler. Monthly backup
 * walks a sorted set of year-month ids: for each id it lists stored summaries on an io thread, has
 * the bound database manager prepare a file, uploads it, deletes that month's older object and
 * moves to the next higher id. Backup jobs finish through requestGoodsList, and restores that
 * succeed do too; that method fetches purchased goods, derives an end time, lists backups and
 * broadcasts a result that clears running.
 */
package kr.co.evrolia.howuse.premium;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.amazonaws.mobileconnectors.s3.transfermanager.Download;
import com.amazonaws.mobileconnectors.s3.transfermanager.Transfer;
import com.amazonaws.mobileconnectors.s3.transfermanager.Upload;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import kr.lib.http.HttpClient;
import kr.lib.http.JsonResponseHandler;
import kr.lib.http.RequestParams;
import kr.lib.callback.CallbackList;
import kr.common.service.DatabaseConnector;
import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.backup.BackupUtils;
import kr.co.evrolia.howuse.json.Purchasable;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.service.DBManagementService;
import kr.co.evrolia.howuse.service.IDatabaseManager;
import kr.co.evrolia.howuse.utils.PendingIntents;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import renbeto.analytics.core.UACollect;

public class BackupService extends Service {

    private static final String TAG = "BackupService";

    /**
     * Code sent to callbacks by broadcastState; it is only assigned when a binder job starts, so
     * after a job ends it still holds that job's value.
     */
    @AutoBackupScheduler.AutoBackup int state = 0;

    /**
     * Busy flag, set by the binder job methods and cleared only in broadcastResult; volatile
     * because binder threads, the main thread and io threads all read or write it.
     */
    volatile boolean running;

    /**
     * Bound in onCreate and unbound in onDestroy; execute runs a function that receives the
     * IDatabaseManager, which is how every database step below gets its manager.
     */
    final DatabaseConnector<IDatabaseManager> databaseManager = new DatabaseConnector<>(IDatabaseManager.class);

    /**
     * Binder calls arrive on binder threads; jobs are posted here so they start on the main looper
     * after the synchronized stub method has returned.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created in onCreate; filled by registerCallback and used for both state and result
     * broadcasts.
     */
    CallbackList<IBackupCallback> callbacks;

    /**
     * Start intents pass through this subject so the filter set up in onCreate screens them before
     * handleIntent.
     */
    private final PublishSubject<Intent> intentSubject = PublishSubject.create();

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private final HttpClient httpClient = new HttpClient();

    @Override
    public void onCreate() {
        super.onCreate();
        callbacks = new CallbackList<>();
        databaseManager.bind(this, DBManagementService.class);
        // A null intent or a null action is dropped here, because switching on a null string in
        // handleIntent would throw a NullPointerException.
        subscriptions.add(intentSubject.filter(new Func1<Intent, Boolean>() {
            @Override
            public Boolean call(Intent intent) {
                return intent != null && intent.getAction() != null;
            }
        }).subscribe(new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                handleIntent(intent);
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the intent subscription before the database connection is released.
        subscriptions.unsubscribe();
        databaseManager.unbind(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start intent, including null, is pushed to the subject; the filter decides whether
        // it is handled.
        intentSubject.onNext(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 액션 구분
     * @param intent 입력
     */
    private void handleIntent(Intent intent) {
        // Only the auto-backup action does anything; any other action falls through the switch and
        // is ignored.
        switch (intent.getAction()) {
            case "kr.co.evrolia.howuse.backup.action.AUTO_BACKUP":
                autoBackup();
                break;
        }
    }

    /**
     * The four job methods are synchronized on the stub, so checking and setting running is atomic
     * among them; a call made while a job runs only rebroadcasts the current state instead of
     * starting a second job.
     */
    private final IBackupManager.Stub binder = new IBackupManager.Stub(){

        @Override
        public synchronized void runBackup() throws RemoteException {
            if (running) {
                broadcastState();
            } else {
                running = true;
                state = 4;
                mainHandler.post(() -> requestGoodsList());
            }
        }

        @Override
        public synchronized void scheduleBackup(int year, int[] monthArray) throws RemoteException {
            if (running) {
                broadcastState();
            } else {
                running = true;
                state = 1;
                // The array may hold duplicates in any order; the TreeSet sorts and dedupes it so
                // backupFromMonth can step with higher(), for example [5, 3, 5] becomes {3, 5}.
                final TreeSet<Integer> yearMonthSet = new TreeSet<>();
                for (int yearMonthInt : monthArray) {
                    yearMonthSet.add(yearMonthInt);
                }
                mainHandler.post(() -> backupFromMonth(year, yearMonthSet));
            }
        }

        @Override
        public synchronized void uploadBackup(String key) throws RemoteException {
            if (running) {
                broadcastState();
            } else {
                running = true;
                state = 2;
                // Downloads the key and restores it with restore false; deleteBackup below takes
                // the same path with true.
                mainHandler.post(() -> downloadBackup(key, false));
            }
        }

        @Override
        public synchronized void deleteBackup(String key) throws RemoteException {
            if (running) {
                broadcastState();
            } else {
                running = true;
                state = 3;
                mainHandler.post(() -> downloadBackup(key, true));
            }
        }

        @Override
        public boolean registerCallback(IBackupCallback callback) throws RemoteException {
            // Registration and unregistration are not synchronized with the job methods; they go
            // straight to the callback list.
            return callbacks.register(callback);
        }

        @Override
        public boolean unregisterCallback(IBackupCallback callback) throws RemoteException {
            return callbacks.unregister(callback);
        }

    };

    // 자동 백업 관련 -------------

    /**
     * 자동 백업
     */
    private void autoBackup() {
        final Context context = getApplicationContext();
        // 자동 백업을 사용하지 않거나 계정 정보가 유효하지 않으면 패스
        if (!(AppPreferences.isAutoBackupEnabled(context) && TrialInfo.isValid(AppPreferences.getPremiumInfo(context)))) {
            return;
        }
        // The backup list is fetched only once a database manager is available.
        databaseManager.execute(this::fetchBackupList);
    }

    /**
     * 자동 백업용 백업 목록 요청
     * @param databaseManager 데이터베이스 관리자
     */
    private void fetchBackupList(final IDatabaseManager databaseManager) {
        // Starts the listing at 1, which passes the isPositive gate in listBackupFiles.
        listAllBackupFiles().subscribe(new Action1<List<S3BackupFile>>() {
            @Override
            public void call(List<S3BackupFile> backupFileList) {
                chooseBackupMonth(databaseManager, backupFileList);
            }
        });
    }

    /**
     * 월백업할 달 선택하기
     * @param databaseManager 데이터베이스
     * @param backupFileList 백업목록
     */
    private void chooseBackupMonth(final IDatabaseManager databaseManager, List<S3BackupFile> backupFileList) {
        try {
            if (backupFileList == null) {
                throw new IOException("Backup Files Not Fount.");
            }
            // Asks the database which year-month ids have local data; a RemoteException from this
            // call is caught below and ends in the failure notification.
            Bundle bundle = databaseManager.getBackupExists(backupFileList);
            // 백업 가능한 목록 확인
            final ArrayList<Integer> existsMonthList = bundle.getIntegerArrayList("kr.co.evrolia.howuse.backup.extra.EXISTS_YM");
            long[] recentParsed = null;
            // Keeps the backup whose parsed field 3 is largest; keys that do not parse are
            // skipped, for example values 10 then 20 leave the second as recentParsed.
            for (S3BackupFile backupFile : backupFileList) {
                final long[] parsed = BackupUtils.parseSummary(backupFile.getKey());
                if (parsed != null && (recentParsed == null || parsed[3] > recentParsed[3])) {
                    recentParsed = parsed;
                }
            }
            if (existsMonthList != null && existsMonthList.size() > 0) {
                int backLOG;
                // The start id comes from the newest backup's year and month when both are
                // positive, otherwise from the first id in the existing-month list.
                if (recentParsed != null && recentParsed.length != 0 && recentParsed[0] > 0 && recentParsed[1] > 0) {
                    backLOG = BackupUtils.encodeYearMonthLong(recentParsed[0], recentParsed[1]);
                } else {
                    backLOG = existsMonthList.get(0);
                }
                // A non-positive start id falls through to the failure notification.
                if (backLOG > 0) {
                    final TreeSet<Integer> yearMonthSet = new TreeSet<>();
                    for (Integer yearMonthInt: existsMonthList) {
                        yearMonthSet.add(yearMonthInt);
                    }
                    // backupFromMonth includes the start id itself when it exists locally, so the
                    // month of the newest backup is uploaded again.
                    backupFromMonth(backLOG, yearMonthSet);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            UACollect.exception(e);
        }
        // Reached on a null list, an exception, an empty month list or a non-positive start id;
        // only a notification is shown, nothing is broadcast.
        showFailureNotification();
    }

    /**
     * 자동 백업 실패 메세지
     */
    private void showFailureNotification() {
        final String title = getString(R.string.backup_try_next_day);
        final String message = getString(R.string.backup_auto_failed);
        // 메인으로 이동.
        final PendingIntent pendingIntent = PendingIntents.create(this, MainActivity.class, 17501);
        final Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setTicker(title)
                .setContentText(message)
                .setColor(ContextCompat.getColor(this, R.color.c_8))
                .setSmallIcon(R.drawable.icon5_white)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .setBigContentTitle(title)
                        .bigText(message)
                ).build();
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Same number as the pending intent's request code; a repeated failure replaces the
        // earlier notification rather than adding another.
        final int id = 17501;
        nm.notify(null, id, notification);
    }

    //  자동 백업 관련 끝 -------------

    // 백업관련 -------------------------

    /**
     * 해당 연도/ 월로 업로드 파일 찾기
     * @param year 연도
     * @param month 월
     * @return 파일 결과
     */
    private String findBackupKey(final int year, final int month, List<S3ObjectSummary> backupList) {
        // Returns the first key whose parsed year and month match; only parses with exactly six
        // fields count, and a null list or no match yields null, meaning the month has no older
        // object to delete.
        if (backupList != null) {
            for (S3ObjectSummary s3ObjectSummary : backupList) {
                final String key = s3ObjectSummary.getKey();
                final long[] parsedArr = BackupUtils.parseSummary(key);
                if (parsedArr != null && parsedArr.length == 6) {
                    final long yearL = parsedArr[0];
                    final long monthL = parsedArr[1];
                    if (yearL == year && monthL == month) {
                        return key;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 월백업
     * @param startYearMonthId 시작 yearMonthId
     * @param yearMonthSet 존재하는 년/월 리스트
     */
    private void backupFromMonth(final int startYearMonthId, final TreeSet<Integer> yearMonthSet) {
        // Starts at the given id if present, else at the next higher one: with set {3, 5, 8},
        // start 5 gives 5, start 4 gives 5, start 9 gives null and the job ends through
        // requestGoodsList.
        final Integer currBackup;
        if (yearMonthSet.contains(startYearMonthId)) {
            currBackup = startYearMonthId;
        } else {
            currBackup = yearMonthSet.higher(startYearMonthId);
        }
        if (currBackup == null) {
            requestGoodsList();
        } else {
            final int year = BackupUtils.decodeYear(currBackup);
            final int month = BackupUtils.decodeMonth(currBackup);
            // On an io thread: list stored summaries, look up this month's existing key, have the
            // database prepare the file, then upload and continue with the next month.
            Observable.just(this)
                    .subscribeOn(Schedulers.io())
                    .map(BackupManager::listSummaries)
                    .map(summaries -> findBackupKey(year, month, summaries))
                    .flatMap(staleKey -> createBackupTarget(year, month, staleKey))
                    .subscribe(backupTarget -> uploadAndContinue(yearMonthSet, currBackup, backupTarget));
        }
    }

    /**
     * 해당 월의 백업 대상 얻기
     * @param year 연도
     * @param month 월
     * @param staleKey 기존 백업 파일 KEY
     */
    private Observable<BackupTarget> createBackupTarget(final int year, final int month, final String staleKey) {
        // Wraps the callback-style execute in an Observable that emits one BackupTarget; a
        // RemoteException leaves the path null, which uploadAndContinue counts as failure.
        return Observable.create(new Observable.OnSubscribe<BackupTarget>() {
            @Override
            public void call(Subscriber<? super BackupTarget> subscriber) {
                subscriber.onStart();
                databaseManager.execute(manager -> {
                    String filePath = null;
                    try {
                        filePath = manager.prepareBackupFile(year, month, staleKey);
                    } catch (RemoteException e) {
                        // 실패 시 경로는 null
                    }
                    subscriber.onNext(new BackupTarget(staleKey, filePath));
                    subscriber.onCompleted();
                });
            }
        });
    }

    /**
     * Null path counts as failure, an empty path as success with nothing uploaded, any other path
     * is uploaded and the month's older object deleted afterwards.
     */
    private void uploadAndContinue(final TreeSet<Integer> yearMonthSet, final Integer currBackup, final BackupTarget backupTarget) {
        final String filePath = backupTarget.getFilePath();
        // 경로가 비어 있으면 업로드할 것이 없으므로 성공으로 처리
        boolean success = true;
        if (filePath != null) {
            if (filePath.length() != 0) {
                // 백업 수행
                final String staleKey = backupTarget.getStaleKey();
                try {
                    // 파일명 기반으로 업로드객체 얻기
                    final Upload upload = BackupManager.uploadFile(this, new File(filePath));
                    if (upload != null) {
                        // Polls the transfer state until it is done, holding the current io thread
                        // for the whole upload.
                        while (!upload.isDone()) {
                            double percentTransfered = -1;
                            while (upload.getState() == Transfer.TransferState.InProgress && percentTransfered < 100) {
                                percentTransfered = upload.getProgress().getPercentTransferred();
                            }
                        }
                    }
                    // Success needs an upload object whose final state is not Failed.
                    if (upload == null || upload.getState() == Transfer.TransferState.Failed) {
                        success = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                    UACollect.exception(e);
                }
                // 업로드가 끝났으면 기존 업로드 파일 삭제
                if (success && staleKey != null && staleKey.length() > 0) {
                    // The old object for this month is deleted only once the new file is uploaded.
                    BackupManager.deleteStaleFile(this, staleKey);
                }
            }
        } else {
            success = false;
        }
        // 여기까지 했다면 업로드 끝났음. 임시파일 제거
        BackupManager.cleanup(BackupService.this);
        if (success) {
            try {
                // Moves to the next higher id in the set: with {3, 5, 8}, after 5 comes 8, after 8
                // comes null and the chain stops.
                final Integer next = yearMonthSet.higher(currBackup);
                if (next != null) {
                    backupFromMonth(next, yearMonthSet);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                UACollect.exception(e);
            }
        }
        // Reached after the last month or on any failure; the success value is not passed on, the
        // job ends through the goods listing like a success.
        requestGoodsList();
    }

    /**
     * Pairs the month's existing object key, possibly null, with the prepared local path, possibly
     * null or empty.
     */
    static final class BackupTarget {

        /**
         * 기존 백업 파일 KEY
         */
        private String staleKey;
        /**
         * 백업 FILE PATH
         */
        private String filePath;

        BackupTarget(String staleKey, String filePath) {
            this.staleKey = staleKey;
            this.filePath = filePath;
        }

        private String getStaleKey() {
            return staleKey;
        }

        private String getFilePath() {
            return filePath;
        }
    }

    //  백업관련 끝 -------------------------

    //  복구관련 -------------------------

    /**
     * 파일 다운로드
     */
    private void downloadBackup(final String key, boolean restore) {
        // Emits one Boolean on an io thread: true only when the download finished in a non-failed
        // state.
        final Context context = getApplicationContext();
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onStart();
                // 백업 파일 다운로드 수행
                try {
                    boolean success = false;
                    Download download = BackupManager.downloadFile(context, key);
                    if (download != null) {
                        // Polls until the transfer is done, as the upload loop does.
                        while (!download.isDone()) {
                            double percentTransfered = -1;
                            while (download.getState() == Transfer.TransferState.InProgress && percentTransfered < 100) {
                                percentTransfered = download.getProgress().getPercentTransferred();
                            }
                        }
                    }
                    if (download == null || download.getState() == Transfer.TransferState.Failed) {
                        // 다운로드 실패

                    } else {
                        success = true;
                    }
                    subscriber.onNext(success);
                } catch (Exception e) {
                    // Exceptions become false so restoreOnSuccess always receives a value and the
                    // job still reaches a broadcast.
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(success -> restoreOnSuccess(key, restore, success));
    }

    /**
     * 다운로드 완료 이후
     * @param key 대상파일 key
     * @param restore 강제 복구 여부
     * @param success 다운로드 성공 여부
     */
    private void restoreOnSuccess(final String key, final boolean restore, final Boolean success) {
        // Each path ends in a result broadcast, through requestGoodsList unless the restore
        // throws or fails, which is broadcast as a failure.
        if (success) {
            databaseManager.execute(manager -> restoreBackup(key, restore, manager));
        } else {
            requestGoodsList();
        }
    }

    /**
     * 다운로드된 백업 파일 복구
     * @param key 파일명
     * @param force 강제 복구 여부
     * @param databaseManager 데이터 베이스
     */
    private void restoreBackup(final String key, final boolean force, IDatabaseManager databaseManager) {
        // 백업 파일 복구
        try {
            // A false return or an exception broadcasts failure directly, which clears running;
            // only a successful restore goes on to the goods listing.
            if (!databaseManager.restoreBackup(key, force)) {
                broadcastResult(false, 0, null, null, "Restore failed.");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            UACollect.exception(e);
            broadcastResult(false, 0, null, null, e.getMessage());
            return;
        }
        requestGoodsList();
    }

    //  복구관련 끝-------------------------

    //  작업목록 불러오기 ----------------------
    
    /**
     * 업로드된 백업 파일들 목록 긁어오기
     * @return 파일목록 옵저버블
     */
    private Observable<List<S3BackupFile>> listAllBackupFiles() {
        return listBackupFiles(1);
    }

    /**
     * The start value only gates the pipeline: a positive value lists the backup files, zero or
     * below is filtered out and reduce emits its empty seed list, so a zero end time from the
     * goods listing broadcasts an empty list.
     */
    private Observable<List<S3BackupFile>> listBackupFiles(long startLimit) {
        return Observable.just(startLimit)
                .subscribeOn(Schedulers.io())
                .filter(BackupService::isPositive)
                .map(value -> this)
                .map(BackupManager::listBackupFiles)
                .<List<S3BackupFile>>reduce(new ArrayList<>(), this::mergeLists);
    }

    private void notifyState(IBackupCallback callback) throws RemoteException {
        callback.onStateChanged(state);
    }

    /**
     * Sends the current state code to each registered callback without touching running.
     */
    final void broadcastState() {
        try {
            callbacks.broadcast(callback -> notifyState(callback));
        } catch (RemoteException e) {
            e.printStackTrace();
            UACollect.exception(e);
        }
    }

    private void broadcastResult(boolean success, long date, List<S3BackupFile> backupFileList, Bundle backupMap, String message) {
        try {
            // Cleared before broadcasting, so a client reacting to the result can start a new job;
            // it is cleared even if the broadcast throws.
            running = false;
            callbacks.broadcast(callback -> notifyResult(success, date, backupFileList, backupMap, message, callback));
        } catch (RemoteException e) {
            e.printStackTrace();
            UACollect.exception(e);
        }
    }

    /**
     * 캘백에 결과 송신
     * @param success 성공 여부
     * @param date 날짜
     * @param backupFileList 백업 파일
     * @param backupMap 백업 번들
     * @param message 메세지
     * @param callback 결과를 받을 콜백
     */
    private static void notifyResult(boolean success, long date, List backupFileList, Bundle backupMap, String message, IBackupCallback callback) throws RemoteException {
        callback.onBackupResult(success, date, backupFileList, backupMap, message);
    }

    /**
     * Reduce step: appends the accumulated list to the newly emitted one and returns the latter;
     * with a single emission against the empty seed the emitted list comes back unchanged.
     */
    private <T> List<T> mergeLists(List<T> others, List<T> entries) {
        if (others != null && others.size() > 0) {
            entries.addAll(others);
        }
        return entries;
    }

    //  작업목록 불러오기 끝----------------------
    
    //  상품 정보 관련-----------------------
    
    final void requestGoodsList() {
        // Sends the stored user index; the JSON response is parsed as Purchasable and handled by
        // onGoodsResponse.
        final long userIdx = AppPreferences.getUserIdx();
        final RequestParams params = new RequestParams();
        params.put("u_idx", userIdx);
        httpClient.request("http://goods.example/how/goods/?mode=list", params,
                JsonResponseHandler.create(Purchasable.class,
                        (result, success, throwable) -> onGoodsResponse(result, success, throwable)));
    }

    private void onGoodsResponse(Purchasable result, boolean success, Throwable throwable) {
        try {
            // A null result with success true throws here and is broadcast as failure by the catch
            // below.
            if (success && "ok".equals(result.status)) {
                // Takes the latest end date among the bought goods 4 and 5 (premium). The seed is 0,
                // so with no such goods 0 is passed on and the listing is filtered out.
                Observable.from(result.goods_list)
                        .filter(BackupService::isPremiumGoods)
                        .filter(BackupService::isDefaultGoods)
                        .map(BackupService::getDurationMillis)
                        .reduce(0L, Math::max)
                        .subscribe(this::requestRestore);
            } else {
                if (throwable != null) {
                    throwable.getMessage();
                }
                // Failure carries the throwable's message, or null when there is none.
                broadcastResult(false, 0, null, null, throwable != null ? throwable.getMessage() : null);
            }
        } catch (Exception e) {
            // Any exception in handling the response, such as a null goods list, ends the job as a
            // failure.
            broadcastResult(false, 0, null, null, e.getMessage());
        }
    }

    private static Boolean isPremiumGoods(Purchasable.Goods goods) {
        // Only goods indices 4 and 5 are counted.
        return goods.idx == 4 || goods.idx == 5;
    }

    private static Boolean isPositive(Long value) {
        return value > 0;
    }

    private static Boolean isDefaultGoods(Purchasable.Goods goods) {
        return goods.buy_flag == 1;
    }

    /**
     * For example, an end date of 1500 seconds becomes 1500000 milliseconds.
     */
    private static Long getDurationMillis(Purchasable.Goods goods) {
        // The end date comes in seconds; converted to milliseconds in long arithmetic.
        return goods.ed_date * 1000L;
    }

    private void requestRestore(Long second) {
        // Waits for the database manager before listing, since restoreFromList needs it.
        databaseManager.execute(manager -> startBackupLoad(second, manager));
    }

    private void startBackupLoad(Long second, IDatabaseManager databaseManager) {
        // The millisecond value both gates the listing and is broadcast as the result's date.
        listBackupFiles(second).subscribe(backupFileList -> restoreFromList(databaseManager, second, backupFileList));
    }

    private void restoreFromList(IDatabaseManager databaseManager, Long second, List<S3BackupFile> backupFileList) {
        // 복구할 백업파일의 맵 얻어내기
        try {
            if (backupFileList == null) {
                throw new IOException("Backup Files Not Fount.");
            }
            // Sorted in place with BACKUP_ORDER before the lookup, so the broadcast list is in
            // that order.
            Collections.sort(backupFileList, BackupManager.BACKUP_ORDER);
            Bundle parcelableFileMap = databaseManager.getBackupExists(backupFileList);
            // Success reports the end time as date, the sorted list and the bundle of locally
            // existing months.
            broadcastResult(true, second, backupFileList, parcelableFileMap, null);
        } catch (Exception e) {
            final String message = e.getMessage();
            broadcastResult(false, second, null, null, message);
        }
    }


    //  상품 정보 관련 끝 -----------------------
}
