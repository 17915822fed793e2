package kr.co.evrolia.howuse.utils

import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

/** Joda date-times for the older screens and services; built as [DtFactory] builds them. */
object TimeUtils {

    @JvmStatic
    fun now(): DateTime = DtFactory.now()

    @JvmStatic
    fun today(): DateTime = DtFactory.today()

    @JvmStatic
    fun todayStart(): DateTime = DtFactory.today()

    @JvmStatic
    fun tomorrowStart(): DateTime = DtFactory.today().plusDays(1)

    @JvmStatic
    fun toDateTime(millis: Long): DateTime = DtFactory.at(millis)

    @JvmStatic
    fun fromMillis(millis: Long): DateTime = DtFactory.at(millis)

    @JvmStatic
    fun startOfDay(millis: Long): DateTime = DtFactory.todayAt(millis)

    @JvmStatic
    fun toStartOfDay(millis: Long): DateTime = DtFactory.todayAt(millis)

    @JvmStatic
    fun endOfDay(millis: Long): DateTime = DtFactory.endOfDayAt(millis)

    /** The default zone's offset from GMT now, in millis. */
    @JvmStatic
    fun getGmtOffset() = DateUtils3.getGmtOffset()

    @JvmStatic
    fun toMillis(hours: Int, minutes: Int, seconds: Int) =
        TimeUnit.HOURS.toMillis(hours.toLong()) + TimeUnit.MINUTES.toMillis(minutes.toLong()) + TimeUnit.SECONDS.toMillis(seconds.toLong())

    @JvmStatic
    fun toSecondOfDay(hours: Int, minutes: Int, seconds: Int) = hours * 3600 + minutes * 60 + seconds

    /** "HH:mm" (or "HH:mm:ss") as {hours, minutes}. */
    @JvmStatic
    fun parseTime(time: String): IntArray = time.split(':').take(2).map { it.trim().toInt() }.toIntArray()
}
