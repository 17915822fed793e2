/*
 * Pairs an Int point with an Int color, both read-only.
 */
package app.model

class PointColor(val point : Int, val color : Int)
