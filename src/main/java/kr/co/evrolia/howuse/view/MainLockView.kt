/*
 * Builds the one-line summary of the main lock target. For a day-type target it states the active
 * time and the lock time, with both figures in bold. Otherwise it states the start and end clock
 * times and the length of the window between them.
 */
package kr.co.evrolia.howuse.view

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.utils.DurationFormatter
import app.model.LockUnit
import java.util.concurrent.TimeUnit

class MainLockView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.view_info_main_lock, this)
    }
    private val lockText: TextView = findViewById(R.id.view_main_lock_info)

    fun applyTargetLock(targetLock: TargetLock) {
        if (targetLock.targetType == LockUnit.DAY.ordinal) {
            val activeTime = DurationFormatter.formatMainLock(targetLock.activeMs)
            var lockTime = DurationFormatter.formatMainLock(targetLock.lockTime.toLong())
            // A lockType of 1 replaces the formatted lock time with the all-day label.
            if (targetLock.lockType == 1) {
                lockTime = context.getString(R.string.all_day)
            }
            val finalString = context.getString(R.string.main_lock_phone_day, activeTime, lockTime)
            val ssb = SpannableStringBuilder(finalString).apply {
                // Each figure is found in the formatted string so it can be made bold. indexOf
                // returns the first occurrence, so if both figures read the same, both spans cover
                // that first occurrence.
                val activeStart = finalString.indexOf(activeTime)
                val activeEnd = activeStart + activeTime.length
                val lockStart = finalString.indexOf(lockTime)
                val lockEnd = lockStart + lockTime.length
                setSpan(StyleSpan(Typeface.BOLD), activeStart, activeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), lockStart, lockEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            lockText.text = ssb
        } else {
            val startTime = targetLock.startTime
            var endTime = targetLock.endTime
            // A window that crosses midnight has its end moved forward a day so the length stays
            // positive. For example, a start of 79,200,000 ms and an end of 21,600,000 ms become
            // 79,200,000 and 108,000,000, which is an 8-hour window.
            if (startTime > endTime) {
                endTime += TimeUnit.HOURS.toMillis(24)
            }
            // The clock labels use the stored values, not the shifted end, so the original times
            // are displayed.
            val lockStartTime = DurationFormatter.formatHourMinuteLocale(targetLock.startTime)
            val lockEndTime = DurationFormatter.formatHourMinuteLocale(targetLock.endTime)
            val activeTime = DurationFormatter.formatMainLock(endTime - startTime)
            val formatDay = context.getString(R.string.lock_active_time)
            lockText.text = String.format(formatDay, lockStartTime, lockEndTime, activeTime)
        }
    }
}
