/*
 * Binds one day of a usage count list: a month/day label, a value whose form depends on mode, and
 * a progress bar showing that day's share of total.
 */
package kr.co.evrolia.howuse.main.tab.holders

import android.annotation.SuppressLint
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.sql.Timestamp
import java.text.SimpleDateFormat
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.Utils

class UsageCountHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val dayView: TextView = view.findViewById(R.id.usage_count_day)
    private val dataView: TextView = view.findViewById(R.id.usage_count_data)
    private val progressBar: ProgressBar = view.findViewById(R.id.usage_count_progress)

    @SuppressLint("SetTextI18n")
    fun bind(data: Long, total: Long, startMs: Long, mode: Int) {
        dayView.text = formatDate(startMs)
        val (formatted, percent) = Utils.percentPairPrecise(data, total)
        // Mode 0 shows the precise percent text, 1 a count through a string resource, 2 a byte
        // amount; any other mode leaves the text from the row's previous binding, while the
        // progress bar is updated in every mode.
        when (mode) {
            0 -> {
                dataView.text = formatted
            }
            1 -> {
                dataView.text = itemView.context.getString(R.string.tab_count_unit, data)
            }
            2 -> {
                val (value, _) = Utils.formatBytes(data)
                dataView.text = value
            }
        }
        progressBar.progress = percent
    }

    /**
     * Builds a new formatter on each call with the default locale and time zone, so a start on 5
     * March gives "03/05".
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDate(mills: Long): String? =
        SimpleDateFormat("MM/dd").format(Timestamp(mills))
}
