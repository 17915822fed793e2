package kr.co.evrolia.howuse.preference;

import org.joda.time.DateTime;

import kr.co.evrolia.howuse.db.Limit;
import kr.co.evrolia.howuse.utils.TimeUtils;

/**
 * Time ranges of the first generation's statistics.
 */
public final class LimitCalculator {

    /** @return the {@code days} days from the start of the day of {@code start} */
    public static Limit limitOf(long start, int days) {
        final DateTime from = TimeUtils.startOfDay(start);
        return new Limit(from.getMillis(), from.plusDays(days).getMillis() - 1);
    }

    private LimitCalculator() {
    }
}
