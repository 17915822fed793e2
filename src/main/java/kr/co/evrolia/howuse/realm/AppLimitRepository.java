package kr.co.evrolia.howuse.realm;

import org.joda.time.DateTimeConstants;

import java.util.ArrayList;
import java.util.Collection;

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

    // the limit screens' changes (each in a transaction of its own)

    /** Adds a limit of {@code limitMillis} on every day for {@code pkg}, unless it has one. */
    public static void create(Realm realm, final String pkg, final long limitMillis) {
        if (findByPackage(realm, pkg) != null) return;
        realm.executeTransaction(r -> {
            final AppLimit limit = r.createObject(AppLimit.class, pkg);
            for (int day = DateTimeConstants.MONDAY; day <= DateTimeConstants.SUNDAY; day++) {
                setLimitMillis(limit, day, limitMillis);
            }
        });
    }

    /** Removes the limits of the packages. */
    public static void delete(Realm realm, final Collection<String> pkgs) {
        realm.executeTransaction(r -> {
            for (AppLimit limit : new ArrayList<>(findAll(r))) {
                if (pkgs.contains(limit.getPkg())) limit.deleteFromRealm();
            }
        });
    }

    /** Sets the usage allowed on {@code dayOfWeek} (inside a transaction). */
    public static void setLimitMillis(AppLimit limit, int dayOfWeek, long millis) {
        switch (dayOfWeek) {
            case DateTimeConstants.MONDAY: limit.setMonday(millis); break;
            case DateTimeConstants.TUESDAY: limit.setTuesday(millis); break;
            case DateTimeConstants.WEDNESDAY: limit.setWednesday(millis); break;
            case DateTimeConstants.THURSDAY: limit.setThursday(millis); break;
            case DateTimeConstants.FRIDAY: limit.setFriday(millis); break;
            case DateTimeConstants.SATURDAY: limit.setSaturday(millis); break;
            case DateTimeConstants.SUNDAY: limit.setSunday(millis); break;
            default: throw new IllegalArgumentException("day of week " + dayOfWeek);
        }
    }

    /** Switches the limit of {@code dayOfWeek} on or off (inside a transaction). */
    public static void setLimitEnabled(AppLimit limit, int dayOfWeek, boolean enabled) {
        switch (dayOfWeek) {
            case DateTimeConstants.MONDAY: limit.setDisableMonday(!enabled); break;
            case DateTimeConstants.TUESDAY: limit.setDisableTuesday(!enabled); break;
            case DateTimeConstants.WEDNESDAY: limit.setDisableWednesday(!enabled); break;
            case DateTimeConstants.THURSDAY: limit.setDisableThursday(!enabled); break;
            case DateTimeConstants.FRIDAY: limit.setDisableFriday(!enabled); break;
            case DateTimeConstants.SATURDAY: limit.setDisableSaturday(!enabled); break;
            case DateTimeConstants.SUNDAY: limit.setDisableSunday(!enabled); break;
            default: throw new IllegalArgumentException("day of week " + dayOfWeek);
        }
    }
}
