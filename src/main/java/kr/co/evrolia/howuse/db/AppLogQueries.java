package kr.co.evrolia.howuse.db;

import kr.co.evrolia.howuse.db.measurable.BaseTimeRule;
import kr.co.evrolia.howuse.db.measurable.HourRule;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.utils.psparse.BaseSparseLongArray;

/**
 * Queries of applogs that the first generation's database service runs beside {@link QueryAppLog}'s.
 */
public final class AppLogQueries {

    /** " and pkg not in (?, ...)" with {@code count} placeholders: keeps those package ids out. */
    public static String pkgInClause(int count) {
        final StringBuilder clause = new StringBuilder(" and pkg not in (");
        for (int i = 0; i < count; i++) {
            clause.append(i == 0 ? "?" : ",?");
        }
        return clause.append(')').toString();
    }

    /** @return for each limit, the use (ms) that {@code rule} measured in it by hour of the day (0 to 23) */
    public static BaseSparseLongArray[] sumByHour(HourRule rule, Limit[] limits) {
        final BaseSparseLongArray[] usages = new BaseSparseLongArray[limits.length];
        for (int i = 0; i < limits.length; i++) {
            usages[i] = new BaseSparseLongArray();
            for (long hour : rule.hoursWithin(limits[i])) {
                final BaseTimeRule bucket = rule.getRule(hour);
                final int hourOfDay = TimeUtils.toDateTime(hour).getHourOfDay();
                usages[i].put(hourOfDay, usages[i].get(hourOfDay) + bucket.getDuration());
            }
        }
        return usages;
    }

    private AppLogQueries() {
    }
}
