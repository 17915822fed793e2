/*
 * Pairs an icon string with a title and a description, all read-only.
 */
package app.model

class IconTextItem(val icon: String, val title: String, val description: String)
