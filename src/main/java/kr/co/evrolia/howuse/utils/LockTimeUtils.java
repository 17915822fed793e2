package kr.co.evrolia.howuse.utils;

/**
 * Clock arithmetic of the lock periods.
 */
public final class LockTimeUtils {

    private LockTimeUtils() {
    }

    /**
     * @return hour, minute and second of the clock time {@code hour:minute:second} plus
     * {@code durationMillis}; the hour is not wrapped at 24 (25 means 1 o'clock the next day)
     */
    public static int[] addDuration(int hour, int minute, int second, long durationMillis) {
        final long total = hour * 3600L + minute * 60L + second + durationMillis / 1000L;
        return new int[]{(int) (total / 3600L), (int) (total / 60L % 60L), (int) (total % 60L)};
    }
}
