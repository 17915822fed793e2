/*
 * Holds string keys for intent extras, so senders and readers use the same names.
 */
package kr.co.evrolia.howuse.utils

object IntentExtras {
    const val MAIN_USAGE_TYPE_KEY = "mainUsageTypeExtra"
    const val DETAIL_TARGET_KEY = "detailTargetExtra"

    const val LOCK_TIME_TYPE = "EXTRA_LOCK_TIME_TYPE"
    const val TIME_HOUR = "EXTRA_TIME_HOUR"
    const val TIME_MINUTE = "EXTRA_TIME_MINUTE"
}
