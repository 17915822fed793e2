/*
 * Fills one daily report row that compares the count stored for the searched day with the previous
 * day's count. bindData does nothing when that time is already shown. Otherwise it shows a loading
 * indicator, cancels any earlier load and starts a coroutine on the default dispatcher. The
 * coroutine reads both counts from the database, builds styled strings, then switches to the main
 * thread to set the views and record the bound time. boundTime and bindJob carry state between
 * successive binds of this recycled holder.
 */
package kr.co.evrolia.howuse.report

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.ScreenStatus
import kr.co.evrolia.howuse.utils.DateUtils

/**
 * 일일 리포트 핸드폰 조작 섹션
 */
class ReportScreenOnHolder(view : View) : RecyclerView.ViewHolder(view) {

    /**
     * Millis of the search time whose results are on screen; null while a load runs or before any
     * bind, which forces a reload.
     */
    private var boundTime: Long? = null

    private val title = itemView.findViewById<TextView>(R.id.daily_report_screen_on_title)
    private val yesterdayIcon = itemView.findViewById<ImageView>(R.id.daily_report_screen_on_yesterday)
    private val todayIcon = itemView.findViewById<ImageView>(R.id.daily_report_screen_on_today)
    private val progressBar = itemView.findViewById<ProgressBar>(R.id.daily_report_screen_on_progress)
    private val yesterdayCount = itemView.findViewById<TextView>(R.id.daily_report_screen_on_yesterday_count)
    private val todayCount = itemView.findViewById<TextView>(R.id.daily_report_screen_on_today_count)
    private val reportProgress = itemView.findViewById<ProgressBar>(R.id.daily_report_screen_progress)
    /**
     * The running load, cancelled when a new bind starts so a stale load stops at withContext
     * before touching the views.
     */
    private var bindJob: Job? = null

    fun bindData(searchTime: Calendar, scope: LifecycleCoroutineScope) {
        // A null boundTime never equals the millis, so an unfinished or cancelled load is always
        // retried.
        if (boundTime == null || boundTime != searchTime.timeInMillis) {
            reportProgress.visibility = View.VISIBLE
            bindJob?.cancel()
            // Cleared until the new load finishes, so any bind before then starts over.
            boundTime = null
            bindJob = scope.launch(Dispatchers.Default) {
                // If the context is not a BaseDBActivity the job returns quietly and the loading
                // indicator stays visible.
                val context = itemView.context as? BaseDBActivity ?: return@launch
                // Calendar months are zero-based and LocalDate months are one-based, so MONTH 0
                // becomes January.
                val now = LocalDate.of(searchTime.get(Calendar.YEAR), searchTime.get(Calendar.MONTH) + 1, searchTime.get(Calendar.DAY_OF_MONTH))
                val todayDateLong = DateUtils.toMillis(now)
                val previousDateLong = DateUtils.toMillis(now.minusDays(1L))

                // A day with no stored record counts as 0.
                val previousCount = ScreenStatus.findByDate(RealmUtils.realm, previousDateLong)?.count ?:0
                val currentCount = ScreenStatus.findByDate(RealmUtils.realm, todayDateLong)?.count ?: 0

                val todayCountStr = context.getString(R.string.daily_report_app_count, currentCount)
                val yesterdayCountStr = context.getString(R.string.daily_report_app_count, previousCount)

                // Equal counts take the else branch, so a tie is shown like a decrease, with the
                // yesterday icon activated.
                val isIncreased = currentCount > previousCount

                val titleStr = if (isIncreased) {
                    context.getString(R.string.daily_report_scr_on_current_title, todayCountStr)
                } else {
                    context.getString(R.string.daily_report_scr_on_prev_title, todayCountStr)
                }

                val titleColor = ContextCompat.getColor(context, R.color.daily_current)
                val titleBuilder = SpannableStringBuilder(titleStr)
                // Finds the first place the formatted today count appears in the title, so that
                // only this part is colored and drawn 1.4 times larger.
                val filterRange = titleBuilder.indexOf(todayCountStr, 0, false).let { start ->
                    start to (start + todayCountStr.length)
                }
                titleBuilder.setSpan(ForegroundColorSpan(titleColor), filterRange.first, filterRange.second, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                titleBuilder.setSpan(RelativeSizeSpan(1.4f), filterRange.first, filterRange.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                val todayBuilder = SpannableStringBuilder(todayCountStr)
                val yesterdayBuilder = SpannableStringBuilder(yesterdayCountStr)

                // Locates the bare number inside the formatted string; for example, a count of 12
                // spans its two digits, which are then drawn at double size.
                val currentCountStartIndex = todayCountStr.indexOf(currentCount.toString(), 0, false)
                val previousCountStartIndex = yesterdayCountStr.indexOf(previousCount.toString(), 0, false)
                val currentCountIndexRange = currentCountStartIndex to (currentCountStartIndex + currentCount.toString().length)
                val previousCountIndexRange = previousCountStartIndex to (previousCountStartIndex + previousCount.toString().length)

                todayBuilder.setSpan(RelativeSizeSpan(2f), currentCountIndexRange.first, currentCountIndexRange.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                yesterdayBuilder.setSpan(RelativeSizeSpan(2f), previousCountIndexRange.first, previousCountIndexRange.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // boundTime is set last, so it marks a time only after its views are filled.
                withContext(Dispatchers.Main) {
                    title.text = titleBuilder
                    yesterdayIcon.isActivated = !isIncreased
                    todayIcon.isActivated = isIncreased
                    todayCount.text = todayBuilder
                    yesterdayCount.text = yesterdayBuilder
                    // The bar shows yesterday's share of both days; 30 yesterday and 10 today
                    // fills 30 of 40, and two zero counts give max and progress of 0.
                    progressBar.max = previousCount + currentCount
                    progressBar.progress = previousCount
                    reportProgress.visibility = View.GONE
                    boundTime = searchTime.timeInMillis
                }
            }
        }
    }
}
