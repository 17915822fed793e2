/*
 * Holds the views of a usage category row and makes the whole row a tap target that flips whether
 * the row is expanded. The expanded flags live in the parent UsageCategoryAdapter rather than in
 * the holder, so the holder reads and writes them through that adapter at its current position.
 */
package kr.co.evrolia.howuse.main.tab.holders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.onClick
import app.usage.adapter.UsageCategoryAdapter

class UsageCategoryHolder(view: View) : RecyclerView.ViewHolder(view) {

    var categoryIcon: ImageView = itemView.findViewById(R.id.usage_category_icon)
    var categoryTitle: TextView = itemView.findViewById(R.id.usage_category_title)
    var percentView: TextView = itemView.findViewById(R.id.usage_category_percent)
    var useTimeView: TextView = itemView.findViewById(R.id.usage_category_use_time)
    var appListLayout: LinearLayout = itemView.findViewById(R.id.usage_category_app_list)
    var subListLayout: LinearLayout = itemView.findViewById(R.id.usage_category_sub_list)
    var openIcon: ImageView = itemView.findViewById(R.id.usage_view_open)
    var closeIcon: ImageView = itemView.findViewById(R.id.usage_view_close)
    var subCountView: TextView = itemView.findViewById(R.id.usage_category_sub_count)
    var appParentLayout: LinearLayout = itemView.findViewById(R.id.usage_app_parent)

    init {
        itemView.onClick { toggleSubList() }
    }

    private fun toggleSubList() {
        // A row that is not attached to a RecyclerView has no parent, and the tap is then ignored.
        val parent = itemView.parent as RecyclerView? ?: return
        val adapter = parent.adapter as UsageCategoryAdapter
        val pos = bindingAdapterPosition
        // Sends the inverse of the stored flag, so tapping an expanded row collapses it and
        // tapping a collapsed row expands it.
        adapter.setExpanded(pos, !adapter.expandedStates[pos])
    }
}
