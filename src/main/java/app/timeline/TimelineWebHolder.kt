/*
 * Draws web browsing logs as a bar chart inside a RecyclerView row. bindWebLogs resets the
 * holder's state, uses bucketLogs to split the logs into per-hour or per-day buckets from a start
 * time, and keeps the buckets and the total duration in fields. updateChart then turns those
 * fields into one bar data set and sets the axis bounds and labels from the current period. When a
 * bar is tapped, or the tap is cleared, the chart listener passes the entry on to the parent
 * RecyclerView's adapter.
 */
package app.timeline

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.habit.DateAxisFormatter
import kr.co.evrolia.howuse.habit.DurationAxisFormatter
import app.model.Period
import app.model.UsageSource
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.UrlList
import kr.co.evrolia.howuse.db.WebLog
import kr.co.evrolia.howuse.main.MainAdapter
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.ChartDataMapper
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.ThemeAttrs

/**
 * One holder is reused for many binds, so all chart state comes from the last bindWebLogs call;
 * setupChart runs once here in init and applies only styling.
 */
class TimelineWebHolder(view: View, lifecycleOwner: LifecycleOwner?) : RecyclerView.ViewHolder(view), OnChartValueSelectedListener {
    companion object {
        /**
         * Splits the logs into hourly (daily) or per-day (weekly, monthly) buckets from [startTime]
         * and returns the total logged duration together with the buckets.
         */
        fun bucketLogs(
            period: Period,
            logs: List<WebLog>,
            startTime: Long
        ): Pair<Long, Map<Int, List<UsageRecord>>> {
            val buckets = mutableMapOf<Int, List<UsageRecord>>()
            // Picks the bucket width and count from the period. For MONTHLY the count is the
            // number of days in the month that holds startTime, for example 28 for a non-leap
            // February.
            val (step, sampleCount) = when (period) {
                Period.DAILY -> Pair(TimeUnit.HOURS.toMillis(1), 25)
                Period.WEEKLY -> Pair(TimeUnit.DAYS.toMillis(1), 7)
                Period.MONTHLY -> Pair(TimeUnit.DAYS.toMillis(1), Calendar.getInstance().also {
                    it.timeInMillis = startTime
                }.getActualMaximum(Calendar.DATE))
            }
            var total = 0L
            // The total adds up every log's duration, including logs that fall in no bucket.
            logs.forEach { total += (it.end - it.start) }

            // Every index from 0 to sampleCount - 1 gets a list, so buckets with no logs map to an
            // empty list rather than being missing.
            for (i in 0 until sampleCount) {
                val end = startTime + (i + 1) * step
                val start = startTime + i * step
                val usageList = mutableListOf<UsageRecord>()
                logs.forEach {
                    val logTime = it.start
                    // A log is placed only by its start time and the end is ignored. With daily
                    // buckets, a log starting at T+3h30m goes to bucket 3, which covers [T+3h,
                    // T+4h), even if it runs past T+4h.
                    if (logTime in start until end) {
                        val usageRecord = UsageRecord().also { usageRecord ->
                            usageRecord.pkg = UrlList.findUrl(RealmUtils.Instance.getRealm(), it.url)
                            usageRecord.startTime = it.start
                            usageRecord.endTime = it.end
                            usageRecord.diff = it.end - it.start
                        }
                        usageList.add(usageRecord)
                    }
                }
                buckets[i] = usageList
            }
            return total to buckets
        }
    }

    private val chart: BarChart = view.findViewById(R.id.using_timeline_chart)
    private val totalView: TextView = view.findViewById(R.id.using_timeline_total)
    private val timeView: TextView = view.findViewById(R.id.using_timeline_time)

    /**
     * Maps bucket index to its records, and buildEntries reads it. bindWebLogs clears it and
     * refills it on every bind.
     */
    private val usageByIndex = HashMap<Int, ArrayList<UsageRecord>>()
    private var totalMs = 0L

    private var dataSource: UsageSource = UsageSource.APP

    /**
     * Stays DAILY until the first bind. It controls bar width, touch handling, label counts and
     * x-axis bounds.
     */
    private var mode: Period = Period.DAILY

    private val xFormatter = DateAxisFormatter(view.context)
    private val yFormatter = DurationAxisFormatter()

    init {
        setupChart(chart)
    }

    private fun buildEntries(): ArrayList<BarEntry> {
        val entries = ArrayList<BarEntry>()
        // The loop runs over 0 until the number of keys and reads each index directly, so it
        // relies on the keys being contiguous from 0, as bucketLogs produces them.
        val safeSize = usageByIndex.keys.size
        for (i in 0 until safeSize) {
            val items = usageByIndex[i]
            if (items != null) {
                var hourTotal = 0f
                items.forEach {
                    hourTotal += it.endTime - it.startTime
                }
                // Converts milliseconds to minutes. A bucket totalling 90,000 ms gives a bar of
                // height 1.5.
                entries.add(BarEntry(i.toFloat(), hourTotal.toFloat() / 1000 / 60))
            }
        }
        return entries
    }

    private fun labelCount(): Int {
        return when (mode) {
            Period.WEEKLY -> 7
            else -> 5
        }
    }

    private fun setupChart(mChart: BarChart) {
        mChart.setFitBars(true)
        mChart.description.isEnabled = false
        // Value labels are drawn only while no more than 31 entries are visible, which is enough
        // for the longest month.
        mChart.setMaxVisibleValueCount(31)
        mChart.setPinchZoom(false)
        mChart.setScaleEnabled(false)
        mChart.setDrawBarShadow(false)
        mChart.setDrawGridBackground(false)

        val rightAxis = mChart.axisRight
        rightAxis.axisMinimum = 0f
        rightAxis.spaceTop = 0f
        rightAxis.axisLineColor = ContextCompat.getColor(itemView.context, R.color.daily_active_color)
        rightAxis.gridColor = ContextCompat.getColor(itemView.context, R.color.daily_active_color)
        rightAxis.spaceBottom = 0f
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)

        val leftAxis = mChart.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.valueFormatter = yFormatter
        leftAxis.setDrawLabels(true)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawAxisLine(true)
        leftAxis.axisLineColor = ContextCompat.getColor(itemView.context, R.color.daily_active_color)
        leftAxis.gridColor = ContextCompat.getColor(itemView.context, R.color.daily_active_color)
        leftAxis.textColor = ContextCompat.getColor(itemView.context, R.color.ub_text_color_desc)
        leftAxis.textSize = 10f
        leftAxis.spaceTop = 0f
        leftAxis.spaceBottom = 0f

        val xAxis = mChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        xAxis.axisLineColor = ContextCompat.getColor(itemView.context, R.color.daily_active_color)
        xAxis.gridColor = ContextCompat.getColor(itemView.context, R.color.daily_active_color)
        xAxis.textColor = ContextCompat.getColor(itemView.context, R.color.ub_text_color_desc)
        xAxis.valueFormatter = xFormatter
        xAxis.textSize = 10f

        mChart.animateY(1000)

        val l = mChart.legend
        l.isEnabled = false
    }

    /**
     * Reads totalMs, mode and usageByIndex, so bindWebLogs must set all three before calling this.
     */
    private fun updateChart() {

    totalView.text = DurationFormatter.formatHourMinuteSecond(totalMs)

    val context = itemView.context
        timeView.text = if (mode == Period.DAILY) context.getString(R.string.using_timeline_minute)
        else context.getString(R.string.using_timeline_hour)
        val entries = buildEntries()
        val set1 = BarDataSet(entries, "DataSet")
        set1.color = ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary)

        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set1)

        val data = BarData(dataSets)
        data.setDrawValues(false)
        data.barWidth = if (mode == Period.WEEKLY) 0.3f else 0.8f

        val rightAxis = chart.axisRight
        // Both y axes get the same maximum from ChartDataMapper, so the hidden right axis lines up
        // with the labelled left axis.
        rightAxis.axisMaximum = ChartDataMapper.getBarAxisMaximum(set1, mode)
        rightAxis.axisMinimum = 0f
        val leftAxis = chart.axisLeft
        leftAxis.setLabelCount(7, true)
        leftAxis.axisMaximum = ChartDataMapper.getBarAxisMaximum(set1, mode)
        leftAxis.axisMinimum = 0f

        // Bars can be selected only in the daily view, so the selection callbacks below fire only
        // for daily data.
        chart.setTouchEnabled(mode == Period.DAILY)

        if (mode == Period.DAILY) {
            // Pads the x range by half a bar on each side so the first and last bars are not
            // clipped. With 25 hourly entries the range is -0.5 to 24.5.
            chart.xAxis.axisMinimum = data.xMin - 0.5f
            chart.xAxis.axisMaximum = data.xMax + 0.5f
            chart.xAxis.setLabelCount(labelCount(), true)
        } else {
            chart.xAxis.axisMinimum = 0f
            // Clears any maximum left over from an earlier daily bind, so the chart computes the
            // upper bound from the new data.
            chart.xAxis.resetAxisMaximum()
            chart.xAxis.setLabelCount(labelCount(), true)
        }
        chart.data = data
        chart.invalidate()
        chart.setOnChartValueSelectedListener(this)
    }
    
    /**
     * Passes the selected entry to the adapter only when the parent is a RecyclerView whose
     * adapter is a MainAdapter; otherwise the tap is ignored.
     */
    override fun onValueSelected(e: Entry?, h: com.github.mikephil.charting.highlight.Highlight?) {
        (itemView.parent as? RecyclerView)?.apply {
            ((adapter as? MainAdapter)?.updateEntry(e))
        }
    }

    /**
     * Sends null to the same adapter hook, so the adapter can clear whatever it showed for the
     * previous selection.
     */
    override fun onNothingSelected() {
        (itemView.parent as? RecyclerView)?.apply {
            ((adapter as? MainAdapter)?.updateEntry(null))
        }
    }

    fun bindWebLogs(logs: List<WebLog>?, startTime: Long, mode: Period) {
        // Clears the previous bind's buckets and total first, so a recycled holder never shows
        // stale bars. Null logs leave an empty chart with a total of zero.
        usageByIndex.clear()
        totalMs = 0L
        this.mode = mode
        dataSource = UsageSource.WEB
        if (logs != null) {
            val (total, buckets) = bucketLogs(mode, logs, startTime)
            totalMs = total
            // Copies each bucket into an ArrayList to match the field's value type.
            buckets.forEach { (index, records) -> usageByIndex[index] = ArrayList(records) }
        }

        // The formatters receive the period and start time before updateChart, so the redraw it
        // triggers labels the axes for this bind.
        xFormatter.granularity = mode
        yFormatter.granularity = mode
        xFormatter.baseTime = startTime
        updateChart()
    }
}
