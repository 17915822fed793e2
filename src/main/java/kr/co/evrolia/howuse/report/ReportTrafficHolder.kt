/*
 * Fills one RecyclerView row that compares the searched day's total, Wi-Fi and mobile-data traffic
 * with the day before. bindData reads the figures from the activity's database through
 * TrafficHelperM on an IO coroutine and builds the styled texts. It then switches to the main
 * thread to fill the views and size two bars. boundTimeMillis and loadJob carry state across
 * rebinds: a rebind for the time already shown does nothing, and any other rebind cancels the
 * running load before starting a new one. barHeightFor sets the scale from the larger total, and
 * setBarHeights splits that scale between the two bars by their ratio.
 */
package kr.co.evrolia.howuse.report

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.traffic.TrafficHelperM
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.Utils

class ReportTrafficHolder(view : View) : RecyclerView.ViewHolder(view) {
    private var compareView : TextView = view.findViewById(R.id.daily_report_traffic_compare)
    private val yesterdayValueView : TextView = view.findViewById(R.id.daily_report_traffic_yesterday_value)
    private val todayValueView : TextView = view.findViewById(R.id.daily_report_traffic_today_value)
    private val yesterdayBar : View = view.findViewById(R.id.daily_report_traffic_yesterday_bar)
    private val todayBar : View = view.findViewById(R.id.daily_report_traffic_today_bar)
    private val yesterdayWifiView : TextView = view.findViewById(R.id.daily_report_yesterday_wifi)
    private val todayWifiView : TextView = view.findViewById(R.id.daily_report_today_wifi)
    private val yesterdayDataView : TextView = view.findViewById(R.id.daily_report_yesterday_data)
    private val todayDataView : TextView = view.findViewById(R.id.daily_report_today_data)
    private val progressBar : ProgressBar = view.findViewById(R.id.daily_report_traffic_progress)

    /**
     * Holds the time whose data is on screen. It is null while a load runs, so a rebind for the
     * same time after a cancelled load starts a fresh load.
     */
    private var boundTimeMillis : Long? = null
    /**
     * The load currently running for this holder. It is kept so that rebinding a recycled row can
     * cancel it.
     */
    private var loadJob: Job? = null

    fun bindData(searchTime: Calendar, scope: LifecycleCoroutineScope, color: Int) {
        val currentCal = searchTime
        val currentCalTimeMillis = currentCal.timeInMillis
        // Skips all work when this holder already shows this exact time.
        if(boundTimeMillis == null || boundTimeMillis != currentCalTimeMillis ) {
            val context = itemView.context ?: return
            with(progressBar) {
                visibility = View.VISIBLE
            }
            // Cancels before relaunching so a slower, older load cannot overwrite the row with
            // another day's figures. Clearing boundTimeMillis keeps the row marked unbound until
            // the new load finishes.
            loadJob?.cancel()
            boundTimeMillis = null
            loadJob = scope.launch(Dispatchers.IO){
                // The coroutine ends without touching any view when the context is not a
                // BaseDBActivity.
                val activity = itemView.context as? BaseDBActivity ?: return@launch
                val todayMillis = searchTime.timeInMillis
                // The value passed to loadTraffics is searchTime moved forward by exactly one day,
                // for example midnight of day D becomes midnight of D+1.
                val todayUsageMillis = todayMillis + TimeUnit.DAYS.toMillis(1)
                val dailyTraffic = TrafficHelperM.loadTraffics(activity.getDatabase(), todayUsageMillis)
                var todayTotal = 0L
                var yesterdayTotal = 0L
                var todayDataTotal = 0L
                var yesterdayDataTotal = 0L
                var todayWifiTotal = 0L
                var yesterdayWifiTotal = 0L
                // Only a two-element result is read: index 0 is yesterday and index 1 is today,
                // each as [total, mobile data]. Wi-Fi is the total minus data, so a total of 500
                // MB with 120 MB of data gives 380 MB. Any other shape leaves every figure at 0.
                if (dailyTraffic != null && dailyTraffic.size == 2) {
                    with(dailyTraffic[0]) {
                        yesterdayTotal = this[0]
                        todayTotal = dailyTraffic[1][0]
                        yesterdayDataTotal = this[1]
                        todayDataTotal = dailyTraffic[1][1]
                        todayWifiTotal = todayTotal - todayDataTotal
                        yesterdayWifiTotal = yesterdayTotal - yesterdayDataTotal
                    }
                }
                // The text only needs the size of the change. Its direction comes from choosing
                // the lower or higher string resource below.
                val absDiff = abs(todayTotal - yesterdayTotal)
                val pair = Utils.formatBytes(absDiff)
                val behaviorText = pair.first

                // highlightPair(2f) doubles the size of the part of each formatted value that the
                // pair's second element names.
                val todayWifiPair = Utils.formatBytes(todayWifiTotal).highlightPair(2f)
                val yesterdayWifiPair = Utils.formatBytes(yesterdayWifiTotal).highlightPair(2f)
                val todayDataPair = Utils.formatBytes(todayDataTotal).highlightPair(2f)
                val yesterdayDataPair = Utils.formatBytes(yesterdayDataTotal).highlightPair(2f)

                // 배율
                val proportion: Float
                // 컴페어 텍스트
                val compareText: SpannableStringBuilder

                val status : TrafficTrend

                val target = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.daily_accent))
                when {
                    todayTotal < yesterdayTotal -> {
                        status = TrafficTrend.LESS_USE
                        compareText = SpannableStringBuilder(context.getString(R.string.daily_report_traffic_lower, behaviorText))
                        // Finds the inserted value inside the localized sentence so the accent
                        // color, 1.3x size and bold cover only that number.
                        val startIndex = compareText.indexOf(behaviorText)
                        compareText.setSpan(target, startIndex, startIndex + behaviorText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        compareText.setSpan(RelativeSizeSpan(1.3f), startIndex, startIndex + behaviorText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        compareText.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + behaviorText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Gives the smaller bar's ratio to the larger one. Today 300 MB against
                        // yesterday 600 MB gives 0.5, so today's bar is drawn at half height.
                        proportion = todayTotal.toFloat() / yesterdayTotal.toFloat()
                    }
                    todayTotal > yesterdayTotal -> {
                        status = TrafficTrend.MORE_USE
                        compareText = SpannableStringBuilder(context.getString(R.string.daily_report_traffic_higher, behaviorText))
                        val startIndex = compareText.indexOf(behaviorText)
                        compareText.setSpan(target, startIndex, startIndex + behaviorText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        compareText.setSpan(RelativeSizeSpan(1.3f), startIndex, startIndex + behaviorText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        compareText.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + behaviorText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        proportion = yesterdayTotal.toFloat() / todayTotal.toFloat()
                    }
                    else -> {
                        status = TrafficTrend.NONE
                        // The empty-data message shows only when both totals are 0. Equal non-zero
                        // totals get blank text and two equally tiny bars.
                        compareText = if (todayTotal <= 0 && yesterdayTotal == 0L) {
                            SpannableStringBuilder(context.getString(R.string.daily_report_time_empty))
                        } else {
                            SpannableStringBuilder("")
                        }
                        proportion = 0.01f
                    }
                }

                // The larger of the two days sets the scale, so the taller bar is always the one
                // drawn at full height.
                val maxValue = max(todayTotal, yesterdayTotal)
                val barHeight = barHeightFor(maxValue)

                // Views may only be changed on the main thread. boundTimeMillis is written last,
                // so a load cancelled before this point never marks the row as bound.
                withContext(Dispatchers.Main) {
                    compareView.text = compareText
                    yesterdayValueView.text = Utils.formatBytes(yesterdayTotal).first
                    todayValueView.text = Utils.formatBytes(todayTotal).first
                    yesterdayWifiView.text = yesterdayWifiPair
                    todayWifiView.text = todayWifiPair
                    yesterdayDataView.text = yesterdayDataPair
                    todayDataView.text = todayDataPair
                    todayBar.setBackgroundTintList(ColorStateList.valueOf(color))
                    setBarHeights(proportion = proportion, status = status, maxBarHeight = barHeight)
                    progressBar.visibility = View.GONE
                    boundTimeMillis = searchTime.timeInMillis
                }
            }
        }
    }

    /**
     * Treats first as the full display text and second as a piece of it, then enlarges, colors
     * with the primary text color and bolds that piece only.
     */
    private fun Pair<String, String>.highlightPair(proportion: Float): SpannableStringBuilder  {
        val firstText = SpannableStringBuilder(first)
        val secondText = second
        val secondTextStart = firstText.indexOf(secondText)
        val context = itemView.context
        val defaultColor = ContextCompat.getColor(context, R.color.text_color_primary)
        firstText.setSpan(RelativeSizeSpan(proportion), secondTextStart, secondTextStart + secondText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        firstText.setSpan(ForegroundColorSpan(defaultColor), secondTextStart, secondTextStart + secondText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        firstText.setSpan(StyleSpan(Typeface.BOLD), secondTextStart, secondTextStart + secondText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return firstText
    }

    // Height grows linearly up to 2GB (200dp), never below 50dp
    private fun barHeightFor(bytes : Long):Int {
        val MAX_HEIGHT = DisplayUtils.dipToPxInt(200)
        val DEFAULT_MIN_HEIGHT = DisplayUtils.dipToPxInt(50)

        // This is 2^31 bytes. A 1 GiB total gives 0.5, which is 100dp. A 100 MiB total gives about
        // 9.8dp, which the floor below raises to 50dp.
        val TWO_GB = 2_147_483_648L
        val capped = min(bytes.toDouble(), TWO_GB.toDouble())
        val percent = capped/TWO_GB.toDouble()
        val height = (percent * MAX_HEIGHT).toInt()
        return max(height, DEFAULT_MIN_HEIGHT)
    }

    /**
     * The busier day gets the whole maxBarHeight and the other day gets maxBarHeight times
     * proportion. For example, with 200dp and LESS_USE at 0.5, today is 100dp and yesterday is
     * 200dp. Each height is kept at least 1dp.
     */
    private fun setBarHeights(proportion: Float, status: TrafficTrend, maxBarHeight: Int) {
        val (today, yesterday) = when (status) {
            TrafficTrend.MORE_USE -> 1.0f to proportion
            TrafficTrend.LESS_USE -> proportion to 1.0f
            TrafficTrend.NONE -> proportion to proportion
        }
        val todayHeight = (maxBarHeight * today).toInt().coerceAtLeast(DisplayUtils.dipToPxInt(1))
        val yesterdayHeight = (maxBarHeight * yesterday).toInt().coerceAtLeast(DisplayUtils.dipToPxInt(1))
        // The params are assigned back to the view because that assignment is what requests a new
        // layout, while changing height alone does not.
        with (yesterdayBar.layoutParams as ConstraintLayout.LayoutParams) {
            height = yesterdayHeight
            yesterdayBar.layoutParams = this
        }
        with (todayBar.layoutParams as ConstraintLayout.LayoutParams) {
            height = todayHeight
            todayBar.layoutParams = this
        }
    }

    /**
     * Chooses which day's bar is drawn at full height. NONE scales both bars by the same
     * proportion.
     */
    private enum class TrafficTrend {
        NONE,
        MORE_USE,
        LESS_USE
    }
}
