/*
 * Immutable time window with inclusive bounds that can be parcelled or serialized; the rules use
 * contains to keep only items whose start time falls inside it.
 */
package kr.co.evrolia.howuse.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class Limit implements Serializable, Parcelable{
    public final long start;
    public final long end;

    public Limit(long start, long end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Both ends count as inside, so Limit(10, 20) contains 10 and 20; if start is greater than
     * end, no time is contained.
     */
    public final boolean contains(long time) {
        return start <= time && time <= end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written start then end; the Parcel constructor must read them back in that same order.
        dest.writeLong(this.start);
        dest.writeLong(this.end);
    }

    public Limit(Parcel in) {
        this.start = in.readLong();
        this.end = in.readLong();
    }

    public static final Parcelable.Creator<Limit> CREATOR = new Parcelable.Creator<Limit>() {
        @Override
        public Limit createFromParcel(Parcel source) {
            return new Limit(source);
        }

        @Override
        public Limit[] newArray(int size) {
            return new Limit[size];
        }
    };
}
