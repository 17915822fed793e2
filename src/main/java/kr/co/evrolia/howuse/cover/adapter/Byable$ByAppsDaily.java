/*
 * Groups the apps used on one date and keeps their summed time and launch count current as apps
 * are added. Days compare by totalTime. The two sort methods reorder the apps array either by
 * time, longest first, or by launch count, highest first.
 */
package kr.co.evrolia.howuse.cover.adapter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import kr.co.evrolia.howuse.utils.ArrayUtils;

public class Byable$ByAppsDaily implements Serializable, Comparable<Object> {
    private static final long serialVersionUID = -4769562155011193639L;

    public long date;

    public long totalTime;
    public int totalCount;
    public Byable$ByApp[] apps;

    @Override
    public int compareTo(Object another) {
        Byable$ByAppsDaily other = (Byable$ByAppsDaily) another;
        return totalTime < other.totalTime ? -1 : totalTime > other.totalTime ? 1 : 0;
    }

    public Byable$ByAppsDaily(long date) {
        this.date = date;
    }

    /**
     * 정렬에 사용하는 메서드.
     */
    public int compareByTime(Byable$ByApp another) {
        // Compares this day's total with a single app's total, not with another day's total.
        return totalTime < another.totalTime ? -1 : totalTime > another.totalTime ? 1 : 0;
    }

    public void addApps(Byable$ByApp... apps) {
        // Totals are recomputed from the whole array after each concatenation rather than added
        // incrementally. For example, apps with 3 and 5 launches give totalCount 8.
        this.apps = ArrayUtils.concat(this.apps, apps);

        long totalTime = 0;
        int totalCount = 0;

        if (this.apps != null) {
            for (int i = 0; i < this.apps.length; i++) {
                totalCount += this.apps[i].launchCount;
                totalTime += this.apps[i].totalTime;
            }
        }

        this.totalTime = totalTime;
        this.totalCount = totalCount;
    }

    public void sortDescending() {
        // Reverses ByApp's natural order, so the app with the largest totalTime comes first.
        Arrays.sort(apps, Collections.reverseOrder());
    }

    public void sortByCount() {
        // 실행 횟수가 많은 순으로 정렬
        Arrays.sort(apps, new Comparator<Object>() {

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareByCount((Byable$ByApp) lhs, (Byable$ByApp) rhs);
            }

            public int compareByCount(Byable$ByApp lhs, Byable$ByApp rhs) {
                // Returns 1 when lhs has fewer launches, which puts higher counts first: an app
                // with 7 launches sorts ahead of one with 2.
                if (lhs.launchCount < rhs.launchCount) {
                    return 1;
                } else if (lhs.launchCount > rhs.launchCount) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }
}
