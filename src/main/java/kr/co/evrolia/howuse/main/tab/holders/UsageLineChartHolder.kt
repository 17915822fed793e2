/*
 * Draws a line chart that compares usage in the current period against the previous one, with one
 * point per hour-of-day bucket. setData is the entry point: it clears the two bucket maps and
 * totalUsage, fillHourlyData sorts records into buckets 0 to 24 by start hour, and bindChartData
 * turns each bucket into a point of total minutes and hands both lines to the chart. Chart styling
 * is applied once in init, while data, titles, axis limits and the marker are set on every setData
 * call. Point selection is forwarded to the parent RecyclerView's UsageChartAdapter.
 */
package kr.co.evrolia.howuse.main.tab.holders

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kr.co.evrolia.howuse.habit.DurationAxisFormatter
import kr.co.evrolia.howuse.R
import app.usage.adapter.UsageChartAdapter
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.ChartDataMapper
import kr.co.evrolia.howuse.utils.ThemeAttrs
import app.model.Period
import app.model.UsageSource
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeUnit

class UsageLineChartHolder(view: View) : RecyclerView.ViewHolder(view), OnChartValueSelectedListener {

    private val chart: LineChart = view.findViewById(R.id.usage_line_chart_chart)
    private val currentTitle: TextView = view.findViewById(R.id.usage_line_chart_current_title)
    private val lastTitle: TextView = view.findViewById(R.id.usage_line_chart_last_title)

    /**
     * Reset to zero by setData and then raised by fillHourlyData with the diff of each record that
     * has a non-empty pkg.
     */
    var totalUsage = 0L

    /**
     * Maps an hour bucket (0 to 24) to the records that started in that hour; lastData holds the
     * same for the previous period and stays empty when no previous records are given.
     */
    private val currentData = HashMap<Int, ArrayList<UsageRecord>>()
    private val lastData = HashMap<Int, ArrayList<UsageRecord>>()
    private var dataType: UsageSource = UsageSource.APP
    private var periodMode: Period = Period.DAILY

    private fun buildCurrentEntries(): ArrayList<Entry> {
        val result = ArrayList<Entry>()
        // After fillHourlyData the keys are exactly 0 to 24, so the indices line up with them;
        // each point's y is the bucket's diff total in minutes, e.g. 90000 + 30000 ms gives 2.
        for (hour in currentData.keys.indices) {
            currentData[hour]?.let { records ->
                var total = 0f
                for (record in records) total += record.diff.toFloat()
                result.add(Entry(hour.toFloat(), total / 1000 / 60))
            }
        }
        return result
    }

    private fun buildLastEntries(): ArrayList<Entry> {
        val result = ArrayList<Entry>()
        // Same sum as for the current period; an empty map yields no points.
        for (hour in lastData.keys.indices) {
            lastData[hour]?.let { records ->
                var total = 0f
                for (record in records) total += record.diff.toFloat()
                result.add(Entry(hour.toFloat(), total / 1000 / 60))
            }
        }
        return result
    }

    private val axisFormatter = DurationAxisFormatter()

    /**
     * The formatter is set up before configureChart attaches it to the left axis.
     */
    init {
        axisFormatter.granularity = Period.MONTHLY
        configureChart()
    }

    /**
     * Runs once per holder: touch stays on for value selection while pinch and scale are off, and
     * the right axis draws only grid and axis lines in the same color as the left.
     */
    private fun configureChart() {
        chart.description.isEnabled = false
        chart.setTouchEnabled(true)
        chart.setMaxVisibleValueCount(31)
        chart.setPinchZoom(false)
        chart.setScaleEnabled(false)
        chart.setDrawGridBackground(false)

        chart.axisRight.apply {
            setAxisMinimum(0f)
            setGranularity(10f)
            setSpaceTop(0f)
            setAxisLineColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
            setGridColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
            setSpaceBottom(0f)
            setDrawLabels(false)
            setDrawGridLines(true)
            setDrawAxisLine(true)
        }
        chart.axisLeft.apply {
            setAxisMinimum(0f)
            setGranularity(10f)
            setValueFormatter(axisFormatter)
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
        chart.xAxis.apply {
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setDrawAxisLine(true)
            setDrawGridLines(true)
            setAxisLineColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
            setGridColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
            setTextColor(ContextCompat.getColor(itemView.context, R.color.ub_text_color_desc))
            setTextSize(12f)
        }
        chart.animateY(1000)
        chart.legend.isEnabled = false
    }

    private fun bindChartData() {
        val context = itemView.context

        // WEEKLY gets week titles; every other period, DAILY included, gets month titles.
        if (periodMode == Period.WEEKLY) {
            currentTitle.text = context.getString(R.string.current_week)
            lastTitle.text = context.getString(R.string.last_week)
        } else {
            currentTitle.text = context.getString(R.string.current_month)
            lastTitle.text = context.getString(R.string.last_month)
        }

        val currentValues = buildCurrentEntries()
        val currentLineDataSet = LineDataSet(currentValues, "DataSet").apply {
            setDrawFilled(true)
            setColor(ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary))
            setFillColor(getColor())
            // 102 of 255 makes the fill about 40 percent opaque.
            setFillAlpha(102)
            setDrawCircles(false)
            setDrawValues(false)
        }

        val lastValues = buildLastEntries()
        val lastLineDataSet = LineDataSet(lastValues, "DataSet2").apply {
            setDrawFilled(true)
            setColor(ContextCompat.getColor(context, R.color.chart_second))
            setFillColor(getColor())
            setFillAlpha(102)
            setDrawCircles(false)
            setDrawValues(false)
            // With highlighting off here, only points of the current line can be selected and
            // reach onValueSelected.
            setHighlightEnabled(false)
        }

        val dataSets = ArrayList<ILineDataSet>()
        // The previous line is added first so it is drawn beneath the current one.
        dataSets.add(lastLineDataSet)
        dataSets.add(currentLineDataSet)

        val data = LineData(dataSets).apply {
            setDrawValues(false)
        }
        chart.axisLeft.setLabelCount(7, true)
        // The left axis top is derived from the current line only, with seven labels spread evenly
        // down to 0.
        chart.axisLeft.setAxisMaximum(ChartDataMapper.getLineAxisMaximum(currentLineDataSet, periodMode))
        chart.axisLeft.setAxisMinimum(0f)
        chart.axisRight.setAxisMaximum(chart.axisRight.getAxisMaximum())
        chart.xAxis.setAxisMinimum(0f)
        chart.xAxis.setLabelCount(9, true)
        chart.data = data

        // A new marker view is built on each bind and replaces the previous one.
        val mv = ChartMarkerView(itemView.context, R.layout.view_circle_marker)
        chart.marker = mv

        chart.invalidate()
        chart.setOnChartValueSelectedListener(this)
    }

    // Groups the records into buckets by the hour of day they started in
    private fun fillHourlyData(items: List<UsageRecord>, lastItems: List<UsageRecord>?) {
        // One hour in milliseconds, 3,600,000; bucket hr covers start hours in [hr * hour, hr *
        // hour + hour).
        val hour = TimeUnit.HOURS.toMillis(1)
        val activeItems = items.filter { !it.pkg.isNullOrEmpty() }
        // Sums the diff values the records carry on entry, before the loops below rewrite them.
        totalUsage += activeItems.sumOf { it.diff }
        val calendar = Calendar.getInstance()

        // HOUR_OF_DAY runs 0 to 23 in the default time zone, so bucket 24 always ends up empty; a
        // record starting at 14:37 gives 14 * 3,600,000 = 50,400,000 ms and lands in bucket 14.
        for (hr in 0 until 25) {
            val upperBound = hr * hour + hour
            val lowerBound = hr * hour
            val hourRecords = ArrayList<UsageRecord>()
            for (item in items) {
                calendar.timeInMillis = item.startTime
                val millis = calendar.get(Calendar.HOUR_OF_DAY) * hour
                // diff is rewritten on the caller's record object as end minus start; records of
                // zero or negative length, or with a null or empty pkg, go in no bucket.
                item.diff = item.endTime - item.startTime
                if (item.diff <= 0) continue
                if (lowerBound <= millis && millis < upperBound && !item.pkg.isNullOrEmpty()) {
                    hourRecords.add(item)
                }
            }
            currentData[hr] = hourRecords
        }

        // Without previous records lastData stays empty, as setData cleared it, so the previous
        // line has no points.
        lastItems?.let { last ->
            for (hours in 0 until 25) {
                val upperBound = hours * hour + hour
                val lowerBound = hours * hour
                val hourLast = ArrayList<UsageRecord>()
                for (item in last) {
                    calendar.timeInMillis = item.startTime
                    val millis = calendar.get(Calendar.HOUR_OF_DAY) * hour
                    item.diff = item.endTime - item.startTime
                    if (item.diff <= 0) continue
                    if (lowerBound <= millis && millis < upperBound && !item.pkg.isNullOrEmpty()) {
                        hourLast.add(item)
                    }
                }
                lastData[hours] = hourLast
            }
        }
    }

    /**
     * Forwards the picked point to the parent adapter; if the holder is detached or the adapter is
     * another type, the selection is dropped.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        (itemView.parent as? RecyclerView)?.let {
            (it.adapter as? UsageChartAdapter)?.setSelectedEntry(e)
        }
    }

    override fun onNothingSelected() {
        (itemView.parent as? RecyclerView)?.let {
            (it.adapter as? UsageChartAdapter)?.setSelectedEntry(null)
        }
    }

    /**
     * Maps and total are cleared before fillHourlyData adds to them, and bindChartData reads the
     * filled maps, so this order must hold.
     */
    fun setData(items: List<UsageRecord>, lastItems: List<UsageRecord>?, mode: Period) {
        currentData.clear()
        lastData.clear()
        totalUsage = 0
        periodMode = mode
        dataType = UsageSource.APP
        fillHourlyData(items, lastItems)
        bindChartData()
    }
}
