/*
 * Turns phone-wide and per-app lock lists into RecyclerView rows: one phone summary row, a title
 * row with a settings button, one row per app package, and a trailing "more" row, or an
 * empty-state row when there are no app locks. updateLockItems must run before rows show real
 * data, because it stores the phone locks, the start time and the package-to-locks map that
 * onBindViewHolder reads. Each row carries a view type that onCreateViewHolder maps to a layout
 * and holder. Click handlers on the phone, title and more rows either switch MainActivity tabs or
 * open lock settings and list screens.
 */
package kr.co.evrolia.howuse.main.lock

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.LockSettingAppFragment
import kr.co.evrolia.howuse.lock.LockSettingPhoneFragment
import kr.co.evrolia.howuse.lock.LockTimeAppListActivity
import kr.co.evrolia.howuse.lock.LockTimePhoneListActivity
import prefs.AppPreferences
import viewholder.EmptyViewHolder

class MainLockAdapter(lifecycleOwner: LifecycleOwner, private val fragmentManager: FragmentManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only app rows set item and pkg; pkg is the key into groupedLocks and item is the first lock
     * seen for that package.
     */
    data class MainLockViewType(val item: TargetLock?, val type: Int, val pkg : String? = null)

    /**
     * Its referent goes to each app row's bind call rather than the owner itself.
     */
    private val lifecycleOwnerRef = WeakReferenceHolder(lifecycleOwner)

    private var viewItems = listOf<MainLockViewType>()

    /**
     * Package name to every lock for that package; rebuilt and replaced on each update that has
     * app or group data.
     */
    private var groupedLocks = HashMap<String, ArrayList<TargetLock>>()

    private var phoneLocks = listOf<TargetLock>()

    /**
     * Kept so a click first dismisses the dialog shown by an earlier click before showing a new
     * one.
     */
    private var lockPhoneFragment : LockSettingPhoneFragment? = null
    private var lockAppFragment : LockSettingAppFragment? = null

    private var startTime = 0L

    override fun getItemCount(): Int = viewItems.size

    override fun getItemViewType(position: Int): Int = viewItems[position].type

    /**
     * Fixed row order: phone at 0, title at 1, then group packages in map key order, then packages
     * first seen in appList, then more.
     */
    fun updateLockItems(startMs : Long, phoneList : List<TargetLock>, appList : List<TargetLock>, groupList : Map<String, ArrayList<TargetLock>>?) {
        val viewItems = arrayListOf<MainLockViewType>()
        // phone
        this.startTime = startMs
        this.phoneLocks = phoneList
        // index 0
        viewItems += MainLockViewType(null, TYPE_PHONE)
        // index 1
        viewItems += MainLockViewType(null, TYPE_TITLE)

        // grouping
        val groupedLocks = HashMap<String, ArrayList<TargetLock>>()
        // On this early return groupedLocks keeps its previous map, but no app rows exist to read
        // it.
        if (appList.isEmpty() && groupList.isNullOrEmpty()) {
            viewItems += MainLockViewType(null, TYPE_EMPTY)
            this.viewItems = viewItems
            notifyDataSetChanged()
            return
        }
        if (groupList != null) {
            groupList.keys.forEach { key ->
                val items = groupList[key]
                // A group key that is already present is skipped, and items[0] becomes that row's
                // item.
                if (groupedLocks[key] == null && items != null) {
                    groupedLocks[key] = arrayListOf<TargetLock>().apply {
                        addAll(items)
                    }
                    viewItems += MainLockViewType(items[0], TYPE_APP, key)
                }
            }
        }
        // apps
        appList.forEach { item ->
            val pkg = item.app?: return@forEach
            // With groupList {a:[x]} and appList [a1, b1, a2], rows are a then b, and a maps to
            // [x, a1, a2].
            if (groupedLocks[pkg] == null) {
                viewItems += MainLockViewType(item, TYPE_APP, pkg)
                groupedLocks[pkg] = arrayListOf(item)
            } else {
                groupedLocks[pkg]?.add(item)
            }
        }
        // more
        viewItems += MainLockViewType(null, TYPE_MORE)
        this.viewItems = viewItems
        this.groupedLocks = groupedLocks
        notifyDataSetChanged()
    }

    /**
     * bind view holder.
     */
    @Suppress("MoveLambdaOutsideParentheses")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        if (holder is MainLockPhoneHolder) {
            holder.bind(context, startTime, phoneLocks)
            holder.viewMoreText.onClick {
                (context as? MainActivity)?.apply {
                    // Goes to tab 0 when a password is set, or a new password exists without
                    // passwordPass; otherwise it opens the phone lock list directly.
                    if ((AppPreferences.instance.newPassword != null && !AppPreferences.instance.passwordPass) || AppPreferences.instance.password != null) {
                        context.let {
                            openTab(0)
                        }
                    } else {
                        context.let {
                            LockTimePhoneListActivity.start(context, null)
                        }
                    }
                }
            }
            holder.settingButton.onClick {
                // Dismissing allowing state loss avoids failing if state is already saved; the new
                // fragment then replaces the reference.
                lockPhoneFragment?.dismissAllowingStateLoss()
                lockPhoneFragment = LockSettingPhoneFragment()
                lockPhoneFragment?.show(fragmentManager, "LockSettingPhoneFragment")
            }
        } else if (holder is MainLockAppHolder) {
            val appName = viewItems[position].pkg
            if (appName != null) {
                // Locks are bound in ascending startTime order whatever their input order; a
                // package missing from the map leaves the holder unbound.
                groupedLocks[appName]?.sortedBy { it.startTime }?.let {
                    holder.bind(lifecycleOwnerRef.referent, it, appName)
                }
            }
        } else if (holder is SettingViewHolder) {
            holder.settingView.onClick {
                lockAppFragment?.dismissAllowingStateLoss()
                lockAppFragment = LockSettingAppFragment()
                lockAppFragment?.show(fragmentManager, "LockSettingPhoneFragment")
            }
        } else if (holder is MoreViewHolder){
            holder.moreView.onClick {
                (context as? MainActivity)?.apply {
                    // Same password check as the phone row, but it picks tab 1 or the app lock
                    // list.
                    if ((AppPreferences.instance.newPassword != null && !AppPreferences.instance.passwordPass) || AppPreferences.instance.password != null) {
                        context.let {
                            openTab(1)
                        }
                    } else {
                        context.let {
                            LockTimeAppListActivity.start(context)
                        }
                    }
                }
            }
        } else if (holder is EmptyViewHolder) {
            // Wrap-content height lets the shared empty layout fit the no-lock message.
            holder.emptyLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val emptyText = context.getString(R.string.no_lock_data)
            holder.emptyText.text = emptyText
            holder.emptyText.textSize = 13f
        }
    }

    /**
     * create view holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type not matched here, TYPE_EMPTY included, gets the empty holder.
        return when (viewType) {
            TYPE_PHONE -> MainLockPhoneHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_main_lock_phone, parent, false))
            TYPE_APP -> MainLockAppHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_main_lock_app, parent, false))
            TYPE_TITLE -> SettingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_main_lock_app_title, parent, false))
            TYPE_MORE -> MoreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_main_lock_app_more, parent, false))
            else -> EmptyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_log_empty, parent, false))
        }
    }

    companion object {
        /**
         * View type codes stored in each MainLockViewType and returned by getItemViewType.
         */
        private const val TYPE_PHONE = 0
        private const val TYPE_APP = 1
        private const val TYPE_EMPTY = 2
        private const val TYPE_TITLE = 3
        private const val TYPE_MORE = 4
    }

}
