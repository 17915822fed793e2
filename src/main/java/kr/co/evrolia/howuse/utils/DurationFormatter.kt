/*
 * Turns millisecond durations into display text, either as fixed clock-style patterns or as
 * sentences built from string resources. Most methods first break the value into whole hours,
 * minutes and seconds with splitMillis. They then pick a format from which of those parts are
 * nonzero. The resource-based methods read strings through Application.getContextRef() or a passed
 * Context, so they need an app context to be available.
 */
package kr.co.evrolia.howuse.utils

import android.content.Context
import java.util.Locale
import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.math.abs
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R

/**
 * Class for formatting a period of time
 */
object DurationFormatter {

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance get() = this

    /**
     * Locale.ENGLISH keeps the digits ASCII whatever the device locale; values of 100 or more
     * print in full.
     */
    private fun padTwoDigits(time: Int): String {
        return String.format(Locale.ENGLISH, "%02d", time)
    }

    @JvmStatic
    fun formatHoursMinutes(ms: Long): String {
        // The hours part is not capped at 24, and abs keeps a negative input from printing minus
        // signs, so 5,400,000 ms gives "01:30".
        val hours   = MILLISECONDS.toHours(ms)
        val minutes = MILLISECONDS.toMinutes(ms - HOURS.toMillis(hours))
        return String.format("%02d:%02d", abs(hours), abs(minutes))
    }

    fun formatDuration(ms: Long): String {
        val hours   = MILLISECONDS.toHours(ms)
        val minutes = MILLISECONDS.toMinutes(ms - HOURS.toMillis(hours))
        val seconds = MILLISECONDS.toSeconds(ms - HOURS.toMillis(hours) - MINUTES.toMillis(minutes))
        // The hour field appears only when it is positive, so 65,000 ms gives "01:05" and
        // 3,725,000 ms gives "01:02:05".
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", abs(hours), abs(minutes), abs(seconds))
        } else {
            String.format("%02d:%02d", abs(minutes), abs(seconds))
        }
    }

    fun formatDayHourMinute(ms: Long): String {
        // Days are split off first and hours are what remains, so 90,000,000 ms gives "1D 1H 0M".
        val days    = MILLISECONDS.toDays(ms)
        val hours   = MILLISECONDS.toHours(ms - DAYS.toMillis(days))
        val minutes = MILLISECONDS.toMinutes(ms - DAYS.toMillis(days) - HOURS.toMillis(hours))
        return String.format("%dD %dH %dM", abs(days), abs(hours), abs(minutes))
    }

    fun formatHourMinuteSecond(ms: Long): String {
        val hours   = MILLISECONDS.toHours(ms)
        val minutes = MILLISECONDS.toMinutes(ms - HOURS.toMillis(hours))
        val seconds = MILLISECONDS.toSeconds(ms - HOURS.toMillis(hours) - MINUTES.toMillis(minutes))
        return String.format("%02d:%02d:%02d", abs(hours), abs(minutes), abs(seconds))
    }

    /**
     * Both hour and minute values are always passed, and the chosen resource decides which ones it
     * shows; zero hours, including a zero duration, falls to the minutes-only string.
     */
    fun formatUseTime(useTime: Long): String {
        val splitMillis = splitMillis(useTime)
        val hasHour = splitMillis[0] > 0
        val hasMinute = splitMillis[1] > 0
        val resourceId = if (hasHour) {
            if (hasMinute) {
                R.string.period_time_hm_use
            } else {
                R.string.period_time_h_use
            }
        } else {
            R.string.period_time_m_use
        }
        return Application.getContextRef().getString(resourceId, splitMillis[0], splitMillis[1])
    }

    /**
     * This is the reverse of splitMillis for whole seconds, so (1, 2, 5) gives 3,725,000.
     */
    fun toMillis(hour: Int, minute: Int, second: Int): Long {
        return HOURS.toMillis(hour.toLong()) + MINUTES.toMillis(minute.toLong()) + SECONDS.toMillis(second.toLong())
    }

    /**
     * When isOnce is set, only the largest nonzero unit is reported, and the result is null when
     * the value is under one second. Otherwise maxIdx sets the smallest unit shown: 0 shows hours,
     * 1 adds minutes and 2 adds seconds. Zero units are skipped, so the result can be empty.
     */
    fun buildDailyReportText(context: Context, time: Long, maxIdx: Int, isOnce: Boolean): CharSequence? {
        val resources = context.resources

        val times = splitMillis(time)
        return if (isOnce) {
            when {
                times[0] != 0 -> resources.getString(R.string.daily_report_app_count_once_h, times[0])
                times[1] != 0 -> resources.getString(R.string.daily_report_app_count_once_m, times[1])
                times[2] != 0 -> resources.getString(R.string.daily_report_app_count_once_s, times[2])
                else          -> null
            }
        } else {
            val builder = StringBuilder()
            if (maxIdx >= 0 && times[0] != 0) {
                builder.append(resources.getString(R.string.daily_report_time_attach_h, padTwoDigits(times[0])))
            }
            if (maxIdx >= 1 && times[1] != 0) {
                // A space is added only between pieces, never before the first one.
                if (builder.isNotEmpty()) {
                    builder.append(" ")
                }
                builder.append(resources.getString(R.string.daily_report_time_attach_m, padTwoDigits(times[1])))
            }
            if (maxIdx >= 2 && times[2] != 0) {
                if (builder.isNotEmpty()) {
                    builder.append(" ")
                }
                builder.append(resources.getString(R.string.daily_report_time_attach_s, padTwoDigits(times[2])))
            }
            return builder
        }
    }

    /**
     * The minute piece is always added, even when it is zero, so 0 ms still yields a "00" minute
     * text; the hour piece appears only for a nonzero hour.
     */
    fun buildHourMinuteText(context: Context, time: Long): CharSequence {
        val times = splitMillis(abs(time))
        val resources = context.resources
        val builder = StringBuilder()
        if (times[0] != 0) {
            builder.append(resources.getString(R.string.daily_report_time_attach_h, padTwoDigits(times[0])))
        }
        if (builder.isNotEmpty()) {
            builder.append(" ")
        }
        builder.append(resources.getString(R.string.daily_report_time_attach_m, padTwoDigits(times[1])))
        return builder
    }

    /**
     * Drops the sub-second remainder and returns [hours, minutes, seconds] with hours not wrapped
     * at 24. For example, 3,725,999 ms is 3725 s, which gives [1, 2, 5]. Negative input gives
     * non-positive parts because division truncates toward zero.
     */
    fun splitMillis(milliSeconds: Long): IntArray {
        val result = IntArray(3)
        val seconds = (milliSeconds / 1000).toInt()
        result[0] = seconds / 3600
        result[1] = seconds % 3600 / 60
        result[2] = seconds % 3600 % 60
        return result
    }

    fun formatClockText(millis: Long): CharSequence? {
        val times = splitMillis(millis)
        // Hours can go past 24 here, so 27 hours shows as "27:00".
        return StringBuilder(padTwoDigits(times[0])).append(":").append(padTwoDigits(times[1]))
    }

    fun formatHourMinuteSecondLocale(milliSeconds: Long): String? {
        val times = splitMillis(milliSeconds)
        // Unlike padTwoDigits, this formats with the default locale, so the digits follow the
        // device locale.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", times[0], times[1], times[2])
    }

    fun formatHourMinuteLocale(milliSeconds: Long): String {
        val times = splitMillis(milliSeconds)
        return String.format(Locale.getDefault(), "%02d:%02d", times[0], times[1])
    }

    fun formatHabitDetail(milliSeconds: Long): String {
        val splitMillis = splitMillis(milliSeconds)
        // There are three cases: whole hours with zero minutes, hours with minutes, and minutes
        // only, which also covers a zero duration.
        return when {
            splitMillis[0] > 0 && splitMillis[1] == 0 -> {
                String.format(Locale.getDefault(), Application.getContextRef().getString(R.string.habit_detail_hm1), splitMillis[0])
            }
            splitMillis[0] > 0 -> {
                String.format(Locale.getDefault(), Application.getContextRef().getString(R.string.habit_detail_hm2), splitMillis[0], splitMillis[1])
            }
            else -> {
                String.format(Locale.getDefault(), Application.getContextRef().getString(R.string.habit_detail_hm3), splitMillis[1])
            }
        }
    }

    fun formatKoreanHourMinute(milliSeconds: Long): String {
        val splitMillis = splitMillis(milliSeconds)
        // The hour-and-minute string is used only when there is at least one hour; otherwise only
        // minutes are passed.
        return if (splitMillis[0] > 0) {
            String.format(Locale.getDefault(), Application.getContextRef().getString(R.string.hm_korean1), splitMillis[0], splitMillis[1])
        } else {
            String.format(Locale.getDefault(), Application.getContextRef().getString(R.string.hm_korean2), splitMillis[1])
        }
    }

    fun formatLockSetting(milliSeconds: Long): String {
        val splitMillis = splitMillis(milliSeconds)
        // Both hours and minutes are always passed, whatever their values.
        return String.format(Locale.getDefault(), Application.getContextRef().getString(R.string.lock_setting_hm), splitMillis[0], splitMillis[1])
    }

    fun formatMainLock(milliSeconds: Long): String {
        val splitMillis = splitMillis(milliSeconds)
        // This uses the same three-way split as formatHabitDetail, but with the main lock strings.
        return when {
            splitMillis[0] > 0 && splitMillis[1] == 0 -> {
                String.format(Locale.getDefault(), Application.getContextRef().getString(R.string.main_lock_hm1), splitMillis[0])
            }
            splitMillis[0] > 0 -> {
                String.format(Locale.getDefault(), Application.getContextRef().getString(R.string.main_lock_hm2), splitMillis[0], splitMillis[1])
            }
            else -> {
                String.format(Locale.getDefault(), Application.getContextRef().getString(R.string.main_lock_hm3), splitMillis[1])
            }
        }
    }
}
