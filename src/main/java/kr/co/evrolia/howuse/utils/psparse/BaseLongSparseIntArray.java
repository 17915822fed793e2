package kr.co.evrolia.howuse.utils.psparse;

import kr.co.evrolia.sparsearray.LongSparseIntArray;

/**
 * The long-to-int map that {@link PLongSparseIntArray} makes parcelable: the project's
 * {@link LongSparseIntArray} under the name this package's callers use.
 */
public class BaseLongSparseIntArray extends LongSparseIntArray {

    public BaseLongSparseIntArray() {
        super();
    }

    public BaseLongSparseIntArray(int initialCapacity) {
        super(initialCapacity);
    }
}
