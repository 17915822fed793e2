package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The row the usage pages show when a period has no data (R.layout.view_main_empty).
 */
class EmptyViewHolder2(view: View) : RecyclerView.ViewHolder(view)
