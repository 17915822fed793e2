package kr.co.evrolia.howuse.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collection helpers of the older screens (written from their callers).
 */
public final class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** @return the entries ordered by value, largest first */
    public static <K, V extends Comparable<? super V>> Map<K, V> sortByValue(Map<K, V> map) {
        List<Map.Entry<K, V>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, (a, b) -> b.getValue().compareTo(a.getValue()));
        Map<K, V> sorted = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : entries) sorted.put(entry.getKey(), entry.getValue());
        return sorted;
    }

    /** @see #sortByValue(Map) */
    public static <K, V extends Comparable<? super V>> Map<K, V> sort(Map<K, V> map) {
        return sortByValue(map);
    }

    private CollectionUtils() {}
}
