/*
 * Holds one schedule row's views and passes row clicks to a ScheduleSelectionListener, finding the
 * schedule through the adapter of the enclosing RecyclerView.
 */
package kr.co.evrolia.howuse.schedule

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.onClick

class ScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val colorView: View = itemView.findViewById(R.id.schedule_list_item_color)
    val nameView: TextView = itemView.findViewById(R.id.schedule_list_item_name)
    val dowView: TextView = itemView.findViewById(R.id.schedule_list_item_dow)
    val periodView: TextView = itemView.findViewById(R.id.schedule_list_item_period)

    init {
        itemView.onClick {
            // The item is looked up when the click happens, so a row moved by a diff reports the
            // schedule it shows now; the listener is reached only if the view's context implements
            // it.
            val recycler = itemView.parent as? RecyclerView ?: return@onClick
            val adapter = recycler.adapter as? ScheduleListAdapter ?: return@onClick
            val item = adapter.getSchedule(bindingAdapterPosition)
            (it.context as? ScheduleListFragment.ScheduleSelectionListener)?.onScheduleSelected(item)
        }
    }
}
