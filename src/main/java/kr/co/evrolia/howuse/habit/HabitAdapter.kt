/*
 * Feeds a RecyclerView either a list of habits or a single placeholder row when the list is empty.
 * setHabits replaces the whole list and redraws every row. onCreateViewHolder picks the empty or
 * item layout from the same emptiness test that getItemCount and getItemViewType use. Binding a
 * habit uses today's date to choose between finished, active today, not yet started and
 * onboarding, colours the card, and loads today's usage logs for progress when the host is a
 * BaseDBActivity. Tapping a card opens either the add dialog or the detail screen.
 */
package kr.co.evrolia.howuse.habit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.db.HabitLog
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.utils.ColorMapper
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter

/**
 * A adapter for habit.
 */
class HabitAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list, owned by the adapter and changed only through setHabits.
     */
    private val habits = arrayListOf<Habit>()

    /**
     * Type 1 is used for habit rows and 0 for the placeholder. Every row shares one type, so all
     * types switch at once when the list empties or fills.
     */
    override fun getItemViewType(position: Int): Int {
        return if (habits.isNotEmpty()) 1 else 0
    }

    override fun getItemCount(): Int {
        // An empty list still yields one row, the placeholder. For example, 0 habits give 1 row
        // and 3 habits give 3 rows.
        return if (habits.isEmpty()) 1 else habits.size
    }

    /**
     * Returns null for positions out of range, including the placeholder's position 0 when the
     * list is empty.
     */
    fun getHabit(position: Int): Habit? {
        return if (position in habits.indices) {
            habits[position]
        } else null
    }

    fun setHabits(list: List<Habit>?) {
        habits.clear()
        if (null != list) {
            habits.addAll(list)
        }
        // A full refresh is used because the row type can change for every position at once.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder holder has nothing to bind.
        if (holder is HabitItemHolder) {
            val context = holder.itemView.context
            val habit = habits[position]
            val now = LocalDate.now()
            val nowAtMid = DateUtils.startOfDayMillis(now)
            // A habit with a null endDate is treated as running forever.
            var endDateAtNight = habit.endDate ?: Long.MAX_VALUE
            val startDate = DateUtils.toLocalDate(habit.startDate)
            val isOnBoarding = habit.targetTime == 0L
            // When the end equals the start, the range would cover only the start instant, so it
            // is stretched to 23:59:59 of the start day.
            if (endDateAtNight == habit.startDate) {
                endDateAtNight = DateUtils.toMillis(startDate.atTime(23, 59, 59))
            }
            val date = habit.endDate
            var isDisable = false
            // If today's midnight is later than endDate, the habit is shown as complete and the
            // active checks below are skipped.
            if (date != null && nowAtMid > date) {
                val string = context.getString(R.string.habit_complete_text)
                holder.setDisableState(false, string, true)
                isDisable = true
            }
            if (!isDisable) {
                // A false value means the habit starts in the future, which selects the expected
                // text instead of the disable text.
                val isSameDayOrAfter = nowAtMid >= habit.startDate
                // The habit counts as active today only if today is one of its days and today's
                // midnight lies between the start and the end.
                val nowInDate = DateUtils.instance.isHabitDay(habit.days, nowAtMid)
                        && habit.startDate <= nowAtMid && nowAtMid <= endDateAtNight
                val disableText = if (isSameDayOrAfter) {
                    context.getString(R.string.habit_disable_text)
                } else context.getString(R.string.habit_expected_text)
                holder.setDisableState(nowInDate && isSameDayOrAfter, disableText)

            }
            // A zero target time marks onboarding. This state is set last, so it overrides
            // whatever state was set above.
            if (isOnBoarding) {
                val onboardingText = context.getString(R.string.habit_onboarding_info)
                holder.setDisableState(false, onboardingText, true)
            }
            val baseActivity = context as? AppCompatActivity
            val colorRes = ColorMapper.getHabitColorRes(habit.colorIndex)
            // A colorIndex of -1 means a colour stored on the habit itself; any other index is
            // mapped to a colour resource.
            val parentColor = if (habit.colorIndex == -1) {
                habit.color
            } else ContextCompat.getColor(context, colorRes)
            holder.parentCard.setCardBackgroundColor(parentColor)
            holder.nameText.text = habit.name
            holder.startDateText.text = DateUtils.formatDate(habit.startDate)
            holder.endDateText.text = habit.endDate
                    ?.let(DateUtils::formatDate)
                    ?: context.getString(R.string.infinite)
            holder.targetTimeText.text = DurationFormatter.instance
                    .formatMainLock(habit.targetTime)
            (baseActivity as? BaseDBActivity)?.apply {
                // Progress is bound only when the host is a BaseDBActivity, because the logs are
                // read through its getDatabase.
                val todayAtMid = nowAtMid
                val todayAtNight = DateUtils.toMillis(now.atTime(23, 59, 59))
                // If complete holds today's midnight, the habit was completed today, so no usage
                // query runs and an empty list is passed.
                val isComplete = habit.complete == todayAtMid
                val logs = if (!isComplete) {
                    HabitLog.usages(RealmUtils.instance.realm, getDatabase(), todayAtMid, todayAtNight, habit.id, habit.apps)
                } else emptyList()
                holder.bindProgress(logs, habit, isComplete)
            }
            // The listener is replaced on each bind, so it always refers to the habit currently
            // shown in this row.
            holder.parentCard.setOnClickListener { view ->
                onItemClick(isOnBoarding, context, habit, view)
            }
        }
    }

    /**
     * Onboarding habits open the add dialog with the habit id as an argument, and other habits
     * open the detail screen. Without an AppCompatActivity host, the onboarding branch does
     * nothing.
     */
    private fun onItemClick(isOnBoarding: Boolean, context: Context?, item: Habit, view: View) {
        if (isOnBoarding) {
            val appCompatActivity = context as? AppCompatActivity ?: return
            HabitAddFragment().apply {
                arguments = bundleOf("EXTRA_HABIT_ID" to item.id)
            }.show(appCompatActivity.supportFragmentManager, "HabitAddFragment")
        } else {
            HabitDetailActivity
                .launcher
                .start(context!!, item.id)
        }

    }

    /**
     * Chooses the layout from the list state rather than viewType. The two agree because
     * getItemViewType uses the same emptiness test.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (habits.isEmpty()) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_habit_empty, parent, false)
            EmptyHabitViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_habit_item, parent, false)
            HabitItemHolder(view)
        }
    }
}
