package kr.co.evrolia.howuse.lock.targets

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.premium.fixblock.FixBlocks
import kr.co.evrolia.howuse.realm.TargetTime
import kr.co.evrolia.howuse.utils.TimeUtils

/**
 * The weekdays of an app's goal in [AppTargetDowsActivity]: each day's goal, or that it is off, with
 * today ([dowIdx], on which the app was used [usage] ms) marked. Tapping a day opens its editor.
 */
class AppTargetAdapter(activity: Activity, private val dowIdx: Int, private val usage: Long) :
        RecyclerView.Adapter<TargetTimeViewHolder>() {

    private var activityRef: WeakReference<Activity>? = WeakReference(activity)

    private val dows: Array<String> = activity.resources.getStringArray(R.array.chart_dows_short)

    private var target: TargetTime? = null

    fun bind(target: TargetTime?) {
        this.target = target
        notifyDataSetChanged()
    }

    fun selectedTarget(): TargetTime? = target

    /** Whether today's goal is held by fix-block, so the goal can't be switched off now. */
    fun isLocked(): Boolean {
        val target = target ?: return false
        return target.isActive && target.isEnabled(dowIdx) && FixBlocks.isBlocked(usage, target.getTargetTime(dowIdx), true)
    }

    /** Lets go of the screen. */
    fun onDestroy() {
        activityRef?.clear()
        activityRef = null
    }

    override fun getItemCount(): Int = if (target == null) 0 else 7

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TargetTimeViewHolder {
        val holder = TargetTimeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_target_time_item, parent, false))
        holder.itemView.setOnClickListener {
            val target = target ?: return@setOnClickListener
            val activity = activityRef?.get() ?: return@setOnClickListener
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                AppGoalConfigActivity.start(activity, position, target.packageName, 0)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: TargetTimeViewHolder, position: Int) {
        val target = target ?: return
        val enabled = target.isEnabled(position)
        holder.circle.text = dows[position]
        holder.circle.setBackgroundResource(if (enabled) R.drawable.oval_filter_selection_p else R.drawable.oval_filter_selection_d)
        if (enabled) {
            holder.statusText.text = TimeUtils.formatHourMinute(target.getTargetTime(position))
        } else {
            holder.statusText.setText(R.string.disable)
        }
        holder.todayMark.visibility = if (position == dowIdx) View.VISIBLE else View.GONE
        holder.lockIcon.visibility = View.GONE
        holder.fixIcon.visibility = if (position == dowIdx && isLocked()) View.VISIBLE else View.GONE
    }
}
