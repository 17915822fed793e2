/*
 * Holds three weekdays keyed by index, with SATURDAY at 0.
 */
package app.model

enum class Weekday(val index: Int) {
    SATURDAY(0), SUNDAY(1), MONDAY(2);

    companion object {
        /**
         * Unlike the other lookups, null or unknown values fall back to MONDAY, not to the entry
         * at index 0.
         */
        fun fromIndex(index: Int?) = when(index) {
            SATURDAY.index -> SATURDAY
            SUNDAY.index -> SUNDAY
            MONDAY.index -> MONDAY
            else -> MONDAY
        }
    }
}
