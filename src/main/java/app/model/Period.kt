/*
 * Holds the daily, weekly and monthly periods, each keyed by an integer index.
 */
package app.model

enum class Period(val index: Int) {
    DAILY(0),
    WEEKLY(1),
    MONTHLY(2);

    companion object {
        /**
         * Null or unknown indexes fall back to DAILY.
         */
        fun fromIndex(index: Int?) = when(index) {
            DAILY.index -> DAILY
            WEEKLY.index -> WEEKLY
            MONTHLY.index -> MONTHLY
            else -> DAILY
        }
    }
}
