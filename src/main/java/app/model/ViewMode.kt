/*
 * Holds two display modes, CALENDAR and LIST, each with a fixed integer index.
 */
package app.model

enum class ViewMode(val index: Int) {
    CALENDAR(0),
    LIST(1)
}
