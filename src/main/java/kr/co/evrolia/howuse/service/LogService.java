package kr.co.evrolia.howuse.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kr.lib.http.HttpClient;
import kr.lib.http.JsonResponseHandler;
import kr.lib.http.RequestParams;
import kr.lib.http.ResponseCallback;
import kr.common.service.DatabaseConnector;
import kr.co.evrolia.howuse.category.CategoryGetter;
import kr.co.evrolia.howuse.category.CategoryManager;
import kr.co.evrolia.howuse.db.LogData;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.utils.DeviceReader;
import kr.co.evrolia.howuse.utils.LogSender;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.support.param.NetworkUtils;

import renbeto.analytics.core.UACollect;

/**
 * Log전송시 시작되는 서비스
 * 
 */
public final class LogService extends Service {

    public static final String ACTION_LOG = "kr.co.evrolia.howuse.service.action.LOG";
    public static final String ACTION_TODAY = "kr.co.evrolia.howuse.service.action.TODAY";
    
    private HttpClient httpClient;
    private final DatabaseConnector<IDatabaseManager> dbConnector = new DatabaseConnector<IDatabaseManager>(IDatabaseManager.class);
    private CategoryGetter categoryListener;
    
    @Override
    public void onCreate() {
        super.onCreate();
        this.httpClient = new HttpClient();
       
        // Database Manager연결
        dbConnector.bind(this, DBManagementService.class);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if ((ACTION_LOG.equals(action) || ACTION_TODAY.equals(action)) && NetworkUtils.isConnected(this)) {
                registerUsageListener(ACTION_TODAY.equals(action));
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
    

    @Override
    public void onDestroy() {
        super.onDestroy();
        dbConnector.unbind(this);
    }
    
    
    /**
     * 사용자의 패키지별 카테고리를 가져올수 있을때까지 리스너를 이용하여 대기
     * 
     * @param today 오늘 사용정보를 가져오는경우 true
     */
    private void registerUsageListener(final boolean today) {
        final Context context = getApplicationContext();
        final CategoryManager categoryManager = CategoryManager.getInstance(context);
        final Set<String> packages = categoryManager.getPackages(-1);
        if (packages == null) {
            return;
        }
        final List<String> unknownList = new ArrayList<>(packages);
        categoryManager.removeGetter(categoryListener);
        categoryListener = new CategoryGetter(unknownList) {
            @Override
            public void onUpdated() {
                LogService.this.sendLogAsync(today);
            }
        };
        categoryManager.addGetter(categoryListener);
    }
    
    /**
     * 패키지별 사용정보 DB에서 불러옴
     * 
     * @param today 오늘 사용정보를 가져오는경우 true
     */
    private void sendLogAsync(final boolean today) {
        dbConnector.execute(manager -> sendLogData(today, manager));
    }

    private void sendLogData(final boolean today, IDatabaseManager dbManager) {
        try {
            final LogData localData = dbManager.queryLogs(today);
            final Set<String> split = AppPreferences.getTIdxSet(this);
            if (localData != null) {
                LogSender.requestNation(this, httpClient, nation -> sendLogWithNation(localData, today, nation));
            } else if (split != null && split.size() > 0) {
                // 로그정보가 없어도 t_idx 정보가 있으면 빈 로그로 전송함
                LogSender.requestNation(this, httpClient, nation -> sendTodayLog(today, nation));
            }
        } catch (Exception e) {
            e.printStackTrace();
            UACollect.exception(e);
        }    
    }
    
    
    private void sendLogWithNation(LogData localData, boolean today, String nation) {
        postLogData(nation, localData, today);    
    }

    private void sendTodayLog(boolean today, String nation) {
        LogData logData = LogData.newEmpty();
        postLogData(nation, logData, today);
    }
    
    
    private void postLogData(@Nullable final String nation, @NonNull final LogData localData, final boolean today) {
        final Set<String> split = AppPreferences.getTIdxSet(this);
        if (localData.getLog() != null || (split != null && split.size() > 0)) {
            final RequestParams params = new RequestParams();
            params.put("nation", nation);
            params.put("u_idx", AppPreferences.getUserIdx());
            params.put("email", AppPreferences.getEmail());
            params.put("job", AppPreferences.getJob());
            params.put("sex", AppPreferences.getSex());
            params.put("year", AppPreferences.getAge());
            params.put("lang", Locale.getDefault().getLanguage());
            params.put("data", localData.getLog() != null ? localData.getLog() : "no_data");
            params.put("app_ver", 210L);
            params.put("device_id", DeviceReader.getDeviceId(this));

            // i_package 전송
            Set<String> unknownPackages = AppPreferences.getIPackageSet(this);
            if (unknownPackages != null && unknownPackages.size() > 0) {
                params.put("i_package", TextUtils.join("^", unknownPackages));
            }

            // T 념버 전송
            if (split != null && split.size() > 0) {
                params.put("t_idx", TextUtils.join(",", split));
                AppPreferences.setTIdxSet(this, new HashSet<String>());
            }
            final String logUrl;
            if (today) {
                logUrl = "http://usage.example/ver_2/app_use_data_today_input.php";
            } else {
                logUrl = "http://usage.example/?mode=log_ins";
            }
            httpClient.request(logUrl, params, JsonResponseHandler.create(LogResult.class,
                    (result, success, exception) -> onLogResult(localData, today, result, success, exception)));
        }
        if (localData.getHourly() != null) {
            final RequestParams params = new RequestParams();
            params.put("nationCode", nation);
            params.put("serverSendTimeGMT", TimeUtils.getGmtTime());
            params.put("serverSendTime", System.currentTimeMillis());
            params.put("deviceId", DeviceReader.getDeviceId(this));
            params.put("data", localData.getHourly());
            final String logUrl = "http://usage.example/timelog.php";
            httpClient.request(logUrl, params, ResponseCallback.create(
                    (response, success, exception) -> onLogSent(localData, response, success, exception)));
        }
    }

    /**
     * 전송 결과 처리
     * 
     * @param localData 전송한 로그 데이터
     * @param todayFinal 오늘 사용정보를 보낸 경우 true
     * @param result 서버 응답
     * @param success 성공여부
     * @param exception 예외
     */
    final void onLogResult(@NonNull final LogData localData, final boolean todayFinal, LogResult result, boolean success, Throwable exception) {
      if (success && result != null) {
          if ("ok".equals(result.getStatus()) && localData.getLog() != null && !todayFinal) {
              AppPreferences.setLogEndId(this, localData.getLogEndId());
          }
      }
    }

    /**
     * 전송 결과 처리
     * 
     * @param localData 전송한 로그 데이터
     * @param response 서버 응답
     * @param success 성공여부
     * @param exception 예외
     */
    final void onLogSent(final @NonNull LogData localData, final String response, boolean success, Throwable exception) {
        if (success) {
            if ("ok".equals(response)) {
                // 전송성공시 전송된 시간 저장
                AppPreferences.setHourlyEndTime(this, localData.getHourlyEndTime());
            }
        }
    }


    /**
     * 시간별 로그 스케쥴링
     * 
     * @param context 컨텍스트
     */
    public static void scheduleHourlyLog(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final int REQUEST_CODE = 17503;
        Intent intent = new Intent(context, LogService.class).setAction(ACTION_LOG);
        PendingIntent cancelIntent = PendingIntent.getService(context, REQUEST_CODE, intent, PendingIntent.FLAG_NO_CREATE);
        if (cancelIntent != null) {
            manager.cancel(cancelIntent);
        }
        PendingIntent operation = PendingIntent.getService(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long rtcTime = SystemClock.elapsedRealtime() + TimeUnit.HOURS.toMillis(1);
        manager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, rtcTime, TimeUnit.HOURS.toMillis(1), operation);
    }
    
    /**
     * 서버 전송 결과를 받는 클래스
     * 
     *
     */
    static final class LogResult {
        
        @SerializedName("status")
        private String status;
        
        private LogResult() {}
            
        
        public String getStatus() {
            return status;
        }
        
        @Override
        public String toString() {
            return "LogResult{" +
                    "mStatus='" + status + '\'' +
                    '}';
        }
    }
    
}
