package kr.co.evrolia.howuse.utils

import android.content.Context
import android.text.format.DateFormat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.model.Period
import app.model.Weekday
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.db.Schedules
import kr.co.evrolia.howuse.R
import org.joda.time.DateTime
import prefs.AppPreferences
import android.text.format.DateUtils as AndroidDateUtils

/**
 * Date helpers shared by the app. Times are in the device's default zone. Day lists ("days") hold
 * seven 0/1 flags indexed by [DayOfWeek.ordinal] (Monday first); "dows" are bit sets where bit n
 * is the Joda/ISO day n (1 = Monday). Int format arguments are [AndroidDateUtils] FORMAT_* flags.
 */
object DateUtils {

    val instance get() = this

    /** Holds the extension that callers import as DateUtils.Companion.toLocalDateTime. */
    object Companion {
        fun Long.toLocalDateTime(): LocalDateTime = DateUtils.toLocalDateTime(this)
    }

    private val zone: ZoneId get() = ZoneId.systemDefault()

    private fun locale(context: Context?) =
        (context ?: Application.appContext).resources.configuration.locales[0]

    // ---- conversions ----

    fun toMillis(date: LocalDate): Long = date.atStartOfDay(zone).toInstant().toEpochMilli()

    fun toMillis(dateTime: LocalDateTime): Long = dateTime.atZone(zone).toInstant().toEpochMilli()

    fun toEpochMillis(date: LocalDate) = toMillis(date)

    fun toEpochMillis(dateTime: LocalDateTime) = toMillis(dateTime)

    fun startOfDayMillis(date: LocalDate) = toMillis(date)

    fun toStartOfDayMillis(date: LocalDate) = toMillis(date)

    fun dateToMillis(date: LocalDate) = toMillis(date)

    fun localDateToLong(date: LocalDate) = toMillis(date)

    fun toDateMillis(date: LocalDate) = toMillis(date)

    fun getStartTimeTildeMillis(date: LocalDate) = toMillis(date)

    fun endOfDayMillis(dateTime: LocalDateTime) = toMillis(dateTime)

    fun dateTimeToMillis(dateTime: LocalDateTime) = toMillis(dateTime)

    fun toLocalDate(millis: Long): LocalDate = Instant.ofEpochMilli(millis).atZone(zone).toLocalDate()

    fun millisToLocalDate(millis: Long) = toLocalDate(millis)

    fun toDate(millis: Long) = toLocalDate(millis)

    fun toLocalDateTime(millis: Long): LocalDateTime = Instant.ofEpochMilli(millis).atZone(zone).toLocalDateTime()

    @JvmStatic
    fun toDateTime(millis: Long) = DateTime(millis)

    /** End of today, 23:59:59.999. */
    @JvmStatic
    fun endOfDay(): DateTime = DateTime().withTime(23, 59, 59, 999)

    /** Start of the day as a value that any time later that day exceeds. */
    fun toDateValue(date: LocalDate) = toMillis(date)

    fun toDateTimeValue(dateTime: LocalDateTime) = toMillis(dateTime)

    fun isBefore(date: LocalDate, other: LocalDate) = date.isBefore(other)

    fun isAfter(date: LocalDate, other: LocalDate) = date.isAfter(other)

    /** Whole days left until [millis], counted from today; 0 when it has passed. */
    fun getRemainDays(millis: Long): Long =
        maxOf(0L, TimeUnit.MILLISECONDS.toDays(millis - toMillis(LocalDate.now())))

    // ---- formatting ----

    fun formatDate(flags: Int, millis: Long): String =
        AndroidDateUtils.formatDateTime(Application.appContext, millis, flags)

    fun formatDateWithLength(flags: Int, millis: Long) = formatDate(flags, millis)

    fun formatDateSegment(flags: Int, millis: Long) = formatDate(flags, millis)

    fun formatElapsed(flags: Int, millis: Long) = formatDate(flags, millis)

    private const val DATE_FLAGS = AndroidDateUtils.FORMAT_SHOW_DATE or AndroidDateUtils.FORMAT_SHOW_YEAR

    fun formatDate(millis: Long) = formatDate(DATE_FLAGS, millis)

    fun formatDate(date: LocalDate) = formatDate(toMillis(date))

    fun formatDate(dateTime: DateTime) = formatDate(dateTime.millis)

    fun formatDate(context: Context?, date: LocalDate): String =
        AndroidDateUtils.formatDateTime(context ?: Application.appContext, toMillis(date), DATE_FLAGS)

    /** The weekday name of [millis]. */
    fun formatDate(millis: Long, context: Context?) = formatDateLabel(millis, context)

    fun formatDateLabel(millis: Long, context: Context?) = dayLabel(toLocalDate(millis).dayOfWeek, context)

    /** The date with its weekday. */
    fun formatDateLabel(context: Context?, date: LocalDate) =
        "${formatDate(context, date)} (${dayLabel(date.dayOfWeek, context)})"

    fun formatDateText(millis: Long) = formatDate(millis)

    fun formatShortDate(millis: Long) =
        formatDate(AndroidDateUtils.FORMAT_SHOW_DATE or AndroidDateUtils.FORMAT_NO_YEAR, millis)

    fun formatDateWithWeekday(millis: Long, context: Context?): String =
        AndroidDateUtils.formatDateTime(context ?: Application.appContext, millis,
            AndroidDateUtils.FORMAT_SHOW_DATE or AndroidDateUtils.FORMAT_SHOW_WEEKDAY)

    /** The date with its weekday; contains [formatDateSubtitle]. */
    fun formatDateTitle(millis: Long, context: Context?) =
        "${formatDate(millis)} ${formatDateSubtitle(millis, context)}"

    fun formatDateSubtitle(millis: Long, context: Context?) =
        toLocalDate(millis).dayOfWeek.getDisplayName(TextStyle.FULL, locale(context))

    fun formatWeekLabel(millis: Long, context: Context?): String {
        val start = toLocalDate(millis)
        return "${formatShortDate(millis)} ~ ${formatShortDate(toMillis(start.plusDays(6)))}"
    }

    fun formatDateTime(millis: Long) =
        formatDate(DATE_FLAGS or AndroidDateUtils.FORMAT_SHOW_TIME, millis)

    fun format(millis: Long) = formatDateTime(millis)

    fun formatTime(millis: Long) = formatTime(Application.appContext, millis)

    fun formatTime(context: Context?, millis: Long): String =
        DateFormat.getTimeFormat(context ?: Application.appContext).format(millis)

    /** The day of [millis] as yyyyMMdd, e.g. to tell whether something already ran today. */
    fun toDayString(millis: Long): String = DateFormat.format("yyyyMMdd", millis).toString()

    fun formatDay(millis: Long) = formatShortDate(millis)

    /** A colour per weekday of [millis]. */
    fun colorForDate(millis: Long, context: Context): Int =
        ContextCompat.getColor(context, ColorMapper.getHabitColorRes(toLocalDate(millis).dayOfWeek.ordinal))

    fun backgroundColorForDate(millis: Long, context: Context): Int =
        ColorUtils.setAlphaComponent(colorForDate(millis, context), 0x26)

    // ---- week days ----

    /** The seven days in display order, starting at the day chosen in the settings. */
    fun orderedDaysOfWeek(): List<DayOfWeek> {
        val first = when (Weekday.fromIndex(AppPreferences.getStartDayOfWeek())) {
            Weekday.SATURDAY -> DayOfWeek.SATURDAY
            Weekday.SUNDAY -> DayOfWeek.SUNDAY
            else -> DayOfWeek.MONDAY
        }
        return (0L until 7L).map { first.plus(it) }
    }

    fun dayIndex(day: DayOfWeek) = day.ordinal

    fun dayName(day: DayOfWeek, context: Context?): String = day.getDisplayName(TextStyle.SHORT, locale(context))

    /** [day] counts from 1 = Monday, as the position of a flag in a day list plus one. */
    fun dayName(day: Int, context: Context?) = dayName(DayOfWeek.of(day), context)

    fun dayLabel(day: DayOfWeek, context: Context?) = dayName(day, context)

    fun getWeekdayName(day: Int, context: Context?) = dayName(day, context)

    fun getDayName(day: Int, context: Context?) = dayName(day, context)

    fun getDayOfWeekName(day: Int, context: Context?) = dayName(day, context)

    /** True when [days] flags [day]. */
    fun hasDayOfWeek(days: Collection<Int>?, day: DayOfWeek) = (days?.elementAtOrNull(day.ordinal) ?: 0) != 0

    fun containsDay(days: Collection<Int>?, date: LocalDate) = hasDayOfWeek(days, date.dayOfWeek)

    fun containsDay(days: Collection<Int>?, day: DayOfWeek) = hasDayOfWeek(days, day)

    fun containsDay(days: Collection<Int>?, calendar: Calendar) = hasDayOfWeek(days, toLocalDate(calendar.timeInMillis).dayOfWeek)

    /** [day] counts from 1 = Monday. */
    @JvmStatic
    fun containsDay(days: Collection<Int>?, day: Int) = hasDayOfWeek(days, DayOfWeek.of(day))

    fun isDayIncluded(days: Collection<Int>?, date: LocalDate) = containsDay(days, date)

    fun isDayScheduled(days: Collection<Int>?, date: LocalDate) = containsDay(days, date)

    fun isDayActive(days: Collection<Int>?, date: LocalDate) = containsDay(days, date)

    fun isScheduled(dateDays: Collection<Int>?, targetDate: LocalDate) = containsDay(dateDays, targetDate)

    fun isActiveOn(days: Collection<Int>?, date: LocalDate) = containsDay(days, date)

    fun isActiveNow(days: Collection<Int>?, date: LocalDate) = containsDay(days, date)

    fun isHabitDay(days: Collection<Int>?, millis: Long) = containsDay(days, toLocalDate(millis))

    fun isHabitDay(days: Collection<Int>?, date: LocalDate) = containsDay(days, date)

    fun isEveryday(days: Collection<Int>?) = days != null && days.size >= 7 && days.take(7).all { it != 0 }

    fun isEveryDay(days: Collection<Int>?) = isEveryday(days)

    /** Orders day lists by their flags, Monday as the highest bit. */
    fun sortKey(days: Collection<Int>?): Int =
        (days ?: emptyList()).take(7).fold(0) { key, flag -> key * 2 + if (flag != 0) 1 else 0 }

    @JvmStatic
    fun setDowBit(dows: Long, dow: Int, set: Boolean): Long =
        if (set) dows or (1L shl dow) else dows and (1L shl dow).inv()

    @JvmStatic
    fun isDowSet(dows: Long, dow: Int) = dows and (1L shl dow) != 0L

    @JvmStatic
    fun formatDays(days: List<Int>, enableMillis: Long, disableText: Int) =
        Schedules.buildDaysLabel(days, enableMillis, disableText)

    /** The days of a dows bit set, or the repeat-off text, with its start date while pending. */
    fun describeDows(dows: Long, enableMillis: Long) =
        formatDays((1..7).map { if (isDowSet(dows, it)) 1 else 0 }, enableMillis, R.string.dow_10)

    // ---- periods ----

    private fun firstDayOfWeek() = when (orderedDaysOfWeek().first()) {
        DayOfWeek.SATURDAY -> Calendar.SATURDAY
        DayOfWeek.SUNDAY -> Calendar.SUNDAY
        else -> Calendar.MONDAY
    }

    /** Moves [calendar] to 00:00 of the first day of the period that holds it. */
    fun moveToStart(calendar: Calendar, period: Period) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        when (period) {
            Period.WEEKLY -> {
                val back = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek() + 7) % 7
                calendar.add(Calendar.DAY_OF_MONTH, -back)
            }
            Period.MONTHLY -> calendar.set(Calendar.DAY_OF_MONTH, 1)
            else -> Unit
        }
    }

    fun normalizeDate(calendar: Calendar, period: Period) = moveToStart(calendar, period)

    fun setMode(calendar: Calendar, period: Period) = moveToStart(calendar, period)

    /** A copy of [calendar] moved to the start of its period. */
    fun periodStart(calendar: Calendar, period: Period): Calendar =
        (calendar.clone() as Calendar).also { moveToStart(it, period) }

    fun getPeriodStart(calendar: Calendar, period: Period) = periodStart(calendar, period)

    /** Moves [calendar] one period back ([isPrev]) or forward, to the start of that period. */
    fun shiftDay(calendar: Calendar, isPrev: Boolean, period: Period) {
        moveToStart(calendar, period)
        val step = if (isPrev) -1 else 1
        when (period) {
            Period.WEEKLY -> calendar.add(Calendar.DAY_OF_MONTH, 7 * step)
            Period.MONTHLY -> calendar.add(Calendar.MONTH, step)
            else -> calendar.add(Calendar.DAY_OF_MONTH, step)
        }
    }

    fun shiftDate(calendar: Calendar, isPrev: Boolean, period: Period) = shiftDay(calendar, isPrev, period)

    fun addDays(calendar: Calendar, isPrev: Boolean, mode: Period) = shiftDay(calendar, isPrev, mode)

    /** The end (exclusive) of the period that starts at [start], [calendar] being in it. */
    fun getPeriodEnd(start: Long, calendar: Calendar, period: Period): Long = when (period) {
        Period.WEEKLY -> start + TimeUnit.DAYS.toMillis(7)
        Period.MONTHLY -> start + TimeUnit.DAYS.toMillis(calendar.getActualMaximum(Calendar.DAY_OF_MONTH).toLong())
        else -> start + TimeUnit.DAYS.toMillis(1)
    }

    fun getPeriodStart(start: Long, calendar: Calendar, period: Period) = getPeriodEnd(start, calendar, period)

    fun periodStart(start: Long, calendar: Calendar, period: Period) = getPeriodEnd(start, calendar, period)

    fun periodEnd(start: Long, calendar: Calendar, period: Period) = getPeriodEnd(start, calendar, period)

    fun periodEndMillis(start: Long, calendar: Calendar, period: Period) = getPeriodEnd(start, calendar, period)

    fun getEndTime(start: Long, calendar: Calendar, period: Period) = getPeriodEnd(start, calendar, period)

    fun getPeriodEnd(start: Long, period: Period): Long =
        getPeriodEnd(start, Calendar.getInstance().apply { timeInMillis = start }, period)

    fun getUsageEndTime(start: Long, period: Period) = getPeriodEnd(start, period)

    fun rangeEnd(start: Long, period: Period) = getPeriodEnd(start, period)

    /** The label of the period that holds [calendar]: its day, week range or month. */
    fun getPeriodText(calendar: Calendar, period: Period): String {
        val start = periodStart(calendar, period).timeInMillis
        return when (period) {
            Period.WEEKLY -> formatWeekLabel(start, null)
            Period.MONTHLY -> formatDate(AndroidDateUtils.FORMAT_SHOW_DATE or AndroidDateUtils.FORMAT_SHOW_YEAR
                    or AndroidDateUtils.FORMAT_NO_MONTH_DAY, start)
            else -> formatDateLabel(null, toLocalDate(start))
        }
    }

    fun formatDateLabel(calendar: Calendar, period: Period) = getPeriodText(calendar, period)

    // Extension forms that callers import from DateUtils.
    fun LocalDate.startMillis() = toMillis(this)

    @JvmName("localDateTimeToEpochMillis")
    fun LocalDateTime.toEpochMillis() = toMillis(this)

    @JvmName("longToLocalDate")
    fun Long.toLocalDate() = toLocalDate(this)

    @JvmName("daysInclude")
    fun Collection<Int>?.isDayIncluded(date: LocalDate) = containsDay(this, date)
}

fun LocalDate.startMillis() = DateUtils.toMillis(this)

fun LocalDateTime.endMillis() = DateUtils.toMillis(this)
