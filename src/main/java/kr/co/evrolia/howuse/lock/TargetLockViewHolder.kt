/*
 * Binds one TargetLock to a row showing a lock time description, a date range, the selected
 * weekdays and an enable switch. bind chooses one of two description formats by targetType and
 * shows an open end when endDate is null. It also turns days into a comma-separated list of day
 * names. The switch, check box, divider and space view are public for use outside bind, and only
 * the switch's checked state is set here.
 */
package kr.co.evrolia.howuse.lock

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.LockUnit
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.ThemeAttrs

class TargetLockViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
    val parentLayout: ConstraintLayout = view.findViewById(R.id.item_phone_target_lock_parent)
    private val descText: TextView
    private val dateText: TextView
    private val dayOfWeekText: TextView
    val dateSwitch: SwitchCompat
    val checkBox: CheckBox

    val divider: View
    val spaceView: View

    fun bind(item: TargetLock?) {

        // A null item returns at once, so the row keeps whatever an earlier bind showed.
        item ?: return

        val context = itemView.context

        // Day-unit targets show activeMs, a start taken from lockTime (or the all-day label when
        // lockType isn't 0) and an optional repeat note.
        if (item.targetType == LockUnit.DAY.index) {
            val timeMillis = item.activeMs
            val timeStr = DurationFormatter
                    .formatMainLock(timeMillis)

            val startTime = item.lockTime.toLong()
            val startTimeStr = when (item.lockType) {
                0 -> DurationFormatter
                        .formatMainLock(startTime)
                else -> context.getString(R.string.all_day)
            }
            val repeatStr = when {
                item.isRepeat -> context.getString(R.string.target_lock_time_desc_repeat)
                else -> ""
            }

            val text = context.getString(R.string.target_lock_time_desc, timeStr, startTimeStr, repeatStr)
            // The bold span covers the first place timeStr appears in the formatted text.
            val start = text.indexOf(timeStr)
            val end = start + timeStr.length
            val string = SpannableStringBuilder(text)
            string.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            descText.text = string

        } else {

            // Other targets show start and end clock times plus the length between them.
            descText.text = String.format(
                    context.getString(R.string.lock_active_time),
                    DurationFormatter.formatHourMinuteLocale(item.startTime),
                    DurationFormatter.formatHourMinuteLocale(item.endTime),
                    DurationFormatter.formatMainLock(
                            if (item.endTime < item.startTime) {
                                // An end earlier than the start means the range crosses midnight,
                                // so 24 hours are added first: 22:00 to 02:00 becomes 26:00 minus
                                // 22:00, a 4 hour length.
                                item.endTime + TimeUnit.HOURS.toMillis(24)
                            } else {
                                item.endTime
                            } - item.startTime
                    )
            )

        }

        val endDate = item.endDate
        // Set date range
        val startDateStr = DateUtils.formatDate(DateUtils.toDateTime(item.startDate))
        // A null endDate shows the infinite label instead of a date.
        val endDateStr = when {
            endDate == null -> context.getString(R.string.infinite)
            else -> DateUtils.formatDate(DateUtils.toDateTime(endDate))
        }
        dateText.text = String.format("%s ~ %s", startDateStr, endDateStr)

        val days = item.days
        val dayBuilder = StringBuilder()
        // Day label background: primary theme color at alpha 51
        val primaryColor = ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary)
        // An alpha of 51 out of 255 gives about 20% opacity.
        ThemeAttrs.tintWithColor(
                Color.argb(51, Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor)),
                dayOfWeekText)
        if (DateUtils.isEveryDay(days)) {
            dayBuilder.append(context.getString(R.string.repeat_everyday))
            dayOfWeekText.text = dayBuilder.toString()
        } else {
            // Entries of days are numbered from 1 in order, and that number goes to getDayName.
            // Only entries whose value is 1 are named, so values 1,0,1 list days 1 and 3.
            var dayCounter = 0
            for (day in days) {
                dayCounter++
                if (day.toInt() == 1) {
                    dayBuilder.append(DateUtils.getDayName(dayCounter, context))
                    dayBuilder.append(", ")
                }
            }
            // Drops the trailing ", ". With no day selected the builder is empty and the label is
            // cleared.
            if (dayBuilder.length > 2) {
                dayOfWeekText.text = dayBuilder.substring(0, dayBuilder.length - 2)
            } else {
                dayOfWeekText.text = ""
            }
        }
        // The switch is set on every bind so a reused row never keeps the previous item's state.
        dateSwitch.isChecked = item.isEnable

        // Empty listener: the item is clickable but does nothing
        itemView.setOnClickListener { }
    }

    /**
     * Kotlin runs this after parentLayout's initializer because it is declared later, so all views
     * are found before any bind.
     */
    init {
        descText = view.findViewById(R.id.lock_time_target_desc)
        dateText = view.findViewById(R.id.lock_item_date)
        dayOfWeekText = view.findViewById(R.id.day_of_week)
        dateSwitch = view.findViewById(R.id.lock_item_date_switch)
        checkBox = view.findViewById(R.id.lock_time_check)

        divider = view.findViewById(R.id.lock_time_divider)

        spaceView = view.findViewById(R.id.lock_time_space)

    }
}
