package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import kr.co.evrolia.howuse.ax.RConstants;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * 날짜 포매터
 */
public class DateFormatter {
    /**
     * Compiled formatters keyed by string resource id. The pattern is read from resources only the
     * first time an id is used.
     */
    private final static SparseArray<DateTimeFormatter> FORMATTERS = new SparseArray<>();

    /**
     * Text seconds to millis, e.g. "1500" gives 1,500,000. Null, empty or non-numeric text gives
     * 0, the same as "0".
     */
    public static long parseSecondsToMillis(String str) {
        long result = 0;
        try {
            if (!TextUtils.isEmpty(str)) {
                result = Long.parseLong(str) * 1000L;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static long secondsToMillis(long seconds) {
        return seconds * 1000;
    }

    public static long intSecondsToMillis(int seconds) {
        return seconds * 1000L;
    }

    public static long millisToSeconds(long millis) {
        return millis / 1000;
    }

    /**
     * Takes millis and returns whole seconds as text, truncated: 1999 gives "1".
     */
    public static String formatSeconds(long millis) {
        return Long.toString(millis / 1000L);
    }

    /**
     * 등록된 format 에 일치하도록 문자열을 반환한다.
     *
     * @param format 포맷 문자열의 resource id
     * @param timemillis 출력할 timemillis
     * @return String
     */
    public final static String formatDate(final Context context, final int format,
            final long timemillis) {
        DateTimeFormatter formatter = FORMATTERS.get(format);
        if (formatter == null) {
            formatter = DateTimeFormat.forPattern(context.getString(format));
            FORMATTERS.put(format, formatter);
        }
        return formatter.print(timemillis);
    }


    /**
     * 스트링 타입의 날짜 포맷을 시간으로 변환시키는 함수
     * @param context 컨텍스트
     * @param format 포맷 타입
     * @param datetime 변환할 날짜 포맷
     * @return 신규 포맷이 되어 반환되는 데이터
     */
    public final static long parseDate(final Context context, final int format,
            final String datetime) {
        // If the pattern lookup or the parse fails, 0 is returned after the stack trace is
        // printed.
        long timemillis = 0;
        try {

            DateTimeFormatter formatter = FORMATTERS.get(format);
            if (formatter == null) {
                formatter = DateTimeFormat.forPattern(context.getString(format));
                FORMATTERS.put(format, formatter);
            }

            timemillis = formatter.parseMillis(datetime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timemillis;
    }

    /**
     * 해당 라벨명을 반환한다.
     *
     * @param formatId 포매터 Id
     * @param localePos 언어 position
     * @return formatter 라벨
     */
    public static final int getLabel(Context context, int formatId, int localePos) {
        // formatId must be one of RConstants.YMD_FORMAT_IDS, and localePos must be a valid row of
        // formatLabels.
        final int position = ArrayUtils.indexOf(RConstants.YMD_FORMAT_IDS, formatId);
        return RConstants.DATE_FORMAT_GROUPS[localePos][position];
    }

    /** @return {@code millis} as the date pattern of the string resource {@code formatId} */
    public static String format(Context context, int formatId, long millis) {
        return new org.joda.time.DateTime(millis).toString(context.getString(formatId));
    }

    private DateFormatter() {
    }
}
