package kr.co.evrolia.howuse.utils.psparse;

import java.util.Arrays;

/**
 * A map from long keys to int values kept in key order (binary search), the base of
 * {@link PLongSparseIntArray}; a missing key reads 0.
 */
public class BaseLongSparseIntArray {

    private long[] keys;
    private int[] values;
    private int size;

    public BaseLongSparseIntArray() {
        this(10);
    }

    public BaseLongSparseIntArray(int initialCapacity) {
        keys = new long[Math.max(initialCapacity, 1)];
        values = new int[keys.length];
    }

    public int size() {
        return size;
    }

    public long keyAt(int index) {
        return keys[index];
    }

    public int valueAt(int index) {
        return values[index];
    }

    public int get(long key) {
        final int i = Arrays.binarySearch(keys, 0, size, key);
        return i >= 0 ? values[i] : 0;
    }

    public void put(long key, int value) {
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
