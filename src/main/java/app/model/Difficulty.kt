/*
 * Holds the two difficulty levels, each keyed by an integer index.
 */
package app.model

enum class Difficulty(val index: Int) {
    NORMAL(0),
    HARD(1);

    companion object {
        /**
         * Null or unknown indexes, such as 5, fall back to NORMAL.
         */
        fun fromIndex(index: Int?) = when(index) {
            NORMAL.index -> NORMAL
            HARD.index -> HARD
            else -> NORMAL
        }
    }
}
