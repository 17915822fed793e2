package kr.co.evrolia.support.time;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kr.co.evrolia.support.db.XDatabase;
import kr.co.evrolia.support.util.Trace;
import kr.co.evrolia.support.util.XVersion;

/**
 * {@link AlarmManager}을 활용하여 간편하게 알람을 예약하고 관리할 수 있는 추상 클래스
 * Scheduler for easy management of alarms can be scheduled to utilize the {@link AlarmManager}
 */
public abstract class XAlarmScheduler {

    /** 1초 */
    public static final long ONE_SECOND = 1000;

    /** 1분 */
    public static final long ONE_MINUTE = 1000 * 60;

    /** 1시간 */
    public static final long ONE_HOUR = ONE_MINUTE * 60;

    /** 1일 */
    public static final long ONE_DAY = ONE_HOUR * 24;

    /** 단일 알림, 인터벌 없음 */
    public static final long NO_INTERVAL = 0;

    /**
     * await된 Intent를 해당 BroadcastReceiver에 전달하는 Extra Key
     */
    public static final String ALARM_KEY = "EXTRA_ALARM";

    /**
     * await된 Intent안에 사용자가 따로 추가한 데이터({@link XAlarmSupportJson#data})를 전달하기 위한 Extra Key
     */
    public static final String DATA_KEY = "EXTRA_DATA";

    /** 컨텍스트를 약한 참조로 저장해둔다. */
    WeakReference<Context> contextRef;

    /** 안드로이드 알람을 담당하는 {@link AlarmManager}를 {@link Context#getSystemService(String)} 로 가져와 저장해 둔다.*/
    AlarmManager am;

    /**
     * 생성자 (Constructor)
     */
    public XAlarmScheduler(Context context) {
        // The context is held weakly; every method below uses contextRef.get(), so it needs the
        // context still reachable.
        contextRef = new WeakReference<Context>(context);
        am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * {@link Context}의 참조를 리턴
     * @return 참조 사물
     */
    public Context getContext() {
        return contextRef.get();
    }

    /**
     * Creates {@link Intent} which will call the broadcast receiver when the await or repeated alarm is triggered.
     * @return 생성된 Intent
     */
    public abstract Intent createIntent();

    /**
     * {@link PendingIntent}를 리턴 (기존 것은 취소하고 새로 생성)
     * @param requestCode 할당할 request code
     * @param intent 추가할 인텐트
     * @return {@link PendingIntent} 인스턴스
     */
    private PendingIntent getPIntent(int requestCode, Intent intent) {
        // The request code is alarmId, so alarmId identifies the alarm. FLAG_CANCEL_CURRENT
        // replaces a matching PendingIntent, so new extras take effect.
        return PendingIntent.getBroadcast(contextRef.get(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * 같은 패키지의 콜백 클래스에서 {@link #scheduleAlarm(int, long, Intent)}를 호출하기 위한 메소드
     */
    static void accessScheduleAlarm(XAlarmScheduler scheduler, int alarmId, long alarmTime, Intent intent) {
        // Package-level bridge so the callback classes can reach the private scheduleAlarm.
        scheduler.scheduleAlarm(alarmId, alarmTime, intent);
    }

    /**
     * {@link AlarmManager}를 활용해 단일 알람 스케줄링
     * @param alarmId 알람 고유 아이디
     * @param alarmTime 알람이 발생할 시간
     * @param intent 알람이 발생했을 때 전달해줄 인텐트
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void scheduleAlarm(int alarmId, long alarmTime, Intent intent) {
        // From API 19, set() may be batched and delayed, while setExact keeps the requested time.
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device.
        if (XVersion.isAtLeastApi19) {
            am.setExact(AlarmManager.RTC_WAKEUP, alarmTime, getPIntent(alarmId, intent));
        } else {
            am.set(AlarmManager.RTC_WAKEUP, alarmTime, getPIntent(alarmId, intent));
        }
    }

    /**
     * {@link AlarmManager}를 활용해 반복 알람 스케줄링
     * @param alarmId 알람 고유 아이디
     * @param firstTrigger 처음 알람이 발생할 절대 시간
     * @param interval 알람 반복주기
     * @param intent 알람이 발생했을 때 전달해줄 인텐트
     */
    final void scheduleRepeating(int alarmId, long firstTrigger, long interval, Intent intent) {
        // interval is in milliseconds; for example, ONE_DAY is 86,400,000.
        am.setRepeating(AlarmManager.RTC_WAKEUP, firstTrigger, interval, getPIntent(alarmId, intent));
    }

    /**
     * 데이터베이스에 insert 후 실제 리시버(요청받는 buildreceiver)로 날라오는 callback 메소드를 {@link XDatabase.ValueReceiver}를 통해 전달받음.
     * @param alarm 설정할 대상
     */
    public void schedule(XAlarmSupportJson alarm) {
        schedule(alarm, null);
    }

    /**
     * 데이터베이스에 insert 후 실제 리시버(요청받는 buildreceiver)로 날라오는 callback 메소드를 {@link XDatabase.ValueReceiver}를 통해 전달받음.
     * @param alarm 설정할 대상
     * @param receiver row id를 전달받음. -1이면 에러!
     */
    public void schedule(final XAlarmSupportJson alarm, final XDatabase.ValueReceiver<Long> receiver) {
        // The alarm is set only in the insert callback, and only for a non-negative row id, so a
        // failed insert leaves no alarm.
        XAlarmSupportDb.getInstance(contextRef.get()).insertJson(alarm, new ScheduleOnInsertReceiver(this, alarm, receiver));
    }

    /**
     * 한번에 모두 insert 해주는 메소드 (얼럿메니저나 데이터베이스는 내부적으로 처리한다.)
     * @param alarmlist 설정할 대상들
     */
    public void scheduleAll(ArrayList<XAlarmSupportJson> alarmlist) {
        scheduleAll(alarmlist, null);
    }

    /**
     * 한번에 모두 insert 해주는 메소드 (얼럿매니저나 데이터베이스는 내부적으로 처리한다.)
     * @param alarms 설정할 대상들
     * @param receiver insert 성공여부를 전달함. true면 모두 성공, false면 일부 혹은 전체 실패
     */
    public void scheduleAll(final ArrayList<XAlarmSupportJson> alarms, final XDatabase.ValueReceiver<Boolean> receiver) {
        // All or nothing: alarms are set only when the whole insert reports true.
        XAlarmSupportDb.getInstance(contextRef.get()).insertJsonList(alarms, new ScheduleAllOnInsertReceiver(this, alarms, receiver));
    }

    /**
     * 해당 알람이 이미 설정되있는지 여부를 확인
     * @param alarmId 알람을 설정할 아이디
     * @return true면 이미 등록되어 있음을 의미
     */
    public boolean isScheduled(int alarmId) {
        Intent intent = createIntent();
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists. Matching uses the
        // request code and the Intent, not its extras, so createIntent must return an equivalent
        // Intent on every call.
        return (PendingIntent.getBroadcast(contextRef.get(), alarmId, intent, PendingIntent.FLAG_NO_CREATE) != null);
    }

    /**
     * 해당 alarmId로 등록된 알람 해제
     * (데이터베이스 콜백 필요없을땐 이 메소드를 쓰면 되며, 필요할경우 {@link #cancelByIdNotify(int, XDatabase.ValueReceiver)}를 쓰면 됨)
     * @param alarmId 취소할 알람의 아이디
     * @return true면 해제 성공
     */
    public boolean cancelById(int alarmId) {
        return cancelByIdNotify(alarmId, (XDatabase.ValueReceiver) null);
    }

    /**
     * 해당 alarmId로 등록된 알람 해제 (데이터베이스 콜백에서 받을수 있음)
     * @param alarmId 취소할 알람의 아이디
     * @return true면 해제 성공
     */
    public boolean cancelByIdNotify(int alarmId, final XDatabase.ValueReceiver<Boolean> receiver) {
        boolean success = false;
        try {
            // FLAG_UPDATE_CURRENT creates the PendingIntent if it is missing. Cancelling both it
            // and the alarm makes isScheduled return false afterwards.
            PendingIntent operation = PendingIntent.getBroadcast(contextRef.get(), alarmId, createIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
            am.cancel(operation);
            operation.cancel();
            XAlarmSupportDb.getInstance(contextRef.get()).deleteById(alarmId, new DeleteResultForwarder(this, receiver));
            // True only means no call above threw; the database result arrives later through
            // receiver.
            success = true;
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    /**
     * 등록되있는 모든 예약 알람들 가져오기
     * @param receiver 예약 데이터 전달
     */
    public void loadAll(XDatabase.ValueReceiver<ArrayList<XAlarmSupportJson>> receiver) {
        XAlarmSupportDb.getInstance(contextRef.get()).loadJsonList(receiver);
    }

    /**
     * 등록되있는 특정 알람들만 모두 해제
     * @param converter 클래스의 alarm id를 추출하기 위한 convert 메소드
     * @param deletes 대상들
     */
    public <T> void cancelAll(XAlarmScheduler$AlarmIdConvertor<T> converter, ArrayList<T> deletes) {
        cancelAllNotify(converter, deletes, null);
    }

    /**
     * 등록되있는 특정 알람들만 모두 해제
     * @param converter 클래스의 alarm id를 추출하기 위한 convert 메소드
     * @param deletes 대상들
     */
    public <T> void cancelAllNotify(XAlarmScheduler$AlarmIdConvertor<T> converter, ArrayList<T> deletes, final XDatabase.ValueReceiver<Boolean> receiver) {
        // Only the last delete reports to receiver; with nothing to delete it is told at once.
        int remaining = deletes.size();
        if (remaining == 0 && receiver != null) receiver.receive(true);
        // Each item is mapped to its alarm id, and the same createIntent is used so the
        // PendingIntent matches the scheduled one.
        for (T del : deletes) {
            int id = converter.toAlarmId(del);
            PendingIntent operation = PendingIntent.getBroadcast(contextRef.get(), id, createIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
            am.cancel(operation);
            operation.cancel();
            XAlarmSupportDb.getInstance(contextRef.get()).deleteById(id, new DeleteResultForwarder(this, --remaining == 0 ? receiver : null));
        }
    }

    /**
     * 등록되있는 모든 예약 알람들 해제
     */
    public void cancelAllAlarms() {
        cancelAllAlarms(null);
    }

    /**
     *  등록되있는 모든 예약 알람들 해제
     * @param receiver 파라메터는 데이터베이스에서 삭제된 결과 전달(성공여부)
     */
    public void cancelAllAlarms(final XDatabase.ValueReceiver<Boolean> receiver) {
        // Stored alarms are loaded first so their ids are known; cancelling happens in the
        // callback.
        loadAll(new LoadedAlarmsCanceller(this, receiver));
    }

    private static class ScheduleOnInsertReceiver implements XDatabase.ValueReceiver<Long> {
        final XAlarmScheduler scheduler;
        private final XAlarmSupportJson alarm;
        private final XDatabase.ValueReceiver receiver;


        ScheduleOnInsertReceiver(XAlarmScheduler scheduler, XAlarmSupportJson alarm, XDatabase.ValueReceiver receiver) {
            this.scheduler = scheduler;
            this.alarm = alarm;
            this.receiver = receiver;
        }


        @Override
        public void receive(Long rowId) {
            // A null or negative row id means the insert failed: no alarm is set, but the receiver still
            // gets the id.
            if (rowId != null && rowId >= 0) {
                Intent intent = this.scheduler.createIntent();
                // Sets the class loader so the Parcelable extra can be unmarshalled.
                intent.setExtrasClassLoader(XAlarmSupportJson.class.getClassLoader());
                intent.putExtra("EXTRA_ALARM", this.alarm);
                intent.putExtra("EXTRA_DATA", this.alarm.data);
                // interval above 0 repeats; 0 or negative fires once.
                if (this.alarm.interval > 0) {
                    this.scheduler.scheduleRepeating(this.alarm.alarmId, this.alarm.alarmTime, this.alarm.interval, intent);
                } else {
                    XAlarmScheduler.accessScheduleAlarm(this.scheduler, this.alarm.alarmId, this.alarm.alarmTime, intent);
                }
            }
            if (this.receiver != null) receiver.receive(rowId);
        }
    }

    private static class ScheduleAllOnInsertReceiver implements XDatabase.ValueReceiver<Boolean> {
        final XAlarmScheduler scheduler;

        private final ArrayList alarms;
        private final XDatabase.ValueReceiver receiver;


        ScheduleAllOnInsertReceiver(XAlarmScheduler scheduler, ArrayList alarms, XDatabase.ValueReceiver receiver) {
            this.scheduler = scheduler;
            this.alarms = alarms;
            this.receiver = receiver;
        }


        @Override
        public void receive(Boolean success) {
            // On false, no alarm from the list is set, even those that were stored.
            if (success == true) {
                // Each alarm gets its own Intent. Duplicate alarmIds share a request code, so the later one
                // replaces the earlier.
                for (XAlarmSupportJson alarm : (ArrayList<XAlarmSupportJson>) alarms) {
                    Intent intent = this.scheduler.createIntent();
                    intent.setExtrasClassLoader(XAlarmSupportJson.class.getClassLoader());
                    intent.putExtra("EXTRA_ALARM", alarm);
                    intent.putExtra("EXTRA_DATA", alarm.data);
                    if (alarm.interval > 0) {
                        this.scheduler.scheduleRepeating(alarm.alarmId, alarm.alarmTime, alarm.interval, intent);
                    } else {
                        XAlarmScheduler.accessScheduleAlarm(this.scheduler, alarm.alarmId, alarm.alarmTime, intent);
                    }
                }
            }
            // The receiver is called after scheduling, whatever the result.
            if (this.receiver != null) receiver.receive(success);
        }
    }

    private static class DeleteResultForwarder implements XDatabase.ValueReceiver<Boolean> {
        final XAlarmScheduler scheduler;
        private final XDatabase.ValueReceiver receiver;

        DeleteResultForwarder(XAlarmScheduler scheduler, XDatabase.ValueReceiver receiver) {
            this.scheduler = scheduler;
            this.receiver = receiver;
        }


        @Override
        public void receive(Boolean v) {
            // Forwards the delete result; the alarm was already cancelled before the delete was requested.
            if (this.receiver != null) receiver.receive(v);
        }
    }

    private static class DeleteAllLogger implements XDatabase.ValueReceiver<Boolean> {
        final XAlarmScheduler scheduler;

        private final XDatabase.ValueReceiver receiver;


        DeleteAllLogger(XAlarmScheduler scheduler, XDatabase.ValueReceiver receiver) {
            this.scheduler = scheduler;
            this.receiver = receiver;
        }


        @Override
        public void receive(Boolean b) {
            // Logs the deleteAll result, then forwards it when a receiver was given.
            Trace.log(b);
            if (this.receiver != null) receiver.receive(b);
        }
    }

    private static class LoadedAlarmsCanceller implements XDatabase.ValueReceiver<ArrayList<XAlarmSupportJson>> {
        final XAlarmScheduler scheduler;
        private final XDatabase.ValueReceiver receiver;

        LoadedAlarmsCanceller(XAlarmScheduler scheduler, XDatabase.ValueReceiver receiver) {
            this.scheduler = scheduler;
            this.receiver = receiver;
        }


        @Override
        public void receive(ArrayList<XAlarmSupportJson> dels) {
            // Each stored alarm is cancelled by its id before the table is cleared, while the ids are
            // still known. An empty list only clears the table.
            for (XAlarmSupportJson j : dels) {
                PendingIntent operation = PendingIntent.getBroadcast(this.scheduler.contextRef.get(), j.alarmId, this.scheduler.createIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
                this.scheduler.am.cancel(operation);
                operation.cancel();
            }
            // Runs after the loop, so the alarms are cancelled first.
            XAlarmSupportDb.getInstance(this.scheduler.contextRef.get()).deleteAll(new DeleteAllLogger(this.scheduler, receiver));
        }
    }

}
