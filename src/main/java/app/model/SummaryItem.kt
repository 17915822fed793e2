/*
 * Groups a title, date, point and color, all as strings.
 */
package app.model

class SummaryItem(val title: String, val date: String, val point: String, val color: String)
