/*
 * Holds the four text views of a time usage row, looked up once when the holder is built so
 * binding code can set them directly.
 */
package kr.co.evrolia.howuse.main.tab.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

class TimeUsageHolder(view: View) : RecyclerView.ViewHolder(view) {

    var dateView: TextView = itemView.findViewById(R.id.time_usage_date)
    var timeView: TextView = itemView.findViewById(R.id.time_usage_time)
    var percentView: TextView = itemView.findViewById(R.id.time_usage_percent)
    var titleView: TextView = itemView.findViewById(R.id.time_usage_title)

}
