package kr.co.evrolia.howuse.utils;

import org.joda.time.DateTime;
import org.joda.time.MutableDateTime;
import org.joda.time.base.AbstractDateTime;

/**
 * 날짜 시간을 생성하는 함수들
 */
public final class DtFactory {

    private DtFactory() {
    }

    /**
     * 현재 시간 기준을 가진 MutableDatetime 을 리턴한다.
     *
     * @return MutableDatetime
     */
    public static final MutableDateTime newMutable() {
        // Mutable, using the default time zone and ISO chronology.
        return new MutableDateTime();
    }

    public static final MutableDateTime newMutableAt(long millis) {
        return new MutableDateTime(millis);
    }

    public static final MutableDateTime newMutableFrom(Object dateTimeObject) {
        return new MutableDateTime(dateTimeObject);
    }

    /**
     * 현재 시간 기준을 가진 DateTiem 을 리턴한다.
     * @return DateTime
     */
    public static final DateTime now() {
        return new DateTime();
    }

    public static final DateTime at(long millis) {
        return new DateTime(millis);
    }

    public static final DateTime from(Object dateTimeObject) {
        return new DateTime(dateTimeObject);
    }

    /**
     * 오늘 시작 기준(0시 0분 0초 0밀리초) 으로 생성된 DateTime 을 반환한다.
     * @return DateTime
     */
    public static final DateTime today() {
        return new DateTime().withTimeAtStartOfDay();
    }

    /**
     * withTimeAtStartOfDay gives the first valid instant of the day in the default zone, even on
     * days where midnight itself is skipped.
     */
    public static final DateTime todayAt(long millis) {
        return new DateTime(millis).withTimeAtStartOfDay();
    }

    public static final DateTime todayFrom(Object dateTimeObject) {
        return new DateTime(dateTimeObject).withTimeAtStartOfDay();
    }

    /**
     * 오늘 끝 기준(23:59:59:999) 으로 생성된 DateTime 을 반환한다.
     * @return DateTime
     */
    public static final DateTime endOfToday() {
        return new DateTime().withTime(23, 59, 59, 999);
    }

    public static final DateTime endOfDayAt(long millis) {
        return new DateTime(millis).withTime(23, 59, 59, 999);
    }

    public static final DateTime endOfDayFrom(Object dateTimeObject) {
        return new DateTime(dateTimeObject).withTime(23, 59, 59, 999);
    }

    /**
     * 주어진 시간이 속한 시(hour) 안에서 지난 시간을 반환한다.
     *
     * @return 시간 millisecond 시간을 반환한다.
     */
    public static final long millisOfHour(AbstractDateTime dt) {
        // Time elapsed inside the current hour, e.g. 14:25:30 gives 1,530,000.
        final long millisOfDay = dt.getMillisOfDay();
        return millisOfDay % 3600000;
    }



    /**
     * 고유한 주 구분자를 반환한다.
     * @return 현재시간에 대한 주 구분자를 반환한다.
     * @param dateTime 타임
     */
    public static int weekKey(AbstractDateTime dateTime) {
        // Key is weekyear*100 + week, e.g. week 3 of weekyear Y gives Y*100 + 3. Weekyear rather
        // than year keeps early-January days that belong to the previous year's last week under
        // that year's key.
        return dateTime.getWeekyear() * 100 + dateTime.getWeekOfWeekyear();
    }

    /**
     * Expects yyyyMM digits: the first four are the year and the next two the month. Fewer than
     * six digits throws StringIndexOutOfBoundsException; extra digits are ignored.
     */
    public static int[] splitYearMonth(int yearMonth) {
        final String key = Integer.toString(yearMonth);
        final int year = Integer.parseInt(key.substring(0, 4));
        final int month = Integer.parseInt(key.substring(4, 6));
        return new int[] { year, month };
    }
}
