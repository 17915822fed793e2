package kr.co.evrolia.support.param;

import java.util.Locale;

/**
 * Duration texts of the old screens (written from their callers).
 */
public final class DurationFormatter {

	/** "HH:MM:SS" */
	public static String format(long millis) {
		long[] parts = toParts(Math.abs(millis));
		return String.format(Locale.ENGLISH, "%02d:%02d:%02d", parts[0], parts[1], parts[2]);
	}

	/** One clock field (an hour or a minute), two digits. */
	public static String format(int value) {
		return twoDigits(value);
	}

	/** "HH:MM:SS", hours not wrapped at a day. */
	public static String formatShort(long millis) {
		return format(millis);
	}

	/** "dD HH:MM" for durations of a day or more. */
	public static String formatLong(long millis) {
		long[] parts = toParts(Math.abs(millis));
		return String.format(Locale.ENGLISH, "%dD %02d:%02d", parts[0] / 24, parts[0] % 24, parts[1]);
	}

	/** @return hours, minutes and seconds */
	public static long[] toParts(long millis) {
		long seconds = millis / 1000;
		return new long[] {seconds / 3600, seconds % 3600 / 60, seconds % 60};
	}

	/** @return hours, minutes and seconds */
	public static int[] split(long millis) {
		long[] parts = toParts(millis);
		return new int[] {(int) parts[0], (int) parts[1], (int) parts[2]};
	}

	/** @return hours and minutes */
	public static int[] toHourMinute(long millis) {
		int[] hms = split(millis);
		return new int[] {hms[0], hms[1]};
	}

	public static String twoDigits(int value) {
		return String.format(Locale.ENGLISH, "%02d", value);
	}

	private DurationFormatter() {}
}
