package kr.co.evrolia.howuse.acomp

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * The list of a statistics page ([LazyPageFragment]): a row per entry with its label, its value
 * ([displayMode] 1) or its share of the total ([displayMode] 2), and a bar of that share. The pages'
 * adapters turn the statistics they are handed into rows.
 */
abstract class StatsRowAdapter : RecyclerView.Adapter<StatsRowAdapter.RowHolder>() {

    class Row(val label: String, val value: Long)

    class RowHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_expandable_title, parent, false)) {
        val name: TextView = itemView.findViewById(R.id.expandable_title_name)
        val value: TextView = itemView.findViewById(R.id.expandable_title_value)
        val progress: ProgressBar = itemView.findViewById<ProgressBar>(R.id.expandable_title_progress).apply { max = 1000 }
    }

    /** 1: values, 2: percentages. */
    var displayMode = 1

    private var rows: List<Row> = emptyList()

    private var total = 0L

    /** Shows [rows] in their order; each share is of [total]. */
    protected fun setRows(rows: List<Row>, total: Long = rows.sumOf { it.value }) {
        this.rows = rows
        this.total = total
        notifyDataSetChanged()
    }

    /** The text of a row's value. */
    protected open fun formatValue(value: Long) = value.toString()

    protected fun formatDate(millis: Long): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(millis))

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(parent)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = rows[position]
        val percent = if (total > 0) row.value * 100.0 / total else 0.0
        holder.name.text = if (displayMode == 2) String.format(Locale.getDefault(), "%.2f%%", percent) else formatValue(row.value)
        holder.value.text = row.label
        // Under 1% still shows a sliver of bar.
        holder.progress.progress = maxOf(1, percent.toInt()) * 10
    }
}
