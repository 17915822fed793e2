package kr.co.evrolia.howuse.preference.store;

import org.joda.time.DateTime;

import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.utils.TimeUtils;

/**
 * Lookups over the stored lock times (the period screen's colour warning).
 */
public final class LockTimeStore {

    private LockTimeStore() {
    }

    /**
     * The enabled lock that starts next on the day of {@code now}, after {@code now}: one that
     * repeats on that weekday or one without repeat days. Null when there is none.
     */
    public static LockTime find(long now, LockTime[] lockTimes) {
        if (lockTimes == null) {
            return null;
        }
        final DateTime day = TimeUtils.toDateTime(now);
        LockTime next = null;
        long nextStart = Long.MAX_VALUE;
        for (LockTime lockTime : lockTimes) {
            if (!lockTime.isEnabled()
                    || (lockTime.getDows() != 0 && !lockTime.containsJodaDow(day.getDayOfWeek()))) {
                continue;
            }
            final long start = day.withTime(lockTime.getStartHour(), lockTime.getStartMinute(), 0, 0).getMillis();
            if (start > now && start < nextStart) {
                next = lockTime;
                nextStart = start;
            }
        }
        return next;
    }
}
