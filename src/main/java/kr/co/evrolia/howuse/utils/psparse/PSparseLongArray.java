/*
 * An int-keyed map of long values that writes itself to a Parcel as a count followed by pairs of
 * an int key and a long value. The protected constructor reads them back in the same order through
 * put.
 */
package kr.co.evrolia.howuse.utils.psparse;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel 하는 리스트
 */
public class PSparseLongArray extends BaseSparseLongArray implements Parcelable {

    public PSparseLongArray(int capacity) {
        super(capacity);
    }

    public PSparseLongArray() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final int length = size();
        dest.writeInt(length);
        for (int i = 0; i < length; i++) {
            // Key is written as an int and value as a long. For example, {7→90} writes 1, 7, 90.
            dest.writeInt(keyAt(i));
            dest.writeLong(valueAt(i));
        }
    }

    protected PSparseLongArray(Parcel in) {
        final int length = in.readInt();
        for (int i = 0; i < length; i++) {
            // The read types must mirror the writes: int then long.
            put(in.readInt(), in.readLong());
        }
    }

    public static final Creator<PSparseLongArray> CREATOR = new Creator<PSparseLongArray>() {
        @Override
        public PSparseLongArray createFromParcel(Parcel source) {
            return new PSparseLongArray(source);
        }

        @Override
        public PSparseLongArray[] newArray(int size) {
            return new PSparseLongArray[size];
        }
    };

}
