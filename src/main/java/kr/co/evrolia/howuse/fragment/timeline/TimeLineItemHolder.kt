package kr.co.evrolia.howuse.fragment.timeline

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.view.DailyPieChart

/**
 * A row of the time line (`view_timeline_item`): one run of an app, with the strip that joins it to
 * the next run and the detail panel that a tap opens.
 */
class TimeLineItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val timeText: TextView = view.findViewById(R.id.timeline_txtview_time)
    val durationText: TextView = view.findViewById(R.id.timeline_usetime)
    /** The category's icon. */
    val iconView: ImageView = view.findViewById(R.id.timeline_cate_ico)
    /** The app's icon. */
    val appNameView: ImageView = view.findViewById(R.id.timeline_app_ico)
    /** The app's name and its category. */
    val barText: TextView = view.findViewById(R.id.timeline_app_name)
    val arrowView: ImageView = view.findViewById(R.id.timeline_arrow)
    /** The line above the row, in the previous run's colour. */
    val topDivider: View = view.findViewById(R.id.timeline_item_upper_line)
    /** The line below the row, towards the next run. */
    val topBackground: View = view.findViewById(R.id.timeline_item_bottom_line)
    /** The strip whose height tells the run's length while the row is closed. */
    val collapsedLayout: View = view.findViewById(R.id.timeline_expandable_item_space)
    /** The detail panel. */
    val expandedLayout: View = view.findViewById(R.id.timeline_content_holder)
    val rowBackground: LinearLayout = view.findViewById(R.id.timeline_expandable_item_line)
    val titleText: TextView = view.findViewById(R.id.timeline_expandable_title)
    /** This run's share of the app's time. */
    val percentText: TextView = view.findViewById(R.id.timeline_expandable_app_percent)
    /** The app's share of all the time. */
    val totalPercentText: TextView = view.findViewById(R.id.timeline_expandable_total_percent)
    val appBar: DailyPieChart = view.findViewById(R.id.timeline_expandable_app_chart)
    val timeBar: DailyPieChart = view.findViewById(R.id.timeline_expandable_total_chart)
    val totalText: TextView = view.findViewById(R.id.timeline_expandable_total)
    val thisAppText: TextView = view.findViewById(R.id.timeline_expandable_this_app)

    /** The texts that the app's name fills: its name, its total and this run's line. */
    val nameText: TextView get() = barText
    val countText: TextView get() = totalText
    val extraText: TextView get() = thisAppText

    /** The row's running open or close animation. */
    var currentAnimator: Animator? = null
}
