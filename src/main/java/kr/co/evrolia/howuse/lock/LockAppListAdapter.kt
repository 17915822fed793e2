/*
 * Backs a RecyclerView of chosen apps: once setPackages has run, the first row is an add tile and
 * one row per package follows it. The add tile opens ChooseAppFragment with the host's current
 * selection, and that chooser's AppSelectionListener sends the new list back into setPackages.
 * Tapping an app row calls removeItem. For a grouped lock (groupId > 0) with no active forced
 * lock, removeItem may refuse with a dialog; otherwise it drops the package from the host
 * fragment's selected list and from the rows. The host fragment f supplies both the selection list
 * and the context for dialogs.
 */
package kr.co.evrolia.howuse.lock

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import java.time.LocalDate

import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.habit.ChooseAppFragment
import kr.co.evrolia.howuse.habit.HabitAddFragment
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.LockDialogs
import kr.co.evrolia.howuse.view.LockHostFragment

class LockAppListAdapter(private val fm: FragmentManager, internal val f: LockHostFragment, private val groupId: Long = 0) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order; only the add tile has a null package.
     */
    private val items = ArrayList<LockAppListViewType>()

    companion object {
        // onCreateViewHolder builds the add layout for any view type other than TYPE_APP.
        private const val TYPE_PLUS = 0

        private const val TYPE_APP = 1
    }

    private fun removeItem(position: Int) {
        // The default groupId of 0 skips these checks and goes straight to plain removal.
        if (groupId > 0L) {
            // A detached fragment has no context, so nothing is removed.
            val context = f.context ?: return
            val lockList = TargetLock.queryByGroupId(groupId)

            // While a forced lock is active, the per-lock checks are skipped and removal always
            // proceeds.
            if (!ForceLockInfo.isActive(ForceLockInfo.findLatest())) {
                // The first enabled lock that matches either branch shows a dialog and returns
                // from removeItem, leaving both the selection and the rows unchanged.
                lockList.forEach { lock ->
                    if (!lock.isEnable) return@forEach

                    val lockAppList = Lock.queryByParentAndApp(lock.lockId, items[position].pkg.toString())

                    // Refused when this lock currently locks the package and also lists it in its
                    // apps.
                    if (TargetLock.isPackageLocked(lock, items[position].pkg) && items[position].pkg in lock.apps) {
                        val message = context.getString(R.string.group_apps_modify_enable)
                        LockDialogs.showMessageWithConfirm(context, null, message)
                        return
                    } else if (lock.isRepeat && lockAppList.isNotEmpty()) {
                        val today = LocalDate.now()
                        val todayStart = DateUtils.startOfDayMillis(today)
                        // The end bound is built from 23:59:59 of today, so usage is summed over
                        // the whole current day.
                        val todayEnd = DateUtils.endOfDayMillis(today.atTime(23, 59, 59, 59))
                        val usageTime = TargetLock.sumUsageMs(context, items[position].pkg.toString(), groupId, false, todayStart, todayEnd)
                        // Order matters: the content string takes usage first and the limit
                        // second.
                        val args = arrayOf(
                            DurationFormatter.formatHoursMinutes(usageTime),
                            DurationFormatter.formatHoursMinutes(lock.activeMs)
                        )
                        val message = context.getString(R.string.lock_setting_repeat_time_over_title)
                        val content = context.getString(R.string.lock_setting_time_over_group_app_contents, *args)
                        LockDialogs.showMessageWithConfirm(context, message, content)
                        return
                    }
                }
            }
        }
        // Finds the package's index in the host's list; -1 means it was not selected, and the row
        // is still removed.
        var filterPos = -1
        f.selectedPackageList().forEachIndexed { index, pkg ->
            if (TextUtils.equals(pkg, items[position].pkg)) {
                filterPos = index
            }
        }
        if (filterPos != -1) {
            f.selectedPackageList().removeAt(filterPos)

            // Only a LockSettingAppFragment host refreshes its group name visibility and re-runs
            // validation on its current page.
            if (f is LockSettingAppFragment) {
                val current = f.currentFragment
                f.updateGroupNameVisibility()
                if (current is LockValidator) {
                    current.validate()
                }
            }
        }
        // Guards against a stale position from an earlier bind.
        if (position in 0 until items.size) {
            items.removeAt(position)
        }
        // Positions after the removed row shift, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    data class LockAppListViewType(val pkg: String?, val type: Int)

    fun setPackages(list: List<String>) {
        items.clear()
        items.add(LockAppListViewType(null, TYPE_PLUS))
        list.forEach { items += (LockAppListViewType(it, TYPE_APP)) }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LockSettingViewHolder) {
            // The add tile has no package, so it never reaches the app binding.
            val pkg = items[position].pkg ?: return

            AppNameFinder.applyInfo(f.viewLifecycleOwner, holder.iconView, R.drawable.ico_favicon_no_data, null, pkg, pkg)

            holder.closeView.visibility = View.VISIBLE

            holder.itemView.run {
                // The position is captured at bind time; a full refresh after each removal rebinds
                // rows, so later clicks use current positions.
                onClick {
                    removeItem(position)
                    notifyDataSetChanged()
                }
            }
        } else if (holder is AppPlusViewHolder) {
            holder.plusContainer.setOnClickListener {
                // On the habit screen, adding apps is blocked while a forced lock is active.
                if (f is HabitAddFragment && ForceLockInfo.isActive(ForceLockInfo.findLatest())) {
                    holder.itemView.run {
                        LockDialogs.showMessageWithClose(context, null, context.getString(R.string.unlock_habit_disable))
                    }
                    return@setOnClickListener
                }

                val chooser = ChooseAppFragment()
                // Passes the current selection, whether the host activity is one of the three lock
                // screens, and the group id.
                val bundle = bundleOf(
                    "EXTRA_SELECTED_PACKAGES" to f.selectedPackagesArray(),
                    "EXTRA_IS_APP_LOCK" to ((f.context as? AppCompatActivity) is LockTimeAppListActivity || (f.context as? AppCompatActivity) is LockTimePhoneListActivity || (f.context as? AppCompatActivity) is MainActivity),
                    "extraGroupId" to groupId
                )
                chooser.arguments = bundle
                // Sends the chooser's result back into this adapter through setPackages.
                chooser.setListener(AppSelectionListener(this))
                chooser.show(fm, "HabitChooseAppFragment")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_APP -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val layout = layoutInflater.inflate(R.layout.view_lock_item_app, parent, false)
                LockSettingViewHolder(layout)
            }

            else -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val layout = layoutInflater.inflate(R.layout.view_lock_item_plus, parent, false)
                AppPlusViewHolder(layout)
            }
        }
    }

}
