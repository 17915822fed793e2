/*
 * Pairs a Long date with a Float difference value.
 */
package app.model

data class HabitMaker(
        val date: Long,
        val diff: Float)
