package viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

/**
 * Row of an empty list (R.layout.view_log_empty): the lists put their "nothing here" message in
 * textView.
 */
class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.log_empty_title)
}
