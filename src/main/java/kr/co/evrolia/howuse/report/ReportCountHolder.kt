/*
 * Shows, for a chosen day and the 24 hours before it, which app was logged most often, how many
 * times, and the day divided by that count. bindData reads app-usage logs from the activity's
 * database on an IO coroutine, counts entries per package and picks each day's top package. It
 * then switches to the main thread to fill the views. The coroutine runs in the given lifecycle
 * owner's scope, and binding a different date cancels the load still running. lastDateMillis
 * records which date is on screen, so rebinding that date after a finished load does nothing.
 */
package kr.co.evrolia.howuse.report

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.model.Period
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter

class ReportCountHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val usageTitleTextView = itemView.findViewById<TextView>(R.id.daily_report_app_usage_title) // 타이틀
    private val yesterdayIconImageView = itemView.findViewById<ImageView>(R.id.daily_report_app_usage_yesterday_icon) // 어제 아이콘
    private val yesterdayAppNameTextView = itemView.findViewById<TextView>(R.id.daily_report_app_usage_yesterday_app) // 어제 앱이름
    private val todayIconImageView = itemView.findViewById<ImageView>(R.id.daily_report_app_usage_today_icon) // 오늘 아이콘
    private val todayAppNameTextView = itemView.findViewById<TextView>(R.id.daily_report_app_usage_today_app) // 오늘 앱이름
    private val todayTimeTextView = itemView.findViewById<TextView>(R.id.daily_report_app_usage_today_time) // 오늘 시간 텍스트
    private val todayCountTextView = itemView.findViewById<TextView>(R.id.daily_report_app_usage_today_count_value) // 오늘 횟수
    private val yesterdayCountValueTextView = itemView.findViewById<TextView>(R.id.daily_report_app_usage_yesterday_count_value) // 어제 횟수
    private val yesterdayTimeTextView = itemView.findViewById<TextView>(R.id.daily_report_app_usage_yesterday_time) // 어제 시간 텍스트
    private val todayProgressBar = itemView.findViewById<ProgressBar>(R.id.daily_report_app_today_progress) // 로딩
    private val yesterdayNoDataTextView = itemView.findViewById<TextView>(R.id.daily_report_app_usage_yesterday_icon__empty) // 어제 noData
    private val todayNoDataTextView = itemView.findViewById<TextView>(R.id.daily_report_app_usage_today_icon_empty) // 오늘 noData

    /**
     * Load started by the most recent bindData call with a new date; it is cancelled before the
     * next load is launched.
     */
    private var dataJob: Job? = null
    /**
     * Date whose data is currently shown; null before the first load and while a load runs, so any
     * bindData call in that time starts a new load.
     */
    private var lastDateMillis: Long? = null

    /**
     * Colors the accent substring of the layout's title with daily_accent; the title must contain
     * that string, since its index gives the span start.
     */
    init {
        val context = usageTitleTextView.context
        val accentColor = ContextCompat.getColor(context, R.color.daily_accent)
        val title = usageTitleTextView.text
        val spannable = SpannableStringBuilder(title)
        val accentText = context.getString(R.string.daily_report_app_count_title_accent)
        val spanStart = spannable.indexOf(accentText)
        val spannableAccent = ForegroundColorSpan(accentColor)
        spannable.setSpan(spannableAccent, spanStart, spanStart + accentText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        usageTitleTextView.text = spannable
    }

    fun bindData(searchTime: Calendar, lifecycleOwner: LifecycleOwner, countTextColor: Int) {
        val targetDateMillis = searchTime.timeInMillis
        // The same date as a finished load skips everything, so the views keep their current
        // values.
        if (lastDateMillis != targetDateMillis) {
            todayProgressBar.visibility = View.VISIBLE
            dataJob?.cancel()
            // Cleared so an interrupted load is not taken for a finished one.
            lastDateMillis = null
            dataJob = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // If the view's context is not a BaseDBActivity, the load ends here: the progress
                // bar stays visible and lastDateMillis stays null.
                val context = itemView.context as? BaseDBActivity ?: return@launch

                // 오늘 기간
                val todayStart = searchTime.timeInMillis
                val todayEnd = DateUtils.getPeriodEnd(todayStart, searchTime, Period.DAILY)

                // 어제 기간
                val yesterdayStart = todayStart - TimeUnit.DAYS.toMillis(1)
                val yesterdayEnd = todayEnd - TimeUnit.DAYS.toMillis(1)

                val db = context.getDatabase()
                val todayAppUsageList = AppLogQuery.getAppUsageLogs(db, todayStart, todayEnd)
                val yesterdayAppUsageList = AppLogQuery.getAppUsageLogs(db, yesterdayStart, yesterdayEnd)

                // Counts log entries per package, skipping entries with a null pkg; logs for a, b,
                // a give {a=2, b=1}.
                val todayCountMap =HashMap<String, Int>().apply {
                    todayAppUsageList.forEach {
                        put(it.pkg ?: return@forEach, (get(it.pkg ?: return@forEach) ?: 0) + 1)
                    }
                }
                val yesterdayCountMap =HashMap<String, Int>().apply {
                    yesterdayAppUsageList.forEach {
                        put(it.pkg ?: return@forEach, (get(it.pkg ?: return@forEach) ?: 0) + 1)
                    }
                }

                // Null when the day has no counted logs; on a tie, HashMap iteration order decides
                // which package wins.
                val todayMax = todayCountMap.maxByOrNull {
                    it.value
                }
                val yesterdayMax = yesterdayCountMap.maxByOrNull {
                    it.value
                }

                // Shown as the app name for a day without logs, whose count is then 0.
                val none = context.getString(R.string.daily_report_app_count_none)
                val todayAppName = SpannableStringBuilder(
                    if (todayMax != null) {
                        AppNameFinder.getAppNameByPackage(todayMax.key)
                    } else {
                        none
                    }
                )
                val todayCount = todayMax?.value ?: 0

              val yesterdayAppName = SpannableStringBuilder(
                  if (yesterdayMax != null) {
                      AppNameFinder.getAppNameByPackage(yesterdayMax.key)
                    } else {
                        none
                    }
                )
                val yesterdayCount = yesterdayMax?.value ?: 0

              // Average interval per launch: 48 launches give 86,400,000 / 48 = 1,800,000 ms (30
              // minutes); zero launches give 0.
              val todayTimeInMillis = if (todayCount != 0) {
                    TimeUnit.DAYS.toMillis(1L) / todayCount.coerceAtLeast(1)
                } else {
                    0L
                }

                val yesterdayTimeInMillis = if (yesterdayCount != 0) {
                    TimeUnit.DAYS.toMillis(1L) / yesterdayCount.coerceAtLeast(1)
                } else {
                    0L
                }

                // A null result from the formatter is shown as empty text.
                val todayTimeStr = DurationFormatter.buildDailyReportText(context, todayTimeInMillis, 0, true) ?: ""
                val yesterdayTimeStr = DurationFormatter.buildDailyReportText(context, yesterdayTimeInMillis, 0, true) ?: ""

                withContext(Dispatchers.Main) {
                    // Set only here, on the main thread, after the queries finish, which marks
                    // this date as loaded for later bindData calls.
                    lastDateMillis = searchTime.timeInMillis
                    todayProgressBar.visibility = View.GONE

                    // Only a top package loads an icon and hides the no-data text; otherwise the
                    // no-data text is shown.
                    if (yesterdayMax?.key.isNullOrEmpty().not()) {
                        AppNameFinder.applyInfo(lifecycleOwner, yesterdayIconImageView, R.drawable.ico_app_no_data, null, yesterdayMax?.key.orEmpty(), yesterdayMax?.key)
                        yesterdayNoDataTextView.visibility = View.GONE
                    } else {
                        yesterdayNoDataTextView.visibility = View.VISIBLE
                    }
                    yesterdayAppNameTextView.text = yesterdayAppName
                    // The count is formatted through R.string.position and tinted with the
                    // caller's color; today's row below follows the same steps.
                    yesterdayCountValueTextView.text = context.getString(R.string.position, yesterdayCount)
                    yesterdayCountValueTextView.setTextColor(countTextColor)
                    yesterdayTimeTextView.text = yesterdayTimeStr



                    if (todayMax?.key.isNullOrEmpty().not()) {
                        AppNameFinder.applyInfo(lifecycleOwner, todayIconImageView, R.drawable.ico_app_no_data, null, todayMax?.key.orEmpty(), todayMax?.key)
                        todayNoDataTextView.visibility = View.GONE
                    } else {
                        todayNoDataTextView.visibility = View.VISIBLE
                    }
                    todayAppNameTextView.text = todayAppName
                    todayCountTextView.text = context.getString(R.string.position, todayCount)
                    todayCountTextView.setTextColor(countTextColor)
                    todayTimeTextView.text = todayTimeStr
                }
            }
        }
    }
}
