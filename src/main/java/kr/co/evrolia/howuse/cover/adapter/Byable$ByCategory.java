/*
 * Groups apps under a category name and keeps the total time and total launch count in step with
 * the apps array. Categories compare by total time, ascending.
 */
package kr.co.evrolia.howuse.cover.adapter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;

import kr.co.evrolia.howuse.utils.ArrayUtils;

public class Byable$ByCategory implements Serializable, Comparable<Object> {
    private static final long serialVersionUID = 5568792339672456805L;

    public String name;
    public long totalTime;
    public int count;

    /**
     * Starts as an empty array rather than null, so the first addApps concatenates onto a real
     * array.
     */
    public Byable$ByApp[] apps = new Byable$ByApp[0];

    public Byable$ByCategory(String name, Byable$ByApp... apps) {
        this.name = name;
        // Calling addApps here sets the totals immediately; with no apps passed they stay 0.
        addApps(apps);
    }

    @Override
    public int compareTo(Object another) {
        return compareByTime((Byable$ByCategory) another);
    }

    public int compareByTime(Byable$ByCategory another) {
        return totalTime < another.totalTime ? -1 : totalTime > another.totalTime ? 1 : 0;
    }

    public void addApps(Byable$ByApp... apps) {
        this.apps = ArrayUtils.concat(this.apps, apps);

        int count = 0;
        long totalTime = 0;

        if (this.apps != null) {
            // Each call sums over every app, so apps with 60000 ms and 30000 ms give a totalTime
            // of 90000.
            for (int i = 0; i < this.apps.length; i++) {
                count += this.apps[i].launchCount;
                totalTime += this.apps[i].totalTime;
            }
        }

        this.totalTime = totalTime;
        this.count = count;
    }

    public void sortDescending() {
        // Puts the largest totalTime first by reversing ByApp's ascending order.
        Arrays.sort(this.apps, Collections.reverseOrder());
    }
}
