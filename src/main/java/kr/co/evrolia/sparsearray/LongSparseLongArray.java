package kr.co.evrolia.sparsearray;

import java.util.Arrays;

/**
 * A map from long keys to long values in two sorted arrays, in the manner of the platform's sparse arrays
 * (written from its serializable subclass).
 */
public class LongSparseLongArray {
    private long[] keys;
    private long[] values;
    private int size;

    public LongSparseLongArray() {
        this(10);
    }

    public LongSparseLongArray(int capacity) {
        keys = new long[Math.max(1, capacity)];
        values = new long[keys.length];
    }

    public int size() { return size; }

    public long keyAt(int index) { return keys[index]; }

    public long valueAt(int index) { return values[index]; }

    public int indexOfKey(long key) { return Arrays.binarySearch(keys, 0, size, key); }

    public long get(long key) { return get(key, 0L); }

    public long get(long key, long valueIfKeyNotFound) {
        int i = indexOfKey(key);
        return i < 0 ? valueIfKeyNotFound : values[i];
    }

    public void put(long key, long value) {
        int i = indexOfKey(key);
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

    /** Puts a pair; cheapest when the key is larger than every key in the array. */
    public void append(long key, long value) {
        put(key, value);
    }

    public void delete(long key) {
        int i = indexOfKey(key);
        if (i >= 0) {
            System.arraycopy(keys, i + 1, keys, i, size - i - 1);
            System.arraycopy(values, i + 1, values, i, size - i - 1);
            size--;
        }
    }

    public void clear() { size = 0; }
}
