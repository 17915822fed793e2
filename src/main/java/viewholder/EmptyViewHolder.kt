package viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

/**
 * The row a list shows when it has no items (R.layout.view_log_empty); the adapter sets the message.
 */
class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val emptyLayout: View = view.findViewById(R.id.log_empty)
    val emptyText: TextView = view.findViewById(R.id.log_empty_title)
}
