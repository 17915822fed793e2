/*
 * Draws a bar chart of usage minutes per time slot for a RecyclerView header and reports bar
 * selections to the parent adapter. The chart's static styling is set once in init. Each later
 * update call stores the slot map and period, sets the period on both axis formatters and then
 * rebuilds the data through updateChart. Selections are routed by period: daily charts go to a
 * UsageDailyAdapter, and all other periods go to a UsageTimelineAdapter.
 */
package kr.co.evrolia.howuse.main.tab.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.Period
import app.model.UsageSource
import app.usage.adapter.UsageDailyAdapter
import app.usage.adapter.UsageTimelineAdapter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.main.tab.page.UsageDialog
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.ChartDataMapper
import kr.co.evrolia.howuse.utils.ThemeAttrs.resolveAttrData
import kr.co.evrolia.howuse.habit.DateAxisFormatter
import kr.co.evrolia.howuse.habit.DurationAxisFormatter

class UsageBarChartHolder(view: View) : RecyclerView.ViewHolder(view), OnChartValueSelectedListener {

    private val chart: BarChart = itemView.findViewById(R.id.usage_timeline_chart)
    private val timeText: TextView = itemView.findViewById(R.id.usage_timeline_time)
    private val helpIcon: ImageView = itemView.findViewById(R.id.usage_timeline_help)

    /**
     * Keys are x positions starting at 0; each value holds the records summed into that bar.
     */
    private var timeLineMap = emptyMap<Int, List<UsageRecord>>()
    private var chartType = UsageSource.APP
    private var mode = Period.DAILY
    private var totalTime = 0L

    private var helpDialog: UsageDialog? = null

    private val timeAxisFormatter = DateAxisFormatter(view.context)
    private val valueFormatter = DurationAxisFormatter()

    init {
        setupChart()
        helpIcon.setOnClickListener {
            helpDialog?.dismiss()
            // Any open help dialog is dismissed first, so repeated taps never stack dialogs.
            helpDialog = UsageDialog(itemView.context, itemView.context.getString(R.string.tab_chart_help_message)).also { it.show() }
        }
    }

    private fun createEntries(): ArrayList<BarEntry> {
        val values = ArrayList<BarEntry>()
        (0 until timeLineMap.keys.size).forEach { i ->
            timeLineMap[i]?.let { usageRecords ->
                val miliSecond = usageRecords.fold(0f) { sum, record -> sum + (record.endTime - record.startTime) }
                // Milliseconds are converted to minutes. For example, records of 90000 ms and
                // 30000 ms sum to 120000, which gives a bar of height 2 at x = i.
                values.add(BarEntry(i.toFloat(), miliSecond / 1000 / 60))
            }
        }
        return values
    }

    /**
     * Weekly charts get one label per day of the week; every other period gets five.
     */
    private fun getLabelCount(): Int {
        return when (mode) {
            Period.WEEKLY -> 7
            else -> 5
        }
    }

    private fun setupChart() {
        chart.apply {
            setFitBars(true)
            description.setEnabled(false)
            setMaxVisibleValueCount(31)
            setPinchZoom(false)
            setScaleEnabled(false)
            setDrawBarShadow(false)
            setDrawGridBackground(false)

            // The right axis is hidden but still receives the same range as the left, so both axes
            // scale the bars alike.
            axisRight.apply {
                setAxisMinimum(0F)
                setSpaceTop(0f)
                setAxisLineColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
                setGridColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
                setSpaceBottom(0f)
                setDrawLabels(false)
                setDrawGridLines(false)
                setDrawAxisLine(false)
            }

            axisLeft.apply {
                setAxisMinimum(0f)
                setValueFormatter(valueFormatter)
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

            xAxis.apply {
                setPosition(XAxis.XAxisPosition.BOTTOM)
                setDrawAxisLine(true)
                setDrawGridLines(true)
                setAxisLineColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
                setGridColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
                setTextColor(ContextCompat.getColor(itemView.context, R.color.ub_text_color_desc))
                setValueFormatter(timeAxisFormatter)
                setTextSize(10f)
            }

            // The bars grow vertically over one second when data is drawn.
            animateY(1000)
            legend.setEnabled(false)
        }
    }

    private fun updateChart() {
        // The help icon and the minute unit label apply only to the daily chart.
        helpIcon.visibility = if (mode == Period.DAILY) View.VISIBLE else View.GONE
        timeText.text = if (mode == Period.DAILY) {
            itemView.context.getString(R.string.using_timeline_minute)
        } else {
            itemView.context.getString(R.string.using_timeline_hour)
        }

        val set1 = BarDataSet(createEntries(), "DataSet").apply {
            setColor(resolveAttrData(itemView.context, R.attr.ubColorPrimary))
        }

        val dataSets = ArrayList<BarDataSet>().apply {
            add(set1)
        }

        val data = BarData(dataSets).apply {
            setDrawValues(false)
            // Weekly charts use narrower bars.
            setBarWidth(if (mode == Period.WEEKLY) 0.3f else 0.8f)
        }

        chart.apply {
            axisRight.apply {
                setAxisMaximum(ChartDataMapper.getBarAxisMaximum(set1, mode))
                setAxisMinimum(0f)
            }

            axisLeft.apply {
                // Seven evenly spaced labels are forced from 0 up to the computed maximum.
                setLabelCount(7, true)
                setAxisMaximum(ChartDataMapper.getBarAxisMaximum(set1, mode))
                setAxisMinimum(0f)

            }

            setTouchEnabled(true)


            // In both branches the x range is padded by half a unit, so the edge bars are not
            // clipped. For example, bars at 0 to 6 give an axis from -0.5 to 6.5.
            if(mode != Period.DAILY && mode != Period.MONTHLY){
                xAxis.apply {
                    setAxisMinimum(data.getXMin() - 0.5f)
                    setAxisMaximum(data.getXMax() + 0.5f)
                    // This branch then clears the maximum just set and lets the chart derive it
                    // from the data, without forcing the label count.
                    resetAxisMaximum()
                    setLabelCount(getLabelCount())
                }
            } else {
                xAxis.apply {
                    setAxisMinimum(data.getXMin() - 0.5f)
                    setAxisMaximum(data.getXMax() + 0.5f)
                    // The label count is forced here, so labels are spaced evenly across the
                    // padded range.
                    setLabelCount(getLabelCount(), true)
                }
            }
            this.data = data
            invalidate()
            // Registering again on each update replaces any earlier listener with this holder.
            setOnChartValueSelectedListener(this@UsageBarChartHolder)
        }
    }


    override fun onValueSelected(e: Entry?, h: Highlight?) {
        val recyclerView = itemView.parent as? RecyclerView

        // The daily chart belongs to a UsageDailyAdapter, and every other period belongs to a
        // UsageTimelineAdapter. A mismatched or missing adapter drops the selection silently.
        when (mode) {
            Period.DAILY -> {
                val adapter = (recyclerView?.adapter as? UsageDailyAdapter) ?: return
                adapter.addEntry(e)
            }
            else -> {
                val adapter = (recyclerView?.adapter as? UsageTimelineAdapter) ?: return
                adapter.setSelectedEntry(e)
            }
        }
    }

    override fun onNothingSelected() {
        val recyclerView = itemView.parent as? RecyclerView
        when (mode) {
            Period.DAILY -> {
                val adapter = (recyclerView?.adapter as? UsageDailyAdapter) ?: return
                // Passing null clears the adapter's selection when the user taps off any bar.
                adapter.addEntry(null)
            }
            else -> {
                val adapter = (recyclerView?.adapter as? UsageTimelineAdapter) ?: return
                adapter.setSelectedEntry(null)
            }
        }
    }

    /**
     * All fields and both formatters are set before updateChart, because createEntries, the bar
     * width and the axis labels read them. baseTime gives the date formatter the period's start.
     */
    fun update(totalTime: Long, timeLineMap: Map<Int, List<UsageRecord>>, startMs: Long, mode: Period) {
        this.timeLineMap = timeLineMap
        this.totalTime = totalTime
        this.mode = mode
        this.chartType = UsageSource.APP
        this.valueFormatter.granularity = mode
        this.timeAxisFormatter.granularity = mode
        this.timeAxisFormatter.baseTime = startMs

        updateChart()
    }

}
