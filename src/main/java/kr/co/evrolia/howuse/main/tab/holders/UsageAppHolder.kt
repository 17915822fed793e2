/*
 * Shows one app's usage row: icon, name, formatted duration, share percent and a lock badge.
 * Tapping the row forwards its adapter position to the parent UsageAppAdapter, which opens the
 * detail view.
 */
package kr.co.evrolia.howuse.main.tab.holders

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.usage.adapter.UsageAppAdapter
import java.time.LocalDate
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter

class UsageAppHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val iconView = itemView.findViewById<ImageView>(R.id.usage_time_icon)
    private val nameText = itemView.findViewById<TextView>(R.id.usage_time_name)
    private val clockText = itemView.findViewById<TextView>(R.id.usage_time_clock)
    private val todayLockIcon = itemView.findViewById<ImageView>(R.id.usage_time_today_lock)
    private val percentText: TextView = itemView.findViewById(R.id.usage_time_percent)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.usage_time_progress)

    init {
        itemView.setOnClickListener {
            notifyItemClicked()
        }
    }

    private fun notifyItemClicked() {
        // The click is dropped silently if the row is detached or the adapter is not a
        // UsageAppAdapter.
        val parentView = itemView.parent as? RecyclerView ?: return
        val adapter = parentView.adapter as? UsageAppAdapter ?: return
        // bindingAdapterPosition is read at click time, so it reflects the row's current position
        // even after the list has changed.
        adapter.openDetail(itemView, bindingAdapterPosition)
    }

    fun bind(lifecycleOwner: LifecycleOwner?, item: UsageRecord, percent: Pair<String, Int>) {
        // item.diff is the usage duration that is shown as hours, minutes and seconds.
        val usageTime = DurationFormatter.formatHourMinuteSecond(item.diff)
        AppNameFinder.applyInfo(lifecycleOwner, iconView, R.drawable.ico_app_no_data, nameText, "", item.pkg)
        // Locks from both queries are kept only if their days include today's date; the badge
        // shows when any lock survives in either list.
        clockText.text = usageTime
        (TargetLock.queryActiveLocksForApp(item.pkg)
                .filter { DateUtils.containsDay(it.days, LocalDate.now()) } +
                TargetLock.findActiveLocksForApp(item.pkg)
                        .filter { DateUtils.containsDay(it.days, LocalDate.now()) })
                .let { targetLocks ->
                    todayLockIcon.visibility = if (targetLocks.isEmpty()) View.GONE else View.VISIBLE
                }
        // percent.first is the display text and percent.second is the progress value, which is
        // bounded by the bar's max.
        percentText.text = percent.first.toString()
        progressBar.progress = percent.second
    }
}
