/*
 * Holds the two habit states, PROGRESS and FINISHED, each with a fixed integer index.
 */
package app.model

enum class HabitStatus(val index: Int) {
    PROGRESS(0),
    FINISHED(1);
}
