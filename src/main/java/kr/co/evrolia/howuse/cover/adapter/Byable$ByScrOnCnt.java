/*
 * Pairs a time with a screen-on count and orders instances by count, ascending.
 */
package kr.co.evrolia.howuse.cover.adapter;

import java.io.Serializable;

public class Byable$ByScrOnCnt implements Serializable, Comparable<Object> {
    private static final long serialVersionUID = -6594578638787787786L;

    public long time;
    public int count;

    @Override
    public int compareTo(Object another) {
        return compareByCount((Byable$ByScrOnCnt) another);
    }
    
    public Byable$ByScrOnCnt(long time, int count) {
        this.time = time;
        this.count = count;
    }
    
    /**
     * 정렬에 사용하는 메서드.
     */
    public int compareByCount(Byable$ByScrOnCnt another) {
        // Compares by count only and ignores time, so equal counts tie: 4 against 4 gives 0.
        return count < another.count ? -1 : count > another.count ? 1 : 0;
    }
}
