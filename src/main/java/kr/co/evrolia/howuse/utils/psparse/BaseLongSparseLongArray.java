package kr.co.evrolia.howuse.utils.psparse;

import kr.co.evrolia.sparsearray.LongSparseLongArray;

/**
 * The long-to-long map that {@link PLongSparseLongArray} makes parcelable: the project's
 * {@link LongSparseLongArray} under the name this package's callers use.
 */
public class BaseLongSparseLongArray extends LongSparseLongArray {

    public BaseLongSparseLongArray() {
        super();
    }

    public BaseLongSparseLongArray(int initialCapacity) {
        super(initialCapacity);
    }
}
