/*
 * A SparseIntArray that writes itself to a Parcel as a count followed by int key and value pairs.
 * The protected constructor reads them back in the same order through put.
 */
package kr.co.evrolia.howuse.utils.psparse;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

/**
 * Parcel 하는 리스트
 */
public class PSparseIntArray extends SparseIntArray implements Parcelable {

    public PSparseIntArray(int capacity) {
        super(capacity);
    }

    public PSparseIntArray() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final int length = size();
        dest.writeInt(length);
        // Indexes run in ascending key order. For example, {1→5, 6→0} writes 2, 1, 5, 6, 0.
        for (int i = 0; i < length; i++) {
            dest.writeInt(keyAt(i));
            dest.writeInt(valueAt(i));
        }
    }

    protected PSparseIntArray(Parcel in) {
        // An empty array writes only the count 0, so nothing is put.
        final int length = in.readInt();
        for (int i = 0; i < length; i++) {
            put(in.readInt(), in.readInt());
        }
    }

    public static final Creator<PSparseIntArray> CREATOR = new Creator<PSparseIntArray>() {
        @Override
        public PSparseIntArray createFromParcel(Parcel source) {
            return new PSparseIntArray(source);
        }

        @Override
        public PSparseIntArray[] newArray(int size) {
            return new PSparseIntArray[size];
        }
    };
}
