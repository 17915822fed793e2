package kr.co.evrolia.howuse.preference.cache;

import android.content.Context;

/**
 * The user and purchase values that the old ad helpers read, under their older names; each hands
 * on to the current store, {@link prefs.AppPreferences}.
 */
public final class SubPreferences {

    private static SubPreferences instance;

    public static synchronized SubPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new SubPreferences();
        }
        return instance;
    }

    /** the signed-in user's index on the server, 0 when none */
    public final UserIdx userIdxPref = new UserIdx();

    /** the ad-free (premium) period bought with points */
    public final AdFreePeriod goodsLogAPref = new AdFreePeriod();

    public static final class UserIdx {
        public int get() {
            return (int) prefs.AppPreferences.INSTANCE.getUserIdx();
        }
    }

    public static final class AdFreePeriod {
        /** @return whether the bought period has not ended at {@code timeMillis} */
        public boolean isValidAt(long timeMillis) {
            return timeMillis < prefs.AppPreferences.INSTANCE.getPremiumEndTime();
        }
    }
}
