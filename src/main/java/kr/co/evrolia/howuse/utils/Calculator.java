/*
 * Converts usage durations into a fill ratio and a traffic-light colour using shared 4-hour and
 * 9-hour thresholds, formats byte counts as a number and unit pair, and builds period boundaries
 * with Joda-Time. periodStart shifts a day start by an offset and floors it to a day, week, month
 * or year. periodEnd takes such a start and returns the last millisecond of its period.
 * periodLimits, dailyLimits and the previous/next helpers combine the two into Limit ranges with
 * inclusive ends.
 */
package kr.co.evrolia.howuse.utils;

import android.graphics.Color;

import kr.co.evrolia.howuse.db.Limit;

import org.joda.time.DateTime;

/**
 * 계산 유틸리티
 */
public class Calculator {

    private static final long HOUR_MILLIS = 60 * 60 * 1000;
    /**
     * The three ratios sum to 1: the curve reaches 0.75 at 4 hours, 0.9 at 9 hours and 1.0 at 24
     * hours, which is 9 plus the 15 of HIGH_RANGE.
     */
    private static final float BASE_RATIO = 0.75f;
    private static final float MID_RATIO = 0.15f;
    private static final float HIGH_RATIO = 0.1f;
    private static final float LOW_THRESHOLD = 4f * HOUR_MILLIS;
    private static final float MID_THRESHOLD = 9f * HOUR_MILLIS;
    private static final float LOW_RANGE = LOW_THRESHOLD;
    private static final float MID_RANGE = MID_THRESHOLD - LOW_THRESHOLD;
    private static final float HIGH_RANGE = 15f * HOUR_MILLIS;
    private static final int COLOR_GOOD = Color.rgb(0, 215, 5);
    private static final int COLOR_WARNING = Color.rgb(255, 186, 0);
    private static final int COLOR_DANGER = Color.rgb(255, 72, 0);
    private static final String UNIT_MB = "M";
    private static final String UNIT_GB = "G";
    private static final float MAX_MB_BEFORE_GB = 1023f;
    /**
     * This two-slot template is cloned on every formatSize call, so callers never share one array.
     */
    private static final String[] UNIT_BUFFER = new String[2];
    private static final String FORMAT_ONE_DECIMAL = "%.1f";


    /**
     * 특정 시간에 대한 사용량 비율을 반환한다.
     * @param usageMillis 사용한 밀리초
     * @return 사용한 ratio
     */
    public static float usageRatio(long usageMillis) {
        // The result is piecewise linear. For example, 2 h gives 2/4*0.75 = 0.375, 6.5 h gives
        // 0.75 + 2.5/5*0.15 = 0.825, and 24 h gives 0.9 + 15/15*0.1 = 1.0.
        if (usageMillis < LOW_THRESHOLD) {
            return usageMillis / LOW_RANGE * BASE_RATIO;
        } else if (usageMillis < MID_THRESHOLD) {
            final float diff = usageMillis - LOW_THRESHOLD;
            return BASE_RATIO + diff / MID_RANGE * MID_RATIO;
        } else {
            final float diff = usageMillis - MID_THRESHOLD;
            return diff / HIGH_RANGE * HIGH_RATIO + MID_RATIO + BASE_RATIO;
        }
    }

    /**
     * 해당 시간에 대한 색상을 지정한다.<br>
     * 초록 - 노랑 - 빨강 순임
     * @param millis 밀리초
     * @return 해당시간에 대한 사용 색상
     */
    public static int colorFor(long millis) {
        // This uses the same thresholds as usageRatio, so green covers ratios below 0.75, yellow
        // covers ratios up to 0.9, and red covers the rest.
        if (millis < LOW_THRESHOLD) {
            return COLOR_GOOD;
        } else if (millis < MID_THRESHOLD) {
            return COLOR_WARNING;
        } else {
            return COLOR_DANGER;
        }
    }

    /**
     * 사용량을 문자열로 보여준다.
     * @param usageByte 사용한 바이트
     * @return 수치와 단위
     */
    public static String[] formatSize(long usageByte) {
        String[] str = UNIT_BUFFER.clone();
        double mb = usageByte / (1024d * 1024d);
        // For example, 1536 MiB gives "1.5","G", 50 MiB gives "50.0","M", and 500.7 MiB gives
        // "500","M". Math.abs makes negative sizes follow the same bands.
        if (Math.abs(mb) > MAX_MB_BEFORE_GB) {
            final double gb = usageByte / (1024d * 1024d * 1024d);
            str[0] = String.format(FORMAT_ONE_DECIMAL, gb);
            str[1] = UNIT_GB;
        } else if (Math.abs(mb) < 100) {
            str[0] = String.format(FORMAT_ONE_DECIMAL, mb);
            str[1] = UNIT_MB;
        } else {
            str[0] = Long.toString((long) mb);
            str[1] = UNIT_MB;
        }
        return str;
    }

    public static long periodStart(long baseMillis, int filterType, int offset) {
        // Every branch starts from midnight of the day of baseMillis in the default zone.
        final DateTime dateTime = DtFactory.todayAt(baseMillis);
        // 0: 일, 1: 주, 2: 월, 4: 한 주 앞부터의 주, 그 외: 년
        switch (filterType) {
            case 1: {
                final DateTime day = offset == 0 ? dateTime : dateTime.plusWeeks(offset);
                final long roundFloor =
                        day.weekOfWeekyear().getField().roundFloor(day.getMillis());
                return roundFloor;
            }
            case 2: {
                final DateTime day = offset == 0 ? dateTime : dateTime.plusMonths(offset);
                return day.monthOfYear().getField().roundFloor(day.getMillis());
            }
            default: {
                final DateTime day = offset == 0 ? dateTime : dateTime.plusYears(offset);
                return day.year().getField().roundFloor(day.getMillis());
            }
            case 4: {
                final DateTime day = offset == 0 ? dateTime : dateTime.plusWeeks(offset);
                // This floors the day one week earlier, so the result is the Monday of the
                // previous week rather than the current one.
                final long roundFloor =
                        day.weekOfWeekyear().getField().roundFloor(day.minusWeeks(1).getMillis());
                return roundFloor;
            }
            case 0: {
                final DateTime day = offset == 0 ? dateTime : dateTime.plusDays(offset);
                return day.getMillis();
            }
        }
    }


    /**
     * 시작시간에 대한 끝시간을 반환한다.<br>
     * 이 함수는 베이스시간이 시작 시간이라고 간주하고 계산한다.
     * @param baseMillis (종료가 될 베이스 밀리초)
     * @param filterType 필터 타입
     * @return 종료 millisecond
     */
    public static long periodEnd(long baseMillis, int filterType) {
        // An end-of-day instant never sits on a period boundary, so roundCeiling always advances
        // to the next boundary and the minus 1 falls on the last millisecond of the same period.
        final DateTime dateTime = DtFactory.endOfDayAt(baseMillis);
        // 0: 일, 1: 주, 2: 월, 4: 한 주 뒤까지의 주, 그 외: 년
        switch (filterType) {
            case 1: {
                final long roundCeiling =
                        dateTime.weekOfWeekyear().getField().roundCeiling(dateTime.getMillis());
                return roundCeiling - 1;
            }
            case 2: {
                return dateTime.monthOfYear().getField().roundCeiling(dateTime.getMillis()) - 1;
            }
            default: {
                return dateTime.year().getField().roundCeiling(dateTime.getMillis()) - 1;
            }
            case 4: {
                final long roundCeiling = dateTime.weekOfWeekyear().getField()
                        .roundCeiling(dateTime.plusWeeks(1).getMillis());
                return roundCeiling - 1;
            }
            case 0: {
                return dateTime.getMillis();
            }
        }
    }


    public static long previousPeriodStart(long milltimes, int filterType) {
        return periodStart(milltimes, filterType, -1);
    }

    public static long nextPeriodStart(long milltimes, int filterType) {
        return periodStart(milltimes, filterType, 1);
    }

    public static Limit[] periodLimits(long millis, int filterType) {
        final long start = periodStart(millis, filterType, 0);
        final long end = periodEnd(start, filterType);
        // start - 1 is the last millisecond of the preceding period, so flooring it again yields
        // the previous period without offset arithmetic. The array is ordered as previous, then
        // current.
        final long prevStart = periodStart(start - 1, filterType, 0);
        final long prevEnd = periodEnd(prevStart, filterType);
        return new Limit[]{new Limit(prevStart, prevEnd), new Limit(start, end)};
    }

    public static Limit[] dailyLimits(long baseMillis, int span) {
        Limit[] limits = new Limit[span];
        for (int i = 0; i < span; i++) {
            // Offsets run from -(span-1) up to 0, so span 3 gives days -2, -1 and 0, oldest first.
            // Span 0 gives an empty array.
            final long start = periodStart(baseMillis, 0, -(span - i - 1));
            final long end = periodEnd(start, 0);
            final Limit limit = new Limit(start, end);
            limits[i] = limit;
        }
        return limits;
    }

    private Calculator() { }
}
