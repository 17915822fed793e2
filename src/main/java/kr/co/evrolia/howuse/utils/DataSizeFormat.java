package kr.co.evrolia.howuse.utils;

import org.joda.time.DateTime;

import java.util.Locale;

/**
 * Data sizes and the periods of the first generation's screens (written from their callers). A period is
 * chosen by the filter index of {@link kr.co.evrolia.howuse.app.FilterMode}: 0 day, 1 week, 2 month, 3 year.
 */
public final class DataSizeFormat {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** @return the value and its unit, e.g. {"1.5", "MB"} */
    public static String[] format(long bytes) {
        double value = Math.max(0, bytes);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String text = unit == 0 ? Long.toString((long) value) : String.format(Locale.getDefault(), "%.1f", value);
        return new String[] {text, UNITS[unit]};
    }

    public static String[] formatBytes(long bytes) { return format(bytes); }

    public static String[] formatParts(long bytes) { return format(bytes); }

    /** The start of the period of {@code filter} that holds {@code millis}, moved by {@code offset} periods. */
    public static long getPeriodStart(long millis, int filter, int offset) {
        DateTime day = new DateTime(millis).withTimeAtStartOfDay();
        switch (filter) {
            case 1: return day.withDayOfWeek(1).plusWeeks(offset).getMillis();
            case 2: return day.withDayOfMonth(1).plusMonths(offset).getMillis();
            case 3: return day.withDayOfYear(1).plusYears(offset).getMillis();
            default: return day.plusDays(offset).getMillis();
        }
    }

    /** The last millisecond of the period of {@code filter} that holds {@code millis}. */
    public static long getPeriodEnd(long millis, int filter) {
        return getPeriodStart(millis, filter, 1) - 1;
    }

    public static long getDayStartMillis(long millis, int filter, int offset) {
        return getPeriodStart(millis, filter, offset);
    }

    public static long calculate(long millis, int filter, int offset) {
        return getPeriodStart(millis, filter, offset);
    }

    public static long next(long millis, int filter) {
        return getPeriodStart(millis, filter, 1);
    }

    public static long previous(long millis, int filter) {
        return getPeriodStart(millis, filter, -1);
    }

    private DataSizeFormat() {}
}
