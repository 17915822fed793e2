/*
 * Shows the chart popup for a touched slice, filling a title and a percent from the data object
 * attached to the entry. refreshContent sets the text before handing off to the base class. draw
 * then shifts the canvas so the popup sits offset from the touch point.
 */
package kr.co.evrolia.howuse.main.category

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.widget.TextView
import app.model.AppUsageItem
import app.model.CategoryCompareItem
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.AppNameFinder

@SuppressLint("ViewConstructor")
internal class CategoryMarkerView(context: Context?,
                                  layoutResource: Int): MarkerView(context, layoutResource) {

    /**
     * 상단 타이틀.
     */
    private val titleView = findViewById<TextView>(R.id.category_marker_title)

    private val percentView = findViewById<TextView>(R.id.category_marker_percent)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // Entries that have no attached data return here and keep the text from the previous
        // touch.
        val data = e?.data ?: return
        when (data) {
            is CategoryCompareItem -> {
                titleView.text = data.title
                percentView.text = data.percent
            }
            is AppUsageItem -> {
                // For app items the title holds a package name. When no name is found, the offline
                // string is shown instead.
                val installed = AppNameFinder.getAppNameByPackage(data.title)
                titleView.text = if (installed.isNullOrEmpty()) {
                    context.getString(R.string.offline)
                } else {
                    installed
                }
                percentView.text = data.percent
            }
        }
        super.refreshContent(e, highlight)
    }

    override fun draw(canvas: Canvas) {
        // Shifts left by an eighth of the width, using integer division, and up by the height
        // divided by 1.4. For example, a 160 by 70 marker moves 20 left and 50 up.
        canvas.translate(-((width / 8).toFloat()), -((height / 1.4).toFloat()))
        super.draw(canvas)
    }
}
