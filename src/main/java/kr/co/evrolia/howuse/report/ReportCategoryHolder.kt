/*
 * Shows, in one list row, the app category with the most usage time on the selected day and on the
 * day before, with its name, total time and icon. The constructor colours an accent phrase inside
 * the title. bindData reads usage records on an IO coroutine, totals their time per category of
 * each record's package, and picks the largest total for each day. It then switches to the main
 * thread to fill the views and hide the spinner. bindJob and lastBindTime carry state from one
 * bind to the next, so a bind for a new day replaces a load that is still running.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.db.Category
import kr.co.evrolia.howuse.db.PackageInfo
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.realm.UsageRecord
import app.model.Period as ReportPeriod
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter

class ReportCategoryHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val title = itemView.findViewById<TextView>(R.id.daily_report_category_title)

    private val todayName = itemView.findViewById<TextView>(R.id.daily_report_category_today_name)

    private val todayIcon = itemView.findViewById<ImageView>(R.id.daily_report_category_today_icon)

    private val todayTime = itemView.findViewById<TextView>(R.id.daily_report_category_today_time)

    private val todayIconWrap = itemView.findViewById<ImageView>(R.id.daily_report_category_today_icon_wrap)

    private val yesterdayName = itemView.findViewById<TextView>(R.id.daily_report_category_yesterday_name)

    private val yesterdayIcon = itemView.findViewById<ImageView>(R.id.daily_report_category_yesterday_icon)

    private val yesterdayTime = itemView.findViewById<TextView>(R.id.daily_report_category_yesterday_time)

    private val yesterdayIconWrap = itemView.findViewById<ImageView>(R.id.daily_report_category_yesterday_icon_wrap)

    private val progress = itemView.findViewById<ProgressBar>(R.id.daily_report_category_progress)

    /**
     * The load started by the latest bind that needed one. It is cancelled when a different day is
     * bound, so that an older load stops.
     */
    private var bindJob: Job? = null

    /**
     * Start time, in milliseconds, of the day whose results the views currently show. It is null
     * before the first load finishes and while a new load is pending.
     */
    private var lastBindTime: Long? = null

    init {
        val context = title.context
        val accentColor = ContextCompat.getColor(context, R.color.daily_accent)
        val titleBuilder = SpannableStringBuilder(title.text)
        val accentText = context.getString(R.string.daily_report_category_title_accent)
        // Finds where the accent string from resources sits inside the title text that the layout
        // supplies, so that only those characters are recoloured.
        val indexOf = titleBuilder.indexOf(accentText, ignoreCase = false)
        // With inclusive edges, text inserted right at either end of the phrase would also take
        // the accent colour.
        titleBuilder.setSpan(ForegroundColorSpan(accentColor), indexOf, indexOf + accentText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        title.text = titleBuilder
    }

    /**
     * [Calendar] -> Date 정보<br>
     * [LifecycleCoroutineScope] -> 생명주기에 맞춘 스레드 사용을 위한 Coroutine Scope
     */
    fun bindData(searchTime: Calendar, scope: LifecycleCoroutineScope, color: Int) {
        val lastTime = lastBindTime
        // A rebind for the same day skips reloading. lastBindTime is set only after results reach
        // the views, so after a cancelled load the next bind loads again.
        if (lastTime == null || lastTime != searchTime.timeInMillis) {
            // The spinner is shown before loading starts and is hidden only at the end of the
            // main-thread block.
            progress.visibility = View.VISIBLE
            bindJob?.cancel()
            lastBindTime = null
            // When the item view's context is not a BaseDBActivity, the block does nothing and the
            // views keep their earlier content.
            bindJob = scope.launch(Dispatchers.IO) {
                (itemView.context as? BaseDBActivity)?.let { activity ->
                    val today = searchTime.timeInMillis
                    val todayPeriodEnd = DateUtils.getPeriodEnd(today, searchTime, ReportPeriod.DAILY)
                    val yesterday = today - TimeUnit.DAYS.toMillis(1L)
                    // The yesterday window is today's window moved back by exactly 86,400,000 ms.
                    // For example, a window from T to E becomes T − 86,400,000 to E − 86,400,000.
                    val yesterdayPeriodEnd = todayPeriodEnd - TimeUnit.DAYS.toMillis(1L)
                    val todayLogs = AppLogQuery.getAppUsageLogs(activity.getDatabase(), today, todayPeriodEnd)
                    val yesterdayLogs = AppLogQuery.getAppUsageLogs(activity.getDatabase(), yesterday, yesterdayPeriodEnd)
                    // Maps a category index to the summed diff of that day's records. The grouped
                    // map keeps the records themselves under the same key.
                    val todayTimeMap = HashMap<Long, Long>()
                    val todayGroupedLog = HashMap<Long, ArrayList<UsageRecord>>()
                    todayLogs.forEach { log ->
                        val pkg = log.pkg
                        // Records with a null or empty package are skipped and count toward no
                        // category.
                        if (!pkg.isNullOrEmpty()) {
                            // A package with no PackageInfo match is totalled under category 0.
                            val categoryIdx = PackageInfo.findByPkg(pkg)?.cateIdx ?: 0L
                            val originUseTime = todayTimeMap[categoryIdx] ?: 0L
                            // For example, two records in category 3 with diffs of 60000 and
                            // 120000 leave 180000 under key 3.
                            todayTimeMap[categoryIdx] = originUseTime + log.diff
                            val groupedLog = todayGroupedLog.getOrPut(categoryIdx) { ArrayList() }
                            groupedLog.add(log)
                        }
                    }
                    val yesterdayTimeMap = HashMap<Long, Long>()
                    val yesterdayGroupedLog = HashMap<Long, ArrayList<UsageRecord>>()
                    yesterdayLogs.forEach { log ->
                        val pkg = log.pkg
                        if (!pkg.isNullOrEmpty()) {
                            val categoryIdx = PackageInfo.findByPkg(pkg)?.cateIdx ?: 0L
                            val originUseTime = yesterdayTimeMap[categoryIdx] ?: 0L
                            yesterdayTimeMap[categoryIdx] = originUseTime + log.diff
                            val groupedLog = yesterdayGroupedLog.getOrPut(categoryIdx) { ArrayList() }
                            groupedLog.add(log)
                        }
                    }
                    // Null when no record was counted. On a tie, the entry met first in HashMap
                    // iteration wins.
                    val todayCategory = todayTimeMap.maxByOrNull { it.value }
                    val yesterdayCategory = yesterdayTimeMap.maxByOrNull { it.value }
                    // A day counts as free only when no record with a package was found for it.
                    val isFreeToday = todayTimeMap.isEmpty()
                    val isFreeYesterday = yesterdayTimeMap.isEmpty()
                    val unUse = activity.getString(R.string.daily_report_app_unused)
                    val defaultText = activity.getString(R.string.daily_report_category_ect)
                    val todayCategoryName = if (isFreeToday) {
                        unUse
                    } else {
                        // This branch runs only with a non-empty map, so the key is present. A
                        // null name from Category.getName falls back to the default text.
                        Category.getName(RealmUtils.instance.realm, todayCategory?.key, defaultText)
                                ?: defaultText
                    }
                    val todayCategoryBuilder = SpannableStringBuilder(todayCategoryName)
                    // Enlarges the whole category name to 110% of the view's text size.
                    todayCategoryBuilder.setSpan(RelativeSizeSpan(1.1f), 0, todayCategoryBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val yesterdayCategoryName = if (isFreeYesterday) {
                        unUse
                    } else {
                        Category.getName(RealmUtils.instance.realm, yesterdayCategory?.key, defaultText)
                                ?: defaultText
                    }
                    val yesterdayCategoryBuilder = SpannableStringBuilder(yesterdayCategoryName)
                    yesterdayCategoryBuilder.setSpan(RelativeSizeSpan(1.1f), 0, yesterdayCategoryBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    withContext(Dispatchers.Main) {
                        // Recorded on the main thread, just before the views are written, so it
                        // marks the day whose results are actually displayed.
                        lastBindTime = searchTime.timeInMillis
                        todayName.text = todayCategoryBuilder
                        yesterdayName.text = yesterdayCategoryBuilder
                        // A day with no usage shows a zero duration.
                        todayTime.text = DurationFormatter.instance.formatHourMinuteSecondLocale(todayCategory?.value
                                ?: 0)
                        yesterdayTime.text = DurationFormatter.instance.formatHourMinuteSecondLocale(yesterdayCategory?.value
                                ?: 0)
                        // Key -1 is passed when the day has no category, for the icon lookup.
                        todayIcon.setImageResource(Category.getCategoryIcon(todayCategory?.key
                                ?: -1))
                        todayIcon.setColorFilter(color)
                        yesterdayIcon.setImageResource(Category.getCategoryIcon(yesterdayCategory?.key
                                ?: -1))
                        yesterdayIcon.setColorFilter(color)
                        // The wrapper is activated only for a day that has usage.
                        todayIconWrap.isActivated = !isFreeToday
                        yesterdayIconWrap.isActivated = !isFreeYesterday
                        progress.visibility = View.GONE
                    }
                }
            }
        }
    }
}
