package kr.co.evrolia.support.array;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Collection Utils
 */
@SuppressWarnings("unused")
public class CollectionUtil {

	/**
	 * Collection is null or empty
	 * @param collection original value
	 * @return is null or empty
	 */
	public static boolean isNullOrEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	/**
	 * Map is null or empty
	 * @param map original value
	 * @return is null or empty
	 */
	public static boolean isNullOrEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	/**
	 * Detect index out of bounds
	 * @param index index
	 * @param array array
	 * @return is index out of bounds
	 */
	public static boolean isIndexOutOfBounds(int index, Object...array) {
		// A null array is out of bounds for every index. A primitive array is passed as one
		// element, so only index 0 is in bounds.
		return array == null || index < 0 || index >= array.length;
	}

	/**
	 * Detect index out of bounds
	 * @param index index
	 * @param collection collection
	 * @return is index out of bounds
	 */
	public static boolean isIndexOutOfBounds(int index, Collection<?> collection) {
		return collection == null || index < 0 || index >= collection.size();
	}

	/**
	 * Sort 보장하는 map(LinkedHashMap)을 return.
	 * Map(sorting value)
	 **/
	public static <K, V extends Comparable<? super V>> Map<K, V> sortByValue(Map<K, V> map) {
		// A null map throws NullPointerException here. Collections.sort is stable, so entries with
		// equal values keep the map's iteration order.
		List<Entry<K,V>> list = new ArrayList<Entry<K,V>>( map.entrySet() );

		Collections.sort( list, new Comparator<Entry<K,V>>() {
			public int compare(Entry<K,V> o1, Entry<K,V> o2) {
				// A null value throws NullPointerException.
				return (o1.getValue()).compareTo( o2.getValue() );
			}
		});

		// LinkedHashMap keeps insertion order, so iterating the result follows the sorted order.
		Map<K, V> result = new LinkedHashMap<K, V>();
		for (Entry<K,V> entry : list) {
			result.put(entry.getKey(), entry.getValue());
		}

		return result;
	}

	/**
	 * Sort 보장하는 map(LinkedHashMap)을 return.
	 * Map(sorting value descending)
	 **/
	public static <K, V extends Comparable<? super V>> Map<K, V> sortByValueDescending(Map<K, V> map) {
		List<Entry<K,V>> list = new ArrayList<Entry<K,V>>(map.entrySet());

		Collections.sort(list, new Comparator<Entry<K,V>>() {
			public int compare(Entry<K,V> o1, Entry<K,V> o2) {
				// Operands are swapped for descending order; equal values still keep their
				// original relative order, and null values throw NullPointerException.
				return (o2.getValue()).compareTo(o1.getValue());
			}
		});

		Map<K, V> result = new LinkedHashMap<K, V>();
		for (Entry<K,V> entry : list) {
			result.put(entry.getKey(), entry.getValue());
		}

		return result;
	}
	
}
