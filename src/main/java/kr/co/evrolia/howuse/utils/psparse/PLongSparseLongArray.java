/*
 * A long-keyed map of long values that writes itself to a Parcel as a count followed by key and
 * value pairs. The protected constructor reads them back in the same order through put.
 */
package kr.co.evrolia.howuse.utils.psparse;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel 하는 리스트
 */
public class PLongSparseLongArray extends BaseLongSparseLongArray implements Parcelable {

    public PLongSparseLongArray(int capacity) {
        super(capacity);
    }

    public PLongSparseLongArray() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final int length = size();
        dest.writeInt(length);
        // Each entry is two longs, key then value. For example, {4→100} writes 1, 4, 100.
        for (int i = 0; i < length; i++) {
            dest.writeLong(keyAt(i));
            dest.writeLong(valueAt(i));
        }
    }

    protected PLongSparseLongArray(Parcel in) {
        // The count comes first, so a reader that skipped it would misread every pair.
        final int length = in.readInt();
        for (int i = 0; i < length; i++) {
            put(in.readLong(), in.readLong());
        }
    }

    public static final Creator<PLongSparseLongArray> CREATOR = new Creator<PLongSparseLongArray>() {
        @Override
        public PLongSparseLongArray createFromParcel(Parcel source) {
            return new PLongSparseLongArray(source);
        }

        @Override
        public PLongSparseLongArray[] newArray(int size) {
            return new PLongSparseLongArray[size];
        }
    };
}
