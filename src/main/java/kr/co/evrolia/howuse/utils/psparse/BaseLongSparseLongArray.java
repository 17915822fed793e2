package kr.co.evrolia.howuse.utils.psparse;

import java.util.Arrays;

/**
 * A map from long keys to long values kept in key order (binary search), the base of
 * {@link PLongSparseLongArray}; a missing key reads 0.
 */
public class BaseLongSparseLongArray {

    private long[] keys;
    private long[] values;
    private int size;

    public BaseLongSparseLongArray() {
        this(10);
    }

    public BaseLongSparseLongArray(int initialCapacity) {
        keys = new long[Math.max(initialCapacity, 1)];
        values = new long[keys.length];
    }

    public int size() {
        return size;
    }

    public long keyAt(int index) {
        return keys[index];
    }

    public long valueAt(int index) {
        return values[index];
    }

    public long get(long key) {
        final int i = Arrays.binarySearch(keys, 0, size, key);
        return i >= 0 ? values[i] : 0;
    }

    public void put(long key, long value) {
        int i = Arrays.binarySearch(keys, 0, size, key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        i = ~i;
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(keys, i, keys, i + 1, size - i);
        System.arraycopy(values, i, values, i + 1, size - i);
        keys[i] = key;
        values[i] = value;
        size++;
    }
}
