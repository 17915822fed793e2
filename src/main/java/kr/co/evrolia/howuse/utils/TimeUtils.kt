package kr.co.evrolia.howuse.utils

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Time helpers of the older screens and services (written from their callers), on Joda-Time's [DateTime]
 * in the device's zone as [DtFactory] makes them.
 */
object TimeUtils {

    @JvmStatic fun now(): DateTime = DtFactory.now()

    @JvmStatic fun today(): DateTime = now()

    @JvmStatic fun getToday(): DateTime = now()

    @JvmStatic fun newDateTime(): DateTime = now()

    @JvmStatic fun toDateTime(millis: Long): DateTime = DtFactory.at(millis)

    @JvmStatic fun fromMillis(millis: Long): DateTime = DtFactory.at(millis)

    /** The start of the day that holds [millis]. */
    @JvmStatic fun dayOf(millis: Long): DateTime = startOfDay(millis)

    @JvmStatic fun startOfDay(millis: Long): DateTime = DtFactory.todayAt(millis)

    @JvmStatic fun toStartOfDay(millis: Long): DateTime = startOfDay(millis)

    /** The last millisecond of the day that holds [millis]. */
    @JvmStatic fun endOfDay(millis: Long): DateTime = DtFactory.endOfDayAt(millis)

    @JvmStatic fun todayStart(): DateTime = DtFactory.today()

    @JvmStatic fun tomorrowStart(): DateTime = todayStart().plusDays(1)

    @JvmStatic fun toMillis(hour: Int, minute: Int, second: Int): Long =
        TimeUnit.HOURS.toMillis(hour.toLong()) + TimeUnit.MINUTES.toMillis(minute.toLong()) + TimeUnit.SECONDS.toMillis(second.toLong())

    @JvmStatic fun toSecondOfDay(hour: Int, minute: Int, second: Int): Int = hour * 3600 + minute * 60 + second

    /** Hours, minutes and seconds of a duration. */
    @JvmStatic fun splitMillis(millis: Long): IntArray {
        val seconds = millis / 1000
        return intArrayOf((seconds / 3600).toInt(), (seconds % 3600 / 60).toInt(), (seconds % 60).toInt())
    }

    @JvmStatic fun splitHms(millis: Long): IntArray = splitMillis(millis)

    @JvmStatic fun splitTime(millis: Long): IntArray = splitMillis(millis)

    @JvmStatic fun toHourMinute(millis: Long): Pair<Int, Int> = splitMillis(millis).let { it[0] to it[1] }

    /** Hour and minute of a minute of the day. */
    @JvmStatic fun from(minuteOfDay: Int): Pair<Int, Int> = minuteOfDay / 60 to minuteOfDay % 60

    /** "HH:MM:SS" */
    @JvmStatic fun formatDuration(millis: Long): String =
        splitMillis(millis).let { String.format(Locale.ENGLISH, "%02d:%02d:%02d", it[0], it[1], it[2]) }

    /** The clock times ("HH:mm") at which a span that starts at [beginMillis] and lasts [durationMillis] starts and ends. */
    @JvmStatic fun formatDuration(beginMillis: Long, durationMillis: Long): Pair<String, String> =
        DateTime(beginMillis).toString("HH:mm") to DateTime(beginMillis + durationMillis).toString("HH:mm")

    /** "HH:MM" of a duration. */
    @JvmStatic fun formatHourMinute(millis: Long): String =
        splitMillis(millis).let { String.format(Locale.ENGLISH, "%02d:%02d", it[0], it[1]) }

    /** "HH:MM" of a time of day given as milliseconds since midnight. */
    @JvmStatic fun formatTime(millisOfDay: Long): String = formatHourMinute(millisOfDay)

    @JvmStatic fun formatTimeSpan(millis: Long): String = formatDuration(millis)

    @JvmStatic fun formatUsageTime(millis: Long): String = formatHourMinute(millis)

    /** Hour and minute of an "HH:mm" text. */
    @JvmStatic fun parseTime(text: String?): IntArray {
        val parts = text.orEmpty().split(":")
        return intArrayOf(parts.getOrNull(0)?.trim()?.toIntOrNull() ?: 0, parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0)
    }

    /** The device zone's offset from GMT now, in milliseconds (the gmt column of the usage and traffic rows). */
    @JvmStatic fun getGmtOffset(): Int = TimeZone.getDefault().getOffset(System.currentTimeMillis())

    /** The time now in GMT, "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic fun getGmtTime(): String = DateTime.now(DateTimeZone.UTC).toString("yyyy-MM-dd HH:mm:ss")
}
