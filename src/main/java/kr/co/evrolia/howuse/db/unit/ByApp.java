/*
 * Per-app usage record holding rank, last-used time, total usage time, package name and run count;
 * it sorts by last-used time and is passed between Android components as a Parcel.
 */
package kr.co.evrolia.howuse.db.unit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * 앱 별 사용 표시
 * <p>
 */

public final class ByApp implements Comparable<ByApp>, Parcelable {

    public int rank;

    public long lastUsed;

    public long usageTime;

    public String packageName;
    /** number of runs (summed by the measure rules) */
    public int count;

    public ByApp(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public int compareTo(@NonNull ByApp another) {
        // Sorts by lastUsed in ascending order, so a plain sort puts the least recently used app
        // first; all other fields are ignored.
        return Long.compare(lastUsed, another.lastUsed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor below, or
        // values end up in the wrong fields.
        dest.writeInt(this.rank);
        dest.writeLong(this.lastUsed);
        dest.writeLong(this.usageTime);
        dest.writeString(this.packageName);
        dest.writeInt(this.count);
    }

    protected ByApp(Parcel in) {
        this.rank = in.readInt();
        this.lastUsed = in.readLong();
        this.usageTime = in.readLong();
        this.packageName = in.readString();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<ByApp> CREATOR = new Parcelable.Creator<ByApp>() {
        @Override
        public ByApp createFromParcel(Parcel source) {
            return new ByApp(source);
        }

        @Override
        public ByApp[] newArray(int size) {
            return new ByApp[size];
        }
    };
}
