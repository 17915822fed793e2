/*
 * Holds the two lock kinds, PERMIT and HABIT, each with a fixed integer index.
 */
package app.model

enum class LockKind(val index: Int) {
    PERMIT(0),
    HABIT(1);
}
