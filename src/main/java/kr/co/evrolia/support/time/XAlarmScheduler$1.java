package kr.co.evrolia.support.time;

import android.content.Intent;

import kr.co.evrolia.support.db.XDatabase;

class XAlarmScheduler$1 implements XDatabase.ValueReceiver<Long> {
  final XAlarmScheduler scheduler;
  private final XAlarmSupportJson alarm;
  private final XDatabase.ValueReceiver receiver;


  XAlarmScheduler$1(XAlarmScheduler scheduler, XAlarmSupportJson alarm, XDatabase.ValueReceiver receiver) {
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
