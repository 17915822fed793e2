package kr.co.evrolia.support.time;

import kr.co.evrolia.support.db.XDatabase;
import kr.co.evrolia.support.util.Trace;

class XAlarmScheduler$4 implements XDatabase.ValueReceiver<Boolean> {
  final XAlarmScheduler scheduler;

  private final XDatabase.ValueReceiver receiver;


  XAlarmScheduler$4(XAlarmScheduler scheduler, XDatabase.ValueReceiver receiver) {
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
