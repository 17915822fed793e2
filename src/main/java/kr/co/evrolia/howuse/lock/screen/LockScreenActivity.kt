/*
 * Shows a full-screen lock screen: a pager of lock views with a page indicator over a background
 * picture or colour gradient, plus a memo editor that can replace the pager. Lock time, lock end
 * time and habit log id come from the launching intent, and other views reach them through this
 * activity's getters and setters. It talks to the rest of the app only through local broadcasts.
 * It sends ON and OFF on resume and pause, and also force unlock, unlock wait and habit log
 * changes; a LOCK_ACTIVITY_UNLOCK broadcast finishes it. Billing callbacks from Payment are routed
 * to the force-unlock dialog inside the adapter's lock view and to the premium sheet. onCreate
 * registers the listener and receiver, and onDestroy removes both and cancels pending work.
 */
package kr.co.evrolia.howuse.lock.screen

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.billing.Payment
import kr.co.evrolia.howuse.billing.PurchaseListener
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.databinding.LockScreenBinding
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.internals.getPackageInfoCompat
import kr.co.evrolia.howuse.lock.ForceLockInfo
import kr.co.evrolia.howuse.lock.view.LockScreenMemoWrite
import kr.co.evrolia.howuse.premium.PremiumListener
import kr.co.evrolia.howuse.premium.PremiumSubFragment
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.JsonUtils
import kr.co.evrolia.howuse.utils.ProgressOverlay
import kr.co.evrolia.howuse.utils.ThemeAttrs
import kr.co.evrolia.howuse.utils.Utils
import app.model.UnlockHistory
import prefs.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Implements PremiumListener and PurchaseListener so that Payment callbacks, registered in
 * onCreate, reach the force-unlock dialog and the premium sheet shown over this screen.
 */
class LockScreenActivity : BaseDBActivity(), PremiumListener, PurchaseListener {

    private lateinit var binding              : LockScreenBinding
    /**
     * Kept so onCreate registers it at most once and onDestroy can unregister it.
     */
    private var stateReceiver       : StateReceiver?     = null

    /**
     * Read from the launching intent, 0 when the extra is absent, and exposed only through
     * getLockUseTotalTime.
     */
    private var lockUseTotalTime            : Long               = 0L
    /**
     * Nullable, but onCreate stores the extra with a default of 0, so it becomes null only through
     * setLockEndTime(null); getLock uses it as the key for Lock.findById.
     */
    internal var lockEndTime                 : Long?              = null

    /**
     * Set from the extra extraHabitLogId, 0 when missing; sendHabitLogChanged broadcasts new
     * values under the same extra name.
     */
    internal var habitLogId                  : Long               = 0L

    private var memoWriteView               : LockScreenMemoWrite? = null
    private var premiumSubFragment          : PremiumSubFragment? = null
    /**
     * Cancelled and cleared in onDestroy along with unlockRequest.
     */
    private var pendingCall           : Call<String>?      = null
    /**
     * The in-flight premium unlock request; requestUnlock cancels any earlier one before starting
     * another, so only the latest response is acted on.
     */
    private var unlockRequest               : Call<String>?      = null

    /**
     * Created with this activity before onCreate runs; setLockScreenAdapter can replace the field,
     * but the pager keeps whichever adapter was attached in onCreate.
     */
    internal var lockScreenAdapter           = LockScreenAdapter(this)

    /**
     * Launch job for onAppSelected; cancelled on a new selection and in onPause, so a stale
     * selection cannot start an app later.
     */
    private var appSelectJob            : Job?               = null

    /**
     * Per-second ticker started in onResume and cancelled in onPause and onDestroy.
     */
    private var whileTimeJob            : Job?               = null

    /**
     * Enabled from the start, so every back press is consumed here. The only effect is closing an
     * open memo editor; otherwise the press does nothing and the activity stays on screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (memoWriteView?.visibility == View.VISIBLE) {
                showMemoWrite(false)
            }
        }
    }

    fun getLockScreenAdapter(): LockScreenAdapter {
        return lockScreenAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Payment.addListener(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_screen)
        binding.setLockScreenActivity(this)
        binding.lifecycleOwner = this@LockScreenActivity  // Databinding listening for LiveData objects
        val intent = intent
        memoWriteView = binding.lockScreenMemoWrite
        // Missing extras fall back to 0 for all three values.
        lockUseTotalTime = intent.getLongExtra("lockUseTotalTime", 0)
        lockEndTime = intent.getLongExtra("lockEndTime", 0)
        habitLogId = intent.getLongExtra("extraHabitLogId", 0)
        setTransparentStatusBar()
        val appPreferences = AppPreferences
        // A stored picture takes priority over the colour gradient, and only one of the two
        // background views is set.
        val uri = appPreferences.getLockBackgroundPicture()
        if (uri != null) {
            Glide.with(this)
                    .load(uri)
                    .placeholder(R.drawable.ico_app_no_data)
                    .into(binding.lockScreenBackgroundImage)
        } else {
            // Set Background color
            var modifyColor = appPreferences.getLockScreenBackgroundColor()
            // 0 means no colour was saved, so the theme's ubColorPrimary attribute is used
            // instead.
            if (modifyColor == 0) {
                modifyColor = ThemeAttrs.resolveAttrData(this, R.attr.ubColorPrimary)
            }
            val red = Color.red(modifyColor)
            val green = Color.green(modifyColor)
            val blue = Color.blue(modifyColor)
            // The gradient runs from the opaque colour on the left to the same RGB at alpha 153 of
            // 255, about 60 percent opacity; for 0xFF3366CC the right end is 0x993366CC.
            val argb = Color.argb(153, red, green, blue)
            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(modifyColor, argb))
            binding.lockScreenBackground.background = gradientDrawable
        }
        binding.lockScreenPager.adapter = lockScreenAdapter
        // The indicator follows the pager, so the adapter is set first.
        binding.lockScreenIndicator.setViewPager(binding.lockScreenPager)
        // Registered with LocalBroadcastManager, so only in-process broadcasts of
        // LOCK_ACTIVITY_UNLOCK reach it.
        if (stateReceiver == null) {
            stateReceiver = StateReceiver(this)
            LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver!!, stateReceiver!!.createUnlockFilter())
        }
        onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * UI work is moved onto the main dispatcher. The dialog reference is captured before the
     * coroutine starts, while the progress reset looks it up again inside.
     */
    override fun onPurchaseFailed(purchase: Purchase?, failType: Payment.FailType, message: String?, code: Int?) {
        val mainView = lockScreenAdapter.lockView
        val lockForceUnLockDialogFragment = mainView?.forceUnLockDialog
        lifecycleScope.launch(Dispatchers.Main) {
            lockScreenAdapter.lockView?.forceUnLockDialog?.setProgress(false)
            when (failType) {
                Payment.FailType.LOAD_ITEMS_FAIL -> {
                    lockForceUnLockDialogFragment?.showBillingInitFailDialog(message, code)
                }
                Payment.FailType.RETRY_PURCHASE -> {
                    // A retry needs the purchase to show; without one the coroutine ends after
                    // only the progress reset.
                    purchase ?: return@launch
                    lockForceUnLockDialogFragment?.showPurchaseApproveFailDialog(purchase)
                }
                Payment.FailType.PAYMENT_FAIL -> {
                    lockForceUnLockDialogFragment?.showBillingFailDialog(message)
                }
                // A null response only stops the point-purchase loading indicator, with no dialog.
                Payment.FailType.RESPONSE_NULL -> {
                    lockForceUnLockDialogFragment?.pointPurchaseFragment?.setLoading(false)
                }
                else -> {}
            }
        }
    }

    /**
     * Called after a premium confirmation, so the lock view reloads its contents.
     */
    override fun onConfirm() {
        lockScreenAdapter.lockView?.refreshContents()
    }

    /**
     * Both consume states refresh the unlock views. A premium subscription consume also refreshes
     * the unlock status and notifies the premium sheet, while a point consume notifies the
     * point-purchase fragment.
     */
    override fun onConnectionStateChanged(state: Payment.ConsumeState) {
        val mainView = lockScreenAdapter.lockView
        val lockForceUnLockDialogFragment = mainView?.forceUnLockDialog
        lifecycleScope.launch(Dispatchers.Main) {
            lockForceUnLockDialogFragment?.setProgress(false)
            if (state == Payment.ConsumeState.POINT_CONSUME) {
                lockForceUnLockDialogFragment?.refreshUnlockViews()
                lockForceUnLockDialogFragment?.pointPurchaseFragment?.onConsumeSuccess()
            } else if (state == Payment.ConsumeState.PREMIUM_SUB_CONSUME) {
                lockForceUnLockDialogFragment?.refreshUnlockViews()
                lockForceUnLockDialogFragment?.refreshUnlockStatus()
                premiumSubFragment?.successConsume()
            }
        }
    }

    /**
     * Puts the force-unlock dialog, its point-purchase fragment and the premium sheet into their
     * loading state.
     */
    override fun onBillingReset() {
        lifecycleScope.launch(Dispatchers.Main) {
            val lockForceUnLockDialogFragment = lockScreenAdapter.lockView?.forceUnLockDialog
            lockForceUnLockDialogFragment?.setProgress(true)
            lockForceUnLockDialogFragment?.pointPurchaseFragment?.setLoading(true)
            premiumSubFragment?.loading(true)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume, but the dialog appears at most once per day.
        checkBatteryOptimization()

        startWhileTimeUpdates()

        // 언락 상태 보냄
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("kr.co.evrolia.howuse.action.LOCK_ACTIVITY_ON"))
    }

    override fun onPause() {
        super.onPause()

        // Stopping both jobs on pause keeps the per-second work and any pending app launch from
        // running while the screen is hidden.
        whileTimeJob?.cancel()
        whileTimeJob = null

        appSelectJob?.cancel()
        appSelectJob = null

        // 언락 상태 보냄
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("kr.co.evrolia.howuse.action.LOCK_ACTIVITY_OFF"))
    }

    /**
     * Mirrors onCreate: removes the Payment listener and receiver, cancels both network calls and
     * the ticker, then stops the adapter's habit log.
     */
    override fun onDestroy() {
        super.onDestroy()
        Payment.removeListener(this)
        stateReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            stateReceiver = null
        }
        pendingCall?.cancel()
        pendingCall = null
        unlockRequest?.cancel()
        unlockRequest = null
        whileTimeJob?.cancel()
        whileTimeJob = null
        lockScreenAdapter.stopHabitLog()
    }

    /**
     * Looks the lock up using lockEndTime as its id, and returns null at once when lockEndTime is
     * null.
     */
    fun getLock(): Lock? {
        return lockEndTime?.let { Lock.findById(it) }
    }

    /**
     * Dismisses any earlier sheet first, so only one is held in premiumSubFragment, which
     * onConnectionStateChanged and onBillingReset later notify.
     */
    fun showPremiumSub() {
        premiumSubFragment?.dismissAllowingStateLoss()
        premiumSubFragment = PremiumSubFragment().apply {
            arguments = bundleOf(
                "type" to 2,
                "extraLoginIsLock" to true
            )
        }.also {
            it.show(supportFragmentManager, "PremiumSubFragment")
        }
    }

    /**
     * Opens the system request to exempt this package from battery optimization; any exception
     * while starting it, such as a missing settings screen, is only logged.
     */
    @SuppressLint("BatteryLife")
    private fun requestIgnoreBatteryOptimization(packageName: String) {
        try {
            Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS").apply {
                data = Uri.parse("package:$packageName")
                startActivity(this)
            }
        } catch (ignored: Exception) {
            Timber.e(ignored.message)
        }
    }

    /**
     * The editor and the pager with its indicator are mutually exclusive: showing one hides the
     * other. A memo is loaded only when opening, and memoId defaults to 0.
     */
    fun showMemoWrite(isWrite: Boolean, memoId: Long = 0) {
        if (isWrite) {
            binding.lockScreenMemoWrite.memoId = memoId
            binding.lockScreenMemoWrite.loadMemo()
        }
        binding.lockScreenMemoWrite.visibility = if (isWrite) View.VISIBLE else View.GONE
        binding.lockScreenPager.visibility = if (isWrite) View.GONE else View.VISIBLE
        binding.lockScreenIndicator.visibility = if (isWrite) View.GONE else View.VISIBLE
    }

    /**
     * The sheet's list is reloaded on the IO dispatcher.
     */
    fun refreshLockAppSheet(){
        lifecycleScope.launch(Dispatchers.IO) {
            lockScreenAdapter.lockView?.lockAppBottomSheet?.loadAvailableList()
        }
    }

    /**
     * Passes a nullable Long as the extra, which receivers read under extraHabitLogId.
     */
    fun sendHabitLogChanged(habitLogId: Long?) {
        val intent = Intent("kr.co.evrolia.howuse.action.ACTION_CHANGE_HABIT_LOG_ID").apply { putExtra("extraHabitLogId", habitLogId) }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Records a forced-unlock window from now to 15 minutes later (15 * 60 * 1000 = 900000 ms),
     * inserting it before broadcasting LOCK_ACTIVITY_FORCE_UNLOCK.
     */
    fun forceUnlock() {
        val forceLockInfo = ForceLockInfo().apply {
            val now = System.currentTimeMillis()
            start = now
            end = now + 15 * 60 * 1000L
        }
        ForceLockInfo.insert(forceLockInfo)
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("kr.co.evrolia.howuse.action.LOCK_ACTIVITY_FORCE_UNLOCK"))
    }

    /**
     * Only swaps the field; the pager keeps the adapter set in onCreate.
     */
    fun setLockScreenAdapter(adapter: LockScreenAdapter) {
        lockScreenAdapter = adapter
    }

    private fun setTransparentStatusBar() {
        window?.statusBarColor = Color.TRANSPARENT
    }

    fun getHabitLogId(): Long {
        return habitLogId
    }

    fun setHabitLogId(habitLogId: Long) {
        this.habitLogId = habitLogId
    }

    fun getLockUseTotalTime(): Long {
        return lockUseTotalTime
    }

    fun setLockEndTime(lockEndTime: Long?){
        this.lockEndTime = lockEndTime
    }

    /**
     * Returns the same value as getLockEndTime, null when lockEndTime is null.
     */
    fun getLockEndTimeCopy(): Long?{
        return lockEndTime?.let { lockEndTime }
    }

    fun getLockEndTime(): Long? {
        return lockEndTime
    }

    fun showLockApp(appName: String?, habitLogId: Long?) {
        lockScreenAdapter.showHabit(this, appName, habitLogId)
    }

    fun setIndicatorVisible(isVisible: Boolean) {
        binding.lockScreenIndicator.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Cancels any earlier ticker first, so repeated resumes never run two loops. Each pass calls
     * processSecondChangeInAsync on IO and then waits one second, ending when the activity is
     * finishing or the job is cancelled.
     */
    private fun startWhileTimeUpdates() {
        whileTimeJob?.cancel()
        whileTimeJob = lifecycleScope.launch(Dispatchers.IO) {
            while (!isFinishing) {
                lockScreenAdapter.processSecondChangeInAsync()
                delay(1000)
            }
        }
    }

    fun dismissLockAppSheet(){
        lockScreenAdapter.lockView?.lockAppBottomSheet?.dismissAllowingStateLoss()
    }

    /**
     * Needs a stored user; without one it shows the server-access toast and sends no request. The
     * progress overlay is shown before enqueueing and hidden in both callbacks.
     */
    fun requestUnlock() {
        val userInfo = UserInfo.findFirst() ?: run {
            Utils.showToastWithAppContext(getString(R.string.failed_access_server), Toast.LENGTH_SHORT)
            return
        }
        ProgressOverlay.showProgress(this)
        unlockRequest?.cancel()
        unlockRequest = HowUseApi.unlockPremium(userInfo.userId)
        unlockRequest?.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                ProgressOverlay.hideProgress(this@LockScreenActivity)
                // The body is used only on HTTP success. A body that does not parse is shown as
                // the message, a failed response shows its error body, and the generic toast
                // appears when neither exists.
                val resultString = if (response.isSuccessful) response.body() else null
                val unlockHistory = if (resultString != null) JsonUtils.fromJson(resultString, UnlockHistory::class.java)
                else null
                if (unlockHistory == null) {
                    val errorMessage = resultString ?: response.errorBody()?.string()
                    if (errorMessage == null) {
                        Utils.showToastWithAppContext(getString(R.string.failed_access_server), Toast.LENGTH_SHORT)
                    } else {
                        Utils.showToastWithAppContext(errorMessage, Toast.LENGTH_SHORT)
                    }
                } else {
                    // A null unlockCount is stored as 0. The app is then force-unlocked for the
                    // 15-minute window and this screen finishes.
                    AppPreferences.setPremiumUnlock(unlockHistory.unlockCount ?: 0)
                    forceUnlock()
                    finish()
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                // Cancelling the call, as requestUnlock and onDestroy do, reports a failure with
                // the message Canceled. That case gets no toast but still hides the overlay.
                if (t.message.toString() != "Canceled") {
                    Utils.showToastWithAppContext(Utils.errorMessage(this@LockScreenActivity, t.message.toString()), Toast.LENGTH_SHORT)
                }
                ProgressOverlay.hideProgress(this@LockScreenActivity)
            }
        })
    }

    /**
     * Resolves the launch intent off the main thread. Without one, it warns and returns, leaving
     * the sheet open. Otherwise it broadcasts UNLOCK_WAIT with the package, waits 100 ms, then
     * starts the app.
     */
    fun onAppSelected(pkg: String) {
        appSelectJob?.cancel()
        appSelectJob = lifecycleScope.launch(Dispatchers.IO) {
            val pm = packageManager
            val intent = try {
                pm.getLaunchIntentForPackage(pkg)
            } catch (ignored: Exception) {
                null
            }
            if (intent == null) {
                checkAndWarn(pm, pkg, this@LockScreenActivity)
                return@launch
            }
            withContext(Dispatchers.Main) {
                LocalBroadcastManager.getInstance(this@LockScreenActivity)
                    .sendBroadcast(Intent("kr.co.evrolia.howuse.action.UNLOCK_WAIT").putExtra("kr.co.evrolia.howuse.action.UNLOCK_WAIT_PKG", pkg))
            }
            delay(100)
            try {
                withContext(Dispatchers.Main) {
                    // Assigning the flag replaces any flags the launch intent had, so the app
                    // opens in a new task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            } catch (ignored: Exception) {
                checkAndWarn(pm, pkg, this@LockScreenActivity)
            }
            // The sheet is closed whether the launch worked or not
            withContext(Dispatchers.Main) {
                dismissLockAppSheet()
            }
        }
    }

    /**
     * Separates a failed launch of an installed package from one whose package is missing; an
     * empty name or a lookup error counts as not installed. The toast is shown on the main
     * dispatcher.
     */
    private suspend fun checkAndWarn(
        pm: PackageManager,
        pkg: String,
        activity: LockScreenActivity
    ) {
        val isInstalled: Boolean = try {
            if (pkg.isNotEmpty()) {
                pm.getPackageInfoCompat(pkg) != null
            } else {
                false
            }
        } catch (ignored: Exception) {
            false
        }
        withContext(Dispatchers.Main) {
            if (isInstalled) {
                Utils.showToastWithAppContext(activity.getString(R.string.launch_failed_unknown), Toast.LENGTH_SHORT)
            } else {
                Utils.showToastWithAppContext(activity.getString(R.string.launch_failed_not_installed), Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * Skipped below Android P, when the app lacks the REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
     * permission, or when it is already exempt. Otherwise today's day string is compared with the
     * stored one, so the dialog shows only on the first qualifying resume of each day.
     */
    private fun checkBatteryOptimization() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // 이전 버전은 검사하지 않습니다.
            return
        }
        val now = DateUtils.toDayString(System.currentTimeMillis())
        val pm = packageManager
        val packageName = packageName
        if (pm == null) return
        if (pm.checkPermission(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, packageName) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val pManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        if (pManager.isIgnoringBatteryOptimizations(packageName)) {
            return
        }
        val ap = AppPreferences
        // The day is stored before the dialog shows, so skipping it still counts as asked for that
        // day.
        if (now != ap.getCheckTimeOfBatteryOptimization()) {
            ap.setCheckTimeOfBatteryOptimization(now)
            showBatteryDialog(packageName)
        }
    }

    /**
     * The positive button opens the system exemption request; the negative button only closes the
     * dialog.
     */
    private fun showBatteryDialog(packageName: String) {
        val activity = this
        AlertDialog.Builder(this)
                .setTitle(R.string.battery_optimize_title)
                .setMessage(R.string.battery_optimize_alert_msg)
                .setPositiveButton(R.string.battery_optimize_apply) { _, _ ->
                    activity.requestIgnoreBatteryOptimization(packageName)
                }
                .setNegativeButton(R.string.battery_optimize_skip) { _, _ -> }
                .show()
    }

    /**
     * Reaches the activity through WeakReferenceHolder's nullable referent; when it is null the
     * broadcast does nothing. LOCK_ACTIVITY_UNLOCK finishes the activity and removes its task, and
     * other actions are ignored.
     */
    private class StateReceiver(activity: LockScreenActivity) : BroadcastReceiver() {

        private val activityHolder: WeakReferenceHolder<LockScreenActivity> = WeakReferenceHolder(activity)

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "kr.co.evrolia.howuse.action.LOCK_ACTIVITY_UNLOCK" -> activityHolder.referent?.finishAndRemoveTask()
            }
        }

        /**
         * The filter matches the single action onReceive handles.
         */
        fun createUnlockFilter(): IntentFilter {
            return IntentFilter().apply { addAction("kr.co.evrolia.howuse.action.LOCK_ACTIVITY_UNLOCK") }
        }
    }
}
