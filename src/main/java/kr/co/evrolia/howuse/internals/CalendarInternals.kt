/*
 * Kotlin shortcuts that read and shift java.util.Calendar fields in place; getMonth stays
 * zero-based like Calendar.MONTH, and truncateToDay zeroes the time of day while keeping the date.
 */
package kr.co.evrolia.howuse.internals

import java.util.Calendar

fun Calendar.getYear(): Int = get(Calendar.YEAR)
fun Calendar.getMonth(): Int = get(Calendar.MONTH)
fun Calendar.getDayOfMonth(): Int = get(Calendar.DAY_OF_MONTH)
fun Calendar.getDay(): Int = get(Calendar.DAY_OF_MONTH)
fun Calendar.addDays(days: Int) = add(Calendar.DAY_OF_MONTH, days)
fun Calendar.addMonths(months: Int) = add(Calendar.MONTH, months)
fun Calendar.truncateToDay() {
    set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 0, 0, 0)
    this[Calendar.MILLISECOND] = 0
}
