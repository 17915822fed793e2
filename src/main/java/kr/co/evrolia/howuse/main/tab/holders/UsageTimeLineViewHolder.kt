/*
 * Caches the six child views of one usage timeline row, looked up once by id when the holder is
 * created, so an adapter can bind each row by setting these views without searching the layout
 * again.
 */
package kr.co.evrolia.howuse.main.tab.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

class UsageTimeLineViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var timeTitle: TextView = itemView.findViewById(R.id.usage_time_line_time_title)
    var topLine: View = itemView.findViewById(R.id.usage_time_line_top_line)
    var downLine: View = itemView.findViewById(R.id.usage_time_line_down_line)
    var infoImage: ImageView = itemView.findViewById(R.id.usage_time_line_info_image)
    var infoTitle: TextView = itemView.findViewById(R.id.usage_time_line_info_title)
    var infoTime: TextView = itemView.findViewById(R.id.usage_time_line_info_time)

}
