package kr.co.evrolia.howuse.realm;

import org.joda.time.DateTimeConstants;

import io.realm.Realm;
import io.realm.RealmResults;

import kr.co.evrolia.howuse.utils.TimeUtils;

/**
 * Queries and rules of the first generation's {@link AppLimit}s (written from their callers): days are joda
 * days of the week (1 = Monday ... 7 = Sunday), limits and usage are in ms.
 */
public final class AppLimitRepository {

    private AppLimitRepository() {
    }

    /**
     * The limit of {@code pkg}, or null when it has none. (Looked up among all limits: realm-java's typed
     * equalTo overloads need the bson types, which are not on the class path.)
     */
    public static AppLimit findByPackage(Realm realm, String pkg) {
        for (AppLimit limit : findAll(realm)) {
            if (pkg.equals(limit.getPkg())) {
                return limit;
            }
        }
        return null;
    }

    public static RealmResults<AppLimit> findAll(Realm realm) {
        return realm.where(AppLimit.class).findAll();
    }

    /** The usage allowed on {@code dayOfWeek}. */
    public static long getLimitMillis(AppLimit limit, int dayOfWeek) {
        switch (dayOfWeek) {
            case DateTimeConstants.MONDAY: return limit.getMonday();
            case DateTimeConstants.TUESDAY: return limit.getTuesday();
            case DateTimeConstants.WEDNESDAY: return limit.getWednesday();
            case DateTimeConstants.THURSDAY: return limit.getThursday();
            case DateTimeConstants.FRIDAY: return limit.getFriday();
            case DateTimeConstants.SATURDAY: return limit.getSaturday();
            case DateTimeConstants.SUNDAY: return limit.getSunday();
            default: throw new IllegalArgumentException("day of week " + dayOfWeek);
        }
    }

    /** Whether the limit holds on {@code dayOfWeek}: neither all days nor that day is switched off. */
    public static boolean isLimitEnabled(AppLimit limit, int dayOfWeek) {
        if (limit.isDisableAll()) {
            return false;
        }
        switch (dayOfWeek) {
            case DateTimeConstants.MONDAY: return !limit.isDisableMonday();
            case DateTimeConstants.TUESDAY: return !limit.isDisableTuesday();
            case DateTimeConstants.WEDNESDAY: return !limit.isDisableWednesday();
            case DateTimeConstants.THURSDAY: return !limit.isDisableThursday();
            case DateTimeConstants.FRIDAY: return !limit.isDisableFriday();
            case DateTimeConstants.SATURDAY: return !limit.isDisableSaturday();
            case DateTimeConstants.SUNDAY: return !limit.isDisableSunday();
            default: throw new IllegalArgumentException("day of week " + dayOfWeek);
        }
    }

    /** Whether today's usage {@code usageMillis} has reached today's limit. */
    public static boolean isExceeded(AppLimit limit, int usageMillis) {
        final int today = TimeUtils.now().getDayOfWeek();
        return isLimitEnabled(limit, today) && usageMillis >= getLimitMillis(limit, today);
    }
}
