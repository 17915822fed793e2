/*
 * Counts screen-on events: items whose package is pkg_on and whose start lies in range go into the
 * base totals. Each one also increments a counter keyed by DateUtils3.truncate of its start.
 * getScreenOnByHour gives events per key, whatever each item's own count field holds.
 */
package kr.co.evrolia.howuse.db.measurable;

import android.annotation.SuppressLint;

import kr.co.evrolia.howuse.db.Limit;
import kr.co.evrolia.howuse.utils.DateUtils3;
import kr.co.evrolia.howuse.utils.psparse.PLongSparseIntArray;

@SuppressLint("ParcelCreator")
public final class ScrOnRule extends BaseTimeRule {

    /** 스크린 온 횟수 */
    private PLongSparseIntArray screenOnByHour = new PLongSparseIntArray();

    /** 구간 */
    private Limit range;

    public ScrOnRule(Limit range) {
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

        super.accept(index, appMeasureItem);
        // Each accepted event adds exactly 1 under its key; for example, three events that
        // truncate to the same value store 3.
        final long hour = DateUtils3.truncate(appMeasureItem.startTime).getMillis();
        screenOnByHour.put(hour, screenOnByHour.get(hour) + 1);
    }

    public PLongSparseIntArray getScreenOnByHour() {
        return screenOnByHour;
    }
}
