/*
 * Counts screen-on events within a range: only items whose package is pkg_on and whose start lies
 * inside the range reach the base totals. Each accepted item's count is set to 1 on the passed
 * object itself. getCount therefore equals the number of events, and later consumers of the same
 * object also see a count of 1.
 */
package kr.co.evrolia.howuse.db.measurable;

import android.annotation.SuppressLint;

import kr.co.evrolia.howuse.db.Limit;

/**
 * 스크린 온 일별 측정
 */
@SuppressLint("ParcelCreator")
public final class ScrOnDailyRule extends BaseTimeRule {

    /** 제한시간 */
    private Limit range;

    public ScrOnDailyRule(Limit range) {
        this.range = range;
    }

    @Override
    public void accept(int index, AppMeasureItem appMeasureItem) {
        if (!range.contains(appMeasureItem.startTime)) {
            // 구간한정이 아니면 패스
            return;
        }

        if (!appMeasureItem.packageName.equals("pkg_on")) {
            return;
        }

        // 카운트를 1을 만들어준다.
        appMeasureItem.count = 1;
        super.accept(index, appMeasureItem);
    }
}
