package kr.co.evrolia.howuse.utils;

/**
 * Duration texts and splits of the second generation's screens (written from their callers), on
 * {@link TimeUtils}.
 */
public final class TimeFormatUtils {
    /** Joda pattern of a clock time. */
    public static final String TIME_FORMAT = "HH:mm";

    /** "HH:MM:SS" */
    public static String formatDuration(long millis) { return TimeUtils.formatDuration(millis); }

    public static String format(long millis) { return formatDuration(millis); }

    public static String formatTime(long millis) { return formatDuration(millis); }

    /** "HH:MM" of an alert interval. */
    public static String formatTerm(long millis) { return TimeUtils.formatHourMinute(millis); }

    /** @return hours, minutes and seconds */
    public static int[] splitHms(long millis) { return TimeUtils.splitMillis(millis); }

    public static int[] toHourMinuteSecond(long millis) { return TimeUtils.splitMillis(millis); }

    /** @return hours and minutes */
    public static int[] splitHourMinute(long millis) {
        int[] hms = TimeUtils.splitMillis(millis);
        return new int[] {hms[0], hms[1]};
    }

    public static int[] toHourMinute(long millis) { return splitHourMinute(millis); }

    private TimeFormatUtils() {}
}
