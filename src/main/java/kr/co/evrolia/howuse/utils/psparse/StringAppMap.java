/*
 * A HashMap from string keys to ByApp values that can travel through a Parcel. The writer emits
 * the count and then each key with its value, and the protected constructor reads that many pairs
 * back with put.
 */
package kr.co.evrolia.howuse.utils.psparse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import kr.co.evrolia.howuse.db.unit.ByApp;

public class StringAppMap extends HashMap<String, ByApp> implements Parcelable {

    public StringAppMap(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    public StringAppMap(int initialCapacity) {
        super(initialCapacity);
    }

    public StringAppMap(Map<? extends String, ? extends ByApp> m) {
        super(m);
    }

    public StringAppMap() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final int length = size();
        dest.writeInt(length);
        // The guard only skips the loop; an empty map still writes the count 0. Pairs follow the
        // map's iteration order, which the reader does not need to match because it rebuilds by
        // key.
        if (length > 0) {
            for (String key : keySet()) {
                dest.writeString(key);
                dest.writeParcelable(get(key), flags);
            }
        }
    }

    protected StringAppMap(Parcel in) {
        final int length = in.readInt();
        // ByApp values are read with ByApp's own class loader.
        ClassLoader classLoader = ByApp.class.getClassLoader();
        for (int i = 0; i < length; i++) {
            put(in.readString(), (ByApp) in.readParcelable(classLoader));
        }
    }

    public static final Creator<StringAppMap> CREATOR = new Creator<StringAppMap>() {
        @Override
        public StringAppMap createFromParcel(Parcel source) {
            return new StringAppMap(source);
        }

        @Override
        public StringAppMap[] newArray(int size) {
            return new StringAppMap[size];
        }
    };
}
