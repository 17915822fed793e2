/*
 * One daily usage entry for an app or web item, keeping its time as display text and as a raw
 * Long.
 */
package kr.co.evrolia.howuse.report

data class DailyUsageItem(
    val name: String,
    val timeString: String,
    val pkg: String,
    val isWeb: Boolean,
    val time: Long)
