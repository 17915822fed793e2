/*
 * Shows a per-day timeline for a weekly or monthly period as a bar chart row followed by a summary
 * row for one selected day, or as a single empty row. setData stores the MainData and picks the
 * rows. The chart row hands the timeline map to its holder, while the summary sums the selected
 * day's durations against totalTime. The selection is a day index counted from startMs; the first
 * summary bind picks today's index when today falls in the period, otherwise 0, and
 * setSelectedEntry replaces it with a chart entry's x value.
 */
package app.usage.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import viewholder.EmptyViewHolder2
import app.main.tab.AppMainData
import app.main.tab.DefaultMainData
import app.main.tab.MainData
import app.model.Period
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.toLocalDate2
import kr.co.evrolia.howuse.main.tab.holders.TimeUsageHolder
import kr.co.evrolia.howuse.main.tab.holders.UsageBarChartHolder
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.Utils

class UsageTimelineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_TIMELINE = 0
        private const val TYPE_EMPTY = 1
        private const val TYPE_TIME_ITEM = 2
    }

    private var items = arrayListOf<UsageViewType>()
    private var chartData: MainData<*> = DefaultMainData()
    /**
     * Day index into timeLineMap, where 0 is the period's start day.
     */
    private var selectedIndex: Int? = null

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions report TYPE_TIMELINE.
        return if (items.size > position) items[position].type else TYPE_TIMELINE
    }

    @SuppressLint("SetTextI18n")
    private fun bindSummary(holder: TimeUsageHolder) {
        // Any other MainData, such as the initial DefaultMainData, leaves the holder unbound.
        val data = chartData as? AppMainData ?: return
        holder.titleView.text = if (data.mode == Period.WEEKLY) holder.titleView.context.getString(R.string.tab_use_week_time)
                                 else holder.titleView.context.getString(R.string.tab_use_month_time)
        val localDate = LocalDate.now()
        val dateFormatter = DateTimeFormatter.ofPattern("MM/dd")
        val start = data.startMs.toLocalDate2()
        // The first bind builds the day of month for each index, for example start March 30 with 5
        // keys gives 30, 31, 1, 2, 3; if today is April 2, the index becomes 3 and the label is
        // "04/02".
        val selectedDate = if (selectedIndex == null) {
            val today = localDate.format(DateTimeFormatter.ofPattern("dd")).toInt()
            val keys = ArrayList<Int>()
            for (i in 0 .. data.timeLineMap.keys.size - 1) {
                keys.add(i.formatDayOfMonth(data.startMs).toInt())
            }
            // The period is taken as start plus one day per timeline key, with the last day
            // included.
            if ((start .. start.plusDays(keys.size.toLong() - 1)).contains(localDate)) {
                selectedIndex = keys.indexOf(today)
                localDate.format(dateFormatter)
            } else {
                selectedIndex = 0
                start.format(dateFormatter)
            }
        } else {
            // After the first bind, the label is the start date moved forward by the index in
            // days.
            start.plusDays(selectedIndex!!.toLong()).format(dateFormatter)
        }

        // A missing key stops here, after the title is set, leaving the time, percentage and date
        // text unchanged.
        val eachItemList = data.timeLineMap[selectedIndex ?: 0] ?: return
        val time = eachItemList.sumOf {
            it.diff
        }

        // A zero sum shows dashes in place of both the time and the percentage.
        if (time <= 0) {
            holder.percentView.text = "    --"
            holder.timeView.text = "    --"
        } else {
            val timeFormat = DurationFormatter.instance.formatUseTime(time)
            val (percentText, _) = Utils.percentPairPrecise(time, data.totalTime)
            holder.percentView.text = percentText
            holder.timeView.text = timeFormat
        }
        holder.dateView.text = selectedDate
    }

    /**
     * Moves a calendar from startMs forward by this many days and returns the day of month without
     * padding, such as "1" or "31".
     */
    private fun Int.formatDayOfMonth(startMs: Long): String {
        val toDay = Calendar.getInstance()
        toDay.timeInMillis = startMs
        toDay.add(Calendar.DAY_OF_YEAR, this)
        return String.format("%s", toDay.get(Calendar.DAY_OF_MONTH))
    }

    fun setSelectedEntry(entry: Entry?) {
        if (entry != null) {
            // The x value is truncated to an Int day index.
            selectedIndex = entry.x.toInt()
        }
        // A null entry keeps the previous index but still rebinds every row.
        notifyDataSetChanged()
    }

    fun setData(data: MainData<*>) {
        items.clear()
        chartData = data
        // A non-positive total or an empty timeline map shows only the empty row.
        if (data.totalTime <= 0 || data.timeLineMap.isEmpty()) {
            items.add(UsageViewType(TYPE_EMPTY))
        } else {
            items.add(UsageViewType(TYPE_TIMELINE))
            items.add(UsageViewType(TYPE_TIME_ITEM))
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UsageBarChartHolder) {
            if (getItemViewType(position) == TYPE_TIMELINE) {
                // Throws ClassCastException if setData was given a MainData other than
                // AppMainData.
                val data = chartData as AppMainData
                holder.update(chartData.totalTime, chartData.timeLineMap, data.startMs, data.mode)
            }
        } else if (holder is TimeUsageHolder) {
            bindSummary(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TIMELINE -> {
                UsageBarChartHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_usage_time_line, parent, false))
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
