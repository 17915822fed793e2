/*
 * Shows usage records as a bar chart inside a RecyclerView item and builds the slot data that
 * feeds it. The companion's buildTimeline splits records into hourly slots for a day or daily
 * slots for a week or month, and returns a summed usage time with the slot map. bind stores that
 * map, the total and the period, sets up the axis formatters, then calls updateChart. updateChart
 * turns each slot into one bar of minutes, gives both value axes the same maximum and registers
 * the holder as selection listener, so taps on daily bars reach the enclosing MainAdapter.
 */
package app.timeline

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.habit.DateAxisFormatter
import kr.co.evrolia.howuse.habit.DurationAxisFormatter
import app.model.Period
import app.model.UsageSource
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.main.MainAdapter
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.ChartDataMapper
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.ThemeAttrs

/**
 * The chart look is set once in init. All data-dependent settings are applied again on every bind,
 * so a recycled holder shows only the latest data.
 */
class TimelineAppHolder(view: View): RecyclerView.ViewHolder(view), OnChartValueSelectedListener {

    /**
     * Expected to have keys 0 up to the slot count with no gaps, as buildTimeline produces;
     * buildEntries skips any key from 0 to size - 1 that is missing.
     */
    private var timeLineMap: Map<Int, List<UsageRecord>> = emptyMap()
    private val chart: BarChart = view.findViewById(R.id.using_timeline_chart)
    private val totalText: TextView = view.findViewById(R.id.using_timeline_total)
    private val timeText: TextView = view.findViewById(R.id.using_timeline_time)
    /**
     * Shown as text only and never used for the bars, so it can differ from the sum of the bar
     * values.
     */
    private var totalTime = 0L
    private var dataSource: UsageSource = UsageSource.APP
    private var mode: Period = Period.DAILY
    /**
     * Both formatters are created once per holder and changed in place by bind, so each redraw
     * uses the current period and start time.
     */
    private val xAxisConfig = DateAxisFormatter(view.context)
    private val yAxisConfig = DurationAxisFormatter()

    init {
        setupChart()
    }

    // Bars are indexed 0 until the number of keys; each bar shows the summed usage in minutes.
    private fun buildEntries(): ArrayList<BarEntry> = ArrayList<BarEntry>().also { list ->
        (0 until timeLineMap.keys.size).forEach { key ->
            timeLineMap[key]?.run {
                // The local sum hides the field of the same name; it adds up endTime minus
                // startTime in milliseconds for the records of one slot.
                var totalTime = 0f
                forEach {
                    totalTime += it.endTime - it.startTime
                }
                // Converts milliseconds to minutes in two steps, e.g. 90,000 ms becomes 90 and
                // then 1.5.
                totalTime /= 1000
                totalTime /= 60
                list += BarEntry(key.toFloat(), totalTime)
            }
        }
    }

    /**
     * Used as the x-axis label count in updateChart, where only the daily and monthly branches
     * force it exactly.
     */
    private fun labelCount(): Int = when (mode) {
        Period.WEEKLY -> 7
        else -> 5
    }

    private fun setupChart() {
        chart.run {
            setFitBars(true)
            description.setEnabled(false)
            // Value labels are also turned off later through setDrawValues(false) on the data, so
            // this cap matters only if that changes.
            setMaxVisibleValueCount(31)

            setPinchZoom(false)
            setScaleEnabled(false)
            setDrawBarShadow(false)
            setDrawGridBackground(false)

            // The right axis draws nothing but still gets a minimum and, in updateChart, the same
            // maximum as the left axis, so both scales agree.
            axisRight.run {
                setAxisMinimum(0f)
                setSpaceTop(0f)
                setAxisLineColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
                setGridColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
                setSpaceBottom(0f)
                setDrawLabels(false)
                setDrawGridLines(false)
                setDrawAxisLine(false)
            }
            axisLeft.run {
                setAxisMinimum(0f)
                setValueFormatter(yAxisConfig)
                setDrawLabels(true)
                setDrawGridLines(true)
                setDrawAxisLine(true)
                setAxisLineColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
                setGridColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
                setTextColor(ContextCompat.getColor(itemView.context, R.color.ub_text_color_desc))
                setTextSize(10f)
                setSpaceTop(0f)
                setSpaceBottom(0f)
            }
            xAxis.run {
                setPosition(XAxis.XAxisPosition.BOTTOM)
                setDrawAxisLine(true)
                setDrawGridLines(true)
                setAxisLineColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
                setGridColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
                setTextColor(ContextCompat.getColor(itemView.context, R.color.ub_text_color_desc))
                setValueFormatter(xAxisConfig)
                setTextSize(10f)
            }
            // The animation is started once in init, before any data is set.
            animateY(1000)
            legend.setEnabled(false)
        }
    }

    /**
     * The label beside the total reads as minutes for DAILY and as hours for WEEKLY and MONTHLY.
     */
    private fun updateChart() {
        totalText.text = DurationFormatter.formatHourMinuteSecond(totalTime)
        val context = itemView.context
        timeText.text = if(mode == Period.DAILY) {
            context.getString(R.string.using_timeline_minute)
        } else {
            context.getString(R.string.using_timeline_hour)
        }
        val entries = buildEntries()
        val dataSet = BarDataSet(entries, "DataSet")
        dataSet.setColor(ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary))

        val dataSets = ArrayList<BarDataSet>()
        dataSets.add(dataSet)
        val chartData = BarData(dataSets)
        chartData.setDrawValues(false)
        // Thinner bars are used only for the seven weekly bars.
        chartData.setBarWidth((if(mode == Period.WEEKLY) 0.3f else 0.8f))
        chart.axisRight.run {
            setAxisMaximum(ChartDataMapper.getBarAxisMaximum(dataSet, mode))
            setAxisMinimum(0f)
        }
        chart.axisLeft.run {
            setLabelCount(7, true)
            // The maximum comes from the data set and mode, and the minimum stays 0. With 7 labels
            // forced, the ticks split that range evenly.
            setAxisMaximum(ChartDataMapper.getBarAxisMaximum(dataSet, mode))
            setAxisMinimum(0f)
        }
        // Only daily bars can be tapped, so onValueSelected fires only in DAILY mode.
        chart.setTouchEnabled(mode == Period.DAILY)
        if (mode != Period.DAILY && mode != Period.MONTHLY) {
            chart.xAxis.setAxisMinimum(chartData.getXMin() - 0.5f)
            chart.xAxis.setAxisMaximum(chartData.getXMax() + 0.5f)
            // This undoes the maximum set just above, so for WEEKLY the upper bound comes from the
            // data while the lower bound keeps its half-bar margin.
            chart.xAxis.resetAxisMaximum()
            chart.xAxis.setLabelCount(labelCount())
        } else {
            // Half a unit of padding on each side keeps the edge bars whole; for 25 daily slots
            // keyed 0 to 24 the axis runs from -0.5 to 24.5.
            chart.xAxis.setAxisMinimum(chartData.getXMin() - 0.5f)
            chart.xAxis.setAxisMaximum(chartData.getXMax() + 0.5f)
            chart.xAxis.setLabelCount(labelCount(), true)
        }
        chart.data = chartData
        chart.invalidate()
        // The listener is set again on every update, each time with this holder.
        chart.setOnChartValueSelectedListener(this)
    }

    /**
     * The adapter is found through the item's parent. If the item is detached, or the adapter is
     * not a MainAdapter, the tap is dropped.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        val recyclerView = itemView.parent as? RecyclerView
        val adapter = recyclerView?.adapter as? MainAdapter
        adapter?.updateEntry(e)
    }

    /**
     * Passes null so the adapter can clear what it set for the last tapped bar.
     */
    override fun onNothingSelected() {
        val recyclerView = itemView.parent as? RecyclerView
        val adapter = recyclerView?.adapter as? MainAdapter
        adapter?.updateEntry(null)
    }

    fun bind(totalTime: Long,
             timeLineMap: Map<Int, List<UsageRecord>>,
             startMs: Long,
             mode: Period
    ) {
        // The fields and formatters must all be set before updateChart, which reads every one of
        // them.
        this.timeLineMap = timeLineMap
        this.totalTime = totalTime
        this.mode = mode
        this.dataSource = UsageSource.APP
        yAxisConfig.granularity = mode
        xAxisConfig.granularity = mode
        // The x formatter gets the period start so it can turn bar indexes into dates.
        xAxisConfig.baseTime = startMs
        updateChart()
    }

    companion object {
        /**
         * Returns a pair: the diff sum of every record with a non-empty pkg, and a map from slot
         * index to that slot's records, newest first.
         */
        fun buildTimeline(mode: Period,
                          list: List<UsageRecord>,
                          startMs: Long): Pair<Long, Map<Int, MutableList<UsageRecord>>> {
            val result: MutableMap<Int, MutableList<UsageRecord>> = mutableMapOf()
            var keyLen: Int
            var gap: Long
            when (mode) {
                Period.DAILY -> {
                    gap = TimeUnit.HOURS.toMillis(1L)
                    // Twenty-five one-hour slots are built, one more than a day has.
                    keyLen = 25
                }
                Period.WEEKLY -> {
                    gap = TimeUnit.DAYS.toMillis(1L)
                    keyLen = 7
                }
                Period.MONTHLY -> {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = startMs
                    // The month length comes from the month holding startMs, e.g. 30 slots for a
                    // 30-day month.
                    keyLen = calendar.getActualMaximum(Calendar.DATE)
                    gap = TimeUnit.DAYS.toMillis(1L)
                }
            }

            // The total is not limited to the slot window. It sums the diff field, not endTime
            // minus startTime.
            val totalTime = list.filter { it.pkg != null && it.pkg?.isNotEmpty() == true }
                .sumOf { it.diff }

            // Parts of records that run past their starting hour, keyed by the hour they fall in.
            val separateMap = HashMap<Int,MutableList<UsageRecord>>()
            (0 until keyLen).forEach { i ->
                val end = startMs + gap * (i + 1)
                // Slot i covers the half-open range from start up to end.
                val start = startMs + gap * i

                val usageList = ArrayList<UsageRecord>()

                // A record belongs to the one slot that holds its start time. Records with a diff
                // of zero or less are dropped.
                list.filter { it.diff > 0 && it.startTime in start until end }
                    .filter { it.pkg != null && it.pkg?.isNotEmpty() == true }
                    .forEach {
                        val dateTime = DateUtils.toLocalDateTime(it.startTime!!)
                        val end = DateUtils.toLocalDateTime(it.endTime!!)
                        // Weekly and monthly records, and records ending in their start clock hour
                        // or in a lower hour as across midnight, stay whole in this slot.
                        if (mode != Period.DAILY || (end.hour - dateTime.hour) <= 0) {
                            usageList.add(it)
                        }  else {
                            // Example: a daily record from 10:20 to 12:15 gives diff 2 and three
                            // pieces. These are 10:20–10:59:59 for the current slot,
                            // 11:00–11:59:59 under hour 11, and 12:00–12:15 under hour 12.
                            val diff = end.hour - dateTime.hour
                            if(diff >= 0) {
                                for (j in 0 .. diff) {
                                    val usageRecord = UsageRecord()
                                    when (j) {
                                        // The first piece stays in the current slot and ends at
                                        // hh:59:59, one second short of the next hour. id and pkg
                                        // are copied to every piece.
                                        0 -> {
                                            usageRecord.id = it.id
                                            usageRecord.startTime = it.startTime
                                            val toLocalDateTime = LocalDateTime.of(dateTime.toLocalDate(), LocalTime.of(dateTime.hour, 59, 59))
                                            usageRecord.endTime = (DateUtils.toMillis(toLocalDateTime))
                                            usageRecord.pkg = it.pkg
                                            usageList.add(usageRecord)
                                        }
                                        // This equals diff. Because diff is above 0 here, this
                                        // branch is never the j = 0 case; it builds the last
                                        // piece, from the end hour's start to the record's real
                                        // end.
                                        diff - (0) -> {
                                            usageRecord.id = it.id
                                            val toLocalDateTime = LocalDateTime.of(dateTime.toLocalDate(), LocalTime.of(end.hour, 0, 0))
                                            usageRecord.startTime =
                                                (DateUtils.toMillis(toLocalDateTime))
                                            usageRecord.endTime = it.endTime
                                            usageRecord.pkg = it.pkg

                                            // Pieces are kept by clock hour and picked up later
                                            // when the slot index equals that hour. This lines up
                                            // when startMs is at midnight.
                                            val list = separateMap[end.hour]
                                            if(list == null) {
                                                separateMap[end.hour] = mutableListOf(usageRecord)
                                            } else {
                                                list.add(usageRecord)
                                            }
                                        }
                                        else -> {
                                            usageRecord.id = it.id
                                            // Middle pieces cover whole hours from hh:00:00 to
                                            // hh:59:59, with hours from the start hour + 1 up to
                                            // the end hour - 1.
                                            val toLocalDateTime = LocalDateTime.of(dateTime.toLocalDate(), LocalTime.of(dateTime.hour + (j), 0, 0))
                                            usageRecord.startTime =
                                                (DateUtils.toMillis(toLocalDateTime))

                                            val toLocalDateTime2 = LocalDateTime.of(dateTime.toLocalDate(), LocalTime.of(dateTime.hour + (j), 59, 59))
                                            usageRecord.endTime =
                                                (DateUtils.toMillis(toLocalDateTime2))
                                            usageRecord.pkg = it.pkg

                                            val list = separateMap[dateTime.hour + (j)]
                                            if(list == null) {
                                                separateMap[dateTime.hour + (j)] = mutableListOf(usageRecord)
                                            } else {
                                                list.add(usageRecord)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                // Slot i's own records are stored first, then any carried pieces keyed by i.
                // Carried pieces always go to later hours, so they are in place before their slot
                // is reached.
                result[i] = usageList
                if(separateMap[i] != null) {
                    result[i]?.addAll(separateMap[i]!!)
                }
            }

            // Each slot list is sorted newest first and replaced with a new mutable list. Every
            // key 0 until keyLen has a list, even if it is empty.
            result.keys.forEach { key ->
                result[key] = result[key]?.sortedWith(TimeDescComparator())?.toMutableList() ?: ArrayList()
            }
            return totalTime to result
        }

        private class TimeDescComparator: Comparator<UsageRecord> {
            override fun compare(o1: UsageRecord?, o2: UsageRecord?): Int {
                // Swapping the arguments gives descending start times. The !! throws if either
                // record is null.
                return compareValues(o2!!.startTime, o1!!.startTime)
            }
        }
    }

}
