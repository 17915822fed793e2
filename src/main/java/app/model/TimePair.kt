/*
 * Pairs two time values, time and forTime, kept as strings.
 */
package app.model

class TimePair(
        val time: String,
        val forTime: String)
