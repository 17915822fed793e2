/*
 * Fills one RecyclerView report card that ranks the top apps or websites by usage for the searched
 * day and compares them with the day before. bindData cancels any earlier load and gathers and
 * totals usage logs per key on the IO dispatcher, then switches to the main thread to rebuild both
 * row lists, the empty state and the title. In the app branch the top entry of each day moves out
 * of the list into a header with a progress ring. loadedTime lets an app rebind for the same
 * timestamp skip the query, while web data is reloaded on every call. Each new load cancels the
 * previous job held by the holder.
 */
package kr.co.evrolia.howuse.report

import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.progressindicator.CircularProgressIndicator

import io.realm.kotlin.ext.query

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.WebLog
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.ChartDataMapper
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.Utils

import app.model.Period as ReportPeriod

/**
 * Looks up every child view once at construction, so each bind only changes contents and
 * visibility.
 */
class ReportTimeHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val title = itemView.findViewById<TextView>(R.id.daily_report_usage_title)

    /**
     * Shown when a reload starts and hidden again only at the end of the main-thread binding
     * block.
     */
    private val appProgress = itemView.findViewById<ProgressBar>(R.id.daily_report_app_progress)

    /**
     * Made visible only when both days have no entries; otherwise it is hidden with INVISIBLE, not
     * GONE.
     */
    private val emptyView = itemView.findViewById<View>(R.id.daily_report_usage_empty)
    private val yesterdayUsage = itemView.findViewById<View>(R.id.daily_report_usage_yesterday)

    private val yesterdayAppList = itemView.findViewById<LinearLayout>(R.id.daily_report_app_list_yesterday)

    /**
     * Yesterday's header views for its single top app; only the app branch fills them, and unlike
     * today's header they get no accent color.
     */
    private val yesterdayProgress = itemView.findViewById<CircularProgressIndicator>(R.id.daily_report_usage_yesterday_progressbar)
    private val yesterdayIcon = itemView.findViewById<ImageView>(R.id.daily_report_usage_yesterday_icon)
    private val yesterdayName = itemView.findViewById<TextView>(R.id.daily_report_usage_yesterday_name)
    private val yesterdayTime = itemView.findViewById<TextView>(R.id.daily_report_usage_yesterday_time)
    private val yesterdayPercent = itemView.findViewById<TextView>(R.id.daily_report_usage_yesterday_percent)
    private val todayUsage = itemView.findViewById<View>(R.id.daily_report_usage_today)

    private val todayAppList = itemView.findViewById<LinearLayout>(R.id.daily_report_app_list_today)

    /**
     * Today's header views for its top app, tinted with the color passed to bindData.
     */
    private val todayProgress = itemView.findViewById<CircularProgressIndicator>(R.id.daily_report_usage_today_progressbar)
    private val todayIcon = itemView.findViewById<ImageView>(R.id.daily_report_usage_today_icon)
    private val todayName = itemView.findViewById<TextView>(R.id.daily_report_usage_today_name)
    private val todayTime = itemView.findViewById<TextView>(R.id.daily_report_usage_today_time)
    private val todayPercent = itemView.findViewById<TextView>(R.id.daily_report_usage_today_percent)
    /**
     * Timestamp of the last finished app load; null means the next bind must query again. The web
     * branch never sets it.
     */
    private var loadedTime: Long? = null
    /**
     * The running load, kept so that a rebind can cancel it before starting another.
     */
    private var job: Job? = null

    /**
     * Builds the card title from a full string and an accent substring, coloring the first place
     * the accent occurs in the full title.
     */
    private fun bindTitle(isWeb: Boolean) {
        title.apply {
            val pair = Pair(
                context.getString(if (isWeb) R.string.daily_report_web_title_accent else R.string.daily_report_app_title_accent),
                context.getString(if (isWeb) R.string.daily_report_web_title else R.string.daily_report_app_title),
            )
            val color = ContextCompat.getColor(context, R.color.daily_accent)
            text = pair.run {
                SpannableStringBuilder(second).also {
                    // The accent text is expected to appear inside the full title string, since
                    // its position bounds the span.
                    val startPos = it.indexOf(first)
                    it.setSpan(ForegroundColorSpan(color), startPos, startPos + first.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        }
    }

    fun bindData(lifecycleOwner: LifecycleOwner?, searchTime: Calendar, isWeb: Boolean, scope: LifecycleCoroutineScope, color: Int) {
        // Web data always reloads, but app data reloads only when no load has finished or the
        // search time changed.
        if (isWeb || (loadedTime == null) || (loadedTime != searchTime.timeInMillis)) {
            appProgress.isVisible = true

            // Cancel the earlier load and clear loadedTime first, so a late result from the old
            // job is not taken as current.
            job?.cancel()
            loadedTime = null
            job = scope.launch(Dispatchers.IO) {
                // Database access goes through the hosting activity; in any other context the job
                // returns without binding.
                val context = itemView.context as? BaseDBActivity ?: return@launch

                val daily = searchTime.timeInMillis

                // Yesterday's window is today's bounds shifted back by one day, applied to both
                // ends.
                val startTime = DateUtils.periodStart(daily, searchTime, ReportPeriod.DAILY)
                val yesterday = daily - TimeUnit.DAYS.toMillis(1)
                val aDayAgo = startTime - TimeUnit.DAYS.toMillis(1)

                if (isWeb) {
                    // Takes logs whose end is not 0, whose start is after daily and whose end is
                    // before startTime; yesterday uses the shifted bounds.
                    val todayUsageList = RealmUtils.realm.query<WebLog>("end != 0 AND start > $0 AND end < $1", daily, startTime).find()
                    val yesterdayUsageList = RealmUtils.realm.query<WebLog>("end != 0 AND start > $0 AND end < $1", yesterday, aDayAgo).find()

                    val todayMap = hashMapOf<String, Long>()
                    val yesterdayMap = hashMapOf<String, Long>()

                    // Each log's usage is added into the per-key total map by ChartDataMapper.
                    for (log in todayUsageList) {
                        ChartDataMapper.addUsageMillis(todayMap, log)
                    }

                    for (log in yesterdayUsageList) {
                        ChartDataMapper.addUsageMillis(yesterdayMap, log)
                    }

                    // Drops keys with 1000 ms or less and sorts the rest by descending time; toMap
                    // keeps that order because it builds a LinkedHashMap.
                    val sortedTodayWebMap = todayMap.toList()
                        .filter { it.second > TimeUnit.SECONDS.toMillis(1) }
                        .sortedWith(compareByDescending { it.second })
                        .toMap()

                    val sortedYesterdayWebMap = yesterdayMap.toList()
                        .filter { it.second > TimeUnit.SECONDS.toMillis(1) }
                        .sortedWith(compareByDescending { it.second })
                        .toMap()

                    val todayUsageItemList = arrayListOf<DailyUsageItem>()

                    for ((key, time) in sortedTodayWebMap) {
                        // Only the six longest sites are kept; later entries are skipped but the
                        // loop still runs over them.
                        if (todayUsageItemList.size < 6) {
                            // For websites the key is used both as the label and as the
                            // identifier, with the web flag set.
                            todayUsageItemList.add(DailyUsageItem(key, DurationFormatter.formatHourMinuteSecond(time), key, true, time))
                        }
                    }

                    val yesterdayUsageItemList = arrayListOf<DailyUsageItem>()

                    for ((key, time) in sortedYesterdayWebMap) {
                        if (yesterdayUsageItemList.size < 6) {
                            yesterdayUsageItemList.add(DailyUsageItem(key, DurationFormatter.formatHourMinuteSecond(time), key, true, time))
                        }
                    }

                    // Views can only be changed on the main thread, so the finished lists are
                    // handed over here.
                    withContext(Dispatchers.Main) {
                        todayAppList.removeAllViews()

                        yesterdayAppList.removeAllViews()

                        val todayLastIdx = todayUsageItemList.size - 1

                        todayUsageItemList.forEachIndexed { i, item ->
                            val view = DailyReportAppView(itemView.context)
                            // Every web entry becomes a row, including index 0, so the first-row
                            // flag is i <= 0 and the last-row flag compares with the final index.
                            view.bind(lifecycleOwner, item, color, i, i <= 0, i >= todayLastIdx)
                            todayAppList.addView(view)
                        }

                        val yesterdayLastIdx = yesterdayUsageItemList.size - 1

                        yesterdayUsageItemList.forEachIndexed { i, item ->
                            val view = DailyReportAppView(itemView.context)
                            // Yesterday's rows get a null color, unlike today's accent color.
                            view.bind(lifecycleOwner, item, null, i, i <= 0, i >= yesterdayLastIdx)
                            yesterdayAppList.addView(view)
                        }

                        bindTitle(true)
                        yesterdayUsage.isVisible = yesterdayUsageItemList.isNotEmpty()
                        todayUsage.isVisible = todayUsageItemList.isNotEmpty()
                        // Example: today has 2 entries and yesterday has 0, so the empty view
                        // becomes invisible while only today's section shows.
                        emptyView.isInvisible = !(yesterdayUsageItemList.isEmpty() && todayUsageItemList.isEmpty())

                        appProgress.isVisible = false
                    }
                } else {
                    // Same query bounds as the web branch, read through the activity's database.
                    val todayUsageList = AppLogQuery.getAppUsageLogs(context.getDatabase(), daily, startTime)
                    val yesterdayUsageList = AppLogQuery.getAppUsageLogs(context.getDatabase(), yesterday, aDayAgo)

                    val todayTimeMap = hashMapOf<String, UsageRecord>()
                    todayUsageList.forEach {
                        // Records with no package are skipped, and so are those with end before
                        // start.
                        val pkg = it.pkg ?: return@forEach

                        val diff = it.endTime - it.startTime
                        if (diff >= 0) {
                            if (todayTimeMap[pkg] == null) {
                                it.diff = diff
                                todayTimeMap[pkg] = it
                            } else {
                                // The first record of a package is stored with diff set, and later
                                // records only add to its diff. Example: spans of 300000 ms and
                                // 120000 ms for one package leave that stored record with diff
                                // 420000.
                                todayTimeMap[pkg]?.diff = todayTimeMap[pkg]?.diff?.plus(diff)!!
                            }
                        }
                    }

                    val todayList = ArrayList(todayTimeMap.values)

                    // Longest total first; a list of zero or one entries needs no sort.
                    if (todayList.size > 1) {
                        todayList.sortWith(compareByDescending { it.diff })
                    }

                    val yesterdayTimeMap = hashMapOf<String, UsageRecord>()
                    yesterdayUsageList.forEach {
                        val pkg = it.pkg ?: return@forEach

                        val diff = it.endTime - it.startTime
                        if (diff >= 0) {
                            if (yesterdayTimeMap[pkg] == null) {
                                it.diff = diff
                                yesterdayTimeMap[pkg] = it
                            } else {
                                yesterdayTimeMap[pkg]?.diff = yesterdayTimeMap[pkg]?.diff?.plus(diff)!!
                            }
                        }
                    }

                    val yesterdayList = ArrayList(yesterdayTimeMap.values)

                    if (yesterdayList.size > 1) {
                        yesterdayList.sortWith(compareByDescending { it.diff })
                    }

                    val todayUsageItemList = arrayListOf<DailyUsageItem>()

                    // Caps the list at six: 9 apps gives 6, and 4 apps gives 4.
                    val appSize = todayList.size.let { l ->
                        return@let if (l > 6) {
                            6
                        } else {
                            l
                        }
                    }

                    for (i in 0 until appSize) {
                        val time = todayList[i].diff
                        // The label comes from AppNameFinder, and pkg stays as the key used later
                        // for the icon lookup.
                        val pkg = todayList[i].pkg ?: ""
                        val name = AppNameFinder.getAppNameByPackage(pkg)
                        todayUsageItemList.add(DailyUsageItem(name, DurationFormatter.formatHourMinuteSecond(time), pkg, false, time))
                    }

                    val yesterdayUsageItemList = arrayListOf<DailyUsageItem>()

                    val yesterdaySize = yesterdayList.size.let { l ->
                        return@let if (l > 6) {
                            6
                        } else {
                            l
                        }
                    }

                    for (i in 0 until yesterdaySize) {
                        val time = yesterdayList[i].diff
                        val pkg = yesterdayList[i].pkg ?: ""
                        val name = AppNameFinder.getAppNameByPackage(pkg)
                        yesterdayUsageItemList.add(DailyUsageItem(name, DurationFormatter.formatHourMinuteSecond(time), pkg, false, time))
                    }

                    withContext(Dispatchers.Main) {
                        val todayLastIdx = todayUsageItemList.size - 1

                        todayAppList.removeAllViews()

                        yesterdayAppList.removeAllViews()

                        // The first entry is shown in the highlighted header, not in the list
                        todayUsageItemList.forEachIndexed { i, item ->
                            if (i != 0) {
                                val view = DailyReportAppView(itemView.context)
                                // Index 0 is left out here, so the first row is index 1 (i <= 1).
                                // The last-row flag uses the final index of the full list.
                                view.bind(lifecycleOwner, item, color, i, i <= 1, i >= todayLastIdx)
                                todayAppList.addView(view)
                            }
                        }

                        val yesterdayLastIdx = yesterdayUsageItemList.size - 1

                        yesterdayUsageItemList.forEachIndexed { i, item ->
                            if (i != 0) {
                                val view = DailyReportAppView(itemView.context)
                                view.bind(lifecycleOwner, item, null, i, i <= 1, i >= yesterdayLastIdx)
                                yesterdayAppList.addView(view)
                            }
                        }

                        bindTitle(false)
                        yesterdayUsage.isVisible = yesterdayUsageItemList.isNotEmpty()
                        todayUsage.isVisible = todayUsageItemList.isNotEmpty()
                        emptyView.isInvisible = !(yesterdayUsageItemList.isEmpty() && todayUsageItemList.isEmpty())

                        appProgress.isVisible = false

                        // Set only after the views are bound, so a job cancelled earlier leaves
                        // loadedTime null and the next bind reloads.
                        loadedTime = searchTime.timeInMillis

                        val todayUsageItem = todayUsageItemList.firstOrNull()

                        todayUsageItem?.run {
                            // Loads the top app's icon, with ico_app_no_data as the fallback
                            // drawable.
                            AppNameFinder.applyInfo(lifecycleOwner, todayIcon, R.drawable.ico_app_no_data, null, "", pkg)

                            todayName.text = name
                            todayTime.text = timeString
                            todayTime.backgroundTintList = ColorStateList.valueOf(color)

                            // The percentage is measured against the sum of the six shown apps,
                            // not against all usage. Example: times 60, 30 and 10 minutes give the
                            // top app a share of 60 of 100.
                            val totalTime = todayUsageItemList.sumOf { it.time }

                            // The pair's first value fills the percent text and its second drives
                            // the ring's progress.
                            val app1Percent = Utils.percentPairRounded(time, totalTime)

                            todayProgress.progress = app1Percent.second
                            todayProgress.setIndicatorColor(color)

                            todayPercent.text = context.getString(R.string.daily_report_usage_percent, app1Percent.first)
                            todayPercent.setTextColor(color)
                        }

                        val yesterdayUsageItem = yesterdayUsageItemList.firstOrNull()

                        // Yesterday's header is filled like today's but keeps its default colors.
                        yesterdayUsageItem?.run {
                            yesterdayName.text = name
                            yesterdayTime.text = timeString

                            val yesterdayTotalTime = yesterdayUsageItemList.sumOf { it.time }

                            val app1YesterdayPercent = Utils.percentPairRounded(time, yesterdayTotalTime)

                            yesterdayProgress.progress = app1YesterdayPercent.second
                            yesterdayPercent.text = context.getString(R.string.daily_report_usage_percent, app1YesterdayPercent.first)

                            AppNameFinder.applyInfo(lifecycleOwner, yesterdayIcon, R.drawable.ico_app_no_data, null, "", pkg)
                        }
                    }
                }
            }
        }
    }
}
