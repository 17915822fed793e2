package kr.co.evrolia.howuse.service;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;

import kr.co.evrolia.howuse.db.QueryAppLog;
import kr.co.evrolia.howuse.json.AppBuild;
import kr.co.evrolia.howuse.json.HourlyBinder;
import kr.co.evrolia.howuse.utils.UrQAs;
import kr.co.evrolia.howuse.view.AutoTimeAlertView;
import kr.co.evrolia.howuse.view.LockScreenView;
import kr.co.evrolia.support.thread.Executable;
import kr.co.evrolia.support.thread.WeakHandler;

/**
 * 시간측정 서비스에서 프로세스의 시작이나 종료와 같은 명령을
 * 구동하기 위한 핸들러이다.<br><br>
 */
public final class ProcessHandler extends WeakHandler<WatchService> {

    /**
     * 잠금화면을 보여주라는 메시지를 받았다.
     */
    public static final int MSG_LOCK_SCREEN_SHOW = 0x01 << 3;

    /**
     * 잠금화면을 감추라는 메시지를 받았다.
     */
    public static final int MSG_LOCK_SCREEN_HIDE = 0x01 << 4;

    /**
     * 서비스에서 대기중인 처리를 실행하기위한 플래그이다
     */
    public static final int MSG_REFRESH = 0x01 << 5;

    public static final int MSG_MIGRATION = 0x01 << 6;

    public static final String MIGRATION_STATUS_EXTRA = "EXTRA_MIGRATION_STATUS";

    // 이하 서버 전송
    public static final int SEND_LOGS_FLAG = 0x01 << 7;      // 로그  전송
    public static final int SEND_USER_FLAG = 0x01 << 8;      // 사용자 전송
    public static final int SEND_HOURLY_FLAG = 0x01 << 9;    // 시간별 로그 전송

    public static final int MSG_JOIN_DB = 0x01 << 10;
    public static final String JOIN_DB_FILTER_EXTRA = "EXTRA_JOIN_DB_FILTER";
    public static final String JOIN_DB_MILLIS_EXTRA = "EXTRA_JOIN_DB_MILLIS";


    /**
     * 시간오류 경보
     */
    public static final int MSG_AUTO_TIME_ALERT = 0x01 << 11;


    /**
     * db 점검
     */
    public static final int MSG_CHECK_DB = 0x01 << 12;

    /**
     * 사용시간 위젯 업데이트
     */
    public static final int MSG_WIDGET_UPDATE = 0x01 << 13;

    /**
     * 서버전송 플래그들을 모두 합한 값이다
     */
    private static final int SERVICE_SEND_MASK = SEND_LOGS_FLAG | SEND_USER_FLAG | SEND_HOURLY_FLAG;

    ProcessHandler(WatchService service) {
        super(service);
    }

    /**
     *
     * @param messenger 메시지를 받을 메신저
     * @param msg       보낼 메시지
     */
    public void sendMessageSafely(Messenger messenger, Message msg) {
        try {
            messenger.send(msg);
        } catch (Exception e) {
            try {
                UrQAs.report(e);
            } catch (Exception ignore) {}
        }
    }

    @Override
    public void onMessage(final WatchService service, Message msg) {

        // 위젯 업데이트
        if ((msg.what & MSG_WIDGET_UPDATE) >= MSG_WIDGET_UPDATE) {
            Intent widgetIntent = new Intent("kr.co.evrolia.howuse.widget.WIdgetProfileActivity.ACTION_WIDGET_DATA");
            widgetIntent.putExtra("EXTRA_WIDGET_U", service.flags.usageMillis);
            widgetIntent.putExtra("EXTRA_WIDGET_W", service.flags.widgetTotalMillis - service.flags.widgetMonthMillis);
            widgetIntent.putExtra("EXTRA_WIDGET_M", service.flags.widgetMonthMillis);
            service.sendBroadcast(widgetIntent);

        // 서비스의 대기중 처리를 실행한다.
        } else if ((msg.what & MSG_REFRESH) >= MSG_REFRESH) {
            service.refresh();

        // 잠금이 활성화 됬다면 '잠금화면 보여주기' 메시지가 전달된다.
        } else if ((msg.what & MSG_LOCK_SCREEN_SHOW) >= MSG_LOCK_SCREEN_SHOW) {
            try {
                if (service.lockScreenView == null) {
                    service.lockScreenView = new LockScreenView(service);
                }
                LockScreenView.show(service, service.lockScreenView);
            } catch (Exception e) {
                try {
                    UrQAs.report(e);
                } catch (Exception ignore) {}
            }
            try {
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(homeIntent);
            } catch (Exception e) {
                try {
                    UrQAs.report(e);
                } catch (Exception ignore) {}
            }

        // 잠금이 비활성화 되었다면 '잠금화면 숨기기' 메시지가 전달된다.
        } else if ((msg.what & MSG_LOCK_SCREEN_HIDE) >= MSG_LOCK_SCREEN_HIDE) {
            try {
                LockScreenView.hide(service.lockScreenView);
                service.lockScreenView = null;
            } catch (Exception e) {
                try {
                    UrQAs.report(e);
                } catch (Exception ignore) {}
            }

        // 자동시간 설정 경보
        } else if ((msg.what & MSG_AUTO_TIME_ALERT) >= MSG_AUTO_TIME_ALERT) {
            try {
                AutoTimeAlertView.show(service);
            } catch (Exception e) {
                UrQAs.report(e);
            }

        // DB 점검
        } else if ((msg.what & MSG_CHECK_DB) >= MSG_CHECK_DB) {
            service.dbExecutor.execute(new Executable() {

                @Override
                public boolean shouldExecute() {
                    long newMillis = System.currentTimeMillis();

                    // 리얼 디비 open
                    SQLiteDatabase db = null;
                    try {
                        db = service.dbExecutor.openDatabase(true);
                    } catch (Exception ignore) {}

                    if (db != null) {
                        try {
                            // 트래픽 통계를 갱신한다.
                            service.flags.needsRefresh |= WatchStaticMethods.saveTrafficDelta(service, db, newMillis, service.trafficStats);

                            // 다시 구해야 하는 경우라면 쿼리한다
                            if (service.flags.needsRecount) {
                                service.flags.needsRecount = false;

                                // 갱신된 경우에만 쿼리하도록 한다 아니라면 그대로 사용한다
                                if (service.flags.needsRefresh) {
                                    service.flags.needsRefresh = false;

                                    long[] byteSums = WatchStaticMethods.getDailyTraffic(db, newMillis);
                                    service.flags.widgetTotalMillis = byteSums[0];
                                    service.flags.widgetMonthMillis = byteSums[1];
                                }
                            }
                        } catch (Exception e) {
                            UrQAs.report(e);
                        }
                    }

                    // 위젯이 있는 경우라면 업데이트 한다.
                    if (service.widgetIds.size() > 0) {
                        sendEmptyMessage(MSG_WIDGET_UPDATE);
                    }
                    return true;
                }
            }, true);

        // 서비스에서 호출한 경우의 서버전송 작업을 수행한다.
        } else if ((msg.what & SERVICE_SEND_MASK) > 0) {
            try {
                if (msg.obj instanceof ProcessMsgObject) {
                    final int what = msg.what;
                    final ProcessMsgObject obj = (ProcessMsgObject)msg.obj;
                    WatchSender.requestNationCode(service.httpClient, new WatchSender.OnNationResponseListener() {

                        @Override
                        public void onNationCodeReceived(String nationCode) {
                            if (nationCode != null) {
                                if ((what & ProcessHandler.SEND_USER_FLAG) >= ProcessHandler.SEND_USER_FLAG) {
                                    if (obj.appBuild != null)
                                        WatchSender.sendUserJoin(service, obj.appBuild, nationCode);
                                }
                                if ((what & ProcessHandler.SEND_HOURLY_FLAG) >= ProcessHandler.SEND_HOURLY_FLAG) {
                                    if (obj.hourlyBinder != null)
                                        WatchSender.sendHourlyLog(service, obj.hourlyBinder, nationCode);
                                }
                                if ((what & ProcessHandler.SEND_LOGS_FLAG) >= ProcessHandler.SEND_LOGS_FLAG) {
                                    if (obj.logs != null)
                                        WatchSender.sendAppLog(service, nationCode, obj.logs, 0);
                                }
                            }
                        }
                    });
                }
            } catch (Exception ignore) {}
        }
    }

    /**
     * 서버전송을 위한 데이터
     */
    public final static class ProcessMsgObject {
        AppBuild appBuild;
        HourlyBinder hourlyBinder;
        ArrayList<QueryAppLog.LogData> logs;
    }
}
