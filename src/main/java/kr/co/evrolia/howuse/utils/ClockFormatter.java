package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 시간 값 변환
 */
public final class ClockFormatter {

    private ClockFormatter() {
    }

    /** 시간 선택기의 시, 분을 기간(밀리초)으로 */
    public static long toDurationMillis(int hours, int minutes) {
        return TimeUnit.HOURS.toMillis(hours) + TimeUnit.MINUTES.toMillis(minutes);
    }

    /** The clock times at which a span that starts at {@code startMillis} and lasts {@code durationMillis} starts and ends, in the device's clock format. */
    public static String formatDuration(Context context, long startMillis, long durationMillis) {
        final java.text.DateFormat format = DateFormat.getTimeFormat(context);
        return format.format(new Date(startMillis)) + " ~ " + format.format(new Date(startMillis + durationMillis));
    }

    /** The clock time of {@code millis} in the device's clock format. */
    public static String format(Context context, long millis) {
        return DateFormat.getTimeFormat(context).format(new Date(millis));
    }
}
