/*
 * Binds one usage row: it writes the record's formatted duration and its percentage of the total,
 * then fills the icon and name through AppNameFinder. A record whose pkg is "etc" is shown as the
 * other-apps group with a null pkg; any other record passes its own package with the offline label
 * as the default name.
 */
package kr.co.evrolia.howuse.habit

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.Utils

class HabitUsageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var circleView: ImageView = itemView.findViewById(R.id.habit_detail_usage_item_circle)

    private var appIconView: ImageView = itemView.findViewById(R.id.habit_detail_usage_item_app_icon)
    var titleView: TextView = itemView.findViewById(R.id.habit_detail_usage_item_title)
    private var percentView: TextView = itemView.findViewById(R.id.habit_detail_usage_item_percent)
    var timeView: TextView = itemView.findViewById(R.id.habit_detail_usage_item_time)

    fun bind(lifecycleOwner: LifecycleOwner?, item: UsageRecord, everyDayTotal: Long) {
        val context = itemView.context

        val diffFormat = DurationFormatter.instance.formatHourMinuteSecond(item.diff)

        timeView.text = diffFormat
        // Only the first element of the pair from percentPairPrecise is displayed.
        percentView.text = Utils.percentPairPrecise(item.diff, everyDayTotal).first

        // The literal "etc" marks the combined row, so no package is passed for it and the
        // other-apps label is the default name.
        if (item.pkg == "etc") {
            val other = context.getString(R.string.category_other_list)
            AppNameFinder.applyInfo(
                lifecycleOwner = lifecycleOwner,
                iv = appIconView,
                iconDef = R.drawable.box_ico_offliine_bk,
                tv = titleView,
                nameDef = other,
                pkg = null,
            )
        } else {
            val offlineLabel = context.getString(R.string.offline)
            // Both branches share the same default icon; only the default name and pkg differ.
            AppNameFinder.applyInfo(
                lifecycleOwner = lifecycleOwner,
                iv = appIconView,
                iconDef = R.drawable.box_ico_offliine_bk,
                tv = titleView,
                nameDef = offlineLabel,
                pkg = item.pkg,
            )
        }
    }
}
