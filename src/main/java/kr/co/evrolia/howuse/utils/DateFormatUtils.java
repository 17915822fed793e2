package kr.co.evrolia.howuse.utils;

import java.text.DateFormat;
import java.util.Date;

/**
 * Date and time texts of the old report screens.
 */
public final class DateFormatUtils {

    private DateFormatUtils() {
    }

    /**
     * @param style a {@link DateFormat} style ({@link DateFormat#LONG} and the like)
     * @return the time of day of {@code millis} in that style and the default locale
     */
    public static String formatTime(int style, long millis) {
        return DateFormat.getTimeInstance(style).format(new Date(millis));
    }

    /**
     * @param style a {@link DateFormat} style
     * @param month the month, from 1
     * @return the date in that style and the default locale
     */
    public static String format(int style, int year, int month, int day) {
        final java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return DateFormat.getDateInstance(style).format(calendar.getTime());
    }

    /**
     * @param style a {@link DateFormat} style
     * @return the date of {@code millis} in that style and the default locale
     */
    public static String format(int style, long millis) {
        return DateFormat.getDateInstance(style).format(new Date(millis));
    }
}
