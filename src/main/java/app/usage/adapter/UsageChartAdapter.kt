/*
 * Shows hourly usage for a weekly or monthly period as a line chart row followed by a summary row
 * for one selected hour, or as a single empty row when there is no usage. setData groups the
 * AppMainData items by hour and keeps the total and the per-hour record lists, which bindSummary
 * reads later. setSelectedEntry takes the selected hour from a chart entry and rebinds every row.
 * Each chart bind queries the app usage log for the whole period, while the summary sums the
 * selected hour's durations and shows their share of the total.
 */
package app.usage.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import viewholder.EmptyViewHolder2
import app.main.tab.AppMainData
import app.main.tab.DefaultMainData
import app.main.tab.MainData
import app.model.Period
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.main.tab.holders.TimeUsageHolder
import kr.co.evrolia.howuse.main.tab.holders.UsageLineChartHolder
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.Utils

class UsageChartAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_CHART = 0
        private const val TYPE_EMPTY = 1
        private const val TYPE_TIME_ITEM = 2
    }

    /**
     * Rows in display order, rebuilt by setData: either one TYPE_EMPTY row, or TYPE_CHART followed
     * by TYPE_TIME_ITEM.
     */
    private var items = arrayListOf<UsageViewType>()
    private var chartData: MainData<*> = DefaultMainData()
    /**
     * Total from groupByHour, used as the denominator of the summary percentage.
     */
    private var totalMs: Long = 0
    /**
     * Records grouped by hour key, as returned by groupByHour.
     */
    private var chartItems: Map<Int, List<UsageRecord>> = mapOf()
    /**
     * Null until the first summary bind, which fills it with the current hour; afterwards only
     * setSelectedEntry changes it.
     */
    private var selectedHour: Int? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Positions past the end report TYPE_TIME_ITEM.
        return if (items.size > position) items[position].type else TYPE_TIME_ITEM
    }

    @SuppressLint("SetTextI18n")
    private fun bindSummary(holder: TimeUsageHolder) {
        // Any other MainData, such as the initial DefaultMainData, leaves the holder unbound.
        val data = chartData as? AppMainData ?: return
        holder.titleView.text = if (data.mode == Period.WEEKLY) holder.titleView.context.getString(R.string.tab_use_week_time)
                                 else holder.titleView.context.getString(R.string.tab_use_month_time)
        // The first bind selects the current hour, 0 to 23. The label uses the zero-padded
        // "HH" text ("09"), also after a chart selection.
        val selectedHour = if (this.selectedHour == null) {
            val currentTime = LocalDateTime.now()
            val timeFormatter = DateTimeFormatter.ofPattern("HH")
            this.selectedHour = currentTime.format(timeFormatter).toInt()
            currentTime.format(timeFormatter)
        } else {
            "${this.selectedHour}".padStart(2, '0')
        }
        // Requires chartItems to hold a list for the selected hour; the field, not the label
        // string, is the key.
        val eachItemList = chartItems[this.selectedHour ?: 0]!!
        val time = eachItemList.sumOf {
            it.diff
        }

        // A zero sum, including an empty list, shows dashes in place of both the time and the
        // percentage.
        if (time <= 0) {
            holder.percentView.text = "    --"
            holder.timeView.text = "    --"
        } else {
            val timeFormat = DurationFormatter.instance.formatUseTime(time)
            // Only the text half of the pair is displayed.
            val (percentText, _) = Utils.percentPairPrecise(time, totalMs)
            holder.percentView.text = percentText
            holder.timeView.text = timeFormat
        }
        // Uses the two-digit label string that shadows the field, so hour 9 is shown as "09".
        holder.dateView.text = holder.dateView.context.getString(R.string.tab_time_unit, selectedHour)
    }

    fun setSelectedEntry(entry: Entry?) {
        if (entry != null) {
            // The x value is truncated to an Int hour, so 14.0 selects 14.
            selectedHour = entry.x.toInt()
        }
        // A null entry keeps the previous hour but still rebinds every row.
        notifyDataSetChanged()
    }

    fun setData(data: MainData<*>) {
        items.clear()
        // Throws ClassCastException for other MainData types; after it, data is smart-cast to
        // AppMainData.
        data as AppMainData
        chartData = data
        val summarize = AppMainData.groupByHour(data.items)
        val time = summarize.first
        val groupedMap = summarize.second
        totalMs = time
        chartItems = groupedMap

        // With a total of zero or less, only the empty row is shown.
        if (time <= 0L) {
            items.add(UsageViewType(TYPE_EMPTY))
        } else {
            items.add(UsageViewType(TYPE_CHART))
            items.add(UsageViewType(TYPE_TIME_ITEM))
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UsageLineChartHolder) {
            if (getItemViewType(position) == TYPE_CHART) {
                val context = holder.itemView.context
                val cal = Calendar.getInstance()
                // The period containing dayStartMs is widened to its start and end for the mode
                // before the log query.
                cal.timeInMillis = chartData.dayStartMs
                val periodStart = DateUtils.getPeriodStart(cal, chartData.mode)
                val start = periodStart.timeInMillis
                val end = DateUtils.getPeriodEnd(start, periodStart, chartData.mode)
                // If the context is not a BaseDBActivity, a null database is passed to the query.
                val list = AppLogQuery.getAppUsageLogs((context as? BaseDBActivity)?.getDatabase(), start, end)
                holder.setData((chartData as AppMainData).items, list, chartData.mode)
            }
        } else if (holder is TimeUsageHolder) {
            bindSummary(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_CHART -> {
                UsageLineChartHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_usage_line_chart, parent, false))
            }
            TYPE_TIME_ITEM -> {
                TimeUsageHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_time_usage_item, parent, false))
            }
            else -> {
                EmptyViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.view_main_empty, parent, false))
            }
        }
    }

    data class UsageViewType(val type: Int)
}
