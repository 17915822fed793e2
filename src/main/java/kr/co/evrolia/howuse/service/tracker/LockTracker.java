package kr.co.evrolia.howuse.service.tracker;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.co.evrolia.howuse.json.Lock;
import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.support.param.DayOfWeekUtils;

/**
 * The periods in which the lock times lock the phone, from the day before a given time to a week after it
 * (the service adds the lock times again each day).
 */
public final class LockTracker {

    private static final int DAYS_AHEAD = 7;

    /** sorted by start */
    private final List<Lock> locks = new ArrayList<>();

    public synchronized void clear() {
        locks.clear();
    }

    /**
     * Adds the periods of {@code lockTime} that haven't ended at {@code now}: every day of its week days
     * (the settings' {@link DayOfWeekUtils#DAY_FLAGS}, Monday first) from its first day on, or only its first
     * day when it doesn't repeat; none after its expiry.
     */
    public synchronized void add(LockTime lockTime, long now) {
        final DateTime today = TimeUtils.startOfDay(now);
        final long firstDay = TimeUtils.startOfDay(lockTime.getEnableMillis()).getMillis();
        final long expire = lockTime.getExpireMillis();
        for (int i = -1; i <= DAYS_AHEAD; i++) {
            DateTime day = today.plusDays(i);
            if (day.getMillis() < firstDay) {
                continue;
            }
            if (lockTime.getDows() == 0 ? day.getMillis() != firstDay
                    : !DayOfWeekUtils.isDayEnabled(lockTime.getDows(), day.getDayOfWeek() - 1)) {
                continue;
            }
            long start = day.withTime(lockTime.getStartHour(), lockTime.getStartMinute(), 0, 0).getMillis();
            long end = Math.min(start + lockTime.getLockDuration(), expire);
            if (start < expire && end > now) {
                locks.add(new Lock(start, end, lockTime.lockType));
            }
        }
        Collections.sort(locks, (a, b) -> Long.compare(a.start, b.start));
    }

    public synchronized int count() {
        return locks.size();
    }

    /**
     * @return the period that holds at {@code time}, else the next one, null when none is left
     */
    public synchronized Lock find(long time) {
        for (Lock lock : locks) {
            if (lock.end > time) {
                return lock;
            }
        }
        return null;
    }

    /**
     * @return the first period that starts at or after {@code time}, null when none
     */
    public synchronized Lock findNext(long time) {
        for (Lock lock : locks) {
            if (lock.start >= time) {
                return lock;
            }
        }
        return null;
    }
}
