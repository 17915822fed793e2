/*
 * Shows today's lock history in a RecyclerView row as an hourly bar chart plus summary texts. bind
 * starts a background load that reads every Lock, cuts the ones starting today into per-hour parts
 * kept in lockMap, and sums their lengths into totalLockTime. Then, on the main thread, the chart
 * is configured and filled from lockMap, and each text gets one highlighted phrase. lockMap and
 * totalLockTime are shared between the load and the rendering step, so bind runs both under one
 * mutex and in that order.
 */
package kr.co.evrolia.howuse.report

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.habit.DateAxisFormatter
import kr.co.evrolia.howuse.habit.DurationAxisFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.lock.ForceLockInfo
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DateUtils.Companion.toLocalDateTime
import app.model.Period as ReportPeriod

/**
 * Looks up its views once per row view. Each call to bind replaces the previous load instead of
 * running beside it.
 */
class ReportLockHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleView = view.findViewById<TextView>(R.id.daily_report_lock_title)
    private val lockChart = view.findViewById<BarChart>(R.id.daily_report_lock_chart)
    private val lockTimeView = view.findViewById<TextView>(R.id.daily_report_lock_time)
    private val unlockCountView = view.findViewById<TextView>(R.id.daily_report_unlock_count)
    private val unlockIconView = view.findViewById<TextView>(R.id.daily_report_unlock_icon)
    private val progressBar = view.findViewById<ProgressBar>(R.id.daily_report_lock_progress)
    /**
     * Maps each hour of the day (0–23) to the lock parts that fall in that hour. After
     * loadLocksByHour, all 24 keys are present, some possibly with an empty list.
     */
    private val lockMap = HashMap<Int, MutableList<Lock>>()
    /**
     * The most recent load started by bind, cancelled when bind runs again.
     */
    private var bindJob : Job? = null
    /**
     * Serializes loads so that one run's clear-and-fill of lockMap and totalLockTime cannot
     * interleave with another run's rendering, since cancel only stops a coroutine at suspension
     * points.
     */
    private val loadMutex = Mutex()
    /**
     * Sum in milliseconds of all parts built by the last load. It is reset when a load starts and
     * read when the lock-time text is formatted.
     */
    var totalLockTime = 0L

    /**
     * Sets the axis styling. It is called on every bind, so the x formatter's base time is set to
     * the start of the current day each time. The right axis is hidden and only the left axis
     * shows duration labels.
     */
    private fun configureChart() {
        val valueFormatter = DateAxisFormatter(itemView.context).apply {
            granularity = ReportPeriod.DAILY
            baseTime = DateUtils.toMillis(LocalDate.now())
        }

        val yailAxisFormatter = DurationAxisFormatter().apply {
            granularity = ReportPeriod.DAILY
        }

        lockChart.apply {
            setFitBars(true)
            description.isEnabled = false
            setMaxVisibleValueCount(31)
            setPinchZoom(false)
            setScaleEnabled(false)
            setDrawBarShadow(false)
            setDrawGridBackground(false)
            axisRight.apply {
                setAxisMinimum(0F)
                setSpaceTop(0F)
                setAxisLineColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
                setGridColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
                setSpaceBottom(0F)
                setDrawLabels(false)
                setDrawGridLines(false)
                setDrawAxisLine(false)
            }
            axisLeft.apply {
                setAxisMinimum(0f)
                setValueFormatter(yailAxisFormatter)
                setDrawLabels(true)
                setDrawGridLines(true)
                setDrawAxisLine(true)
                setAxisLineColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
                setGridColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
                setTextColor(ContextCompat.getColor(itemView.context, R.color.ub_text_color_desc))
                setTextSize(10F)
                setSpaceTop(0F)
                setSpaceBottom(0F)
            }
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawAxisLine(true)
                setDrawGridLines(true)
                setAxisLineColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
                setGridColor(ContextCompat.getColor(itemView.context, R.color.daily_active_color))
                setTextColor(ContextCompat.getColor(itemView.context, R.color.ub_text_color_desc))
                setValueFormatter(valueFormatter)
                setTextSize(10F)
            }
            // Runs the vertical grow-in animation every time the chart is configured, so on every
            // bind.
            animateY(1000)
            legend.isEnabled = false
        }
    }

    private fun loadLocksByHour() {
        // Every stored lock is scanned once per hour, so the work is 24 times the lock count.
        // Locks that start before or after today match no hour and are skipped.
        val allLock = Lock.queryAll()

        totalLockTime = 0L
        val oneHour= TimeUnit.HOURS.toMillis(1)
        val todayStartTime = DateUtils.toMillis(LocalDate.now())
        // The last millisecond of today, used as the clamp for locks still running at midnight.
        val tomorrowStartTime= DateUtils.toMillis(LocalDate.now().plusDays(1)) - 1L

        // Cleared first so that parts from an earlier load do not merge into this one.
        lockMap.clear()

        for (i in 0 until 24) {
            val newLock = mutableListOf<Lock>()
            // Hour i covers the range from startLockTime up to, but not including, newLockTime.
            // For example, i=9 covers 09:00:00.000 up to 10:00.
            val newLockTime = ((oneHour * (1+i)) + todayStartTime)
            val startLockTime = ((oneHour * i) + todayStartTime)
            for (lock in allLock) {
                if (lock.startTime in (startLockTime until newLockTime)) {
                    val startHour = lock.startTime.toLocalDateTime()
                    // A lock running past midnight is split up to the end of today.
                    val endHour = minOf(lock.endTime, tomorrowStartTime).toLocalDateTime()
                    // Only hours of the day are compared. A lock that ends within its start hour
                    // gives a difference of zero and lands in this branch.
                    val difference = endHour.hour - startHour.hour
                    if (difference <= 0) {
                        val addLock = Lock().apply {
                            id = lock.id
                            startTime = lock.startTime
                            endTime = if (lock.endTime > tomorrowStartTime) {
                                tomorrowStartTime
                            } else {
                                lock.endTime
                            }
                        }
                        totalLockTime += (addLock.endTime - addLock.startTime)
                        newLock.add(addLock)
                    } else {
                        // A lock spanning several hours is split into one part per hour
                        for (hour in 0..(endHour.hour - startHour.hour)) {
                            Lock().apply {
                                // Example: a lock from 10:20 to 12:15 gives difference 2. Part 0
                                // is 10:20–10:59:59 and stays in this hour's list. Part 2
                                // (12:00–12:15) and part 1 (11:00–11:59:59) are parked in lockMap
                                // under hours 12 and 11 and collected when the outer loop reaches
                                // those hours.
                                if (hour == 0) {
                                    id = lock.id
                                    startTime = lock.startTime
                                    endTime =
                                        LocalDateTime.of(startHour.toLocalDate(), LocalTime.of(startHour.hour, 59, 59)).toZonedEpochMillis()
                                    totalLockTime += (endTime - startTime)
                                    newLock.add(this)
                                } else if (hour == endHour.hour - startHour.hour) {
                                    id = lock.id
                                    startTime =
                                        LocalDateTime.of(startHour.toLocalDate(), LocalTime.of(endHour.hour, 0, 0)).toZonedEpochMillis()
                                    endTime = minOf(lock.endTime, tomorrowStartTime)
                                    totalLockTime += (endTime - startTime)

                                    // Later hours have not been built yet, so this part is parked
                                    // in lockMap until the outer loop reaches that hour and merges
                                    // it in.
                                    val hourLocks = lockMap[endHour.hour]
                                    if (hourLocks == null) {
                                        lockMap[endHour.hour] = mutableListOf(this)
                                    } else {
                                        hourLocks.add(this)
                                    }
                                } else {
                                    id = lock.id
                                    startTime =
                                        LocalDateTime.of(startHour.toLocalDate(), LocalTime.of(startHour.hour + hour , 0, 0)).toZonedEpochMillis()
                                    endTime =
                                        LocalDateTime.of(startHour.toLocalDate(), LocalTime.of(startHour.hour + hour , 59, 59)).toZonedEpochMillis()
                                    totalLockTime += (endTime - startTime)

                                    val hourLocks = lockMap[startHour.hour + hour]
                                    if (hourLocks == null) {
                                        lockMap[startHour.hour + hour] = mutableListOf(this)
                                    } else {
                                        hourLocks.add(this)
                                    }
                                }
                            }
                        }
                    }

                }
            }
            // Adds the parts parked here by locks that started in earlier hours, then stores the
            // combined list. This way every hour key ends up set.
            lockMap[i]?.let { newLock.addAll(it) }
            lockMap[i] = newLock
        }
    }

    /**
     * Turns lockMap into one bar per hour, with the summed part length in minutes as its height.
     * For example, a full middle part of 3,599,000 ms gives 59.98. The y range is fixed at 0 to 60
     * minutes.
     */
    private fun renderBarChart(color: Int) {
        val values = ArrayList<BarEntry>()
        // Iterates by key count, which is 24 after a load, so indexes 0–23 line up with the hour
        // keys.
        for (i in 0 until lockMap.keys.size) {
            lockMap[i]?.run {
                var totalTime = 0f
                for (lock in this) {
                    val lockTime = lock.endTime - lock.startTime
                    totalTime += lockTime.toFloat()
                }
                values.add(BarEntry((i).toFloat(), totalTime / 1000 / 60))
            }
        }

        val set = BarDataSet(values, "DataSet")
                .apply {
                    setColor(color)
                }
        val dataSets = mutableListOf<IBarDataSet>().apply {
            add(set)
        }

        val data = BarData(dataSets).apply {
            setDrawValues(false)
            setBarWidth(0.8f)
        }

        lockChart.axisRight.apply {
            setAxisMaximum(60f)
            setAxisMinimum(0f)
        }

        lockChart.axisLeft.apply {
            // Forcing 7 labels over 0–60 puts one label every 10 minutes.
            setLabelCount(7, true)
            setAxisMaximum(60f)
            setAxisMinimum(0f)
        }
        // Adds half a bar of padding on each side. With hours 0–23 the x range is -0.5 to 23.5,
        // and the five forced labels fall 6 apart at -0.5, 5.5, 11.5, 17.5 and 23.5.
        lockChart.xAxis.setAxisMinimum(data.getXMin() - 0.5f)
        lockChart.xAxis.setAxisMaximum(data.getXMax() + 0.5f)
        lockChart.xAxis.setLabelCount(5, true)

        // Setting the data and then invalidating redraws the chart with the new bars.
        lockChart.data = data
        lockChart.invalidate()
    }

    /**
     * Styles the first occurrence of find inside text with bold and the accent color, and also
     * with 1.2 times the size unless isTitle is set. find must occur in text, because its index
     * bounds every span. The color span is inclusive at both ends, so text inserted at its edges
     * takes the color, while the other two spans do not grow.
     */
    private fun buildHighlightedText(text: String, find: String, isTitle: Boolean = false): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(text)
        val color = ContextCompat.getColor(itemView.context, R.color.daily_accent)
        val index = text.indexOf(find)
        if (!isTitle) {
            ssb.setSpan(RelativeSizeSpan(1.2F), index, index + find.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        ssb.setSpan(StyleSpan(Typeface.BOLD), index, index + find.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(color), index, index + find.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        return ssb
    }

    /**
     * Shows the spinner, cancels any earlier load and starts a new one on the IO dispatcher. The
     * query and the splitting run there, and only the chart and text updates switch to Main. The
     * spinner hides only after rendering finishes.
     */
    fun bind(scope: LifecycleCoroutineScope, color: Int) {
        progressBar.isVisible = true
        bindJob?.cancel()
        bindJob = scope.launch(Dispatchers.IO) {
            loadMutex.withLock {
            val context = itemView.context

            loadLocksByHour()
            // Switches to Main while still holding the mutex, so another load cannot rewrite
            // totalLockTime or lockMap before they are read here.
            withContext(Dispatchers.Main) {
                configureChart()
                renderBarChart(color)
                val textToFind = context.getString(R.string.daily_report_lock_title_accent)
                val title = context.getString(R.string.daily_report_lock_title)
                titleView.text = buildHighlightedText(title, textToFind, true)

                // The count from ForceLockInfo.countToday is formatted into an inner string, which
                // is then placed in the sentence. Only that inner formatted count is highlighted.
                val unlockCounts = context.getString(R.string.daily_report_app_count, ForceLockInfo.countToday())
                val unlockContent = context.getString(R.string.daily_report_lock_time_count, unlockCounts)
                unlockCountView.text = buildHighlightedText(unlockContent, unlockCounts)

                val lockTimeFormat = DurationFormatter.formatHourMinuteLocale(totalLockTime)
                val unlockTimeContent = context.getString(R.string.daily_report_lock_time_content, lockTimeFormat)
                lockTimeView.text = buildHighlightedText(unlockTimeContent, lockTimeFormat)

                // Tints the icon's background with the same color passed in for the bars.
                unlockIconView.backgroundTintList = ColorStateList.valueOf(color)
                progressBar.isVisible = false
            }
            }
        }
    }
}
