package kr.co.evrolia.howuse.lock.targets

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

/**
 * A weekday's row of [TargetTimeAdapter]: the day in its circle, the day's goal, the lock's state
 * and time, and the marks for a lock, a fix-block and today.
 */
class TargetTimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val circle: TextView = view.findViewById(R.id.target_time_item_circle)
    val statusText: TextView = view.findViewById(R.id.target_time_item_status)
    val lockIcon: View = view.findViewById(R.id.target_time_item_lock)
    val fixIcon: View = view.findViewById(R.id.target_time_item_fix)
    val lockStateText: TextView = view.findViewById(R.id.target_time_item_lock_state)
    val todayMark: View = view.findViewById(R.id.target_time_item_today)
    val timeText: TextView = view.findViewById(R.id.target_time_item_time)
}
