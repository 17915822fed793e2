/*
 * Builds a list-row view for one TargetLock: init inflates the row layout into this LinearLayout,
 * finds the time, date and day text views, then calls bind. Bind sets all three texts from the
 * item, choosing a duration or a start-to-end clock range by target type, and uses the primary or
 * description text color depending on whether the item is enabled. Init must assign the three
 * views before bind runs, because bind writes to each of them.
 */
package kr.co.evrolia.howuse.lock

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import app.model.LockUnit

@SuppressLint("ViewConstructor")
class TargetLockView(context: Context, item: TargetLock) : LinearLayout(context) {

    private val timeView: TextView
    private val dateView: TextView
    private val dayView: TextView

    /**
     * bind
     */
    private fun bind(item: TargetLock) {
        // Both branches below overwrite this text, so the raw millisecond value is never what
        // stays on screen.
        timeView.text = item.activeMs.toString()
        val textColor = (if (item.isEnable) {
            ContextCompat.getColor(context, R.color.text_color_primary)
        } else {
            ContextCompat.getColor(context, R.color.ub_text_color_desc)
        })
        timeView.setTextColor(textColor)
        dateView.setTextColor(textColor)
        dayView.setTextColor(textColor)

        // DAY-unit items show their active time as a formatted duration; any other target type
        // shows its start and end times as "start ~ end".
        if (item.targetType == LockUnit.DAY.index) {
            // 하루 단위: 시간 포맷팅
            val durationTime = item.activeMs
            val ms = durationTime
            timeView.text = DurationFormatter.formatMainLock(ms)
        } else {
            // 그 외: 시작 ~ 종료 시각 표시
            val startFormatter = DurationFormatter.formatHoursMinutes(item.startTime)
            val endFormatter = DurationFormatter.formatHoursMinutes(item.endTime)
            timeView.text = String.format("%s ~ %s", startFormatter, endFormatter)
        }

        // 날짜 포맷팅
        val endDate = item.endDate
        // A null end date means the lock has no end, so the range ends with the "infinite" string
        // instead of a date.
        val endDateStr = when {
            endDate != null ->  DateUtils.formatDate(DateUtils.toDate(endDate))
            else -> context?.getString(R.string.infinite)
        }

        dateView.text = String.format("%s ~ %s", DateUtils.formatDate(DateUtils.toDate(item.startDate)), endDateStr)

        // 요일 표시
        val dayStr = item.days
        val sb = StringBuilder()
        if (DateUtils.isEveryDay(dayStr)) {
            sb.append(context!!.getString(R.string.repeat_everyday))
            dayView.text = sb.toString()
        } else {
            // Each index of days is one weekday flag; a flag of 1 at index idx is named as weekday
            // idx + 1, so index 0 becomes weekday 1.
            dayStr.forEachIndexed { idx, isUse ->
                if (isUse == 1) {
                    sb.append(DateUtils.getWeekdayName(idx + 1, context!!))
                    sb.append(", ")
                }
            }

            // Drops the trailing ", ": with indexes 0 and 2 selected the text "A, C, " becomes "A,
            // C". If no day is selected, the text stays empty.
            dayView.text = when {
                sb.length > 2 -> sb.substring(0, sb.length - 2)
                else -> sb
            }
        }
    }

    /**
     * 목표 잠금용 리스트 아이템 뷰
     */
    init {
        inflate(context, R.layout.view_lock_list_app_item, this)
        timeView = findViewById(R.id.view_lock_list_item_time)
        dateView = findViewById(R.id.view_lock_list_item_date)
        dayView = findViewById(R.id.view_lock_list_item_day)
        bind(item)
    }
}
