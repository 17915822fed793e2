package kr.co.evrolia.howuse.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

/**
 * A lock period, from start to end in epoch millis, with its lock type.
 */
public class Lock implements Parcelable {

    public final long start;
    public final long end;
    public final String lockType;

    public Lock(long start, long end, String lockType) {
        this.start = start;
        this.end = end;
        this.lockType = lockType;
    }

    /** True when the lock covers the time, both ends included. */
    public static boolean contains(Lock lock, long millis) {
        return lock != null && lock.start <= millis && millis <= lock.end;
    }

    /** True when the reservation's latest window begun by that time (start time plus duration) covers the time. */
    public static boolean contains(LockTime lockTime, long millis) {
        if (lockTime == null) return false;
        long start = new DateTime(millis).withTime(lockTime.getStartHour(), lockTime.getStartMinute(), 0, 0).getMillis();
        if (start > millis) {
            start = new DateTime(millis).minusDays(1).withTime(lockTime.getStartHour(), lockTime.getStartMinute(), 0, 0).getMillis();
        }
        return start <= millis && millis < start + lockTime.getLockDuration();
    }

    /** The older callers' name of {@link #contains(Lock, long)}. */
    public static boolean isActiveAt(Lock lock, long millis) {
        return contains(lock, millis);
    }

    /** The older callers' name of {@link #contains(LockTime, long)}. */
    public static boolean isActiveAt(LockTime lockTime, long millis) {
        return contains(lockTime, millis);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.start);
        dest.writeLong(this.end);
        dest.writeString(this.lockType);
    }

    protected Lock(Parcel in) {
        this.start = in.readLong();
        this.end = in.readLong();
        this.lockType = in.readString();
    }

    public static final Parcelable.Creator<Lock> CREATOR = new Parcelable.Creator<Lock>() {
        @Override
        public Lock createFromParcel(Parcel source) {
            return new Lock(source);
        }

        @Override
        public Lock[] newArray(int size) {
            return new Lock[size];
        }
    };
}
