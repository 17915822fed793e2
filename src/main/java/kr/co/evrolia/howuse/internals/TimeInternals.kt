/*
 * Date and time helpers built on java.time, which convert epoch milliseconds through the device's
 * current default zone.
 */
package kr.co.evrolia.howuse.internals

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Uses the offset at this instant, so daylight saving is reflected; a +09:00 zone gives 32400.
 */
fun ZoneId.getGmtOffsetSeconds(): Int = rules.getOffset(java.time.Instant.now()).totalSeconds

/** Milliseconds elapsed since the start of the current hour. */
fun LocalDateTime.getMillisOfHour(): Long = minute.toLong() * 60L * 1000L + second.toLong() * 1000L + nano.toLong() / 1_000_000L

/**
 * Example: 13:45 gives 13 * 60 + 45 = 825.
 */
fun LocalDateTime.getMinuteOfDay(): Int = hour * 60 + minute

fun Long.toLocalDate2(): LocalDate = Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate()

fun Long.toLocalDateTime2(): LocalDateTime =
    Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDateTime()

fun Long.millisToNanos(): Long = this * 1_000_000L

fun LocalDateTime.toZonedEpochMillis(): Long =
    atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
