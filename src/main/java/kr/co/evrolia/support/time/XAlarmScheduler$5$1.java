package kr.co.evrolia.support.time;

import kr.co.evrolia.support.db.XDatabase;
import kr.co.evrolia.support.util.Trace;

class XAlarmScheduler$5$1 implements XDatabase.ValueReceiver<Boolean> {
  final XAlarmScheduler$5 parent;

  private final XDatabase.ValueReceiver receiver;


  XAlarmScheduler$5$1(XAlarmScheduler$5 parent, XDatabase.ValueReceiver receiver) {
    this.parent = parent;
    this.receiver = receiver;
  }

  @Override
  public void receive(Boolean b) {
    // Last step of cancelAllAlarms: logs the deleteAll result and forwards it.
    Trace.log(b);
    if (this.receiver != null) receiver.receive(b);
  }
}
