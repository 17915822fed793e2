package kr.co.evrolia.support.util;

import java.util.Locale;

/**
 * Clock texts of the old support helpers (written from their callers).
 */
public final class XTimeTool {
	/** @return hours, minutes and seconds of a duration */
	public static int[] splitHms(long millis) {
		long seconds = millis / 1000;
		return new int[] {(int) (seconds / 3600), (int) (seconds % 3600 / 60), (int) (seconds % 60)};
	}

	public static String padToTwoDigits(int value) {
		return String.format(Locale.ENGLISH, "%02d", value);
	}

	/** "HH:MM:SS" */
	public static String formatTime(long millis) {
		int[] hms = splitHms(millis);
		return padToTwoDigits(hms[0]) + ":" + padToTwoDigits(hms[1]) + ":" + padToTwoDigits(hms[2]);
	}

	private XTimeTool() {}
}
