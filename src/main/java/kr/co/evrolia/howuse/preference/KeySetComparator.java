package kr.co.evrolia.howuse.preference;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;

/**
 * Orders map entries with keys in the given set first, then by value.
 */
class KeySetComparator<K, V extends Comparable<? super V>> implements Comparator<Map.Entry<K, V>> {

    private final Set<K> keys;

    KeySetComparator(Set<K> keys) {
        this.keys = keys;
    }

    @Override
    public int compare(Map.Entry<K, V> a, Map.Entry<K, V> b) {
        final boolean inA = keys != null && keys.contains(a.getKey());
        final boolean inB = keys != null && keys.contains(b.getKey());
        if (inA != inB) {
            return inA ? -1 : 1;
        }
        return a.getValue().compareTo(b.getValue());
    }
}
