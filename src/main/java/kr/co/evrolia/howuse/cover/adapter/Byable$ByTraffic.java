/*
 * Models network traffic either for a single package or as an aggregate of child entries.
 * addTraffics appends children and merges children that share a package name into one entry. It
 * then recomputes the aggregate's received bytes, sent bytes and earliest time from the merged
 * list. Entries compare by received plus sent bytes.
 */
package kr.co.evrolia.howuse.cover.adapter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import kr.co.evrolia.howuse.utils.ArrayUtils;

public class Byable$ByTraffic implements Serializable, Comparable<Object> {
    private static final long serialVersionUID = 2827874661717724233L;

    public String packageName;
    public long rxBytes;
    public long txBytes;
    public long firstTime;
    public Byable$ByTraffic[] children;
    /**
     * A scratch map used only inside addTraffics and cleared both before and after each merge.
     */
    private HashMap<String, Byable$ByTraffic> childrenByPackage = new HashMap<String, Byable$ByTraffic>();

    @Override
    public int compareTo(Object another) {
        return compareByTotal((Byable$ByTraffic) another);
    }

    public Byable$ByTraffic(long rxBytes, long txBytes, String packageName, long firstTime) {
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
        this.packageName = packageName;
        this.firstTime = firstTime;
    }

    public Byable$ByTraffic(Byable$ByTraffic... children) {
        addTraffics(children);
    }

    public void addTraffics(Byable$ByTraffic... traffic) {
        children = ArrayUtils.concat(children, traffic);
        childrenByPackage.clear();

        // 같은 패키지의 트래픽을 하나로 합친다.
        Byable$ByTraffic c = null;
        for (int i = 0; i < children.length; i++) {
            // The first child seen for a package becomes the kept entry and absorbs later ones, so
            // that object's byte counts and firstTime change in place.
            c = childrenByPackage.get(children[i].packageName);
            if (c == null) {
                childrenByPackage.put(children[i].packageName, children[i]);
            } else {
                c.firstTime = Math.min(c.firstTime, children[i].firstTime);
                c.rxBytes += children[i].rxBytes;
                c.txBytes += children[i].txBytes;
            }
        }

        // HashMap values come out in no set order, so the order of children is lost; call
        // sortDescending when a defined order is needed.
        children = childrenByPackage.values().toArray(new Byable$ByTraffic[childrenByPackage.size()]);
        childrenByPackage.clear();

        long firstTime = -1;
        long rxBytes = 0;
        long txBytes = 0;
        // This stays null, so an aggregate always ends up with no package name.
        String packageName = null;

        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                rxBytes += children[i].rxBytes;
                txBytes += children[i].txBytes;
                // firstTime starts at -1; the first child sets it through max and later children
                // lower it through min. For example, children at 500 and 200 give max(500, -1) =
                // 500 and then min(200, 500) = 200.
                if (firstTime >= 0) {
                    firstTime = Math.min(children[i].firstTime, firstTime);
                } else {
                    firstTime = Math.max(children[i].firstTime, firstTime);
                }
            }
        }

        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
        this.packageName = packageName;
        this.firstTime = firstTime;
    }

    public void sortDescending() {
        // Puts the child with the most total bytes first.
        Arrays.sort(this.children, Collections.reverseOrder());
    }

    /**
     * 정렬에 사용하는 메서드.
     */
    public int compareByTotal(Byable$ByTraffic another) {
        // The total combines received and sent bytes, so 700 + 300 = 1000 ranks above 900 + 0.
        long total = rxBytes + txBytes;
        long anotherTotal = another.rxBytes + another.txBytes;
        if (total < anotherTotal) {
            return -1;
        } else if (total > anotherTotal) {
            return 1;
        } else {
            return 0;
        }
    }

}
