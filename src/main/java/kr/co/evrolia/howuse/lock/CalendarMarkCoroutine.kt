/*
 * Marks every day of the given month on the calendar by which enabled locks apply to it, and
 * updates the activity's count views. Old decorators are cleared first. Each day then gets at most
 * one EventDecorator, with dot colors chosen by the lock types found. After the loop, the header
 * text, total lock count and hidden progress bar are set on the activity's views, so this must run
 * where views may be touched.
 */
package kr.co.evrolia.howuse.lock

import android.view.View
import androidx.core.content.ContextCompat
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import app.calendar.decorator.EventDecorator
import io.realm.kotlin.query.RealmResults
import app.model.LockUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.utils.DateUtils
import java.time.LocalDate

/**
 * 달력에 일정 마크 및 카운트 업데이트를 비동기로 처리하는 코루틴
 */
suspend fun markCalendarDays(
    view: MaterialCalendarView,
    month: LocalDate,
    locks: RealmResults<TargetLock>,
    activity: LockTimePhoneListActivity,
    isDateView: Boolean,
    text: String
) {
    // Cleared first so marks from an earlier month or older data don't stay visible.
    view.removeDecorators()
    // 1부터 말일까지
    for (i in 1..month.lengthOfMonth()) {
        val compareDay = month.withDayOfMonth(i)
        val startMonthMillis = DateUtils.startOfDayMillis(compareDay)
        val lastMonthMillis = DateUtils.endOfDayMillis(compareDay.atTime(23, 59, 59))
        // A lock applies when it is enabled, started no later than the day's start, and
        // DateUtils.isDayIncluded accepts its days for this date. A null endDate needs nothing
        // more; otherwise endDate must reach the day's 23:59:59 bound.
        val targetForDay = locks.filter { p ->
            if (p.startDate <= startMonthMillis && p.endDate == null) p.isEnable && DateUtils.isDayIncluded(p.days.toList(), compareDay) else if (p.startDate <= startMonthMillis && (p.endDate ?: 0L) >= lastMonthMillis) p.isEnable && DateUtils.isDayIncluded(p.days.toList(), compareDay) else false
        }
        val isToday = LocalDate.now() == compareDay
        val targetDayLocks = targetForDay.filter { target -> target.targetType == LockUnit.TIME.ordinal }
        val targetTimeLocks = targetForDay.filter { target -> target.targetType == LockUnit.DAY.ordinal }
        // The month is passed as monthValue minus one, so a March date (3) goes in as 2.
        val today = CalendarDay.from(compareDay.year, compareDay.monthValue - 1, compareDay.dayOfMonth)
        // Branches are checked in order: two colors when both lists have locks, one color when
        // only one list has locks, and a colorless decorator only when an empty day is today.
        when {
            targetTimeLocks.isNotEmpty() && targetDayLocks.isNotEmpty() -> {
                val colors = arrayListOf(ContextCompat.getColor(activity, R.color.color_primary), ContextCompat.getColor(activity, R.color.target_lock_color))
                view.addDecorator(EventDecorator(colors, hashSetOf(today), isToday, activity))
            }
            targetTimeLocks.isNotEmpty() -> {
                val colors = arrayListOf(ContextCompat.getColor(activity, R.color.target_lock_color))
                view.addDecorator(EventDecorator(colors, hashSetOf(today), isToday, activity))
            }
            targetDayLocks.isNotEmpty() -> {
                val colors = arrayListOf(ContextCompat.getColor(activity, R.color.color_primary))
                view.addDecorator(EventDecorator(colors, hashSetOf(today), isToday, activity))
            }
            isToday -> {
                view.addDecorator(EventDecorator(arrayListOf(), hashSetOf(today), true, activity))
            }
        }
        // 카운트 업데이트
        if (isDateView && isToday) {
            val dayLockCount = locks.count { lock -> lock.targetType == LockUnit.DAY.index }
            val timeLockCount = locks.count { lock -> lock.targetType == LockUnit.TIME.index }
            activity.updateCountViews(dayLockCount, timeLockCount)
        } else if (!isDateView && activity.selectedDate == compareDay) {
            activity.updateCountViews(targetTimeLocks.size, targetDayLocks.size)
        }
    }
    activity.binding.calendarViewDate.text = text
    activity.binding.calendarViewLockCount.text = locks.size.toString()
    activity.binding.calendarProgress.visibility = View.GONE
}
