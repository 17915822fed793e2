/*
 * Positions a chart marker so that it sits centered horizontally above the selected point.
 */
package kr.co.evrolia.howuse.main.tab.holders

import android.annotation.SuppressLint
import android.content.Context
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.utils.MPPointF

@SuppressLint("ViewConstructor")
class ChartMarkerView(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {

    override fun getOffset(): MPPointF {
        // The width is halved with integer division. For example, width 100 and height 60 give an
        // offset of (-50, -40).
        return MPPointF(-(width / 2).toFloat(), -height / 1.5f)
    }
}
