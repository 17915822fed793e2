/*
 * Adapter that lists one row per weekday for a TargetTime, with position 0 to 6 matching the
 * weekday index that other code gets as dayOfWeek minus 1. The fragment calls update with a
 * TargetTime and the current time. That stores the data, asks for a rebind and works out whether
 * today's row counts as expired. onBindViewHolder then styles each row from the TargetTime and
 * that flag. A tap on a row either opens the fix-block dialog for today or starts the detail
 * screen for that weekday. The fragment and the RecyclerView are held weakly, so the adapter does
 * not keep them alive.
 */
package kr.co.evrolia.howuse.lock.targets

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.premium.fixblock.FixBlocks
import kr.co.evrolia.howuse.realm.TargetTime
import kr.co.evrolia.howuse.utils.DateUtils3
import kr.co.evrolia.howuse.utils.TimeUtils
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.joda.time.DateTime

class TargetTimeAdapter(targetTimeFragment: TargetTimeFragment) : RecyclerView.Adapter<TargetTimeViewHolder>() {

    private val fragmentReference = WeakReference<TargetTimeFragment>(targetTimeFragment)

    private var rvReference: WeakReference<RecyclerView>? = null

    /**
     * Indexed by adapter position, so the array needs at least seven entries.
     */
    private val dows: Array<String> = targetTimeFragment.resources.getStringArray(R.array.chart_dows_short)

    /**
     * Fixed when the adapter is created and used only by update. Binding reads the clock again
     * instead.
     */
    private val todayDowIdx = DateUtils3.now().dayOfWeek - 1
    private var dialog: Dialog? = null
    private var currentMillis: Long = 0

    private fun getStatusText(holder: TargetTimeViewHolder, dowIdx: Int, isLockEnabled: Boolean): String {
        // Returns an empty string when no TargetTime is set or the lock is off. Otherwise it
        // returns the all-day label, or the lock duration, with a dot and the retry label added
        // when the day retries.
        return targetTime
            ?.takeIf { isLockEnabled }
            ?.run {
                if (isAllDay(dowIdx))
                    holder.itemView.context.getString(R.string.title_targets_lock_allday)
                else
                    "${TimeUtils.formatTime(getLockDuration(dowIdx))}${if (isRetry(dowIdx)) ".${holder.itemView.context.getString(R.string.title_targets_lock_retry)}" else ""}"
            }
            .orEmpty()
    }

    private var targetTime: TargetTime? = null
    private var isExpire: Boolean = false

    private fun setTargetTime(targetTime: TargetTime?) {
        this.targetTime = targetTime
        // Rebinding happens on a later layout pass, so the isExpire value that update sets after
        // this call is still the one bound.
        notifyDataSetChanged()
    }

    private fun onClick(view: View) {
        val targetTime = targetTime ?: return
        // The adapter position comes from the holder that contains the tapped view. A view that is
        // no longer attached finds no holder, and the tap is ignored.
        val holder = rvReference?.get()?.findContainingViewHolder(view)
                as? TargetTimeViewHolder ?: return
        val position = holder.adapterPosition

        val fragment = fragmentReference.get() ?: return
        val activity = fragment.activity as? MainActivity
                ?: return
        if (activity.isFinishing) {
            return
        }

        val usedMillis = activity.getUseTimeStats()?.totalTime ?: 0L

        // todayMark is visible only on today's row. If no dialog is shown for it, the tap falls
        // through to the detail screen below.
        if (holder.todayMark.visibility == View.VISIBLE) {
            // Dismisses any dialog already open, so repeated taps keep at most one.
            dialog?.dismiss()
            dialog = FixBlocks.showFixBlockDialog(activity, usedMillis, targetTime, position)
            if (dialog != null) {
                return
            }
        }

        // Sends the row position as dow_idx, so the detail screen gets the same weekday index.
        fragment.startActivityForResult(fragment.requireActivity().intentFor<TargetTimeDetailActivity>(
                "dow_idx" to position),
                17618)
    }

    /**
     * A fixed week of seven rows, or none until a TargetTime arrives.
     */
    override fun getItemCount(): Int = if (targetTime == null) 0 else 7

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TargetTimeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_target_time_item, parent, false).apply {
            onClick {
                it?.let { view -> this@TargetTimeAdapter.onClick(view) }
            }
        }
        return TargetTimeViewHolder(view)
    }

    override fun onBindViewHolder(holder: TargetTimeViewHolder, position: Int) {
        val targetTime = targetTime ?: return
        val context = holder.itemView.context

        targetTime.apply {
            when {
                isEnabled(position) -> {
                    holder.circle.setBackgroundResource(R.drawable.oval_filter_selection_p)
                    holder.statusText.text = TimeUtils.formatHourMinute(getTargetTime(position))
                    holder.lockIcon.visibility = View.VISIBLE
                    holder.fixIcon.visibility = View.VISIBLE
                }
                else -> {
                    holder.circle.setBackgroundResource(R.drawable.oval_filter_selection_d)
                    holder.statusText.setText(R.string.disable)
                    holder.lockIcon.visibility = View.GONE
                    holder.fixIcon.visibility = View.GONE
                }
            }

            val isOn = isLockEnabled(position)
            holder.lockStateText.setText(if (isOn) R.string.on else R.string.off)
            holder.lockIcon.setBackgroundResource(getBackgroundRes(isOn))

            val isToday = position + 1 == DateUtils3.now().dayOfWeek
            holder.circle.text = dows[position]
            holder.todayMark.visibility = if (isToday) View.VISIBLE else View.GONE
            holder.timeText.text = getStatusText(holder, position, isOn)
        }

        // Rows are recycled, so the else branch has to restore the default ripple background.
        // Otherwise the expired colour would stay on the row it is reused for.
        if (position == DateTime.now().dayOfWeek - 1 && isExpire) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.c5))
            holder.circle.setBackgroundResource(R.drawable.oval_c4)
        } else {
            val styledAttributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
            val typedValue = styledAttributes.getDrawable(0)
            styledAttributes.recycle()
            ViewCompat.setBackground(holder.itemView, typedValue)
        }
    }

    fun update(targetTime: TargetTime?, msCurrent: Long) {
        currentMillis = msCurrent
        setTargetTime(targetTime)
        // isExpire is true when there is no TargetTime, or when today is enabled, its lock is on,
        // and FixBlocks reports the current time blocked against today's target.
        isExpire = targetTime == null ||
                targetTime.isEnabled(todayDowIdx) &&
                targetTime.isLockEnabled(todayDowIdx) &&
                FixBlocks.isBlocked(msCurrent, targetTime.getTargetTime(todayDowIdx), false)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rvReference?.clear()
        rvReference = WeakReference(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Only clears the reference. After this, tap handling finds no holder until the adapter is
        // attached again.
        rvReference?.clear()
    }

    private fun getBackgroundRes(isOn: Boolean) = if (isOn) R.drawable.rect_rounded_c4r25 else R.drawable.rect_rounded_c15r25
}
