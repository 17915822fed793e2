/*
 * Renders a RecyclerView row that plots usage time per hour of day as two filled line series, the
 * current period over the previous one, with a total duration label. Callers pass in either usage
 * records or web logs through one of the two bind methods. Each bind resets the shared bucket maps
 * and running total, groups items into hour buckets keyed from 0 by local start hour, then
 * redraws. bindChart turns each bucket into a minutes value through the two entry builders and
 * pushes both series and the axis limits into the chart. Chart styling is applied at construction
 * and again before each web-log bind.
 */
package app.usage.chart

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.habit.DurationAxisFormatter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import io.realm.kotlin.Realm
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.UrlList
import kr.co.evrolia.howuse.db.WebLog
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.ChartDataMapper
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.ThemeAttrs
import app.model.Period
import app.model.UsageSource

/**
 * Acts as its own chart selection listener, which bindChart registers after setting the data.
 */
class UsageChartHolder(view: View) : RecyclerView.ViewHolder(view), OnChartValueSelectedListener {

    private val chart: LineChart = view.findViewById(R.id.using_line_chart_chart)
    private val totalView: TextView = view.findViewById(R.id.using_line_chart_total)
    private val currentTitle: TextView = view.findViewById(R.id.using_line_chart_current_title)
    private val lastTitle: TextView = view.findViewById(R.id.using_line_chart_last_title)

    /**
     * Maps an hour bucket index to the records that started in that hour for the current period;
     * lastData holds the same for the previous period. Both are cleared and refilled on every
     * bind, so a reused holder shows no stale buckets.
     */
    private val currentData = HashMap<Int, ArrayList<UsageRecord>>()
    private val lastData = HashMap<Int, ArrayList<UsageRecord>>()

    /**
     * Sum of current-period durations in milliseconds. The fill methods grow it with +=, so it
     * must be zeroed before each fill; bindChart shows it as text.
     */
    var totalMillis: Long = 0
    private var dataSource: UsageSource = UsageSource.APP
    private var chartPeriod: Period = Period.DAILY
    private val formatter = DurationAxisFormatter()

    init {
        configureChart()
    }

    /**
     * Builds one point per bucket, with x as the bucket index and y as the summed endTime −
     * startTime in minutes. The lookup walks indices 0 until the key count, which matches the map
     * only because the fill methods store keys from 0 with no gaps. Example: records of 90 000 ms
     * and 30 000 ms give 120 000 ms, and /1000/60 = 2 minutes.
     */
    private fun currentEntries(): ArrayList<Entry> {
        val set = currentData.keys
        val entries = ArrayList<Entry>()
        for (key in set.indices) {
            currentData[key]?.let { items ->
                var y = 0f
                for (item in items) {
                    y += (item.endTime - item.startTime).toFloat()
                }
                y = y / 1000 / 60 // to minute
                entries.add(Entry(key.toFloat(), y))
            }

        }
        return entries
    }

    /**
     * Same conversion as currentEntries but over lastData; an empty map gives a series with no
     * points.
     */
    private fun lastEntries(): ArrayList<Entry> {
        val set = lastData.keys
        val entries = ArrayList<Entry>()
        for (key in set.indices) {
            lastData[key]?.let { items ->
                var y = 0f
                for (item in items) {
                    y += (item.endTime - item.startTime).toFloat()
                }
                y = y / 1000 / 60 // to minute
                entries.add(Entry(key.toFloat(), y))
            }

        }
        return entries
    }

    /**
     * Applies fixed styling: touch, zoom and scaling are off, and legend and description are
     * hidden. The left axis labels durations through formatter, while the right axis draws only
     * lines in the same color, so both sides frame the plot.
     */
    private fun configureChart() {
        formatter.granularity = Period.MONTHLY

        chart.description.setEnabled(false)
        chart.setTouchEnabled(false)
        chart.setMaxVisibleValueCount(31)
        chart.setPinchZoom(false)
        chart.setScaleEnabled(false)
        chart.setDrawGridBackground(false)

        val rightAxis = chart.getAxisRight()
        rightAxis.setAxisMinimum(0f)
        rightAxis.setGranularity(10f)
        rightAxis.setSpaceTop(0f)
        rightAxis.setAxisLineColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
        rightAxis.setGridColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
        rightAxis.setSpaceBottom(0f)
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(true)
        rightAxis.setDrawAxisLine(true)

        val leftAxis = chart.getAxisLeft()
        leftAxis.setAxisMinimum(0f)
        leftAxis.setGranularity(10f)
        leftAxis.setValueFormatter(formatter)
        leftAxis.setDrawLabels(true)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawAxisLine(true)
        leftAxis.setAxisLineColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
        leftAxis.setGridColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
        leftAxis.setTextColor(ContextCompat.getColor(itemView.context, R.color.ub_text_color_desc))
        leftAxis.setTextSize(10f)
        leftAxis.setSpaceTop(0f)
        leftAxis.setSpaceBottom(0f)

        val xAxis = chart.getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        xAxis.setAxisLineColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
        xAxis.setGridColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
        xAxis.setTextColor(ContextCompat.getColor(itemView.context, R.color.ub_text_color_desc))
        xAxis.setTextSize(12f)

        chart.animateY(1000)
        chart.getLegend().setEnabled(false)
    }

    /**
     * Must run after a fill method, since the titles and the total text read chartPeriod and
     * totalMillis set there.
     */
    private fun bindChart() {
        val context = itemView.context

        // Only WEEKLY gets week titles; DAILY and MONTHLY both use the month strings.
        if (chartPeriod == Period.WEEKLY) {
            currentTitle.text = context.getString(R.string.current_week)
            lastTitle.text = context.getString(R.string.last_week)
        } else {
            currentTitle.text = context.getString(R.string.current_month)
            lastTitle.text = context.getString(R.string.last_month)
        }

        totalView.text = DurationFormatter.instance.formatHourMinuteSecond(totalMillis)

        val dataSet = LineDataSet(currentEntries(),"DataSet")
        dataSet.setDrawFilled(true)
        dataSet.setColor(ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary))
        dataSet.setFillColor(dataSet.getColor())
        // Fill alpha is out of 255, so 127 is about half opacity for the current series and 102
        // about 40% for the previous one.
        dataSet.setFillAlpha(127)
        dataSet.setDrawCircles(false)

        val dataSet2 = LineDataSet(lastEntries(),"DataSet2")
        dataSet2.setDrawFilled(true)
        dataSet2.setColor(ContextCompat.getColor(context, R.color.chart_second))
        dataSet2.setFillColor(dataSet2.getColor())
        dataSet2.setFillAlpha(102)
        dataSet2.setDrawCircles(false)

        val dataSets = ArrayList<ILineDataSet>()

        // The previous series is added first, so the current one is drawn after it and sits on
        // top.
        dataSets.add(dataSet2)
        dataSets.add(dataSet)

        val data = LineData(dataSets)
        data.setDrawValues(false)

        chart.getAxisLeft().setLabelCount(7, true)
        // The left maximum comes from the current series only, and the right axis copies it so
        // both grids line up. A label count of 7 with force true spreads exactly 7 labels evenly
        // from 0 to that maximum.
        chart.getAxisLeft().setAxisMaximum(ChartDataMapper.getLineAxisMaximum(dataSet, chartPeriod))
        chart.getAxisLeft().setAxisMinimum(0f)
        chart.getAxisRight().setAxisMaximum(chart.getAxisLeft().getAxisMaximum())
        chart.getXAxis().setAxisMinimum(0f)
        chart.getXAxis().setLabelCount(9, true)

        chart.setData(data)

        chart.invalidate()
        chart.setOnChartValueSelectedListener(this)

    }

    /**
     * The total is summed from current logs only. Each log goes wholly into the bucket of its
     * local start hour, even if it runs past that hour, and its pkg is looked up from the URL
     * through realm.
     */
    private fun fillHourlyLogs(logs: ArrayList<WebLog>, lastLogs: ArrayList<WebLog>?, realm: Realm?) {
        val oneHour = TimeUnit.HOURS.toMillis(1)

        for (log in logs) {
            totalMillis += (log.end - log.start)
        }

        var currentEnd: Long

        val calendar = Calendar.getInstance()
        var i = 0
        while (i < 24) {
            currentEnd = (i + 1) * oneHour
            val currentStart = i * oneHour
            val hourRecords = ArrayList<UsageRecord>()

            for (log in logs) {
                calendar.setTimeInMillis(log.start)
                // Hour of day times one hour lands in exactly one range, so the test holds only
                // when the hour equals i. Example: a log starting at 14:35 local gives 14 × 3 600
                // 000 = 50 400 000, which is inside [50 400 000, 54 000 000), so it goes to bucket
                // 14.
                val startTime = calendar.get(Calendar.HOUR_OF_DAY) * oneHour
                if (startTime in currentStart..<currentEnd) {
                    val record = UsageRecord()
                    record.pkg = UrlList.findUrl(realm, log.url)
                    record.startTime = log.start
                    record.endTime = log.end
                    record.diff = (log.end - log.start)
                    hourRecords.add(record)
                }
            }

            currentData[i] = hourRecords
            i++
        }

        // bindWebLogs always passes a list here, so lastData gets 24 buckets, all empty when there
        // was no previous list.
        if (lastLogs != null) {
            i = 0
            while (i < 24) {
                currentEnd = (i + 1) * oneHour
                val currentStart = i * oneHour
                val hourRecords = ArrayList<UsageRecord>()

                for (log in lastLogs) {
                    calendar.setTimeInMillis(log.start)
                    val startTime = calendar.get(Calendar.HOUR_OF_DAY) * oneHour
                    if (startTime in currentStart..<currentEnd) {
                        val record = UsageRecord()
                        record.pkg = UrlList.findUrl(realm, log.url)
                        record.startTime = log.start
                        record.endTime = log.end
                        record.diff = (log.end - log.start)
                        hourRecords.add(record)
                    }
                }

                lastData[i] = hourRecords
                i++
            }
        }
    }

    /**
     * Adds to the total only records with a non-empty pkg, using diff, while the chart later uses
     * endTime − startTime. Records with diff ≤ 0 or no pkg are left out of every bucket.
     */
    private fun fillHourlyRecords(records: List<UsageRecord>, lastRecords: List<UsageRecord>?) {
        val oneHour = TimeUnit.HOURS.toMillis(1)

        for (record in records) {
            if (!record.pkg.isNullOrEmpty()) {
                totalMillis += record.diff
            }
        }

        var currentEnd: Long
        val calendar = Calendar.getInstance()
        var i = 0
        // Runs 25 buckets, 0 to 24. HOUR_OF_DAY never exceeds 23, so bucket 24 stays empty and
        // yields a zero point at x = 24.
        while (i < 25) {
            currentEnd = (i + 1) * oneHour
            val currentStart = i * oneHour
            val hourRecords = ArrayList<UsageRecord>()

            for (record in records) {
                calendar.setTimeInMillis(record.startTime)
                val startTime = calendar.get(Calendar.HOUR_OF_DAY) * oneHour

                if (record.diff > 0 && startTime in currentStart..<currentEnd) {
                    if (!record.pkg.isNullOrEmpty()) {
                        hourRecords.add(record)
                    }
                }
            }

            currentData[i] = hourRecords
            i++
        }

        // A null lastRecords leaves lastData empty, so no previous series is drawn.
        if (lastRecords != null) {
            i = 0
            while (i < 25) {
                currentEnd = (i + 1) * oneHour
                val currentStart = i * oneHour
                val hourRecords = ArrayList<UsageRecord>()

                for (record in lastRecords) {
                    calendar.setTimeInMillis(record.startTime)
                    val startTime = calendar.get(Calendar.HOUR_OF_DAY) * oneHour

                    if (record.diff > 0 && startTime in currentStart..<currentEnd) {
                        if (!record.pkg.isNullOrEmpty()) {
                            hourRecords.add(record)
                        }
                    }
                }

                lastData[i] = hourRecords
                i++
            }
        }
    }

    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
        if (entry == null) return
        if (chartPeriod != Period.DAILY) return

        entry.getY()
    }

    override fun onNothingSelected() {

    }

    /**
     * Rebinds the row for app usage. It clears both maps and the total before filling, because the
     * fill methods only add to them and the holder is reused across rows.
     */
    fun bindRecords(
        items: List<UsageRecord>,
        lastItems: List<UsageRecord>?,
        mode: Period,
    ) {
        this.currentData.clear()
        this.lastData.clear()
        this.totalMillis = 0
        this.chartPeriod = mode
        this.dataSource = UsageSource.APP
        fillHourlyRecords(items, lastItems)
        bindChart()
    }

    /**
     * Rebinds the row for web logs. The lists are copied into the ArrayLists that fillHourlyLogs
     * requires, a null lastList becomes an empty one, and chart styling is reapplied before
     * filling.
     */
    fun bindWebLogs(
        items: List<WebLog>,
        lastList: List<WebLog>?,
        mode: Period,
        realm: Realm?,
    ) {
        this.currentData.clear()
        this.lastData.clear()
        this.totalMillis = 0
        this.chartPeriod = mode
        this.dataSource = UsageSource.WEB
        val current =
            ArrayList<WebLog>()
        current.addAll(items)
        val last =
            ArrayList<WebLog>()
        if (lastList != null) {
            last.addAll(lastList)
        }
        configureChart()
        fillHourlyLogs(current, last, realm)
        bindChart()
    }

}
