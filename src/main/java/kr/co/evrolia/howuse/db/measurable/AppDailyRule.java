package kr.co.evrolia.howuse.db.measurable;

import android.annotation.SuppressLint;

import java.util.Arrays;

import kr.co.evrolia.howuse.db.Limit;
import kr.co.evrolia.howuse.db.unit.ByApp;
import kr.co.evrolia.howuse.utils.psparse.StringAppMap;

/**
 * 개별 어플 일변 구간 처리
 */
@SuppressLint("ParcelCreator")
public final class AppDailyRule extends BaseTimeRule {

    /** 앱 별 객체 */
    private StringAppMap appTotals = new StringAppMap();

    private String[] excludedPackages;

    /** 구간 */
    private Limit range;

    /**
     * excludedPackages must be non-null and sorted, because accept calls Arrays.binarySearch on it
     * without a null check.
     */
    public AppDailyRule(String[] excludedPackages, Limit range) {
        this.excludedPackages = excludedPackages;
        this.range = range;
    }

    /**
     * Items outside range or in excludedPackages are dropped entirely, so they reach neither the
     * base totals nor appTotals.
     */
    @Override
    public void accept(int index, AppMeasureItem appMeasureItem) {
        if (!range.contains(appMeasureItem.startTime)) {
            // 구간한정이 아니면 패스
            return;
        }

        if (Arrays.binarySearch(excludedPackages, appMeasureItem.packageName) >= 0) {
            // 배열에 포함되어 있으면 제외한다.
            return;
        }

        super.accept(index, appMeasureItem);
        ByApp byApp = appTotals.get(appMeasureItem.packageName);
        if (byApp == null) {
            byApp = new ByApp(appMeasureItem.packageName);
            appTotals.put(appMeasureItem.packageName, byApp);
        }
        // lastUsed is the start of the most recently accepted item, not a maximum, so it depends
        // on feed order.
        byApp.lastUsed = appMeasureItem.startTime;
        byApp.count += appMeasureItem.count;
        byApp.usageTime += appMeasureItem.duration;
    }

    public StringAppMap getAppTotals() {
        return appTotals;
    }
}
