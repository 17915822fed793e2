/*
 * Shows a list of Lock rows in a RecyclerView, or one placeholder row when the list is empty.
 * setItems replaces the adapter's own copy of the list and rebinds everything. What a row shows
 * depends on the constructor's context. Under LockScreenActivity a row only marks the current lock
 * and has no delete button. Elsewhere a delete button passes premium, force-lock and repeat
 * checks, asks for confirmation, then removes the row, deletes the database record and cancels the
 * linked lock. The placeholder shows either a no-data message or the time left on the latest force
 * lock.
 */
package kr.co.evrolia.howuse.lock.screen

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.model.LockUnit
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.ForceLockInfo
import kr.co.evrolia.howuse.lock.TimeOverDialog
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.LockDialogs
import kr.co.evrolia.howuse.utils.PremiumGuard
import viewholder.EmptyViewHolder
import java.time.LocalDate

class LockScreenLockListAdapter(val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = arrayListOf<Lock>()

    /**
     * An empty list still reports one item, so the placeholder row gets created and bound.
     */
    override fun getItemCount() = if (items.isEmpty()) 1 else items.size

    /**
     * onCreateViewHolder chooses the layout from items.isEmpty() and not from this value, so both
     * must keep the same rule.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!items.isEmpty()) 1 else 0
    }

    /**
     * A null list is treated like an empty one, which leaves only the placeholder row.
     */
    fun setItems(list: List<Lock>?) {
        items.clear()
        list?.let { items.addAll(list) }
        notifyDataSetChanged()
    }

    /**
     * Position values outside the list are ignored. Otherwise the row leaves the list first, then
     * its database record is deleted, then its target lock is cancelled. After the last row is
     * removed, the count stays 1 and the full rebind swaps in the placeholder.
     */
    private fun removeItem(position: Int, context: Context) {
        if (0 <= position && position < items.size) {
            val item = items.removeAt(position)
            Lock.deleteById(item.id)
            cancelLock(item, context)
            notifyDataSetChanged()
        }
    }

    /**
     * DAY and TIME locks delete their parent TargetLock, but only when parentId is not null. QUICK
     * locks send a local broadcast instead. Any other type index does nothing.
     */
    private fun cancelLock(item: Lock, context: Context) {
        val parentId = item.parentId
        when(item.type) {
            LockUnit.DAY.index -> {
                parentId?.let { TargetLock.deleteLock(it, context) }
            }
            LockUnit.TIME.index -> {
                parentId?.let { TargetLock.deleteLock(it, context) }
            }
            LockUnit.QUICK.index -> {
                val intent = Intent("kr.co.evrolia.howuse.action.LOCK_UPDATE")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }
    }

    private fun showDeleteDialog(context: Context, position: Int) {
        val message = context.getString(R.string.confirm_delete)
        val delete = context.getString(R.string.delete)
        val cancel = context.getString(R.string.cancel)

        // Only the onClickButton callback deletes the row; cancelling just closes the dialog.
        TimeOverDialog(context, null, message, cancel, delete, onCancelButton = {}, onClickButton = {
            removeItem(position, context)
        }).show()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is LockScreenItemViewHolder) {
            val context = holder.itemView.context
            val item = items[position]

            holder.bind(item)

            // This checks the adapter's constructor context, not the holder's view context, to
            // decide between lock-screen mode and list mode.
            val activity = this.context as? BaseDBActivity

            if (activity is LockScreenActivity) {
                // A null getLockEndTimeCopy() becomes 0L. nowText shows only on the row whose id
                // equals that value.
                val endTime = activity.getLockEndTimeCopy() ?: 0L
                holder.nowText.visibility = if (endTime != item.id) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                holder.deleteButton.visibility = View.GONE
            } else {
                holder.nowText.visibility = View.INVISIBLE
                // A null parentId is looked up as id 0L.
                val targetLock = TargetLock.findById(item.parentId ?: 0L)
                // A missing TargetLock counts as non-repeating, so its row still gets a delete
                // button.
                holder.deleteButton.visibility = if (targetLock?.isRepeat != true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                holder.deleteButton.onClick {
                    // A QUICK lock with the premium check passing is never deleted. Instead, the
                    // user sees the offsets of its start and end times from
                    // DateUtils.toEpochMillis of today's date, formatted as hours and minutes.
                    if (PremiumGuard.isPremiumThemeAllowed() && item.type == LockUnit.QUICK.index) {
                        val message = context.getString(R.string.setting_lock_prevent_modify_lock_setting)
                        val now = LocalDate.now()
                        val nowTime = DateUtils.toEpochMillis(now)
                        val startTimeStr = DurationFormatter.formatHoursMinutes(item.startTime - nowTime)
                        val endTimeStr = DurationFormatter.formatHoursMinutes(item.endTime - nowTime)
                        val msg = context.getString(R.string.lock_modify_disable_time_contents,
                                startTimeStr, endTimeStr)
                        LockDialogs.showMessageWithConfirm(context, message, msg)
                        return@onClick
                    }
                    // While a force lock is active, a non-null lock state shows the
                    // settings-locked dialog, but only in MainActivity. In any other activity the
                    // flow falls through to the repeat check.
                    if (ForceLockInfo.isActive(ForceLockInfo.findLatest()) && targetLock != null) {
                        val lockState = TargetLock.computeLockState(targetLock, context, true)
                        if (null != lockState && activity is MainActivity) {
                            LockDialogs.showModifySettingDisabled(activity, lockState)
                        } else if (!targetLock.isRepeat) {
                            showDeleteDialog(context, position)
                        }
                    } else {
                        // 일반
                        if (targetLock?.isRepeat != true) {
                            // With no active force lock, any row that is not repeating can be
                            // deleted, including one without a TargetLock.
                            showDeleteDialog(context, position)
                        }
                    }
                }

            }

            // bottom line hide
            holder.lineImage.visibility = if (position == items.size - 1) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

        }

        if (holder is EmptyViewHolder) {
            val context = holder.itemView.context

            if (this.context is LockScreenActivity) {
                holder.emptyText.text = context.getString(R.string.no_lock_data)
            } else {
                // When findLatest returns null, emptyText is not set here and keeps whatever the
                // layout provides.
                val forceLockInfo = ForceLockInfo.findLatest()
                if (null != forceLockInfo) {
                    // The time left until the unlock ends, never below zero.
                    val millis = (forceLockInfo.end - System.currentTimeMillis()).coerceAtLeast(0L)
                    // The remaining time is computed once per bind, so the text stays fixed until
                    // the adapter rebinds. For example, an end 90 s away gives 90000 ms.
                    val time = DurationFormatter.instance.formatHourMinuteSecond(millis)
                    holder.emptyText.text = context.getString(R.string.locker_unlock_ing, time)
                }
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // This branch depends on the list's state when the view holder is created, not on
        // viewType.
        if (items.isEmpty()) {
            val layout = R.layout.view_log_empty
            val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            return EmptyViewHolder(view)
        } else {
            val layout = R.layout.view_screen_lock_item
            val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            return LockScreenItemViewHolder(view)
        }
    }

}
