package kr.co.evrolia.howuse.service.tracker;

import org.joda.time.base.BaseDateTime;

import java.util.HashMap;
import java.util.Map;

import kr.co.evrolia.howuse.realm.AppLimit;
import kr.co.evrolia.howuse.realm.AppLimitRepository;

/**
 * The per-day usage limits of the apps, copied from the realm's {@link AppLimit}s so that the measuring
 * loop can read them on its own thread.
 */
public final class AppLimitTracker {

    /** package -> limit in ms of Monday (0) to Sunday (6), {@link Long#MAX_VALUE} where none holds */
    private volatile Map<String, long[]> limits = new HashMap<>();

    /** Takes the limits as they are now (on the realm's thread). */
    public void update(Iterable<AppLimit> appLimits) {
        Map<String, long[]> copy = new HashMap<>();
        for (AppLimit limit : appLimits) {
            long[] days = new long[7];
            for (int day = 1; day <= 7; day++) {
                long millis = AppLimitRepository.getLimitMillis(limit, day);
                days[day - 1] = AppLimitRepository.isLimitEnabled(limit, day) && millis > 0 ? millis : Long.MAX_VALUE;
            }
            copy.put(limit.getPkg(), days);
        }
        limits = copy;
    }

    /**
     * @return the usage allowed to {@code packageName} on the day of {@code time}, {@link Long#MAX_VALUE}
     * when it has no limit
     */
    public long getLimit(String packageName, BaseDateTime time) {
        long[] days = limits.get(packageName);
        return days == null ? Long.MAX_VALUE : days[time.getDayOfWeek() - 1];
    }
}
