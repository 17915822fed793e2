package kr.co.evrolia.support.time;

import android.content.Intent;

import java.util.ArrayList;

import kr.co.evrolia.support.db.XDatabase;

class XAlarmScheduler$2 implements XDatabase.ValueReceiver<Boolean> {
  final XAlarmScheduler scheduler;

  private final ArrayList alarms;
  private final XDatabase.ValueReceiver receiver;


  XAlarmScheduler$2(XAlarmScheduler scheduler, ArrayList alarms, XDatabase.ValueReceiver receiver) {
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
