/*
 * A LongSparseArray of Parcelable values that can be written to a Parcel and rebuilt from one. The
 * element class is stored so its name can head the parcel and its class loader can be used to read
 * the values back.
 */
package kr.co.evrolia.howuse.utils.psparse;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.LongSparseArray;

/**
 * Parcel 하는 리스트
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PLongSparseArray<E extends Parcelable> extends LongSparseArray<E> implements Parcelable {

    private Class<?> elementClass;
    public PLongSparseArray(Class<E> clazz, int capacity) {
        super(capacity);
        this.elementClass = clazz;
    }

    public PLongSparseArray(Class<E> clazz) {
        this.elementClass = clazz;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is the element class name, the entry count, then a long key and a parcelable
        // value for each entry. For example, {5→a, 9→b} writes name, 2, 5, a, 9, b. The reading
        // constructor must take the fields in exactly this order.
        final int length = size();
        dest.writeString(elementClass.getName());
        dest.writeInt(length);
        for (int i = 0; i < length; i++) {
            dest.writeLong(keyAt(i));
            final E item = valueAt(i);
            dest.writeParcelable(item, flags);
        }
    }

    protected PLongSparseArray(Parcel in) {
        try {
            this.elementClass = Class.forName(in.readString());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        final int length = in.readInt();
        // Values are read with the element class's loader so their Parcelable classes can be
        // resolved.
        ClassLoader classLoader = elementClass.getClassLoader();
        for (int i = 0; i < length; i++) {
            put(in.readLong(), (E) in.readParcelable(classLoader));
        }
    }

    public static final Creator<PLongSparseArray> CREATOR = new Creator<PLongSparseArray>() {
        @Override
        public PLongSparseArray createFromParcel(Parcel source) {
            return new PLongSparseArray(source);
        }

        @Override
        public PLongSparseArray[] newArray(int size) {
            return new PLongSparseArray[size];
        }
    };
}
