package kr.co.evrolia.howuse.cover;

import java.util.Comparator;

import kr.co.evrolia.howuse.cover.adapter.DailyUseGroup;

/**
 * The order of the daily usage page's days: the latest day first.
 */
final class DailyComparator implements Comparator<DailyUseGroup> {

    DailyComparator(ByAppsDailyFragment fragment) {
    }

    @Override
    public int compare(DailyUseGroup lhs, DailyUseGroup rhs) {
        return Long.compare(rhs.date, lhs.date);
    }
}
