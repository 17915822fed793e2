/*
 * A long-keyed map of int values that writes itself to a Parcel as a count followed by key and
 * value pairs. The protected constructor reads them back in the same order through put.
 */
package kr.co.evrolia.howuse.utils.psparse;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel 하는 리스트
 */
public class PLongSparseIntArray extends BaseLongSparseIntArray implements Parcelable {

    public PLongSparseIntArray(int capacity) {
        super(capacity);
    }

    public PLongSparseIntArray() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final int length = size();
        dest.writeInt(length);
        // Each entry is a long key then an int value. For example, {3→7, 8→2} writes 2, 3, 7, 8,
        // 2.
        for (int i = 0; i < length; i++) {
            dest.writeLong(keyAt(i));
            dest.writeInt(valueAt(i));
        }
    }

    protected PLongSparseIntArray(Parcel in) {
        // An empty map writes only the count 0, so nothing is put.
        final int length = in.readInt();
        for (int i = 0; i < length; i++) {
            put(in.readLong(), in.readInt());
        }
    }

    public static final Creator<PLongSparseIntArray> CREATOR = new Creator<PLongSparseIntArray>() {
        @Override
        public PLongSparseIntArray createFromParcel(Parcel source) {
            return new PLongSparseIntArray(source);
        }

        @Override
        public PLongSparseIntArray[] newArray(int size) {
            return new PLongSparseIntArray[size];
        }
    };
}
