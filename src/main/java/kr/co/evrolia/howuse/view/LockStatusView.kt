/*
 * Shows a lock target's schedule as three text lines: the time, the active date range and the
 * repeat days. applyLockInfo picks the time format from the target type. A day-type target shows
 * its active duration, and any other type shows a start-to-end clock range. The layout is inflated
 * in init before the child lookups run.
 */
package kr.co.evrolia.howuse.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.realm.kotlin.types.RealmList
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import app.model.LockUnit

class LockStatusView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.view_info_status_lock, this)
    }
    private val timeText: TextView = findViewById(R.id.lock_info_time)
    private val dateText: TextView = findViewById(R.id.lock_info_date)
    private val weekText: TextView = findViewById(R.id.lock_info_week)

    /**
     * Treats each list entry as a day number for DateUtils.dayName and joins the names with ", ".
     * For example, entries [2, 4] give "name2, name4". An empty list gives an empty string unless
     * isEveryday accepts it.
     */
    private fun formatDays(days: RealmList<Int>): String {
        return if (DateUtils.isEveryday(days)) {
            context.getString(R.string.repeat_everyday)
        } else {
            var s = ""
            days.forEach {
                val day = DateUtils.dayName(it, context)
                s = if (s.isEmpty()) {
                    day
                } else {
                    "$s, $day"
                }
            }
            s
        }
    }

    fun applyLockInfo(lockInfo: TargetLock) {
        // The day-type test compares against LockUnit.DAY.index. The same date_time_during_format
        // string formats both the clock range here and the date range below.
        if (lockInfo.targetType == LockUnit.DAY.index) {
            timeText.text = DurationFormatter.formatMainLock(lockInfo.activeMs)
        } else {
            val startTime = DurationFormatter.formatHourMinuteLocale(lockInfo.startTime)
            val endTime = DurationFormatter.formatHourMinuteLocale(lockInfo.endTime)
            timeText.text = context.getString(R.string.date_time_during_format, startTime, endTime)
        }
        val startDate = lockInfo.startDate
        val endDate = lockInfo.endDate
        val formattedStartDate = DateUtils.formatDate(startDate)
        // A null end date means the lock is open-ended, so the infinite label is shown.
        val formattedEndDate = if (endDate == null) context.getString(R.string.infinite) else DateUtils.formatDate(endDate)
        dateText.text = context.getString(R.string.date_time_during_format, formattedStartDate, formattedEndDate)
        weekText.text = formatDays(lockInfo.days)
    }
}
