package kr.co.evrolia.sparsearray;

/**
 * A map from int keys to long values: the platform's {@link android.util.SparseLongArray} under the library's name.
 */
public class SparseLongArray extends android.util.SparseLongArray {
    public SparseLongArray() {
        super();
    }

    public SparseLongArray(int capacity) {
        super(capacity);
    }
}
