/*
 * Turns a caller's item into the alarm id used when cancelling its alarm.
 */
package kr.co.evrolia.support.time;

public abstract interface XAlarmScheduler$AlarmIdConvertor<T>
{
  /**
   * The returned id is both the PendingIntent request code and the database delete key.
   */
  public abstract int toAlarmId(T item);
}
