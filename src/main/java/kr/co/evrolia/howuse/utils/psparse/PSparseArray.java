/*
 * A SparseArray of Parcelable values that can be written to a Parcel and rebuilt from one. The
 * element class is stored so its name can head the parcel and its class loader can be used to read
 * the values back.
 */
package kr.co.evrolia.howuse.utils.psparse;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * Parcel 하는 리스트
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PSparseArray<E extends Parcelable> extends SparseArray<E> implements Parcelable {

    private Class<?> elementClass;
    public PSparseArray(Class<E> clazz, int capacity) {
        super(capacity);
        this.elementClass = clazz;
    }

    public PSparseArray(Class<E> clazz) {
        this.elementClass = clazz;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is the class name, the count, then an int key and a parcelable value per entry,
        // walked by index in ascending key order. For example, {2→a} writes name, 1, 2, a.
        final int length = size();
        dest.writeString(elementClass.getName());
        dest.writeInt(length);
        for (int i = 0; i < length; i++) {
            dest.writeInt(keyAt(i));
            final E item = valueAt(i);
            dest.writeParcelable(item, flags);
        }
    }

    protected PSparseArray(Parcel in) {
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
            // Keys arrive ascending, so each put lands at the end of the array.
            put(in.readInt(), (E) in.readParcelable(classLoader));
        }
    }

    public static final Creator<PSparseArray> CREATOR = new Creator<PSparseArray>() {
        @Override
        public PSparseArray createFromParcel(Parcel source) {
            return new PSparseArray(source);
        }

        @Override
        public PSparseArray[] newArray(int size) {
            return new PSparseArray[size];
        }
    };
}
