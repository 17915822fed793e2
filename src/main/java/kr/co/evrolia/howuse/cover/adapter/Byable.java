/*
 * Holds sort-mode codes that implementing adapters inherit: 1 sorts by total and 2 by count.
 */
package kr.co.evrolia.howuse.cover.adapter;

public interface Byable {

    public static final int SORT_TOTAL = 1;

    public static final int SORT_COUNT = 2;
}
