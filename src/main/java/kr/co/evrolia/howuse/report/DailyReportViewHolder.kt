/*
 * Shows one daily report row that compares the chosen day's total app usage with the day before.
 * bindData starts a background coroutine that sums log durations for both ranges and formats them
 * through buildUsageSpans. It then switches to the main thread to fill the comparison bar and
 * texts, and calls updateYesterdayLayout to rearrange the constraints. The holder keeps boundTime
 * and job between binds, and boundTime is set only after results reach the views, so a bind is
 * skipped only once a load for that same day has finished.
 */
package kr.co.evrolia.howuse.report

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter

import app.model.Period as ReportPeriod

internal class DailyReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * 기준일.
     */
    private var boundTime: Long? = null

    /**
     * 데이터를 불러오는 [Job].
     */
    private var job: Job? = null

    /**
     * 사용 시간 및 기준 시간과 비교하는 시간.
     */
    private val compareProgress: ProgressBar = view.findViewById(R.id.daily_report_time_compare_progress)

    /**
     * Hidden together with yesterdayTime when the previous day has less than one second of usage.
     */
    private val yesterdayLabel: TextView = view.findViewById(R.id.daily_report_time_yesterday)

    /**
     * 어제 사용 시간.
     */
    private val yesterdayTime: TextView = view.findViewById(R.id.daily_report_time_yesterday_time)

    /**
     * 현재 레이블.
     */
    private val currentLabel: TextView = view.findViewById(R.id.daily_report_time_current)

    /**
     * 오늘 사용 시간.
     */
    private val todayTime: TextView = view.findViewById(R.id.daily_report_time_today_time)

    /**
     * 로딩 표시.
     */
    private val todayProgress: ProgressBar = view.findViewById(R.id.daily_report_time_today_progress)

    /**
     * 데이터 적용.
     */
    fun bindData(searchTime: Calendar, scope: LifecycleCoroutineScope) {
        // A recycled holder asked for the day it already shows keeps its views and runs no
        // queries; any other day starts a fresh load.
        if (boundTime == null || boundTime != searchTime.timeInMillis) {
            todayProgress.visibility = View.VISIBLE
            // Cancelling the earlier load means its coroutine is no longer active when it reaches
            // withContext, so it should not overwrite the views with an older day's results.
            job?.cancel()
            // Cleared here so that a bind for the same day, made while this load is pending, is
            // not skipped.
            boundTime = null
            job = scope.launch(Dispatchers.Default) {
                // If the view's context is not a BaseDBActivity, the coroutine ends here and
                // leaves the spinner visible and boundTime null.
                val context = itemView.context as? BaseDBActivity ?: return@launch
                val startTime = searchTime.timeInMillis
                val endTime = DateUtils.getPeriodEnd(startTime, searchTime, ReportPeriod.DAILY)
                // The previous day is the same range moved back a fixed 86,400,000 ms: a start of
                // 1,000,000,000 ms gives 913,600,000 ms.
                val yesterdayStart = startTime - TimeUnit.DAYS.toMillis(1L)
                val yesterdayEnd = endTime - TimeUnit.DAYS.toMillis(1L)
                val logs = AppLogQuery.getAppUsageLogs(context.getDatabase(), startTime, endTime)
                val yesterdayLogs = AppLogQuery.getAppUsageLogs(context.getDatabase(), yesterdayStart, yesterdayEnd)
                var logTimer = 0L
                var yesterdayTimer = 0L
                logs.forEach { log ->
                    logTimer += log.diff
                }
                yesterdayLogs.forEach { yesterdayLog ->
                    yesterdayTimer += yesterdayLog.diff
                }
                // Below 1000 ms the previous day counts as empty, so 999 ms switches the row into
                // its single-day form.
                val disabledYesterday = yesterdayTimer < TimeUnit.SECONDS.toMillis(1L)
                // buildUsageSpans reads element 0 of each array as hours and element 1 as minutes.
                val todayInt = DurationFormatter.splitMillis(logTimer)
                val yesterdayInt = DurationFormatter.splitMillis(yesterdayTimer)
                val (todaySpan, yesterdaySpan) = buildUsageSpans(context, todayInt, yesterdayInt, disabledYesterday)
                withContext(Dispatchers.Main) {
                    with(compareProgress) {
                        // Despite the Ms names, both values are whole seconds.
                        val logValMs = TimeUnit.MILLISECONDS.toSeconds(logTimer)
                        val yesterdayMs = TimeUnit.MILLISECONDS.toSeconds(yesterdayTimer)
                        val totalTime = (logValMs + yesterdayMs).toInt()
                        // With no previous day, the bar shows today's seconds out of one full day,
                        // so 6 hours gives 21600 of 86400. Otherwise it shows yesterday's share of
                        // both totals, so 1800 s yesterday and 3600 s today gives 1800 of 5400.
                        if (disabledYesterday) {
                            max = TimeUnit.DAYS.toSeconds(1L).toInt()
                            progress = logValMs.toInt()
                        } else {
                            max = totalTime
                            progress = yesterdayMs.toInt()
                        }
                        // The activated state marks the single-day mode, which the bar's drawable
                        // states can style differently.
                        isActivated = disabledYesterday
                    }
                    yesterdayTime.text = yesterdaySpan
                    todayTime.text = todaySpan
                    updateYesterdayLayout(disabledYesterday)
                    todayProgress.visibility = View.GONE
                    // Set last, so that a cancelled or unfinished load never marks the day as
                    // shown.
                    boundTime = searchTime.timeInMillis
                }
            }
        }
    }

    /**
     * 사용 시간을 스패너블 형태로 만든다.
     */
    private fun buildUsageSpans(
        context: Context,
        todayInt: IntArray,
        yesterdayInt: IntArray,
        disabledYesterday: Boolean
    ): Pair<SpannableStringBuilder, SpannableStringBuilder> {
        // The hour part is left out of the text when hours are zero, and the minute-only string
        // resource is used instead.
        val todayHour = todayInt[0]
        val todayMin = todayInt[1]
        val yesterdayHour = yesterdayInt[0]
        val yesterdayMin = yesterdayInt[1]
        val todayMinute = todayHour == 0
        val yesterdayMinute = yesterdayHour == 0
        val todayTimeStr = if (todayMinute) {
            context.getString(R.string.daily_report_time_used_minute, todayMin)
        } else {
            context.getString(R.string.daily_report_time_used, todayHour, todayMin)
        }
        val yesterdayTimeStr = if (yesterdayMinute) {
            context.getString(R.string.daily_report_time_used_minute, yesterdayMin)
        } else {
            context.getString(R.string.daily_report_time_used, yesterdayHour, yesterdayMin)
        }
        val todaySb = SpannableStringBuilder(todayTimeStr)
        val yesterdaySb = SpannableStringBuilder(yesterdayTimeStr)
        val currentColor = ContextCompat.getColor(context, R.color.daily_current)
        val prevColor = ContextCompat.getColor(context, R.color.daily_prev)
        // Turns a (start, length) pair into the exclusive end index that setSpan expects.
        fun spanEnd(range: Pair<Int, Int>) = range.let { it.first + it.second }
        if (todayMinute) {
            val todayMinStr = todayMin.toString()
            // The number is found by its first occurrence in the formatted text; if it is not
            // found, coerceAtLeast(0) anchors the span at the start instead.
            val rangTodayMin = todaySb.indexOf(todayMinStr).coerceAtLeast(0) to todayMinStr.length
            todaySb.setSpan(ForegroundColorSpan(currentColor), rangTodayMin.first, spanEnd(rangTodayMin), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // The number is drawn at 2.5 times the text size, and only the digits are colored and
            // enlarged.
            todaySb.setSpan(RelativeSizeSpan(2.5f), rangTodayMin.first, spanEnd(rangTodayMin), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val todayHourStr = todayHour.toString()
            val todayMinStr = todayMin.toString()
            val rangeHour = todaySb.indexOf(todayHourStr).coerceAtLeast(0) to todayHourStr.length
            // The minute search starts after the hour digits, so for 1 h 1 m the second "1" is
            // styled rather than the hour again.
            val rangTodayMin = todaySb.indexOf(todayMinStr, spanEnd(rangeHour)).coerceAtLeast(0) to todayMinStr.length
            todaySb.setSpan(ForegroundColorSpan(currentColor), rangeHour.first, spanEnd(rangeHour), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            todaySb.setSpan(ForegroundColorSpan(currentColor), rangTodayMin.first, spanEnd(rangTodayMin), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            todaySb.setSpan(RelativeSizeSpan(2.5f), rangeHour.first, spanEnd(rangeHour), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            todaySb.setSpan(RelativeSizeSpan(2.5f), rangTodayMin.first, spanEnd(rangTodayMin), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Yesterday's digits get the previous-day color but the same 2.5× size as today's.
        if (!disabledYesterday) {
            if (yesterdayMinute) {
                val yesterdayMinStr = yesterdayMin.toString()
                val rangeYesterdayMin = yesterdaySb.indexOf(yesterdayMinStr).coerceAtLeast(0) to yesterdayMinStr.length
                yesterdaySb.setSpan(ForegroundColorSpan(prevColor), rangeYesterdayMin.first, spanEnd(rangeYesterdayMin), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                yesterdaySb.setSpan(RelativeSizeSpan(2.5f), rangeYesterdayMin.first, spanEnd(rangeYesterdayMin), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                val yesterdayHourStr = yesterdayHour.toString()
                val yesterdayMinStr = yesterdayMin.toString()
                val rangeHour = yesterdaySb.indexOf(yesterdayHourStr).coerceAtLeast(0) to yesterdayHourStr.length
                val rangeYesterdayMin = yesterdaySb.indexOf(yesterdayMinStr, spanEnd(rangeHour)).coerceAtLeast(0) to yesterdayMinStr.length
                yesterdaySb.setSpan(ForegroundColorSpan(prevColor), rangeHour.first, spanEnd(rangeHour), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                yesterdaySb.setSpan(ForegroundColorSpan(prevColor), rangeYesterdayMin.first, spanEnd(rangeYesterdayMin), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                yesterdaySb.setSpan(RelativeSizeSpan(2.5f), rangeHour.first, spanEnd(rangeHour), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                yesterdaySb.setSpan(RelativeSizeSpan(2.5f), rangeYesterdayMin.first, spanEnd(rangeYesterdayMin), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            // Emptied because yesterdayTime is hidden in this mode anyway.
            yesterdaySb.clear()
        }
        return todaySb to yesterdaySb
    }

    /**
     * Moves currentLabel to the parent's start and todayTime to the parent's top when there is no
     * previous day. Otherwise it anchors currentLabel to the parent's end and places todayTime
     * below currentLabel. Each branch sets both constraints of a pair, so a recycled holder drops
     * the constraint left from its last bind.
     */
    private fun updateYesterdayLayout(disabledYesterday: Boolean) {
        yesterdayLabel.visibility = if (disabledYesterday) {
            View.GONE
        } else {
            View.VISIBLE
        }
        yesterdayTime.visibility = if (disabledYesterday) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val currentLayoutParam = currentLabel.layoutParams as ConstraintLayout.LayoutParams
        if (disabledYesterday) {
            currentLayoutParam.endToEnd = ConstraintSet.UNSET
            currentLayoutParam.startToStart = ConstraintSet.PARENT_ID
        } else {
            currentLayoutParam.endToEnd = ConstraintSet.PARENT_ID
            currentLayoutParam.startToStart = ConstraintSet.UNSET
        }
        // Assigning the params back makes the view lay itself out again with the changed
        // constraints.
        currentLabel.layoutParams = currentLayoutParam
        val todayLayoutParam = todayTime.layoutParams as ConstraintLayout.LayoutParams
        if (disabledYesterday) {
            todayLayoutParam.topToTop = ConstraintSet.PARENT_ID
            todayLayoutParam.topToBottom = ConstraintSet.UNSET
        } else {
            todayLayoutParam.topToTop = ConstraintSet.UNSET
            todayLayoutParam.topToBottom = currentLabel.id
        }
        todayTime.layoutParams = todayLayoutParam
    }
}
