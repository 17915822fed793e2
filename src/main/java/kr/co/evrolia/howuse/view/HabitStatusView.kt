/*
 * Renders one habit as a status card by inflating a layout, filling in its name, repeat days, date
 * range and target time, and wiring taps to open the habit's detail screen, an edit sheet or a
 * delete confirmation. applyHabitInfo does all of the binding and must be called for each habit
 * shown. The edit and delete taps are wired only when the view's context is an AppCompatActivity,
 * because both dialogs are shown through its supportFragmentManager. The two dialogs get the habit
 * id in their argument bundles under differently named keys.
 */
package kr.co.evrolia.howuse.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import io.realm.kotlin.types.RealmList
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.habit.DeleteHabitDialogFragment
import kr.co.evrolia.howuse.habit.HabitAddFragment
import kr.co.evrolia.howuse.habit.HabitDetailActivity
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter

class HabitStatusView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        // Inflation must run before the property initializers below, because each findViewById
        // looks up a child added here, and Kotlin runs init blocks and initializers in declaration
        // order.
        View.inflate(context, R.layout.view_info_status_habit, this)
    }
    private val timeText: TextView = findViewById(R.id.habit_info_time)
    private val dateText: TextView = findViewById(R.id.habit_info_date)
    private val weekText: TextView = findViewById(R.id.habit_info_week)
    private val nameText: TextView = findViewById(R.id.habit_info_text)
    private val imageDelete: ImageView = findViewById(R.id.habit_info_delete)
    private val imageModify: ImageView = findViewById(R.id.habit_info_modify)
    private val parentLayout: ConstraintLayout = findViewById(R.id.habit_info_parent)
    /**
     * Holds the most recently shown edit sheet; each modify tap replaces it with a new instance.
     */
    private var addFragment: HabitAddFragment? = null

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

    fun applyHabitInfo(habit: Habit) {
        // Setting the listener replaces any earlier one, so rebinding the view to another habit
        // sends the tap to the new id.
        parentLayout.onClick {
            HabitDetailActivity.launcher.start(context, habit.id)
        }
        nameText.text = habit.name
        val days = habit.days
        val builder = StringBuilder()
        if (DateUtils.isEveryday(days)) {
            weekText.text = builder.append(context.getString(R.string.repeat_everyday)).toString()
        } else {
            // Each entry flags the day at its position; 1 means the day is selected
            var dayIndex = 0
            days.forEach {
                // The index is raised before it is used, so the first entry maps to day number 1,
                // not 0.
                dayIndex++
                if (it == 1) {
                    builder.append(DateUtils.dayName(dayIndex, context))
                    builder.append(", ")
                }
            }
            // Drops the trailing ", " that the loop leaves behind. For example, flags [1, 0, 1,
            // ...] build "A, C, " and show "A, C". When no flag is set the builder is empty and is
            // shown as it is.
            weekText.text = if (builder.length > 2) builder.substring(0, builder.length - 2) else builder
        }
        val startDate = habit.startDate
        val endDate = habit.endDate
        val formattedStartDate = DateUtils.formatDate(startDate)
        // A null end date means the habit has no end, so the infinite label is shown instead.
        val formattedEndDate = if (endDate == null) context.getString(R.string.infinite) else DateUtils.formatDate(endDate)
        dateText.text = context.getString(R.string.date_time_during_format, formattedStartDate, formattedEndDate)
        timeText.text = DurationFormatter.formatMainLock(habit.targetTime)

        (context as? AppCompatActivity)?.run {
            imageModify.onClick {
                addFragment = HabitAddFragment().apply {
                    arguments = bundleOf(
                            "EXTRA_HABIT_ID" to habit.id
                    )
                }
                // Each tap creates a fresh fragment that carries the id under EXTRA_HABIT_ID and
                // is shown with this tag.
                addFragment?.show(supportFragmentManager, "HabitAddFragment")
            }

            imageDelete.onClick {
                showDeleteDialog(habit.id)
            }
        }
    }

    private fun showDeleteDialog(habitId: Long) {
        // Returns without showing anything when the view is not hosted by an AppCompatActivity,
        // since the dialog needs that activity's fragment manager.
        val fragmentActivity = context as? AppCompatActivity ?: return
        DeleteHabitDialogFragment().apply {
            arguments = bundleOf(
                    "extraHabitId" to habitId
            )
        }.show(fragmentActivity.supportFragmentManager, "HabitDeleteDialogFragment")
    }
}
