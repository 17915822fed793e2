package kr.co.evrolia.howuse.utils.psparse;

import android.util.SparseLongArray;

/**
 * The int-to-long map that {@link PSparseLongArray} makes parcelable: the framework's
 * {@link SparseLongArray}.
 */
public class BaseSparseLongArray extends SparseLongArray {

    public BaseSparseLongArray() {
        super();
    }

    public BaseSparseLongArray(int initialCapacity) {
        super(initialCapacity);
    }
}
