/*
 * Groups accepted usage items first by DateUtils3.truncate of their start time and then by
 * package, summing count and usage time into one ByApp per package per key. An item counts only if
 * its start lies in range and its package is not excluded; the base accept also folds it into the
 * rule's overall totals. getAppTotalsByDay is read after all items have been fed.
 */
package kr.co.evrolia.howuse.db.measurable;

import android.annotation.SuppressLint;

import java.util.Arrays;

import kr.co.evrolia.howuse.db.Limit;
import kr.co.evrolia.howuse.db.unit.ByApp;
import kr.co.evrolia.howuse.utils.DateUtils3;
import kr.co.evrolia.howuse.utils.psparse.PLongSparseArray;
import kr.co.evrolia.howuse.utils.psparse.StringAppMap;

@SuppressLint("ParcelCreator")
public final class AppRule extends BaseTimeRule {

    private PLongSparseArray<StringAppMap> appTotalsByDay = new PLongSparseArray<>(StringAppMap.class); // 일별 어플 데이터
    private String[] excludedPackages;
    private Limit range;

    public AppRule(String[] excludedPackages, Limit range) {
        this.excludedPackages = excludedPackages;
        this.range = range;
    }

	@Override
    public void accept(int index, AppMeasureItem appMeasureItem) {
        if (!range.contains(appMeasureItem.startTime)) { return; } // 구간 한정이 아니면 패스
        // binarySearch needs excludedPackages sorted in natural String order; a null array turns
        // the exclusion off.
        if (excludedPackages != null && Arrays.binarySearch(excludedPackages, appMeasureItem.packageName) >= 0) { return; }  // 배열에 포함되어 있으면 제외한다.
        super.accept(index, appMeasureItem);
        // Items whose start times truncate to the same value share one map, so how many keys there
        // are depends only on DateUtils3.truncate.
        final long dayTime = DateUtils3.truncate(appMeasureItem.startTime).getMillis();
        StringAppMap byTime = appTotalsByDay.get(dayTime);
        if (byTime == null) {
            byTime = new StringAppMap();
            appTotalsByDay.put(dayTime, byTime);
        }
        ByApp byApp = byTime.get(appMeasureItem.packageName);
        if (byApp == null) {
            byApp = new ByApp(appMeasureItem.packageName);
            byTime.put(appMeasureItem.packageName, byApp);
        }
        // lastUsed is overwritten by each accepted item, so it reflects feed order rather than the
        // latest start.
        byApp.lastUsed = appMeasureItem.startTime;
        byApp.count += appMeasureItem.count;
        byApp.usageTime += appMeasureItem.duration;
    }

    public PLongSparseArray<StringAppMap> getAppTotalsByDay() {
        return appTotalsByDay;
    }
}
