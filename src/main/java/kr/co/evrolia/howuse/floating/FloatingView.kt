/*
 * Shows a full-screen overlay for MeasureService with today's total usage, the time left or
 * exceeded against a target lock, the app with the largest recent usage, today's mobile and Wi-Fi
 * traffic, and a horizontal list of quick-launch apps. Property initializers find the child views
 * once the first init block has inflated the layout, and the second init block then wires the
 * click handlers. Each handler either closes the overlay or starts an activity and then closes it.
 * All figures are filled in onAttachedToWindow, so show() and refresh() recompute them every time
 * the view is added to the window. The service is held through WeakReferenceHolder; once it is
 * gone, attaching fills nothing.
 */
package kr.co.evrolia.howuse.floating

import android.annotation.SuppressLint
import android.content.Intent
import android.hardware.display.DisplayManager
import android.view.Display
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Group
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.LockTimePhoneListActivity
import kr.co.evrolia.howuse.lock.WindowAttachOption
import kr.co.evrolia.howuse.lock.addLockOverlay
import kr.co.evrolia.howuse.lock.removeLockOverlay
import kr.co.evrolia.howuse.service.MeasureService
import kr.co.evrolia.howuse.setting.SettingGeneralActivity
import kr.co.evrolia.howuse.traffic.TrafficHelperM
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences

/**
 * Launcher overlay view
 */
@SuppressLint("ViewConstructor")
class FloatingView(service: MeasureService) : ConstraintLayout(service) {

    // service holder
    val service = WeakReferenceHolder(service)

    // adapter
    private var adapter : FloatingViewAdapter? = null

    /**
     * Kotlin runs init blocks and property initializers in textual order, so this block must stay
     * above the findViewById properties or they would all be looked up in an empty layout.
     */
    init {
        // inflate view before the child views are looked up
        View.inflate(context, R.layout.view_quick_launch, this)
    }

    // parentView
    private val parentLayout = findViewById<ConstraintLayout>(R.id.quick_launch_parent)

    // wrapView
    private val wrapLayout = findViewById<ConstraintLayout>(R.id.quick_launch_wrap)

    // todayTitle
    private val todayTitle = findViewById<TextView>(R.id.quick_launch_today_title)

    // totalTime
    private val totalTime = findViewById<TextView>(R.id.quick_launch_total_time)

    // mobileText
    private val mobileText = findViewById<TextView>(R.id.quick_launch_mobile)

    // wifiText
    private val wifiText = findViewById<TextView>(R.id.quick_launch_wifi)

    // targetIcon
    private val targetIcon = findViewById<ImageView>(R.id.quick_launch_target_icon)

    // targetTime
    private val targetTime = findViewById<TextView>(R.id.quick_launch_target_time)

    // appList
    private val appList = findViewById<RecyclerView>(R.id.quick_launch_app_list)

    // settingIcon
    private val settingIcon = findViewById<ImageView>(R.id.quick_launch_setting_icon)

    // appTitle
    private val appTitle = findViewById<TextView>(R.id.quick_launch_app_title)

    // appTime
    private val appTime = findViewById<TextView>(R.id.quick_launch_app_time)

    // appCount
    private val appCount = findViewById<TextView>(R.id.quick_launch_app_count)

    // appTarget
    private val appTarget = findViewById<TextView>(R.id.quick_launch_app_target)

    // appTargetIcon
    private val appTargetIcon = findViewById<ImageView>(R.id.quick_launch_app_target_ico)

    // availableAppIcon
    private val availableAppIcon = findViewById<ImageView>(R.id.available_app_icon)

    // appParent
    private val appParent = findViewById<ConstraintLayout>(R.id.quick_launch_app_parent)

    // appCountIcon
    private val appCountIcon = findViewById<ImageView>(R.id.quick_launch_app_count_ico)

    init {
        // This sits below every view property so the handlers in init() capture views that are
        // already assigned.
        init()
    }

    /**
     * initView
     */
    private fun init() {
        // close
        parentLayout.onClick {
            // A tap anywhere on the root layout outside the content closes the overlay.
            removeLockOverlay(this@FloatingView)
        }

        // The empty handler gives the content area its own click target, so taps inside it are
        // handled here instead of by parentLayout's close handler.
        wrapLayout.onClick {
            // do nothing
        }

        // lock time phone list activity.
        totalTime.onClick {
            val intent = Intent(context, LockTimePhoneListActivity::class.java).apply {
                // NEW_TASK is required because the context is the service, not an activity;
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the activity instead of
                // stacking a new one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
            // The overlay is removed after the start call so the launched activity is not left
            // underneath it.
            removeLockOverlay(this@FloatingView)
        }

        // close
        appParent.onClick {
            removeLockOverlay(this@FloatingView)
        }

        // go setting activity
        settingIcon.onClick {
            val intent = Intent(context, SettingGeneralActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                // The activity is opened with this custom action in addition to the explicit
                // class.
                action = "kr.co.evrolia.howuse.action.SETTING_ACTIVITY"
            }
            context.startActivity(intent)
            removeLockOverlay(this@FloatingView)
        }
    }

    /**
     * set count position
     */
    private fun setCountPosition(targetLock : TargetLock?) {
        // With a lock, the count icon is placed beside the app icon (20 px after its end, 40 px
        // below its top). Without one, it is pinned onto the target icon's box, which is INVISIBLE
        // in that case, so the count takes over the target's slot. ConstraintSet margins are in
        // pixels, not dp.
        if (targetLock != null) {
            val set = ConstraintSet()
            // Cloning copies the layout's current constraints, so applyTo changes only the three
            // connections set below.
            set.clone(wrapLayout)
            set.connect(R.id.quick_launch_app_count_ico, ConstraintSet.START, R.id.available_app_icon, ConstraintSet.END, 20)
            set.connect(R.id.quick_launch_app_count_ico, ConstraintSet.TOP, R.id.available_app_icon, ConstraintSet.TOP, 40)
            set.connect(R.id.quick_launch_app_count_ico, ConstraintSet.BOTTOM, R.id.available_app_icon, ConstraintSet.BOTTOM, 0)
            set.applyTo(wrapLayout)

        } else {
            val set = ConstraintSet()
            set.clone(wrapLayout)
            set.connect(R.id.quick_launch_app_count_ico, ConstraintSet.TOP, R.id.quick_launch_app_target_ico, ConstraintSet.TOP, 0)
            set.connect(R.id.quick_launch_app_count_ico, ConstraintSet.START, R.id.quick_launch_app_target_ico, ConstraintSet.START, 0)
            set.connect(R.id.quick_launch_app_count_ico, ConstraintSet.BOTTOM, R.id.quick_launch_app_target_ico, ConstraintSet.BOTTOM, 0)
            set.applyTo(wrapLayout)
        }
    }

    /**
     * launch application
     */
    fun blockApp(pkg : String) {
        // If the service or its lock screen manager is gone, nothing is launched, but the overlay
        // is still removed.
        service.referent?.lockScreenManagerValue?.launchApp(pkg)
        removeLockOverlay(this)
    }

    /** Removes the overlay if it is shown; MeasureService hides the mini window through this. */
    fun dismiss() {
        // The parent check makes a second call, or a call before show(), do nothing.
        if (parent != null) removeLockOverlay(this)
    }

    fun updateAlpha(alpha: Float) {
        this.alpha = alpha
    }

    /** Redraws the figures (and theme) by attaching the view again. */
    fun refresh() {
        // Only an attached view is redrawn; detaching and re-adding makes onAttachedToWindow
        // recompute every figure.
        if (parent != null) {
            dismiss()
            show()
        }
    }

    /**
     * Show overlay.
     */
    fun show() {
        addLockOverlay(this, WindowAttachOption.FULL_SCREEN_CENTER)
    }

    /**
     * onAttachedToWindow
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // if service reference null, return.
        val service = service.referent ?: return

        // screen direction setting.
        val rotation = service.let {
            // The rotation is null when the DisplayManager or the default display is unavailable,
            // and setLayoutChanged then uses the landscape sizes.
            ContextCompat.getSystemService(it, DisplayManager::class.java)
        }?.getDisplay(Display.DEFAULT_DISPLAY)?.rotation

        setLayoutChanged(rotation)

        // collect today total using time
        val totalTimeMill = service.getTotalUsage()

        // find using time target group
        val controller = service.controller
        val targetLock = controller?.lockCache?.findTargetLock(null)

        // totalTime setting.
        totalTime.text = DurationFormatter.instance.formatHourMinuteSecond(totalTimeMill)

        // targetTime setting
        targetLock?.let { l ->
            val lockTime = l.activeMs * (if (l.isRepeat) service.controller?.useCount ?: 1 else 1) - service.getTotalUsage()
            // The allowance is activeMs multiplied by useCount for repeating locks, or by 1
            // otherwise. For example, a one-hour repeating lock with useCount 2 allows 7,200,000
            // ms, so 5,000,000 ms used leaves 2,200,000 ms to show. A used-up repeating lock
            // matches neither branch and leaves targetTime's text unchanged.
            if (lockTime > 0) {
                targetTime.text = service.getString(R.string.lock_main_target_remain_time, DurationFormatter.instance.formatHourMinuteSecondLocale(lockTime))
            } else if (!l.isRepeat){
                // For example, a non-repeating lock of 3,600,000 ms with 4,000,000 ms used shows
                // 400,000 ms over.
                val overTime = service.getTotalUsage() - l.activeMs
                targetTime.text = service.getString(R.string.lock_main_target_over_time, DurationFormatter.instance.formatHourMinuteSecondLocale(overTime))
            }
        } ?: run {
            // With no target lock, the whole day's usage is shown with the over-time string.
            targetTime.text = service.getString(R.string.lock_main_target_over_time, DurationFormatter.instance.formatHourMinuteSecondLocale(service.getTotalUsage()))
        }

        // widget appTime appCount setting
        val appController = service.controller
        // collect recent app usage use
        val recentApp = service.usageRepository.lastAppInfos.maxByOrNull { it.value.getTotal() }

        // recentApp is the entry with the largest total, or null when lastAppInfos is empty;
        // either a missing controller or a missing entry takes the blank branch.
        if (appController != null && recentApp != null) {
            val lock = appController.lockCache.findTargetLock(recentApp.key)
            // group locks also count the usage of the rest of the group (group type 1)
            val time = if (lock?.groupType == 1) Group.getTodayUsageTime(service.database, lock?.groupId, recentApp.key) + recentApp.value.getTotal() else recentApp.value.getTotal()
            // appTime setting
            appTime.text = DurationFormatter.instance.formatHourMinuteSecond(recentApp.value.getTotal())
            // appCount setting
            appCount.text = service.getString(R.string.format_count_trim, recentApp.value.count)
            // visiable setting
            val visibleFlag = if (lock == null) View.INVISIBLE else View.VISIBLE
            // INVISIBLE rather than GONE keeps the target views' space, so neighbouring views
            // constrained to them stay in place.
            appTargetIcon.visibility = visibleFlag
            appTarget.visibility = visibleFlag

            // This must follow the visibility change, because with no lock the count icon is moved
            // onto the target icon that was just hidden.
            setCountPosition(lock)

            // find using time target.
            lock?.let { l ->
                val lockTime = l.activeMs * (if (l.isRepeat) appController.lockCache.getCount(recentApp.key) ?: 1 else 1) - time
                // For a group lock, time includes the rest of the group, while appTime shows only
                // this app's own total. For example, a repeating 1,800,000 ms lock with count 3
                // allows 5,400,000 ms; a time of 4,000,000 ms leaves 1,400,000 ms. A null count
                // falls back to 1.
                if (lockTime > 0) {
                    appTarget.text = service.getString(R.string.lock_main_target_remain_time, DurationFormatter.instance.formatHourMinuteSecondLocale(lockTime))
                } else if (!l.isRepeat) {
                    // This is reached only for non-repeating locks, so overTime is time minus a
                    // single activeMs.
                    val overTime = time - l.activeMs
                    appTarget.text = service.getString(R.string.lock_main_target_over_time, DurationFormatter.instance.formatHourMinuteSecondLocale(overTime))
                }
            }

            // appIcon setting
            AppNameFinder.applyInfo(service, availableAppIcon, R.drawable.ico_app_no_data, null, recentApp.key, recentApp.key)

        } else {
            // appTime setting
            appTime.text = ""
            // appCount setting
            appCount.text = ""
            // visiableSetting
            appTargetIcon.visibility = View.INVISIBLE
            // Both target views are hidden because there is no app whose lock could be shown.
            appTarget.visibility = View.INVISIBLE
            // cancelLoadIcon
            AppNameFinder.cancelLoad(availableAppIcon)
        }

        // collect traffic data
        val date = LocalDate.now()
        // dayEndTime is the next midnight: today's start plus 86,400,000 ms.
        val dayEndTime = (DateUtils.startOfDayMillis(date) + TimeUnit.DAYS.toMillis(1))
        // A null result returns here, which also skips the traffic text and the quick-launch list
        // setup below.
        val trafficData = TrafficHelperM.loadTraffics(service.database, dayEndTime) ?: return

        // traffic setting
        var mobile = 0L
        var wifi = 0L
        // Only a result of exactly two rows is read, and only its second row. Column 0 includes
        // mobile, so mobile is subtracted; for example, 500 MB and 120 MB give Wi-Fi 380 MB. Any
        // other size shows 0 for both.
        if (trafficData.size == 2) {
            wifi = trafficData[1][0]
            mobile = trafficData[1][1]
            wifi -= mobile
        }

        // Both values are formatted as byte strings before the relative sizing is applied.
        mobileText.text = Utils.applyRelativeSize(Utils.formatBytes(mobile))
        wifiText.text = Utils.applyRelativeSize(Utils.formatBytes(wifi))

        // init adapter.
        adapter = FloatingViewAdapter(this)

        // init list
        appList.apply {
            // Inside apply, a bare "adapter" would mean the RecyclerView's own property, so the
            // qualified name picks the adapter just created, which replaces the one from any
            // earlier attach.
            adapter = this@FloatingView.adapter
            // The list scrolls horizontally in normal, non-reversed order.
            layoutManager = LinearLayoutManager(service, RecyclerView.HORIZONTAL, false)
        }

        // set list
        adapter?.setItems(AppPreferences.instance.quickLaunchAppList)
    }

    /**
     * Orientation changed.
     */
    fun setLayoutChanged(rotation : Int?) {
        // Only ROTATION_0 gets the portrait sizes; ROTATION_90, ROTATION_180, ROTATION_270 and
        // null all fall to the landscape branch. Sizes are given in dp and converted to pixels.
        if (rotation == Surface.ROTATION_0) {
            // view size.
            // layoutPort
            val iconSize = DisplayUtils.dipToPx(43)
            availableAppIcon.layoutParams.apply {
                width = iconSize
                height = iconSize
            }
            // rowHeight
            val rowHeight = DisplayUtils.dipToPx(30)
            // The five label rows share one height so the two columns stay aligned; 30 dp in
            // portrait.
            todayTitle.layoutParams.height = rowHeight
            appTitle.layoutParams.height = rowHeight
            targetTime.layoutParams.height = rowHeight
            appTarget.layoutParams.height = rowHeight
            appCount.layoutParams.height = rowHeight
            // totalTime
            val timeHeight = DisplayUtils.dipToPx(45)
            // The two large time readouts get a taller row than the labels.
            totalTime.layoutParams.height = timeHeight
            appTime.layoutParams.height = timeHeight

        } else {
            // view size.
            // layoutLand
            val iconSize = DisplayUtils.dipToPx(33)
            // The landscape values (33 dp icon, 15 dp rows, 30 dp times) shrink the same views
            // that the portrait branch sets.
            availableAppIcon.layoutParams.apply {
                width = iconSize
                height = iconSize
            }
            // rowHeight
            val rowHeight = DisplayUtils.dipToPx(15)
            todayTitle.layoutParams.height = rowHeight
            appTitle.layoutParams.height = rowHeight
            targetTime.layoutParams.height = rowHeight
            appTarget.layoutParams.height = rowHeight
            appCount.layoutParams.height = rowHeight
            // totalTime
            val timeHeight = DisplayUtils.dipToPx(30)
            totalTime.layoutParams.height = timeHeight
            appTime.layoutParams.height = timeHeight
        }
    }

}
