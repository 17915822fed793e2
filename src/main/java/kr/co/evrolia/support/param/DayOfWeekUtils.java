package kr.co.evrolia.support.param;

/**
 * Days of the week as flags of a mask, Monday first (written from its callers).
 */
public final class DayOfWeekUtils {
	/** The flag of each day, index 0 Monday to 6 Sunday (Joda's day of week minus one). */
	public static final long[] DAY_FLAGS = {1, 2, 4, 8, 16, 32, 64};
	public static final long[] DAY_OF_WEEK_FLAGS = DAY_FLAGS;

	/** @return true when the day of index {@code dayIndex} is set in {@code dows} */
	public static boolean isDayEnabled(long dows, int dayIndex) {
		return (dows & DAY_FLAGS[dayIndex]) != 0;
	}

	private DayOfWeekUtils() {}
}
