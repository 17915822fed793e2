/*
 * Shows the user's app and group time locks as a sortable list, with a banner for an active force
 * unlock or lock and a selection mode for deleting entries. loadLockList starts one coroutine that
 * collects the app-lock query results on the IO dispatcher and passes each change to setLockList.
 * setLockList splits the locks into single apps and named groups, sorts them by name or by today's
 * usage, and hands both to the adapter on the main thread. onUpdate rebuilds the banner, and
 * controlUpdateMode switches the toolbar controls between normal and selection mode, reading
 * isForceUnLock that onUpdate last set.
 */
package kr.co.evrolia.howuse.lock

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import io.realm.kotlin.notifications.ResultsChange
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.util.TreeMap
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.databinding.ActivityLockAppListBinding
import kr.co.evrolia.howuse.db.Group
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.KoreanStringComparator
import kr.co.evrolia.howuse.utils.PremiumGuard
import kr.co.evrolia.howuse.utils.ThemeAttrs

/**
 * onUpdate and onTargetCountChanged are overrides from the implemented listener interfaces, so the
 * banner refresh can also be triggered from outside, not only from onResume.
 */
class LockTimeAppListActivity : BaseDBActivity(), LockListCallback, TimeLockFragment.LockUpdateListener {

    companion object {

        const val SETTINGS_TAG = "LockSetting2"

        /**
         * Returns silently on a null context; detailPkg goes in as "extraDetailPkg", which
         * onCreate reads back into detailPackage (null when absent).
         */
        fun start(context: Context?, detailPkg: String? = null) {
            context ?: return
            Intent(context, LockTimeAppListActivity::class.java).also {
                it.putExtra("extraDetailPkg", detailPkg)
            }.also {
                context?.startActivity(it)
            }
        }
    }

    private lateinit var binding: ActivityLockAppListBinding
    private var adapter: LockTimeAppListAdapter? = null
    /**
     * The single Realm collector; loadLockList replaces it and onDestroy cancels it so only one
     * collector feeds the adapter.
     */
    private var lockJob: Job? = null
    /**
     * When set, the add dialog opened by the fab is preset to this package through "extraLockApp".
     */
    private var detailPackage: String? = null

    private var phoneLockDialog: LockSettingAppFragment? = null
    private var groupLockDialog: GroupLockDialogFragment? = null
    private var forceUnLockDialog: AppForceUnLockDialogFragment? = null
    /**
     * Written by onUpdate and read by controlUpdateMode to decide whether the banner comes back
     * after selection mode ends.
     */
    private var isForceUnLock = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Exposes the activity to the layout as lockTimeAppList; binding is assigned here before
        // any listener below touches it.
        DataBindingUtil.setContentView<ActivityLockAppListBinding>(this, R.layout.activity_lock_app_list).apply {
            lifecycleOwner = this@LockTimeAppListActivity
            lockTimeAppList = this@LockTimeAppListActivity
            binding = this
        }
        setSupportActionBar(binding.lockListToolbar)
        configureActivityHomeUp()

        detailPackage = intent.getStringExtra("extraDetailPkg")
        binding.fab.setOnClickListener(::clickFab)
        binding.lockListClose.setOnClickListener(::clickDone)
        binding.lockListDelete.setOnClickListener(::clickClose)
        binding.optionName.setOnClickListener(::clickOptionName)
        binding.optionTime.setOnClickListener(::clickOptionTime)
        binding.lockListDeleteButton.setOnClickListener(::clickDelete)
        // Any earlier force-unlock dialog is dismissed first, so repeated taps never stack two
        // copies.
        binding.lockListForceUnLock.onClick {
            forceUnLockDialog?.dismissAllowingStateLoss()
            forceUnLockDialog = AppForceUnLockDialogFragment()
            forceUnLockDialog?.show(supportFragmentManager, "AppForceUnLockDialogFragment")
        }
        // The edit bar is shown only for premium users, the same rule controlUpdateMode applies
        // when leaving selection mode.
        binding.lockModifyContentsParent.visibility = if (PremiumGuard.isPremiumThemeAllowed()) View.VISIBLE else View.GONE

        // Starts in name order, the same order clickOptionName requests.
        loadLockList(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the results flow so setLockList no longer reaches the binding or
        // adapter after destruction.
        lockJob?.cancel()
        lockJob = null
    }

    override fun onResume() {
        // Refreshes the banner each time the screen returns to the front, before the base class
        // resumes.
        onUpdate()
        super.onResume()
    }

    /**
     * The banner is hidden and the flag cleared first, then re-shown if needed. An active force
     * unlock gives a disabled countdown text computed once per call, e.g. an end 90,000 ms from
     * now formats 90,000 ms; it does not tick until onUpdate runs again.
     */
    override fun onUpdate() {
        binding.lockListForceUnLock.visibility = View.GONE
        isForceUnLock = false
        var hasLock = false
        ForceLockInfo.findLatest()?.also {
            if (ForceLockInfo.isActive(it)) {
                isForceUnLock = true
                binding.lockListForceUnLock.visibility = View.VISIBLE
                // The time left until the unlock ends, never below zero.
                val realTimeLeft = (it.end - System.currentTimeMillis()).coerceAtLeast(0L)
                val hhmmssLeft = DurationFormatter.instance.formatHourMinuteSecond(realTimeLeft)
                ThemeAttrs.tintWithColor(ContextCompat.getColor(this, R.color.app_force_un_lock_use_bg), binding.lockListForceUnLock)
                binding.lockListForceUnLock.text = getString(R.string.point_force_app_un_lock_use, hhmmssLeft)
                binding.lockListForceUnLock.isEnabled = false
                hasLock = true
            }
        }
        // Without a force unlock, any enabled app lock with a Lock row active right now shows an
        // enabled unlock button in the theme's primary colour; further active locks just rewrite
        // the same state.
        if (!hasLock) {
            TargetLock.queryAppLocks().filter { it.isEnable }.forEach {
                val lockList = Lock.queryByParentId(it.lockId)
                lockList.forEach { lock ->
                    if (Lock.isActiveAt(lock, System.currentTimeMillis())) {
                        ThemeAttrs.tintWithColor(ThemeAttrs.resolveAttrData(this, R.attr.ubColorPrimary), binding.lockListForceUnLock)
                        binding.lockListForceUnLock.text = getString(R.string.un_lock_title)
                        binding.lockListForceUnLock.visibility = View.VISIBLE
                        binding.lockListForceUnLock.isEnabled = true
                        isForceUnLock = true
                    }
                }
            }
        }
    }

    /**
     * Opens the phone-lock list for that target, passing the count along.
     */
    override fun onTargetCountChanged(targetLock: TargetLock, count: Int) {
        LockTimePhoneListActivity.start(this, targetLock, count)
    }

    /**
     * Paints the delete button red-danger when at least one item is checked and inactive
     * otherwise; returns null when the recycler holds no LockTimeAppListAdapter.
     */
    fun checkedLockListener(): LockTimeAppListAdapter? = getAdapter()?.also {
        binding.lockListDeleteButton.setBackgroundColor(
            ContextCompat.getColor(this, if (it.getCheckedItems().isNotEmpty()) R.color.ub_btn_danger else R.color.ub_btn_in_active)
        )
    }

    /**
     * The package argument is added only when detailPackage is set, so otherwise the dialog opens
     * without a preset app.
     */
    private fun clickFab(v: @Suppress("UNUSED_PARAMETER") View) {
        phoneLockDialog = LockSettingAppFragment().also { dialog ->
            detailPackage?.also {
                dialog.arguments = bundleOf("extraLockApp" to it)
            }
        }
        phoneLockDialog?.show(supportFragmentManager, "LockSettingPhoneFragment")
    }

    /**
     * Bound to lockListClose, which is visible only in selection mode, so this leaves selection
     * mode.
     */
    private fun clickDone(v: @Suppress("UNUSED_PARAMETER") View) {
        controlUpdateMode()
    }

    /**
     * Bound to lockListDelete, which is visible only outside selection mode, so this enters
     * selection mode.
     */
    private fun clickClose(v: @Suppress("UNUSED_PARAMETER") View) {
        controlUpdateMode()
    }

    /**
     * Restarts the collector in name order and highlights the name icon while dimming the time
     * icon.
     */
    private fun clickOptionName(v: @Suppress("UNUSED_PARAMETER") View) {
        loadLockList(true)
        ThemeAttrs.tintWithColor(ContextCompat.getColor(binding.optionNameIcon.context, R.color.app_list_option_check), binding.optionNameIcon)
        ThemeAttrs.tintWithColor(ContextCompat.getColor(binding.optionTimeIcon.context, R.color.ub_text_color_desc), binding.optionTimeIcon)
    }

    private fun clickOptionTime(v: @Suppress("UNUSED_PARAMETER") View) {
        loadLockList(false)
        ThemeAttrs.tintWithColor(ContextCompat.getColor(binding.optionTimeIcon.context, R.color.app_list_option_check), binding.optionTimeIcon)
        ThemeAttrs.tintWithColor(ContextCompat.getColor(binding.optionNameIcon.context, R.color.ub_text_color_desc), binding.optionNameIcon)
    }

    /**
     * Does nothing with no checked items. On confirm each item is deleted by its first app, else
     * its pkg; items with neither are skipped. Selection mode then ends, and the list is refreshed
     * by the running results flow.
     */
    private fun clickDelete(v: @Suppress("UNUSED_PARAMETER") View) {
        adapter?.getCheckedItems()?.also {
            if (it.isNotEmpty()) {
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.confirm_delete))
                    .setPositiveButton(getString(R.string.delete)) { _, _ ->
                        it.forEach { item ->
                            TargetLock.deleteLocksForApp(item.apps?.firstOrNull() ?: item.pkg ?: return@forEach, item.groupId, this@LockTimeAppListActivity)
                        }
                        controlUpdateMode()
                    }
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show()
            }
        }
    }

    /**
     * Cancelling the old job first means switching sort order replaces the collector rather than
     * adding one. The adapter is created and attached only on the first call.
     */
    private fun loadLockList(isSortName: Boolean) {
        val targetLockList = TargetLock.queryAppLocks()
        lockJob?.apply { cancel() }
        lockJob = lifecycleScope.launch(Dispatchers.IO) {
            targetLockList.asFlow().collect {
                setLockList(it, isSortName)
            }
        }
        if (adapter == null) {
            adapter = LockTimeAppListAdapter(this).also {
                binding.lockListRecycler.layoutManager = LinearLayoutManager(this)
                binding.lockListRecycler.adapter = it
            }
        }
    }

    /**
     * Shows progress, partitions and sorts off the main thread, then delivers to the adapter and
     * hides progress on the main thread.
     */
    private suspend fun setLockList(change: ResultsChange<TargetLock>, isSortName: Boolean) {
        withContext(Dispatchers.Main) { showProgress(true) }

        // Keys are group names in Korean sort-key order, so this map iterates in name order; two
        // groups with the same name merge into one entry.
        val groupLockList = TreeMap<String, ArrayList<TargetLock>>(
            Comparator { s1: String?, s2: String? ->
                KoreanStringComparator.SortKey(s1!!).compareTo(KoreanStringComparator.SortKey(s2!!))
            },
        )
        val appLockList = ArrayList<TargetLock>()

        // A positive groupId files the lock under its group's name, and a lock whose group or
        // group name is missing is dropped. A null or non-positive id puts it in the single-app
        // list.
        change.list.forEach { lock ->
            val groupId = lock.groupId
            if (groupId != null && groupId > 0) {
                val group = Group.findGroup(groupId) ?: return@forEach
                val name = group.name ?: return@forEach
                groupLockList.getOrPut(name) { arrayListOf() }.add(lock)
            } else {
                appLockList.add(lock)
            }
        }

        val sortedAppList: List<TargetLock>
        val sortedGroupMap: Map<String, ArrayList<TargetLock>>

        // Name order uses the sort key of the app's label, with the package string breaking ties.
        if (isSortName) {
            sortedAppList = appLockList.sortedWith(
                compareBy(
                    { KoreanStringComparator.SortKey(AppNameFinder.loadInfo(Application.instance.packageManager, it.app).name) },
                    { it.app },
                ),
            )
            sortedGroupMap = groupLockList
        } else {
            // Both bounds cover the current day, so the usage below is today's.
            val startMillis = DateUtils.startOfDayMillis(LocalDate.now())
            val endMillis = DateUtils.endOfDayMillis(LocalDate.now().atTime(23, 59, 59, 59))

            // If no app has usage today, a descending sort would be all ties, so name order is
            // used instead. Otherwise an app with 5 minutes comes before one with 0, and ties keep
            // their query order.
            val hasYesterday = appLockList.any { TargetLock.sumUsageMs(this@LockTimeAppListActivity, it.app, null, false, startMillis, endMillis) > 0 }

            sortedAppList = if (hasYesterday) {
                appLockList.sortedByDescending {
                    TargetLock.sumUsageMs(this@LockTimeAppListActivity, it.app, null, false, startMillis, endMillis)
                }
            } else {
                appLockList.sortedWith(
                    compareBy(
                        { KoreanStringComparator.SortKey(AppNameFinder.loadInfo(packageManager, it.app).name) },
                        { it.app },
                    ),
                )
            }

            // Groups keep their name order unless one of them has usage today
            val hasGroupUsage = groupLockList.entries.any {
                // Group usage is summed by group name, with the group id taken from the group's
                // first lock and the flag set to true.
                TargetLock.sumUsageMs(this@LockTimeAppListActivity, it.key, it.value.firstOrNull()?.groupId, true, startMillis, endMillis) > 0
            }

            // associate keeps the usage order in a linked map; otherwise the TreeMap's name order
            // stands.
            sortedGroupMap = if (hasGroupUsage) {
                groupLockList.entries
                    .sortedByDescending {
                        TargetLock.sumUsageMs(this@LockTimeAppListActivity, it.key, it.value.firstOrNull()?.groupId, true, startMillis, endMillis)
                    }
                    .associate { it.key to it.value }
            } else {
                groupLockList
            }
        }

        withContext(Dispatchers.Main) {
            adapter?.setData(sortedAppList, sortedGroupMap)
            showProgress(false)
        }
    }

    /**
     * Flips the adapter's mode; in selection mode only the close and delete buttons show,
     * otherwise the fab, delete entry, sort options, premium edit bar and, if isForceUnLock is
     * set, the banner return. Does nothing without an adapter.
     */
    private fun controlUpdateMode(): LockTimeAppListAdapter? = getAdapter()?.also {
        it.setSelectionMode(!it.isSelectionMode)
        val isPremium = PremiumGuard.isPremiumThemeAllowed()
        binding.lockModifyContentsParent.visibility = if (isPremium && !it.isSelectionMode) View.VISIBLE else View.GONE
        binding.lockListDelete.visibility = if (!it.isSelectionMode) View.VISIBLE else View.GONE
        binding.fab.visibility = if (!it.isSelectionMode) View.VISIBLE else View.GONE
        binding.lockListClose.visibility = if (it.isSelectionMode) View.VISIBLE else View.GONE
        binding.lockListDeleteButton.visibility = if (it.isSelectionMode) View.VISIBLE else View.GONE
        binding.lockListForceUnLock.visibility = if (!it.isSelectionMode && isForceUnLock) View.VISIBLE else View.GONE
        binding.appListOption.visibility = if (it.isSelectionMode) View.GONE else View.VISIBLE
    }

    private fun showProgress(isProgress: Boolean) {
        binding.appListPrg.visibility = if (isProgress) View.VISIBLE else View.GONE
    }

    /**
     * Reads the adapter from the recycler, so it is null until loadLockList has attached one.
     */
    private fun getAdapter() = binding.lockListRecycler.adapter as? LockTimeAppListAdapter

    /**
     * Replaces any open group dialog, passing groupId (possibly null) as "extraGroupId".
     */
    fun showGroupLockDialog(groupId: Long?) {
        groupLockDialog?.dismissAllowingStateLoss()
        groupLockDialog = GroupLockDialogFragment().also {
            it.arguments = bundleOf("extraGroupId" to groupId)
        }
        groupLockDialog?.show(supportFragmentManager, "GroupLockDialogFragment")
    }

    /**
     * Creates a new help dialog on every call.
     */
    fun showHelpDialog() {
        LockModifyHelpDialogFragment().show(supportFragmentManager, "LockModifyHelpDialogFragment")
    }
}
