/*
 * Holds the four views of a lock list row and fixes their look once, at creation. The row gets
 * 25dp left, 10dp top and 15dp bottom padding with no right padding, and a grey bottom divider
 * background. The time, date and day texts are sized 19, 17 and 16 sp, and callers fill in the
 * text.
 */
package kr.co.evrolia.howuse.lock

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.DisplayUtils

class LockListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val parentLayout: LinearLayout = view.findViewById(R.id.view_lock_list_item_parent)
    val timeText: TextView = view.findViewById(R.id.view_lock_list_item_time)
    val dateText: TextView = view.findViewById(R.id.view_lock_list_item_date)
    val dayText: TextView = view.findViewById(R.id.view_lock_list_item_day)

    init {
        parentLayout.setPadding(DisplayUtils.dipToPxInt(25), DisplayUtils.dipToPxInt(10),
                0, DisplayUtils.dipToPxInt(15))
        parentLayout.setBackgroundResource(R.drawable.divider_bottom_grey)
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }
}
