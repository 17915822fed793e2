package kr.co.evrolia.howuse.utils

import org.joda.time.DateTime
import org.joda.time.base.AbstractDateTime

/**
 * Joda date helpers of the measuring code (written from their callers, on the date-times of [DtFactory]): the
 * time now, the start of a day or an hour, and the zone's GMT offset that the usage and traffic rows keep.
 */
object DateUtils3 {

    @JvmStatic fun now(): DateTime = DtFactory.now()

    @JvmStatic fun immutable(): DateTime = now()

    @JvmStatic @JvmOverloads fun immutableStartOfDay(millis: Long = System.currentTimeMillis()): DateTime =
        DtFactory.todayAt(millis)

    @JvmStatic fun toDateTime(millis: Long): DateTime = DtFactory.at(millis)

    /** The start of the hour that holds [millis]. */
    @JvmStatic fun truncate(millis: Long): DateTime = DtFactory.at(millis).hourOfDay().roundFloorCopy()

    /** How far [dateTime] lies past the start of its hour, in milliseconds. */
    @JvmStatic fun offsetOf(dateTime: AbstractDateTime): Long = DtFactory.millisOfHour(dateTime)

    /** The zone's offset from GMT now, in milliseconds. */
    @JvmStatic fun getGmtOffset(): Int = TimeUtils.getGmtOffset()

    /** The gmt value of the rows written now: the zone's offset from GMT in milliseconds, as MeasureService writes it. */
    @JvmStatic fun todayKey(): Long = getGmtOffset().toLong()
}
