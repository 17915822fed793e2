/*
 * Shows schedules in a RecyclerView, one row each with a color swatch, a day label, the name and a
 * start–end time. The adapter keeps its own copy of the list. submitSchedules diffs that copy
 * against the incoming list, replaces it, then dispatches the changes. View holders call
 * getSchedule to find the schedule behind a clicked row.
 */
package kr.co.evrolia.howuse.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Schedules
import kr.co.evrolia.howuse.utils.DurationFormatter

class ScheduleListAdapter : RecyclerView.Adapter<ScheduleViewHolder>() {

    /**
     * A private copy rather than the caller's list, so the previous state is still there to diff
     * against on the next submit.
     */
    private val schedules = ArrayList<Schedules>()

    fun getSchedule(position: Int): Schedules {
        return schedules[position]
    }

    override fun getItemCount(): Int {
        return schedules.size
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val schedule = getSchedule(position)
        holder.colorView.setBackgroundColor(schedule.color)
        holder.dowView.text = Schedules.getDaysLabel(schedule.days)
        holder.nameView.text = schedule.name
        holder.periodView.text = holder.itemView.context.getString(
            R.string.date_time_during_format,
            DurationFormatter.formatHourMinuteLocale(schedule.start),
            DurationFormatter.formatHourMinuteLocale(schedule.end)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        return ScheduleViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_schedule_list_item,
                parent,
                false
            )
        )
    }

    fun submitSchedules(items: List<Schedules>?) {
        // A null list counts as empty, so every current row is removed.
        val newItems = items ?: emptyList()
        // The diff must run before clear(), because the callback holds this same list as its old
        // side.
        val result = DiffUtil.calculateDiff(ScheduleDiffCallback(schedules, newItems))
        schedules.clear()
        schedules.addAll(newItems)
        // Dispatched only after the list is replaced, so rebinds triggered here read the new
        // schedules.
        result.dispatchUpdatesTo(this)
    }
}
