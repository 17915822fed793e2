/*
 * Pairs a piece of text with a color, both kept as strings.
 */
package app.model

class ColoredText(
        val color: String,
        val text: String)
