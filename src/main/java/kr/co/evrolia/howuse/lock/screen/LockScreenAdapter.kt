/*
 * Supplies the two pages of a lock-screen ViewPager, a main page and a memo page, and drives the
 * habit timer shown on the main page. instantiateItem keeps the created views in fields so later
 * calls can update them. showHabit loads or creates a HabitLog and fills the habit panel,
 * processSecondChangeInAsync refreshes the lock countdown and habit time on the Main dispatcher,
 * and stopHabitLog ends the log and clears that state. The current log id is mirrored in
 * LockScreenActivity.habitLogId, and most methods silently return when context is not a
 * LockScreenActivity.
 */
package kr.co.evrolia.howuse.lock.screen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDate
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.DatabaseHelper
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.db.HabitLog
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.internals.toLocalDate2
import kr.co.evrolia.howuse.lock.view.LockScreenMain
import kr.co.evrolia.howuse.lock.view.LockScreenMemo
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import prefs.AppPreferences

/**
 * 잠금화면 화면을 보여줄 ViewPager 어댑터.
 * Page가 고정적이므로 바로 랜턴 지정
 */
class LockScreenAdapter(val context: Context) : PagerAdapter() {

    /**
     * Set only when page 0 is instantiated; until then every view update is skipped, and showHabit
     * returns early.
     */
    var lockView : LockScreenMain? = null

    private var memoView : LockScreenMemo? = null

    private var habit : Habit? = null

    private var habitLog : HabitLog? = null

    /**
     * Sum of today's recorded usage for the shown habit, built in showHabit with negative
     * intervals counted as zero; updateHabitTimeText adds the live elapsed time on top of it.
     */
    private var totalUseTime = 0L

    /**
     * 페이지 갯수
     */
    override fun getCount() = PageTypes.size

    /**
     * 아이템 생성
     */
    override fun instantiateItem(container: ViewGroup, position : Int) : Any {
        // The view built here is both added to the container and returned as the page object,
        // which isViewFromObject requires because it compares them by equality.
        when (position) {
            PAGE_MAIN ->
                LockScreenMain(context).apply {
                    lockView = this
                }.also {
                    // Runs after lockView is assigned, so anything it triggers that reads lockView
                    // sees this page instead of returning early.
                    restoreLockTimer()
                    container.addView(it)
                }
            PAGE_MEMO ->
                LockScreenMemo(context).apply {
                    memoView = this
                }.also {
                    container.addView(it)
                }
            else ->
                (LayoutInflater.from(context).inflate(R.layout.view_lock_main, container, false) as ViewGroup)
                        .also { container.addView(it) }
        }.also { return it }
    }

    /**
     * 뷰와 아이템 객체 비교
     */
    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    /**
     * 습관 기록 종료
     */
    fun stopHabitLog() {
        val activity = context as? LockScreenActivity ?: return
        // Prefers the activity's id, falls back to the adapter's own log, and returns without
        // ending anything if neither exists.
        val habitLogId = when {
            activity.habitLogId != 0L -> activity.habitLogId
            else -> habitLog?.id ?: return
        }
        HabitLog.end(RealmUtils.realm, System.currentTimeMillis(), habitLogId)
        habit = null
        habitLog = null
        activity.habitLogId = 0L
        lockView?.habitParent?.visibility = View.INVISIBLE
    }

    /**
     * 매초 변동사항.
     */
    suspend fun processSecondChangeInAsync() {
        val activity = context as? LockScreenActivity ?: return
        val now = System.currentTimeMillis()
        // A lock counts only if it is active at this instant and has no app attached.
        val lock = activity.getLock()?.takeIf { Lock.isActiveAt(it, now) && null == it.app }
        if (null == lock) {
            // When the activity has no such lock, the id of the last matching lock is written to
            // activity.lockEndTime and no views change this tick.
            Lock.queryAll().forEach { activeLock ->
                if (Lock.isActiveAt(activeLock, now) && null == activeLock.app) {
                    activity.lockEndTime = activeLock.id
                }
            }
            return
        }
        val useTimeText = DurationFormatter.formatUseTime(activity.getLockUseTotalTime())
        // Remaining lock time, e.g. endTime 10:00:00 with now 09:58:30 gives 90000 ms.
        val leftTimeText = DurationFormatter.formatHourMinuteSecond(lock.endTime - now)
        withContext(Dispatchers.Main) label@ {
            // Lock 타이머 적용
            updateTotalTimeText(leftTimeText, useTimeText)
            // Local copies allow smart casts and keep this tick's values stable even if
            // stopHabitLog clears the fields below.
            val habit = habit
            val habitLog = habitLog
            if (null == habit || null == habitLog) return@label
            val habitUseTime = now - habitLog.startTime
            val endTime = habitLog.endTime
            // Already-recorded length of this log; zero while the log is still running, i.e.
            // endTime null or not positive.
            val totalHabitTime =
                    if (null == endTime || endTime <= 0) 0L else endTime - habitLog.startTime
            // 날짜가 바뀐경우.
            val changeTomorrow = habitLog.startTime.toLocalDate2().plusDays(1)
            val millsChangeTomorrow = DateUtils.startOfDayMillis(changeTomorrow)
            if (now >= millsChangeTomorrow) {
                habit?.let schedule@ { habitNonNull ->
                    stopHabitLog()
                    // 바꾼 날짜에 대해 스케쥴이 잡혀있으면 계속 진행
                    val nowMills = millsChangeTomorrow
                    // Recording resumes only if the habit is scheduled on the new day, the
                    // boundary is before its endDate (null meaning no end) and the habit has
                    // already started.
                    val isScheduled = DateUtils.isScheduled(habitNonNull.days, changeTomorrow)
                    if (!isScheduled
                            || millsChangeTomorrow >= (habitNonNull.endDate ?: Long.MAX_VALUE) // 종료일
                            || habitNonNull.startDate > nowMills) { // 시작 전
                        return@schedule
                    }
                    val offlineId = habitNonNull.id
                    // The new log starts exactly at midnight rather than now, and its id goes to
                    // AppPreferences, which showHabit then loads by id.
                    recordHabitLog(offlineId, nowMills)
                    showHabit(activity, null, AppPreferences.habitOfflineId)
                }
            }
            // Uses the elapsed time from the log captured at the top of this block, even if a
            // rollover just replaced it.
            val leftText = DurationFormatter.formatHourMinuteSecond(habitUseTime)
            updateHabitTimeText(leftText, habitUseTime, totalHabitTime)
        }
    }

    /**
     * 습관 화면 보여 주기
     */
    fun showHabit(context: Context, habitName : String?, habitLogId : Long?) {
        val activity = context as? LockScreenActivity ?: return
        if (null == habitLogId) return
        val view = lockView ?: return
        // With a name, the habit is found by name and any existing habitLog is kept; otherwise the
        // log is loaded by id, its id is published to the activity, and its parent habit is used.
        habit = if (null != habitName) {
            Habit.findByName(RealmUtils.realm, habitName)
        } else {
            habitLog = HabitLog.findById(RealmUtils.realm, habitLogId)
            val log = habitLog ?: return
            activity.habitLogId = log.id
            activity.sendHabitLogChanged(log.id)
            Habit.findById(RealmUtils.realm, log.parentId)
        }
        val now = System.currentTimeMillis()
        habit?.also {
            val today = LocalDate.now()
            val start = DateUtils.startOfDayMillis(today)
            val end = DateUtils.endOfDayMillis(today.atTime(23, 59, 59))
            // Reads today's usage between the day's start and end; use closes the database
            // afterwards.
            val usage = DatabaseHelper(context).readableDatabase.use { db ->
                HabitLog.usages(RealmUtils.realm, db, start, end, it.id, it.apps)
            }
            totalUseTime = 0L
            usage.forEach { totalUseTime += (if (it.endTime - it.startTime >= 0) it.endTime - it.startTime else 0L) }
            view.habitName.text = context.getString(R.string.lock_main_habit_title, it.name)
            view.habitParent.visibility = View.VISIBLE
            view.habitToTalTime.text =
                    context.getString(R.string.lock_main_habit_total_time, DurationFormatter.formatHourMinuteSecond(totalUseTime))
            // No current log, as on the by-name path, so a new one starting now is inserted and
            // its id is published.
            if (null == habitLog) {
                // 기록 추가
                habitLog = HabitLog().apply {
                    parentId = it.id
                }.apply {
                    date = DateUtils.startOfDayMillis(LocalDate.now())
                    startTime = now
                }.also habitLog@{ log ->
                    val logId = HabitLog.insert(RealmUtils.realm, log)
                    this@LockScreenAdapter.habitLog = log
                    activity.habitLogId = logId
                    activity.sendHabitLogChanged(logId)
                }
            }
            // Stopping also broadcasts id 0 so listeners learn no log is running.
            view.habitStop.setOnClickListener {
                stopHabitLog()
                activity.sendHabitLogChanged(0)
            }
        }
    }

    /**
     * 습관 시간 정보 갱신
     */
    private fun updateHabitTimeText(hms : String, habitTime : Long, currentEndTime : Long) = lockView?.also {
        // Example: totalUseTime 600000, a running log (currentEndTime 0) and habitTime 120000 give
        // 720000 ms shown.
        val totalHabitTime = totalUseTime - currentEndTime + habitTime
        it.habitLogTime.text = hms
        it.habitToTalTime.text = context.getString(R.string.lock_main_habit_total_time, DurationFormatter.formatHourMinuteSecond(totalHabitTime))
    }

    /**
     * 하루 총 사용 시간 정보 갱신
     */
    private fun updateTotalTimeText(hms : String, totalUseTime : String) = lockView?.also {
        it.totalUseTime.text = totalUseTime
        it.lockTimeCount.text = hms
    }

    /**
     * 습관 기록
     */
    private fun recordHabitLog(habitOfflineId : Long, startTime : Long) = HabitLog().apply {
        // date and startTime both take the given start, which the rollover caller passes as
        // midnight millis.
        parentId = habitOfflineId
    }.apply {
        date = startTime
        this.startTime = startTime
    }.also habitLog@{ newHabitLog ->
        AppPreferences.habitOfflineId = HabitLog.insert(RealmUtils.realm, newHabitLog)
    }

    /**
     * 기록 중인 습관이 있으면
     * 이전 타이머를 보여준다.
     */
    private fun restoreLockTimer() {
        val lockScreenActivity = context as? LockScreenActivity ?: return
        // Zero means no log is being recorded, so there is no timer to restore.
        if (lockScreenActivity.habitLogId != 0L) {
            lockScreenActivity.showLockApp(null, lockScreenActivity.habitLogId)
        }
    }

    /**
     * 상수
     */
    companion object {

        private const val PAGE_MAIN = 0

        private const val PAGE_MEMO = 1

        /**
         * Array order matches the position constants, and its size is the page count.
         */
        private val PageTypes = arrayOf(PAGE_MAIN, PAGE_MEMO)

        /**
         * 페이지 타입 목록
         */
        fun getPageTypes() = PageTypes

    }


}
