package kr.co.evrolia.howuse.utils

import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.base.AbstractDateTime

/** Joda date-times for the measuring and reservation code; the same as [DtFactory] makes. */
object DateUtils3 {

    @JvmStatic
    fun now(): DateTime = DtFactory.now()

    @JvmStatic
    fun immutable(): DateTime = DtFactory.now()

    @JvmStatic
    fun immutableStartOfDay(): DateTime = DtFactory.today()

    @JvmStatic
    fun immutableStartOfDay(millis: Long): DateTime = DtFactory.todayAt(millis)

    @JvmStatic
    fun toDateTime(millis: Long): DateTime = DtFactory.at(millis)

    /** The start of the hour that holds [millis]. */
    @JvmStatic
    fun truncate(millis: Long): DateTime = DtFactory.at(millis).hourOfDay().roundFloorCopy()

    /** Millis past the start of its hour. */
    @JvmStatic
    fun offsetOf(dateTime: AbstractDateTime) = DtFactory.millisOfHour(dateTime)

    /** The default zone's offset from GMT now, in millis. */
    @JvmStatic
    fun getGmtOffset() = TimeZone.getDefault().getOffset(System.currentTimeMillis())

    /** Today's key: the millis of its start. */
    @JvmStatic
    fun todayKey() = DtFactory.today().millis
}
