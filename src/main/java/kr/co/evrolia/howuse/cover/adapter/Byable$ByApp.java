/*
 * Holds one app's usage totals and orders apps by total time, ascending.
 */
package kr.co.evrolia.howuse.cover.adapter;

import java.io.Serializable;

public class Byable$ByApp implements Serializable, Comparable<Object> {
    private static final long serialVersionUID = -4879417568422561314L;

    public String packageName;
    public String label;
    public long totalTime;
    public long lastUsed;
    public int launchCount;

    @Override
    public int compareTo(Object another) {
        // The cast means comparing with an object of any other type throws ClassCastException.
        return compareByTime((Byable$ByApp) another);
    }
    
    public Byable$ByApp(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }
    
    /**
     * 정렬에 사용하는 메서드.
     */
    public int compareByTime(Byable$ByApp another) {
        // A three-way comparison avoids subtracting longs, which could overflow; 500 against 300
        // gives 1.
        return totalTime < another.totalTime ? -1 : totalTime > another.totalTime ? 1 : 0;
    }
}
