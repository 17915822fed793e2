package app.calendar.decorator

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

/**
 * 복수개수 가능.
 */
class EventDotSpan : LineBackgroundSpan {

    /**
     * Color of the dot in the calendar
     */
    private var colors = ArrayList<Int>()

    /**
     * Radius of the dot in the calendar
     */
    private val radius: Float

    constructor() {
        radius = DEFAULT_RADIUS
        colors.add(0)
    }


    constructor(color: Int) {
        radius = DEFAULT_RADIUS
        colors.add(color)
    }

    /**
     * Create a span
     *
     * @param radius radius for the dot
     */
    constructor(radius: Float) {
        this.radius = radius
        colors.add(0)
    }

    /**
     * Create a span
     *
     * @param radius radius for the dot
     * @param colors colors for the dot
     */
    constructor(radius: Float, colors: ArrayList<Int>) {
        this.radius = radius
        this.colors = colors
    }


    override fun drawBackground(c: Canvas, p: Paint, left: Int, right: Int, top: Int, baseline: Int,
        bottom: Int, charSequence: CharSequence, start: Int, end: Int, lineNum: Int) {


        // At most five dots are drawn, and any extra colors are ignored.
        var count = if(colors.size > 5) 5 else colors.size

        // Dots are spaced 20 apart around the horizontal center of the line
        var margin = 0 - (count-1) * (10)
        // With count 3, margin starts at -20, so the dots sit at center+20, center and center-20.
        for (i in 0 until  count)
        {
            // The paint is shared with the text, so its color is restored after each dot.
            val oldColor = p.color

            // A color of 0 keeps the paint's current color
            if (colors[i] != 0) {
                p.color = colors[i]
            }

            var len : Float = (left + right) / 2f - margin
            // Dots sit below the line, with their center 10 plus the radius under its bottom.
            c.drawCircle(len, bottom + 10 + radius, radius, p);

            p.color = oldColor
            margin += 20
        }



    }


    companion object {
        // Default radius used
        const val DEFAULT_RADIUS = 3f
    }

}
