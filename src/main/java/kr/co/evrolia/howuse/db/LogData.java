/*
 * Holds one span of log entries, given by a start and an end id, together with the log text, an
 * hourly text and the end time of that hourly data. It is a Parcelable, so it can be passed
 * between Android components. writeToParcel and the Parcel constructor must handle the five fields
 * in the same order and with the same types. equals and hashCode both use all five fields, so
 * instances with equal values behave the same as map keys or set members.
 */
package kr.co.evrolia.howuse.db;

import android.os.Parcel;
import android.os.Parcelable;

public final class LogData implements Parcelable {

    /**
     * Returns an instance from the private no-argument constructor: both ids and the end time are
     * 0, and both strings are null.
     */
    public static LogData newEmpty() {
        return new LogData();
    }

    private int logStartId;
    private int logEndId;
    private String log;
    private String hourly;
    private long hourlyEndTime;

    private LogData() {
    }

    public LogData(int startId, int endId, String log, String hourly, long hourlyEndTime) {
        this.logStartId = startId;
        this.logEndId = endId;
        this.log = log;
        this.hourly = hourly;
        this.hourlyEndTime = hourlyEndTime;
    }

    public int getLogStartId() {
        return logStartId;
    }

    public void setLogStartId(int logStartId) {
        this.logStartId = logStartId;
    }

    public int getLogEndId() {
        return logEndId;
    }

    public void setLogEndId(int logEndId) {
        this.logEndId = logEndId;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getHourly() {
        return hourly;
    }

    public void setHourly(String hourly) {
        this.hourly = hourly;
    }

    public long getHourlyEndTime() {
        return hourlyEndTime;
    }

    public void setHourlyEndTime(long hourlyEndTime) {
        this.hourlyEndTime = hourlyEndTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order (int, int, String, String, long) is the wire format that the Parcel
        // constructor reads back step by step. A new field must go in the same position in both
        // places, or every field after it is read from the wrong offset.
        dest.writeInt(this.logStartId);
        dest.writeInt(this.logEndId);
        dest.writeString(this.log);
        dest.writeString(this.hourly);
        dest.writeLong(this.hourlyEndTime);
    }

    protected LogData(Parcel in) {
        // Rebuilds an instance from data that writeToParcel wrote, reading the fields in exactly
        // that order. Null strings come back as null.
        this.logStartId = in.readInt();
        this.logEndId = in.readInt();
        this.log = in.readString();
        this.hourly = in.readString();
        this.hourlyEndTime = in.readLong();
    }

    /**
     * The Android framework uses this to recreate single instances and arrays when unparceling.
     */
    public static final Parcelable.Creator<LogData> CREATOR = new Parcelable.Creator<LogData>() {
        @Override
        public LogData createFromParcel(Parcel in) {
            return new LogData(in);
        }

        @Override
        public LogData[] newArray(int size) {
            return new LogData[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses a class comparison rather than instanceof. The class is final, so both give the
        // same answer.
        if (o == null || getClass() != o.getClass()) return false;

        LogData logData = (LogData) o;

        if (logStartId != logData.logStartId) return false;
        if (logEndId != logData.logEndId) return false;
        if (hourlyEndTime != logData.hourlyEndTime) return false;
        // Compares the strings null-safely: two nulls count as equal, and null against non-null
        // does not.
        if (log != null ? !log.equals(logData.log) : logData.log != null) return false;
        return hourly != null ? hourly.equals(logData.hourly) : logData.hourly == null;

    }

    @Override
    public int hashCode() {
        int result = logStartId;
        result = 31 * result + logEndId;
        result = 31 * result + (log != null ? log.hashCode() : 0);
        result = 31 * result + (hourly != null ? hourly.hashCode() : 0);
        // Folds the 64-bit time into an int by XORing its high and low halves. For example,
        // (1L<<32)|1 becomes 0x1_00000000, which casts to 0.
        result = 31 * result + (int) (hourlyEndTime ^ (hourlyEndTime >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "LogData{" +
                "mLogStartId=" + logStartId +
                ", mLogEndId=" + logEndId +
                ", mLog='" + log + '\'' +
                ", mHourly='" + hourly + '\'' +
                ", mHourlyEndTime=" + hourlyEndTime +
                '}';
    }
}
