/*
 * Holds the lock units DAY, TIME and QUICK, each keyed by an integer index.
 */
package app.model

enum class LockUnit(val index: Int) {
    DAY(0),
    TIME(1),
    QUICK(2);

    companion object {
        /**
         * Null or unknown indexes, such as 7, fall back to DAY.
         */
        fun fromIndex(index: Int?) = when(index) {
            DAY.index -> DAY
            TIME.index -> TIME
            QUICK.index -> QUICK
            else -> DAY
        }
    }

}
