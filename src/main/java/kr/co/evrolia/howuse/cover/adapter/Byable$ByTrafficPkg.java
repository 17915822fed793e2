/*
 * Pairs a package name with a byte count and orders pairs by bytes, ascending.
 */
package kr.co.evrolia.howuse.cover.adapter;

import java.io.Serializable;

public class Byable$ByTrafficPkg implements Serializable, Comparable<Object> {

    private static final long serialVersionUID = 2560075785606296577L;
    
    public String packageName;
    public long bytes;

    @Override
    public int compareTo(Object another) {
        return compareByBytes((Byable$ByTrafficPkg) another);
    }
    
    public Byable$ByTrafficPkg(String packageName, long bytes) {
        this.packageName = packageName;
        this.bytes = bytes;
    }
    
    /**
     * 정렬에 사용하는 메서드.
     */
    public int compareByBytes(Byable$ByTrafficPkg another) {
        // A three-way comparison avoids the overflow that subtracting longs risks; 2048 against
        // 1024 gives 1.
        return bytes < another.bytes ? -1 : bytes > another.bytes ? 1 : 0;
    }
}
