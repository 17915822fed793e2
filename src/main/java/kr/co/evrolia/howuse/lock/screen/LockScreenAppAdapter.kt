/*
 * Feeds a RecyclerView with package names, where a null or empty entry stands for an offline slot.
 * updateItems filters and stores the list and group, then either diffs against the old list or
 * refreshes everything. An empty list shows as one placeholder row; otherwise the row holder type
 * depends on which activity the constructor's context is. Icon taps call back into
 * LockScreenActivity, either selecting an app or, for the offline slot, reopening the lock app for
 * the stored group.
 */
package kr.co.evrolia.howuse.lock.screen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.setting.AvailableAppActivity
import kr.co.evrolia.howuse.setting.AppIconViewHolder as AvailableAppViewHolder
import kr.co.evrolia.howuse.setting.ExcludeAppActivity
import kr.co.evrolia.howuse.utils.AppNameFinder
import app.model.LockKind
import viewholder.EmptyViewHolder

class LockScreenAppAdapter(val context: Context, lifecycleOwner: LifecycleOwner?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<String?>()
    private val ownerHolder: WeakReferenceHolder<LifecycleOwner> =
        if (lifecycleOwner != null) WeakReferenceHolder(lifecycleOwner) else WeakReferenceHolder()
    /**
     * Group from the last updateItems call; it stays null until then, and a null group makes an
     * offline tap do nothing.
     */
    private var currentGroup: String? = null

    fun updateItems(apps: List<String?>?, group: String, mode: LockKind, context: Context?) {
        // A null apps list becomes empty; in HABIT mode the given list is used as is, otherwise a
        // copy is taken.
        val newItems = (if (mode == LockKind.HABIT) apps else apps?.toList()) ?: emptyList()
        // The context parameter, not the field, decides filtering: ["a", null, ""] stays as is for
        // LockScreenActivity and becomes ["a"] anywhere else.
        val filteredItems = if (context is LockScreenActivity) newItems else newItems.filter { item ->
            // 只有锁屏界面保留空项
            item.isNullOrEmpty().not()
        }
        // The callback reads the items list itself rather than a copy, so the diff must be
        // computed before the list is cleared below.
        val result = DiffUtil.calculateDiff(AppDiffCallback(items, filteredItems))
        val wasEmpty = items.isEmpty()
        items.clear()
        items.addAll(filteredItems)
        currentGroup = group
        // The diff knows nothing of the placeholder row an empty list shows, so a change to or
        // from empty refreshes everything.
        if (wasEmpty || items.isEmpty()) notifyDataSetChanged() else result.dispatchUpdatesTo(this)
    }

    /**
     * Zero items still yield one placeholder row of view type 0; three items yield three rows of
     * type 1.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 1 else items.size

    override fun getItemViewType(position: Int): Int = if (items.isEmpty()) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AppIconViewHolder -> {
                val packageName = items[position]
                // Null or empty entries, which are kept only for LockScreenActivity, show the
                // offline icon, and tapping it runs handleOfflineClick.
                if (packageName.isNullOrEmpty()) {
                    AppNameFinder.cancelLoad(holder.icon)
                    holder.icon.setImageResource(R.drawable.ico_off_liine_bk)
                    holder.icon.setOnClickListener { handleOfflineClick(it) }
                } else {
                    AppNameFinder.applyInfo(ownerHolder.referent, holder.icon, R.drawable.ico_favicon_no_data, null, packageName, packageName)
                    holder.icon.setOnClickListener { handleAppClick(packageName, it) }
                }
            }
            is AvailableAppViewHolder -> {
                val packageName = items[position]
                if (packageName.isNullOrEmpty()) {
                    AppNameFinder.cancelLoad(holder.icon, null)
                    holder.icon.setImageResource(R.drawable.ico_favicon_no_data)
                } else {
                    AppNameFinder.applyIv(ownerHolder.referent, holder.icon, R.drawable.ico_favicon_no_data, packageName)
                }
            }
            is EmptyViewHolder -> {
                val ctx = holder.itemView.context
                holder.emptyText.text = ctx.getString(R.string.no_add_app)
                holder.emptyText.textSize = 12f
                holder.emptyText.setTextColor(ContextCompat.getColor(ctx, R.color.text_color_primary_op_50))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        context.let {
            // The holder is chosen by whether items is empty right now, not by viewType, and app
            // rows by the activity type of the adapter's context.
            if (items.isEmpty()) {
                EmptyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_log_empty, parent, false))
            } else {
                val inflater = LayoutInflater.from(parent.context)
                when (it) {
                    is AvailableAppActivity, is ExcludeAppActivity -> {
                        AvailableAppViewHolder(inflater.inflate(R.layout.view_available_item, parent, false))
                    }
                    else -> {
                        AppIconViewHolder(inflater.inflate(R.layout.view_lock_item_app_s, parent, false))
                    }
                }
            }
        }

    private fun handleAppClick(packageName: String, view: View) {
        (context as? LockScreenActivity)?.onAppSelected(packageName)
    }

    private fun handleOfflineClick(view: View) {
        // Does nothing outside LockScreenActivity or before a group is set; a nonzero habitLogId
        // stops the habit log before the lock app is shown again and the sheet is dismissed.
        val activity = context as? LockScreenActivity ?: return
        val group = currentGroup ?: return
        if (activity.habitLogId != 0L) {
            activity.lockScreenAdapter.stopHabitLog()
        }
        activity.showLockApp(group, 0L)
        activity.dismissLockAppSheet()
    }

    private class AppDiffCallback(private val oldList: List<String?>, private val newList: List<String?>) : DiffUtil.Callback() {
        /**
         * Identity and content are both plain string equality, so a changed entry diffs as a
         * removal plus an insertion, and nulls match each other.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
    }

}
