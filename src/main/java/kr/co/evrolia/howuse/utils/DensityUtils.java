package kr.co.evrolia.howuse.utils;

import android.content.res.Resources;

/**
 * Density conversions, data sizes and periods of the second generation's screens (written from their callers;
 * sizes and periods as {@link DataSizeFormat} has them).
 */
public final class DensityUtils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp(int dp) { return dpToPx(dp); }

    public static int toPx(int dp) { return dpToPx(dp); }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static String[] formatBytes(long bytes) { return DataSizeFormat.format(bytes); }

    public static String[] formatDataSize(long bytes) { return DataSizeFormat.format(bytes); }

    public static String[] formatTraffic(long bytes) { return DataSizeFormat.format(bytes); }

    public static long getPeriodStart(long millis, int periodType, int offset) {
        return DataSizeFormat.getPeriodStart(millis, periodType, offset);
    }

    public static long getPeriodEnd(long millis, int periodType) {
        return DataSizeFormat.getPeriodEnd(millis, periodType);
    }

    /** @return the period of {@code periodType} before the one that holds {@code millis}, then that one */
    public static kr.co.evrolia.howuse.db.Limit[] limitsOf(long millis, int periodType) {
        final long current = getPeriodStart(millis, periodType, 0);
        final long previous = getPeriodStart(millis, periodType, -1);
        return new kr.co.evrolia.howuse.db.Limit[] {
                new kr.co.evrolia.howuse.db.Limit(previous, current - 1),
                new kr.co.evrolia.howuse.db.Limit(current, getPeriodEnd(millis, periodType)),
        };
    }

    private DensityUtils() {}
}
