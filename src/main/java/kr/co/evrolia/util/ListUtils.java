package kr.co.evrolia.util;

import android.support.v4.util.LongSparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.co.evrolia.sparsearray.LongSparseIntArray;

/**
 * 희소 배열(long 키)을 목록과 배열로 바꾼다.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** @return 키들, 오름차순 */
    public static long[] keys(LongSparseArray<?> array) {
        final long[] keys = new long[array.size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = array.keyAt(i);
        }
        return keys;
    }

    /** @return 키들, 오름차순 */
    public static long[] keyArray(LongSparseIntArray array) {
        final long[] keys = new long[array.size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = array.keyAt(i);
        }
        return keys;
    }

    /** @return 값들, 키 순서대로 */
    public static <T> List<T> values(LongSparseArray<T> array) {
        final int size = array.size();
        final List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(array.valueAt(i));
        }
        return list;
    }

    /**
     * @param skipNull null 값은 빼기
     * @param reverse 키의 내림차순으로
     * @return 값들
     */
    public static <T> List<T> toList(LongSparseArray<T> array, boolean skipNull, boolean reverse) {
        final List<T> list = new ArrayList<>(array.size());
        for (T value : values(array)) {
            if (value != null || !skipNull) {
                list.add(value);
            }
        }
        if (reverse) {
            Collections.reverse(list);
        }
        return list;
    }
}
