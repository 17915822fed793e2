/*
 * Runs a quick-lock screen that locks either the whole phone or a chosen set of apps for a
 * duration picked in hours and minutes. The mode toggle swaps in a fresh QuicklyLockFragment, and
 * the lock button reads that fragment's pickers and checks them against its next scheduled lock.
 * Confirmed locks become Lock rows that are handed to the quick lock service, and then the
 * activity finishes. selectedLockMode, selectedPackageList and the single dialog field are shared
 * across these steps. The activity registers as a Payment listener in onCreate and removes itself
 * in onDestroy, forwarding billing events to the history fragment's force-unlock dialog.
 */
package kr.co.evrolia.howuse.lock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.model.ClientType
import app.model.LockUnit
import com.android.billingclient.api.Purchase
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ad.BannerLifeCycle
import kr.co.evrolia.howuse.billing.Payment
import kr.co.evrolia.howuse.billing.PurchaseListener
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.databinding.QuicklyLockBinding
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.habit.ChooseAppFragment
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences

/**
 * Passes itself as the third argument to each QuicklyAppLockItemView it creates, besides acting as
 * its own Payment listener.
 */
class QuicklyLockActivity: BaseDBActivity(), PurchaseListener, LockListCallback {

    private lateinit var binding: QuicklyLockBinding
    /**
     * Nullable so that onDestroy can release the banner and drop the reference.
     */
    private var adBanner: BannerLifeCycle? = null
    /**
     * Stays null until history is first opened, so billing callbacks that arrive before then do
     * nothing.
     */
    private var historyFragment: QuicklyAppLockHistoryFragment? = null
    /**
     * Holds at most one AlertDialog; each builder below dismisses the previous one before
     * replacing it.
     */
    private var dialog: AlertDialog? = null
    /**
     * Mutated in place by updateSelectedPackages, passed to ChooseAppFragment so it can preselect,
     * and used as the lock targets in app mode.
     */
    var selectedPackageList: MutableList<String> =
        mutableListOf()
    /**
     * Starts as PHONE, matching the initial fragment, which is added without a quickLockType
     * argument.
     */
    private var selectedLockMode = ClientType.PHONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be paired with removeListener in onDestroy, or Payment would keep calling a
        // finished activity.
        Payment.addListener(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_quickly_lock)
        binding.lifecycleOwner = this

        setTitle(R.string.lock_type_quick)
        setSupportActionBar(binding.quicklyLockToolbar)
        configureActivityHomeUp()

        adBanner = BannerLifeCycle(findViewById(R.id.quickly_lock_ad_banner), findViewById(R.id.quickly_lock_ad_root))

        // Added without arguments; the toggle handler below later replaces it with one that passes
        // an explicit quickLockType.
        replaceFragment(QuicklyLockFragment())

        binding.quicklyLockButton.onClick {
            startLockByMode()
        }

        binding.quicklyAppAdd.onClick {
            ChooseAppFragment().apply {
                arguments = bundleOf(
                    "EXTRA_SELECTED_PACKAGES" to selectedPackageList.toTypedArray(),
                    "EXTRA_IS_APP_LOCK" to true
                )
                setListener(object : ChooseAppFragment.SelectionListener {
                    override fun onSelectionChanged(list: List<String>) {
                        // The chooser may report a selection after this activity is gone, so late
                        // results are ignored.
                        if (this@QuicklyLockActivity.isDestroyed) return
                        updateSelectedPackages(list)
                        addInfoOnView(list)
                    }
                })
            }.show(supportFragmentManager, "HabitChooseAppFragment")
        }

        binding.quickLockAppHistory.onClick {
            // History opens only when today has quick locks; otherwise a toast explains that it is
            // empty.
            if(Lock.findTodayQuick().isEmpty()) {
                Utils.showToastFromResource(R.string.quick_lock_app_empty, Toast.LENGTH_SHORT)
            } else {
                // Dismisses any earlier history sheet so that two are never stacked.
                historyFragment?.dismissAllowingStateLoss()
                historyFragment = QuicklyAppLockHistoryFragment()
                historyFragment?.show(supportFragmentManager, "QuicklyAppLockHistoryFragment")
            }
        }

        // ClientType values other than APP and PHONE only update selectedLockMode and leave the
        // layout unchanged.
        binding.btnContainer.quicklyLockChangeListener = {
            selectedLockMode = it
            when(it) {
                ClientType.APP ->  {
                    binding.quickLockAppHistory.visibility = View.VISIBLE
                    // Reads the visibility that was just set on the line above, so the divider
                    // ends up visible.
                    binding.quickLockAppLine.visibility = if(binding.quickLockAppHistory.visibility == View.VISIBLE) {View.VISIBLE} else {View.GONE}
                    binding.descQuickLockBottomContent1.text = getString(R.string.desc_quick_app_lock_bottom_content1)
                    binding.quicklyAppTitle.visibility = View.VISIBLE
                    binding.quicklyAppList.visibility = View.VISIBLE
                    // Every mode switch creates a new fragment, so picker values do not carry over
                    // between modes.
                    replaceFragment(QuicklyLockFragment().apply{
                        arguments = bundleOf("quickLockType" to 1)
                    })
                }
                ClientType.PHONE -> {
                    // The app selection is kept when switching to phone mode; lockForDuration
                    // ignores it because it checks selectedLockMode.
                    binding.quickLockAppLine.visibility = View.GONE
                    binding.quicklyAppTitle.visibility = View.GONE
                    binding.quicklyAppList.visibility = View.GONE
                    binding.quickLockAppHistory.visibility = View.GONE
                    binding.descQuickLockBottomContent1.text = getString(R.string.desc_quick_lock_bottom_content1)
                    replaceFragment(QuicklyLockFragment().apply{
                        arguments = bundleOf("quickLockType" to 0)
                    })
                }
                else -> {}
            }
        }

    }


    private fun replaceFragment(fragment: Fragment?) {
        // A null fragment is a no-op; commitAllowingStateLoss lets the swap run even after state
        // was saved.
        fragment ?: return
        supportFragmentManager.beginTransaction().replace(R.id.quickly_lock_container, fragment).commitAllowingStateLoss()
    }

    private fun startLockByMode() {
        when(selectedLockMode){
            ClientType.PHONE -> {
                val fragment = supportFragmentManager.findFragmentById(R.id.quickly_lock_container) as? QuicklyLockFragment ?: return
                // 락 적용 시간 계산
                val duration = DurationFormatter.toMillis(fragment.binding.pickerHour.value, fragment.binding.pickerMin.value, 0)
                // This is the time left until the next lock ends; with no nextLock, 23h59m is used
                // as the limit instead.
                val standard = fragment.nextLock?.run { fragment.nextEndMillis - System.currentTimeMillis() }
                    ?: DurationFormatter.toMillis(23, 59, 0)

                // For example, a picked 2h (7,200,000 ms) against 90 min remaining (5,400,000 ms)
                // gives a ratio of 1.33, which counts as over. A next lock that has already ended
                // gives a negative standard, which also counts as over.
                val isOver = (duration.toDouble()/standard).toFloat() > 1 || standard < 0
                if(isOver) {
                    lockForDurationRemaining(standard)
                } else {
                    showLockConfirmDialog()
                }
            }
            ClientType.APP -> {
                // App mode needs at least one chosen app and skips the overlap check against
                // nextLock.
                if(selectedPackageList.isEmpty()) {
                    Utils.showToastFromResource(R.string.lock_app_choose, Toast.LENGTH_LONG)
                } else {
                    showLockConfirmDialog()
                }
            }
            else -> {}
        }

    }

    /**
     * Lets the user either keep the picked time or trim the pickers to the time that remains.
     */
    private fun lockForDurationRemaining(standard: Long) {
        val fragment = supportFragmentManager.findFragmentById(R.id.quickly_lock_container) as? QuicklyLockFragment ?: return
        // A negative standard maps to zero hours and minutes; only indices 0 and 1 (hours,
        // minutes) are read below.
        val remainTime = if(standard < 0) { intArrayOf(0, 0, 0) } else DurationFormatter.splitMillis(standard)

        // If there is no nextLock, the only path here is a duration above 23h59m, and the confirm
        // dialog opens directly.
        fragment.nextLock?.let {
            val startTime = DateUtils.formatDateTime(it.startTime)
            val endTime = DateUtils.formatDateTime(it.endTime)

            dialog?.dismiss()
            dialog = AlertDialog.Builder(this@QuicklyLockActivity)
                .setTitle(R.string.quickly_lock_overly_title)
                .setMessage(getString(R.string.quickly_lock_overly_content, startTime, endTime))
                .setPositiveButton(R.string.ok){ _, _ ->
                    showLockConfirmDialog()

                    fragment.selectedMinute = fragment.binding.pickerMin.value
                    fragment.selectedHour = fragment.binding.pickerHour.value
                }
                .setNegativeButton(R.string.cancel){ _, _ ->
                    if(standard < 0) {
                        // With no time left, cancelling leaves the screen entirely.
                        finish()
                    } else {
                        // For example, 1h30m remaining sets the pickers to 1 and 30 and shows an
                        // end time of now + 90 min.
                        fragment.run {
                            binding.pickerHour.value = remainTime[0]
                            binding.pickerMin.value = remainTime[1]

                            val duration = DurationFormatter.toMillis(remainTime[0], remainTime[1], 0)
                            updateEndTimeText(System.currentTimeMillis() + duration)
                            selectedMinute = binding.pickerMin.value
                            selectedHour = binding.pickerHour.value
                        }
                    }
                }
                .setCancelable(false)
                .show()
        } ?: showLockConfirmDialog()
    }

    /**
     * Builds its message from the fragment's selectedHour and selectedMinute, not from the pickers
     * directly.
     */
    private fun showLockConfirmDialog() {
        val fragment = supportFragmentManager.findFragmentById(R.id.quickly_lock_container) as? QuicklyLockFragment ?: return
        val lockDuration = DurationFormatter.toMillis(fragment.selectedHour, fragment.selectedMinute, 0)

        val msg = when {
            // A zero duration yields no message, so the method returns without showing anything.
            lockDuration <= 0 -> null
            else -> {
                val startTime = System.currentTimeMillis()
                // The message is the formatted duration, a blank line, then the start time "~" end
                // time, both measured from now.
                String.format(
                    "%s\n\n%s ~ %s",
                    getString(R.string.format_quickly_lock_display, fragment.selectedHour, fragment.selectedMinute),
                    DateUtils.formatTime(startTime),
                    DateUtils.formatTime(startTime + lockDuration)
                )
            }
        }

        msg ?: return

        dialog?.dismiss()
        dialog = AlertDialog.Builder(this@QuicklyLockActivity)
            .setTitle(R.string.lock_now)
            .setMessage(msg)
            .setPositiveButton(R.string.ok){ _, _ ->
                lockForDuration(lockDuration)
            }
            .setNegativeButton(R.string.cancel, null).show()
    }

    /**
     * Saves the duration as the most recent one before checking for a force lock, so it is stored
     * even if the lock is then refused.
     */
    private fun lockForDuration(duration: Long) {
        AppPreferences.setDirectLockTimeRecent(duration)

        val info = ForceLockInfo.findLatest()
        // While a force lock is active, no quick lock is created; the toast shows the remaining
        // time, clamped at zero.
        if (ForceLockInfo.isActive(info)) {
            info?.let {
                val remainMillis = (it.end - System.currentTimeMillis()).coerceAtLeast(0L)
                Utils.showToastWithAppContext(getString(R.string.locker_unlock_ing, DurationFormatter.formatHoursMinutes(remainMillis)), Toast.LENGTH_LONG)
            }
            return
        }

        // endTime is derived from startTime, so the assignment order matters; date is the ISO
        // local date string of today.
        val quick = Lock().apply {
            startTime = System.currentTimeMillis()
            endTime = startTime + duration
            type = LockUnit.QUICK.index
            date = LocalDate.now().toString()
        }

        // Note: Branch for Phone or App
        if(selectedLockMode == ClientType.APP && selectedPackageList.isNotEmpty()) {
            // App mode checks for overlaps with existing locks before inserting.
            checkConflictsAndAdd(quick)
        } else {
            // Phone mode inserts one row and starts the service with that single id.
            val id = Lock.insert(quick)
            Lock.startQuickLockService(this, arrayListOf(id.toInt()))
            finish()
        }
    }

    private fun checkConflictsAndAdd(lock: Lock) {
        val locks = TargetLock.fromLock(lock, false)
        // A non-empty result means some selected apps overlap existing locks; the user can still
        // choose to add.
        val conflicted = TargetLock.mapAppsToLocks(locks, selectedPackageList)
        if(conflicted.isNotEmpty()) {
            // Cancelling does nothing and keeps the screen open, so the user can change the
            // selection.
            TimeOverDialog(
                this,
                null,
                contents = getString(R.string.conflict_date_contents, TargetLock.buildLockSummary(conflicted, this)),
                cancelButton = getString(R.string.close_dialog),
                clickButton = getString(R.string.add2),
                onCancelButton = {},
                onClickButton = { addToData(lock)},
                image = null
            ).show()
        } else {
            addToData(lock)
        }
    }

    private fun addToData(lock: Lock) {
        val ids = ArrayList<Int>()
        // The same Lock instance is reused for every package, with its app field set before each
        // insert; the ids are collected for the service.
        selectedPackageList.forEach {
            lock.app = it
            ids.add(Lock.insert(lock).toInt())
        }
        Lock.startQuickLockService(this, ids)
        finish()
    }

    /**
     * Shows as many app icons as fit across the screen and summarizes the rest as a count.
     */
    private fun addInfoOnView(list: List<String>) {
        binding.quicklyAppView.removeAllViews()
        if(list.isEmpty()) {
            binding.quicklyAppItemCount.visibility = View.GONE
            return
        }
        val singleViewWith = DisplayUtils.dipToPx(55F)
        val width = DisplayUtils.screenWidth
        // 최소 한 개는 표시
        val max = maxOf(((width - DisplayUtils.dipToPx(40F)) / singleViewWith).toInt(), 1)

        // With 8 apps and max 5, itemCount is 3, so 5 icons are shown and the label shows 3. A
        // zero or negative value shows every icon and hides the label.
        val itemCount = (list.size) - max
        list.forEachIndexed { index, packageName ->
            if(itemCount > 0) {
                if(index <  max) {
                    binding.quicklyAppView.addView(
                        QuicklyAppLockItemView(this, packageName, this)
                    )
                } else {
                    // Runs for every overflow index but always writes the same text.
                    binding.quicklyAppItemCount.visibility = View.VISIBLE
                    binding.quicklyAppItemCount.text = getString(R.string.item_over_count, itemCount.toString())
                }
            } else {
                binding.quicklyAppItemCount.visibility = View.GONE
                binding.quicklyAppView.addView(
                    QuicklyAppLockItemView(this, packageName, this)
                )
            }
        }
    }

    fun updateSelectedPackages(packageList: List<String>) {
        // Cleared and refilled in place rather than reassigned.
        selectedPackageList.clear()
        selectedPackageList.addAll(packageList)
    }

    fun reloadHistory() {
        historyFragment?.refreshDeleteButton()
    }

    override fun onUpdate() {
        historyFragment?.updateForceLockState()
    }

    override fun onPurchaseFailed(
        purchase: Purchase?,
        failType: Payment.FailType,
        message: String?,
        code: Int?
    ) {
        // Moves onto the main thread before touching dialogs; lifecycleScope drops this work once
        // the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            // Loading is cleared for every failure type before the type-specific error is shown.
            historyFragment?.forceUnLockDialog?.pointPurchaseFragment?.setLoading(false)
            when (failType) {
                Payment.FailType.LOAD_ITEMS_FAIL -> historyFragment?.forceUnLockDialog?.showBillingInitError(message, code)
                Payment.FailType.PAYMENT_FAIL -> historyFragment?.forceUnLockDialog?.showBillingError(message)
                Payment.FailType.RESPONSE_NULL -> historyFragment?.forceUnLockDialog?.pointPurchaseFragment?.setLoading(false)
                Payment.FailType.RETRY_PURCHASE -> purchase?.let { historyFragment?.forceUnLockDialog?.showPurchaseApproveError(it) }
                else -> Unit
            }
        }
    }

    override fun onConnectionStateChanged(state: Payment.ConsumeState) {
        lifecycleScope.launch(Dispatchers.Main) {
            historyFragment?.forceUnLockDialog?.pointPurchaseFragment?.setLoading(false)
            // Only POINT_CONSUME refreshes the points and reports success; other states just stop
            // the loading indicator.
            when (state) {
                Payment.ConsumeState.POINT_CONSUME -> {
                    historyFragment?.forceUnLockDialog?.fetchPoints()
                    historyFragment?.forceUnLockDialog?.pointPurchaseFragment?.onConsumeSuccess()
                }
                else -> {

                }
            }
        }
    }

    override fun onBillingReset() {
        lifecycleScope.launch(Dispatchers.Main) {
            // 로딩 중 띄워주기
            historyFragment?.forceUnLockDialog?.pointPurchaseFragment?.setLoading(true)
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so that no billing event is forwarded during
        // teardown.
        Payment.removeListener(this)
        adBanner?.onDestroy()
        adBanner = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // Home finishes the activity, and the result of super is still returned.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Starts this screen from any context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, QuicklyLockActivity::class.java))
        }
    }
}
