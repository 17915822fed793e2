/*
 * Chart popup marker that shows a date and a duration for a highlighted entry whose data is a
 * HabitMaker. The chart calls refreshContent before drawing, and getOffset places the marker
 * relative to the point.
 */
package kr.co.evrolia.howuse.habit

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import app.model.HabitMaker
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter

@SuppressLint("ViewConstructor")
class HabitMarkerView(context: Context?, layoutResource: Int)
    : MarkerView(context, layoutResource) {

    private var timeText: TextView = findViewById(R.id.habit_marker_time)
    private var titleText: TextView = findViewById(R.id.habit_marker_title)

    override fun getOffset(): MPPointF {
        // Centres the marker horizontally over the point and lifts it by its full height so it
        // sits above the point.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // Entries without attached data keep the previous text and skip the super call.
        val data: Any = e?.data ?: return
        if (data is HabitMaker) {
            val date = data.date
            // A date of 0 hides the title line.
            titleText.visibility = if (date != 0L) View.VISIBLE else View.GONE
            titleText.text = DateUtils.instance
                .formatDay(date + TimeUnit.MILLISECONDS.toDays(1))
            timeText.text = DurationFormatter.instance
                .formatHourMinuteSecondLocale(data.diff.toLong())
        }
        super.refreshContent(e, highlight)
    }

}
