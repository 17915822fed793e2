package kr.co.evrolia.support.time;

import kr.co.evrolia.support.db.XDatabase;

class XAlarmScheduler$3 implements XDatabase.ValueReceiver<Boolean> {
  final XAlarmScheduler scheduler;
  private final XDatabase.ValueReceiver receiver;

  XAlarmScheduler$3(XAlarmScheduler scheduler, XDatabase.ValueReceiver receiver) {
    this.scheduler = scheduler;
    this.receiver = receiver;
  }


  @Override
  public void receive(Boolean v) {
    // Forwards the delete result; the alarm was already cancelled before the delete was requested.
    if (this.receiver != null) receiver.receive(v);
  }
}
