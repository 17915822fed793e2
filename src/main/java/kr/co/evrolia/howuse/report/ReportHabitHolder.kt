/*
 * Shows a daily-report card comparing the habit with the most app usage today against the one with
 * the most usage yesterday, plus up to three app icons for each. bindData starts one
 * lifecycle-bound coroutine on the IO dispatcher. It reads all habits, keeps those scheduled on
 * each day, and sums each habit's usage records per package. Then it switches to the main thread
 * to fill the views. The holder keeps the running job so that a newer bind cancels the older load
 * before that load can write into recycled views.
 */
package kr.co.evrolia.howuse.report

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.db.HabitLog
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.habit.HabitActivity
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import app.model.Period as ReportPeriod

/**
 * ViewHolder for the habit section of the daily report; all child views are looked up once here
 * and reused on every bind.
 */
class ReportHabitHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * 컨텐츠 뷰 id: R.id.daily_report_habit_content
     */
    private val contentView: View = itemView.findViewById(R.id.daily_report_habit_content)
    /**
     * 타이틀 id: R.id.daily_report_habit_title
     */
    private val titleView: TextView = itemView.findViewById(R.id.daily_report_habit_title)
    /**
     * 프로그래스 id: R.id.daily_report_habit_percent
     */
    private val percentBar: ProgressBar = itemView.findViewById(R.id.daily_report_habit_percent)
    /**
     * 어제 이름 id: R.id.daily_report_habit_yesterday
     */
    private val yesterdayName: TextView = itemView.findViewById(R.id.daily_report_habit_yesterday)
    /**
     * 오늘 이름 id: R.id.daily_report_habit_today
     */
    private val todayName: TextView = itemView.findViewById(R.id.daily_report_habit_today)
    /**
     * 어제 시간 id: R.id.daily_report_habit_yesterday_time
     */
    private val yesterdayTimeView: TextView = itemView.findViewById(R.id.daily_report_habit_yesterday_time)
    /**
     * 부등호 id: R.id.daily_report_habit_inequality
     */
    private val inequalityIcon: ImageView = itemView.findViewById(R.id.daily_report_habit_inequality)
    /**
     * 오늘 시간 id: R.id.daily_report_habit_today_time
     */
    private val todayTimeView: TextView = itemView.findViewById(R.id.daily_report_habit_today_time)
    /**
     * 어제 아이콘 1 R.id.daily_report_habit_yesterday_icon0
     */
    private val yesterdayIcon0: ImageView = itemView.findViewById(R.id.daily_report_habit_yesterday_icon0)
    /**
     * 어제 아이콘 2 R.id.daily_report_habit_yesterday_icon1
     */
    private val yesterdayIcon1: ImageView = itemView.findViewById(R.id.daily_report_habit_yesterday_icon1)
    /**
     * 어제 아이콘 3 R.id.daily_report_habit_yesterday_icon2
     */
    private val yesterdayIcon2: ImageView = itemView.findViewById(R.id.daily_report_habit_yesterday_icon2)
    /**
     * 오늘 아이콘 1 R.id.daily_report_habit_today_icon0
     */
    private val todayIcon0: ImageView = itemView.findViewById(R.id.daily_report_habit_today_icon0)
    /**
     * 오늘 아이콘 2 R.id.daily_report_habit_today_icon1
     */
    private val todayIcon1: ImageView = itemView.findViewById(R.id.daily_report_habit_today_icon1)
    /**
     * 오늘 아이콘 3 R.id.daily_report_habit_today_icon2
     */
    private val todayIcon2: ImageView = itemView.findViewById(R.id.daily_report_habit_today_icon2)
    /**
     * 데이터 없는 경우 뷰 id: R.id.daily_report_habit_empty
     */
    private val emptyView: View = itemView.findViewById(R.id.daily_report_habit_empty)
    /**
     * 습관 추가 뷰 id: R.id.daily_report_habit_add
     */
    private val addView: View = itemView.findViewById(R.id.daily_report_habit_add)
    /**
     * 프로그래스 뷰 id: R.id.daily_report_habit_progress
     */
    private val progressBar: ProgressBar = itemView.findViewById(R.id.daily_report_habit_progress)
    /**
     * 어제 아이콘 목록
     */
    private val yesterdayIcons: ArrayList<ImageView> = arrayListOf(yesterdayIcon0, yesterdayIcon1, yesterdayIcon2)
    /**
     * 오늘 아이콘 목록
     */
    private val todayIcons: ArrayList<ImageView> = arrayListOf(todayIcon0, todayIcon1, todayIcon2)
    /**
     * 작업 객체
     */
    private var job: Job? = null
    /**
     * 마지막으로 조회한 시간
     */
    private var lastSearchTime: Long? = null

    /**
     * The add view is only visible when no habit exists, so this listener only matters in the
     * empty state.
     */
    init {
        // 클릭 리스너
        addView.onClick {
            openHabitActivity()
        }
    }

    /**
     * 습관과 관련된 내용 조회 뷰
     */
    private fun openHabitActivity() {
        // Starts HabitActivity with the view's own context and no extras.
        itemView.context?.also {
            it.startActivity(Intent(it, HabitActivity::class.java))
        }
    }

    /**
     * 데이터 바인드
     */
    fun bindData(searchTime: Calendar, lifecycleOwner: LifecycleOwner) {
        // Copied into a local so the nullable property can be compared without a smart-cast
        // problem.
        val lastSearchTime = lastSearchTime
        if (lastSearchTime === null || lastSearchTime != searchTime.timeInMillis) {
            // The loader is shown before the async work starts and is hidden again at the end of
            // the main-thread block.
            progressBar.visibility = View.VISIBLE
            // Cancelling the previous load keeps a slower, older query from overwriting the views
            // after the holder has been rebound to another time.
            job?.cancel()
            val context = itemView.context
            // lifecycleScope cancels this job when the owner is destroyed, so no view updates run
            // after that.
            job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // Database access goes through BaseDBActivity. With any other context the
                // coroutine ends here and nothing is bound.
                val baseActivity = (context as? BaseDBActivity) ?: return@launch
                // 등록되어 있는 습관 정보 조회
                val todayTime = searchTime.timeInMillis
                // The day-period start is the lower bound passed to HabitLog.usages, and
                // searchTime itself is the upper bound.
                val todayPeriodStartTime = DateUtils.getPeriodStart(todayTime, searchTime, ReportPeriod.DAILY)
                // Yesterday is the same clock time shifted back by 24 hours in milliseconds. For
                // example, 15:00 today becomes 15:00 yesterday, and the period start moves back by
                // the same amount.
                val yesterdayStartTime = todayTime - TimeUnit.DAYS.toMillis(1)
                val yesterdayPeriodStartTime = todayPeriodStartTime - TimeUnit.DAYS.toMillis(1)
                var yesterdayLongestHabit: Habit? = null
                var yesterdayLongestTime = 0L
                val yesterdayStatList = ArrayList<UsageRecord>()
                var todayLongestHabit: Habit? = null
                var todayLongestTime = 0L
                val todayStatList = ArrayList<UsageRecord>()
                // Both days pick from the same sorted habit list. A habit counts for a day only if
                // Habit.isScheduledOn accepts that day's time and weekday.
                val allHabit = Habit.queryAllSorted()
                val todayHabits = allHabit.filter { Habit.isScheduledOn(it, todayTime, searchTime.get(Calendar.DAY_OF_WEEK)) }
                // Yesterday's weekday is computed in searchTime's time zone, so it matches the
                // zone used for today's weekday.
                val yesterdayDayOfWeek = Calendar.getInstance(searchTime.timeZone).apply { timeInMillis = yesterdayStartTime }.get(Calendar.DAY_OF_WEEK)
                val yesterdayHabits = allHabit.filter { Habit.isScheduledOn(it, yesterdayStartTime, yesterdayDayOfWeek) }
                // 현재 습관에 대한 데이터 조회
                todayHabits.forEach {
                    // Fetches this habit's usage records between the period start and the search
                    // time, limited to the habit's apps.
                    val records = HabitLog.usages(RealmUtils.getRealm(), baseActivity.getDatabase(), todayTime, todayPeriodStartTime, it.id, it.apps)
                    val recordMap = HashMap<String?, UsageRecord>()
                    var duration = 0L
                    // Negative spans are skipped. Each package's total is kept in the diff of its
                    // first record, so records are mutated. For example, A 10–30, A 40–50 and B
                    // 0–5 give duration 35, with A.diff 30 and B.diff 5.
                    for (record in records) {
                        val pkg = record.pkg
                        val diff = record.endTime - record.startTime
                        if (diff >= 0L) {
                            duration += diff
                            if (recordMap[pkg] == null) {
                                record.diff = diff
                                recordMap[pkg] = record
                                continue
                            }
                            val saved = recordMap[pkg]!!
                            saved.diff = saved.diff + diff
                        }
                    }
                    // The comparison is strict, so on a tie the habit earlier in the sorted list
                    // wins. A habit with zero usage is never chosen, which leaves the name null
                    // and the time at 0.
                    if (duration > todayLongestTime) {
                        todayLongestTime = duration
                        todayLongestHabit = it
                        todayStatList.clear()
                        todayStatList.addAll(recordMap.values)
                        // Orders the winning habit's packages by total time, largest first, so the
                        // icons show the top packages.
                        if (todayStatList.size > 1) {
                            todayStatList.sortWith(TodayStreakComparator())
                        }
                    }
                }
                // 이전 날짜에 대한 습관 정보 조회
                yesterdayHabits.forEach {
                    val records = HabitLog.usages(RealmUtils.getRealm(), baseActivity.getDatabase(), yesterdayStartTime, yesterdayPeriodStartTime, it.id, it.apps)
                    val recordMap = HashMap<String?, UsageRecord>()
                    var duration = 0L
                    for (record in records) {
                        val pkg = record.pkg
                        val diff = record.endTime - record.startTime
                        if (diff >= 0L) {
                            duration += diff
                            if (recordMap[pkg] == null) {
                                record.diff = diff
                                recordMap[pkg] = record
                                continue
                            }
                            val saved = recordMap[pkg]!!
                            saved.diff = saved.diff + diff
                        }
                    }
                    if (duration > yesterdayLongestTime) {
                        yesterdayLongestTime = duration
                        yesterdayLongestHabit = it
                        yesterdayStatList.clear()
                        yesterdayStatList.addAll(recordMap.values)
                        if (yesterdayStatList.size > 1) {
                            // Descending by per-package total, the same order used for today's
                            // list.
                            yesterdayStatList.sortWith(YesterdayStreakComparator())
                        }
                    }
                }
                // 화면 세팅
                withContext(Dispatchers.Main) {
                    // The empty state depends only on whether any habit exists. If habits exist
                    // but none is scheduled or used, the content is shown with the no-data name
                    // and zero time.
                    if (allHabit.isEmpty()) {
                        contentView.visibility = View.GONE
                        emptyView.visibility = View.VISIBLE
                        addView.visibility = View.VISIBLE
                    } else {
                        contentView.visibility = View.VISIBLE
                        emptyView.visibility = View.GONE
                        addView.visibility = View.GONE
                        // Falls back to the no-data string when no habit had positive usage on
                        // that day.
                        val todayName = todayLongestHabit?.name ?: context.getString(R.string.habit_name_nodata)
                        val yesterdayName = yesterdayLongestHabit?.name ?: context.getString(R.string.habit_name_nodata)
                        // A day with no winning habit formats a duration of 0.
                        val todayTimeString = DurationFormatter.formatClockText(todayLongestTime)
                        val yesterdayTimeString = DurationFormatter.formatClockText(yesterdayLongestTime)
                        // 타이틀 세팅
                        titleView.text = context.getString(R.string.daily_report_habit_longest, todayName, yesterdayName)
                        // 퍼센트와 부등호 뷰는 현재 갱신하지 않음
                        percentBar
                        inequalityIcon
                        this@ReportHabitHolder.yesterdayName.text = yesterdayName
                        this@ReportHabitHolder.todayName.text = todayName
                        todayTimeView.text = todayTimeString
                        yesterdayTimeView.text = yesterdayTimeString
                        // Each of the three icons takes the package at the same index. With only
                        // two packages, index 2 throws, and the catch hides the third icon. A
                        // record with a null package shows the offline drawable instead.
                        if (yesterdayStatList.isNotEmpty()) {
                            yesterdayIcons.forEachIndexed { index, imageView ->
                                try {
                                    imageView.visibility = View.VISIBLE
                                    val item = yesterdayStatList[index]
                                    item.pkg?.also {
                                        // AppNameFinder loads the package icon into the view with
                                        // the lifecycle owner, and ico_app_no_data is passed as
                                        // the fallback drawable.
                                        AppNameFinder.applyInfo(lifecycleOwner, imageView, R.drawable.ico_app_no_data, null, it, it)
                                    } ?: imageView.setImageResource(R.drawable.box_ico_offliine_bk)
                                } catch (e: Exception) {
                                    imageView.visibility = View.INVISIBLE
                                    imageView.setImageResource(R.drawable.ico_app_no_data)
                                }
                            }
                        } else {
                            // With no records at all, every icon is hidden and reset so that a
                            // recycled view shows no stale image.
                            yesterdayIcons.forEach {
                                it.visibility = View.INVISIBLE
                                it.setImageResource(R.drawable.ico_app_no_data)
                            }
                        }
                        // Mirrors the yesterday icon logic for today's top packages.
                        if (todayStatList.isNotEmpty()) {
                            todayIcons.forEachIndexed { index, imageView ->
                                try {
                                    imageView.visibility = View.VISIBLE
                                    val item = todayStatList[index]
                                    item.pkg?.also {
                                        AppNameFinder.applyInfo(lifecycleOwner, imageView, R.drawable.ico_app_no_data, null, it, it)
                                    } ?: imageView.setImageResource(R.drawable.box_ico_offliine_bk)
                                } catch (e: Exception) {
                                    imageView.visibility = View.INVISIBLE
                                    imageView.setImageResource(R.drawable.ico_app_no_data)
                                }
                            }
                        } else {
                            todayIcons.forEach {
                                it.visibility = View.INVISIBLE
                                it.setImageResource(R.drawable.ico_app_no_data)
                            }
                        }
                    }
                    // Runs in both the empty and content branches, so the loader is always hidden
                    // once binding finishes.
                    progressBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 비교자
     */
    private class TodayStreakComparator : Comparator<UsageRecord> {
        /**
         * Orders by diff in descending order by comparing o2 to o1. For example, diffs 5, 30 and
         * 12 sort to 30, 12, 5.
         */
        override fun compare(o1: UsageRecord, o2: UsageRecord): Int {
            return compareValues(o2.diff, o1.diff)
        }
    }

    /**
     * 비교자
     */
    private class YesterdayStreakComparator : Comparator<UsageRecord> {
        /**
         * Same descending order as TodayStreakComparator.
         */
        override fun compare(o1: UsageRecord, o2: UsageRecord): Int {
            return compareValues(o2.diff, o1.diff)
        }
    }
}
