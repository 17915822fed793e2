package kr.co.evrolia.support.time;

import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;

import kr.co.evrolia.support.db.XDatabase;

class XAlarmScheduler$5 implements XDatabase.ValueReceiver<ArrayList<XAlarmSupportJson>> {
  final XAlarmScheduler scheduler;
  private final XDatabase.ValueReceiver receiver;

  XAlarmScheduler$5(XAlarmScheduler scheduler, XDatabase.ValueReceiver receiver) {
    this.scheduler = scheduler;
    this.receiver = receiver;
  }


  @Override
  public void receive(ArrayList<XAlarmSupportJson> dels) {
    // Each stored alarm is cancelled by its id before the table is cleared, while the ids are
    // still known. An empty list only clears the table.
    for (XAlarmSupportJson j : dels) {
      PendingIntent operation = PendingIntent.getBroadcast((Context)this.scheduler.contextRef.get(), j.alarmId, this.scheduler.createIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
      this.scheduler.am.cancel(operation);
      operation.cancel();
    }
    // Runs after the loop, so the alarms are cancelled first.
    XAlarmSupportDb.getInstance((Context)this.scheduler.contextRef.get()).deleteAll(new XAlarmScheduler$5$1(this, receiver));
  }
}
