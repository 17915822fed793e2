/*
 * Measures how long each app is in the foreground and drives lock screens, usage alerts, alarms,
 * widgets and the floating mini window from that data. Foreground intervals are written to the
 * applogs table and summed into today's total, which getTotalUsage combines with the in-progress
 * value held by usageRepository. MeasureLockStatus changes arrive in onStatusChanged, which opens
 * or releases the lock activity, the background lock view and the app lock view by launching
 * cancellable jobs on lifecycleScope. A LoopThread is started from onStartCommand and paused or
 * resumed by onScreenChanged, while onTick spreads periodic work over one-second, one-minute and
 * ten-minute throttles. syncLock guards the shared habit list, the next habit check time and the
 * loop thread, and receivers registered in onCreate are unregistered in onDestroy.
 */
package kr.co.evrolia.howuse.service

import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.widget.Toast
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.category.CategoryManager
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.db.HabitLog
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.PackageInfo
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.ScreenStatus
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.db.WebLog
import kr.co.evrolia.howuse.db.WiseSay
import kr.co.evrolia.howuse.floating.FloatingView as MiniWindowView
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.internals.InternalRequest
import kr.co.evrolia.howuse.internals.getGmtOffsetSeconds
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import kr.co.evrolia.howuse.lock.ForceLockInfo
import kr.co.evrolia.howuse.lock.screen.AppLauncher
import kr.co.evrolia.howuse.lock.screen.AppLockView
import kr.co.evrolia.howuse.lock.screen.LockPopupView
import kr.co.evrolia.howuse.lock.view.LockScreenBackgroundView
import kr.co.evrolia.howuse.notification.Notifications
import kr.co.evrolia.howuse.traffic.TrafficChecker as TrafficMonitor
import kr.co.evrolia.howuse.usages.UsageStatController
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.ChartDataMapper
import kr.co.evrolia.howuse.utils.ColorMapper
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.JsonUtils
import kr.co.evrolia.howuse.utils.LocaleUtils
import kr.co.evrolia.howuse.utils.Utils
import kr.co.evrolia.howuse.widget.UsageData
import kr.co.evrolia.howuse.widget.WidgetUtils
import kr.co.evrolia.howuse.worker.Workers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import app.model.LockUnit as LockType
import java.text.DateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Implements MeasureLockStatus.StatusListener and passes itself to its own MeasureLockStatus, so
 * lock-state edits are handled by onStatusChanged in this class.
 */
@Suppress("UNUSED")
class MeasureService : MeasureBaseService(), MeasureLockStatus.StatusListener {

    // managers
    val usageRepository = UsageStatController(this)

    private var nextHabitCheckTime: Long = 0 // 다음 체크 시간(ms)

    private var alertTime: Long = 0 // 다음 시간 잠금 시작 시각(ms)

    /**
     * The Lazy is kept as a separate field so that callers can test isInitialized and avoid
     * creating the window only to hide, fade or refresh it.
     */
    private val floatingViewLazy = lazy {
        MiniWindowView(this)
    }

    private val floatingView: MiniWindowView get() = floatingViewLazy.value

    val keyguardManager: KeyguardManager? by lazy {
        ContextCompat.getSystemService(this, KeyguardManager::class.java)
    }

    /**
     * Date of the last daily reset; updateDate compares today's date against these two values to
     * detect a new day.
     */
    private var currentYear: Int = 0
    private var currentDayOfYear: Int = 0

    /**
     * Id of the HabitLog that is open while the lock activity is shown, with 0 meaning none;
     * showHabitAlert adds that log's elapsed time to the matching habit.
     */
    var habitLogId: Long = 0

    /**
     * Today's habits that are not yet completed; reloadHabits and showHabitAlert replace the list
     * only under syncLock.
     */
    private var habits: List<Habit> = emptyList()
    val lockScreenManagerValue = AppLauncher(this)
    /**
     * Mutated through edit blocks, and each edit is reported to onStatusChanged.
     */
    var status = MeasureLockStatus(this)

    /**
     * Read fresh on every access; it is null once onDestroy has stopped and cleared the traffic
     * monitor.
     */
    private val trafficTotals: Pair<Long, Long>?
        get() = trafficMonitor?.getUsage()

    private var usageThread: LoopThread? = null
    var controller: LockAdviser? = null
        private set
    private var lockView: LockScreenBackgroundView? = null
    var screenLockView: LockPopupView? = null
    var lockScreen: AppLockView? = null
    /**
     * Times when onTick last ran its one-second, one-minute and ten-minute work; the checks use
     * abs() so that a clock moved backwards still triggers the work.
     */
    private var lastUsageCheckTime: Long = 0
    private var lastTrafficCheckTime: Long = 0
    private var lastWidgetTime: Long = 0
    lateinit var permissionController: MeasurePermissionController
        private set
    private var trafficMonitor: TrafficMonitor? = null
    /**
     * Last millisecond of the day that todayUsage was computed for; after it passes, getTodayUsage
     * reports 0 until checkDayChanged recomputes the total.
     */
    private var todayUsageEnd: Long = 0
    private var todayUsage: Long = 0
    private var screenReceiverHelper: RealmChangeMonitor? = null
    /**
     * Previous call state string, used by onCallStateChanged to detect the change from idle to a
     * call.
     */
    private var phoneState: String? = null
    /**
     * Each job is cancelled before a new one of the same kind is launched, so only the newest
     * request for the view, app lock, activity or popup runs.
     */
    private var viewJob: Job? = null
    private var appLockJob: Job? = null
    private var activityJob: Job? = null
    private var overlayJob: Job? = null
    private var stateReceiver: StateInServiceReceiver? = null
    private var exportedStateReceiver: StateInServiceExportedReceiver? = null
    private var appInstallReceiver: AppInstallReceiver? = null
    /**
     * Guards usageThread, habits and nextHabitCheckTime, which are touched from the IO dispatcher,
     * the loop thread and callers on the main thread.
     */
    private val syncLock = Any()

    override fun onCreate() {
        super.onCreate()
        LocalDate.now().apply {
            currentYear = year
            currentDayOfYear = dayOfYear
        }
        // Channels are created before the first usage notification is posted, because posting on a
        // missing channel does nothing on Android 8 and later.
        Notifications.createAllChannels(this)
        Notifications.createForegroundChannel(this)
        Notifications.showUsageTime(this, 0L)
        controller = LockAdviser(this)
        trafficMonitor = TrafficMonitor(this)
        screenReceiverHelper = RealmChangeMonitor(this)
        // Each receiver is created and registered only when its field is still null, so
        // registration is never repeated for the same field.
        val stateReceiver = stateReceiver
        if (stateReceiver == null) {
            val newReceiver = StateInServiceReceiver(this)
            this.stateReceiver = newReceiver
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(newReceiver, newReceiver.getFilter())
        }
        val exportedStateReceiver = exportedStateReceiver
        if (exportedStateReceiver == null) {
            val newExported = StateInServiceExportedReceiver(this)
            this.exportedStateReceiver = newExported
            // Goes through registerExported, so RECEIVER_EXPORTED is only passed on API 26 and
            // later.
            registerExported(
                this,
                newExported,
                newExported.buildIntentFilter(),
                Context.RECEIVER_EXPORTED
            )
        }
        val appInstallReceiver = appInstallReceiver
        if (appInstallReceiver == null) {
            val newInstall = AppInstallReceiver(this)
            this.appInstallReceiver = newInstall
            registerExported(
                this,
                newInstall,
                newInstall.getFilter(),
                Context.RECEIVER_EXPORTED
            )
        }
        // lateinit: onTick and resetPermissionState use it without a check, and onDestroy checks
        // isInitialized before releasing it.
        permissionController = MeasurePermissionController(this)
        // The periodic remote-config work is scheduled on the IO dispatcher so that onCreate does
        // not block on WorkManager.
        lifecycleScope.launch(Dispatchers.IO) {
            Workers.Periodic.scheduleRemoteConfigRefresh(this@MeasureService)
        }
        // Restores the open habit log id from preferences after the service is recreated.
        habitLogId = AppPreferences.instance.getHabitLogId()
    }

    /**
     * Every start, including a sticky restart with a null intent, makes sure the loop thread is
     * alive and the mini window matches the current state; every path returns START_STICKY so the
     * system recreates the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        startUsageThread()
        updateFloatingView()
        if (intent == null) return Service.START_STICKY
        val action = intent.action ?: return Service.START_STICKY

        when (action) {
            "kr.co.evrolia.howuse.action.QUICK_LOCK" -> {
                // The quick-lock ids come as an integer list extra; a missing list means there is
                // nothing to release.
                val ids = intent.getIntegerArrayListExtra("extraQuickLockId")
                    ?: return Service.START_STICKY
                controller?.releaseLocks(ids)
                return Service.START_STICKY

            }
            else -> return Service.START_STICKY
        }
    }

    /**
     * Starts a new LoopThread when none exists, or when the current one has died or been
     * interrupted, so repeated calls never run two loops.
     */
    private fun startUsageThread(): LoopThread? {
        synchronized(syncLock) {
            val thread = usageThread
            if (thread == null || !thread.isAlive || thread.isInterrupted) {
                usageThread = LoopThread(this).also { it.start() }
            }
        }
        // Read after the lock is released, so a concurrent restart may return the newer thread.
        return usageThread
    }

    fun updateFloatingView() {
        // 미니 측정창 표시 여부 갱신
        if (!status.activity && AppPreferences.instance.isMiniWindowEnabled()) {
            if (floatingView.parent == null && Settings.canDrawOverlays(this)) {
                floatingView.show()
            }
        } else if (floatingViewLazy.isInitialized() && floatingView.parent != null) {
            floatingView.dismiss()
        }
    }

    fun setFloatingAlpha(alpha: Float) {
        if (floatingViewLazy.isInitialized()) {
            floatingView.updateAlpha(alpha)
        }
    }

    fun refreshUsage() {
        // Recomputes today's stored total from the database before the notification reads
        // getTotalUsage.
        checkDayChanged()
        usageRepository.refreshUsage()
        updateNotification()
    }

    fun onLocaleChanged() {
        val locale = LocaleUtils.getLocale()
        val language = locale.language
        // Stores the language code and falls back to the country code when the language string is
        // empty.
        AppPreferences.instance.setLanguageCode(language.takeUnless { it.isEmpty() } ?: locale.country)
        val lanCode = locale.language
        requestWiseSay(language = lanCode)
        // Clears the app name cache so names are looked up again under the new locale, then
        // re-registers the notification channels with localized names.
        AppNameFinder.clearCache()
        Notifications.createAllChannels(this)
        Notifications.createForegroundChannel(this)
    }

    /**
     * Asynchronous Retrofit call: a failure shows a toast, and a successful non-empty body is
     * stored as a new WiseSay, timestamped in preferences and pushed to widget type 4.
     */
    private fun requestWiseSay(language: String) {
        HowUseApi.getWiseSay(language).enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                val message = getString(R.string.wise_say_request_fail)
                Utils.showToastWithAppContext(message, Toast.LENGTH_SHORT)
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                val body = response.takeIf { it.isSuccessful }?.body()
                if (!body.isNullOrEmpty()) {
                    AppPreferences.instance.setWiseSayUpdatedAt(System.currentTimeMillis())
                    val say = WiseSay()
                    say.content = body
                    WiseSay.insert(RealmUtils.getRealm(), say)
                    WidgetUtils.sendWidgetData(
                        this@MeasureService,
                        Intent("kr.co.evrolia.howuse.action.WIDGET_DATA_RECEIVED"),
                        4
                    )
                }
            }
        })
    }

    /**
     * Warns before an upcoming lock when the notification settings allow it. A lock for a specific
     * package is checked against the app-lock switch, and a null package is checked against the
     * whole-device switch. Any exception is logged and recorded so that the alarm handling which
     * called it can continue.
     */
    fun showLockAlert(packageName: String? = null): Unit = try {
        val settings = AppPreferences.instance
        if (!settings.getNotificationEnable()) {
            /* 서비스 off */
        } else if (packageName == null && !settings.getAllLockBeforeNotiEnable()) {
            /* 전체 잠금 알림 off */
        } else if (packageName != null && !settings.getAppLockBeforeNotiEnable()) {
            /* 앱 잠금 알림 off */
        } else {
            val now = System.currentTimeMillis()
            // Falls back to no lock with a count of 0 when the controller has been cleared.
            val (lock, remainCount) = controller?.getActiveLockWithCount(now, packageName) ?: Pair<Lock?, Int>(null, 0)
            // No warning is given while a lock is already in force.
            if (lock != null && status.lock == null) {
                val during = lock.startTime - now
                // Warns only when the lock starts between 30 s and 10 min from now; for example, a
                // lock 4 min 20 s away gives during = 260000 and a message with m = 4 and s = 20.
                if (during < 30000 || during > 600000) {
                    /* 10min 전부터 알림 */
                } else {
                    if (during < 600000) resetPermissionState()
                    // When more than one lock is active, the message shows the count instead of an
                    // app name.
                    if (remainCount > 1) {
                        val (_, m, s) = DurationFormatter.splitMillis(during)
                        val msg = getString(R.string.multi_lock_remaining_time, m, s, remainCount)
                        Utils.showToastWithAppContext(msg, Toast.LENGTH_LONG)
                        val startTime =
                            DateFormat.getTimeInstance(DateFormat.SHORT).format(lock.startTime)
                        val contentText = getString(R.string.format_multi_time_start, startTime)
                        Notifications.showReservationLock(this, contentText)
                    } else {
                        val (_, m, s) = DurationFormatter.splitMillis(during)
                        // lockTitle is empty for a device-wide lock (lock.app is null); otherwise
                        // it holds the app name in brackets.
                        val lockTitle =
                            if (lock.app == null) "" else "[${AppNameFinder.getAppNameByPackage(packageName)}]"
                        val msg =
                            getString(R.string.lock_remaining_time, lockTitle, m, s)
                        Utils.showToastWithAppContext(msg, Toast.LENGTH_LONG)
                        val startTime =
                            DateFormat.getTimeInstance(DateFormat.SHORT).format(lock.startTime)
                        val contentText = getString(R.string.format_period_time_start, lockTitle, startTime)
                        Notifications.showReservationLock(this@MeasureService, contentText)
                    }
                }
            }
        }
        Unit
    } catch (ex: Exception) {
        ex.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(ex)
    }

    /**
     * Closes the running measurement at endTime, clears the excluded set and recomputes today's
     * total. It then resets traffic counters, restarts lock observation, deletes finished quick
     * locks and reloads today's habits.
     */
    fun resetUsage(endTime: Long? = null) {
        usageRepository.stopUsage(this, endTime)
        usageRepository.setDummy(null)
        checkDayChanged()
        trafficMonitor?.resetCounters()
        controller?.startObserving()
        Lock.deleteEndQuickLock()
        reloadHabits()
    }

    /**
     * Queries outside the lock and swaps the list inside it. Resetting nextHabitCheckTime to 0
     * makes the next showHabitAlert evaluate the new list at once.
     */
    fun reloadHabits() {
        val loaded = Habit.findTodayHabits()
        synchronized(syncLock) {
            nextHabitCheckTime = 0L
            habits = loaded
        }
    }

    fun updateWidgets() {
        val context: Context = this
        WidgetUtils.sendRefreshBroadcast(context)
    }

    /**
     * Builds the ranking for the widget from today's records (midnight to midnight plus 24 h) and
     * sends one JSON entry per item.
     */
    fun refreshWidgetRanking(isWeb: Boolean) {
        val today = LocalDate.now()
        val start = DateUtils.startOfDayMillis(today)
        val end = TimeUnit.DAYS.toMillis(1) + start
        val results = if (isWeb) {
            val map = HashMap<String, Long>()
            // Only finished web logs (end != 0) that both start and end strictly inside today are
            // counted.
            RealmUtils.getRealm()
                .query(WebLog::class, "end != 0 AND start > $0 AND end < $1", start, end)
                .find()
                .forEach {
                    ChartDataMapper.addUsageMillis(map, it)
                }
            // Entries of one second or less are dropped, and the rest are sorted from longest to
            // shortest.
            val sorted = map
                .toList()
                .filter { it.second > TimeUnit.SECONDS.toMillis(1) }
                .sortedByDescending { it.second }
                .toMap()
            val maxMs = sorted.maxByOrNull { it.value }?.value
            val list = ArrayList<String>()
            // Only the first five entries are sent; an entry that fails to serialize is skipped
            // and does not use up a slot.
            for ((key, value) in sorted) {
                // 최대 5개까지
                if (list.size < 5) {
                    val json = JsonUtils.toJson(UsageData(key, maxMs ?: 0L, value, key)) ?: continue
                    list.add(json)
                }
            }
            list
        } else {
            // App logs are grouped by package and their durations summed; this branch has no size
            // limit and no one-second filter.
            val map = AppLogQuery.findLogs(database, start, end)
                .groupBy {
                    it.pkg
                }
            val sorted = map.map { entry -> entry.key to entry.value.sumOf { it.duration } }
                .sortedByDescending { it.second }
            val packageManager = packageManager
            // Because the list is sorted in descending order, this equals the first entry's total,
            // or 0 when there are no logs.
            val maxMs = sorted.maxByOrNull { it.second }?.second ?: 0L
            sorted.mapNotNull { pair ->
                val pkg = pair.first
                JsonUtils.toJson(
                    UsageData(
                        AppNameFinder.getAppName(packageManager, pkg), maxMs,
                        pair.second, pkg
                    )
                )
            }
        }
        // Copied into an ArrayList for WidgetUtils.sendWidgetDataList.
        WidgetUtils.sendWidgetDataList(this, ArrayList<String>().apply { addAll(results) } , isWeb)
    }

    fun refreshWidget(widgetType: Int = -1) {
        // Uses the stored daily sum plus the in-progress measurement, as getTotalUsage does.
        val real = getTotalUsage()

        // The traffic values fall back to 0 when the monitor is missing or returns null.
        val wifi = trafficTotals

        val wifiUp = wifi?.first ?: 0L
        val wifiDown = wifi?.second ?: 0L
        val wifiTotal = abs(wifiUp - wifiDown)

        val today = LocalDate.now()
        val start = DateUtils.startOfDayMillis(today)
        val status = ScreenStatus.findByDate(RealmUtils.getRealm(), start)
        // Counts today's screen-on events, which onScreenChanged inserts; it is 0 when no row
        // exists.
        val screenCount = status?.count ?: 0

        // Takes activeMs from the first TargetLock whose days include today; it stays 0 when none
        // match.
        var minusHour = 0L
        TargetLock
            .queryAll()
            .find { DateUtils.containsDay(it.days.toList(), today) }
            ?.let {
                minusHour = it.activeMs
            }

        // Setting the package keeps the broadcast inside this app.
        val intent = Intent("kr.co.evrolia.howuse.action.WIDGET_DATA_RECEIVED").apply {
            `package` = packageName
            putExtra("EXTRA_WIDGET_U", real)
            putExtra("EXTRA_WIDGET_W", wifiTotal)
            putExtra("EXTRA_WIDGET_M", wifiDown)
            putExtra("EXTRA_WIDGET_S_C", screenCount)
            putExtra("EXTRA_WIDGET_T_U", minusHour)
        }
        WidgetUtils.sendWidgetData(this, intent, widgetType)
    }

    override fun onStatusChanged(status: MeasureLockStatus) {
        // Changes made to the Changes object inside edit form the new status, so helpers such as
        // lockView and unlockView record their flags through it.
        status.edit {
            // With no lock, the lock activity, popup and app lock view are torn down, the user is
            // sent home, the open habit log is dropped and the background view is released.
            if (it.lock == null) {
                if (it.activity) {
                    showLockPopup(false)
                    unlockActivity()
                    goHome()
                    applyLockState(false, true)
                    habitLogId = 0L
                }
                if (it.view) {
                    unlockView(it)
                }
            } else {
                val now = System.currentTimeMillis()
                // While pay is later than now, the background view is removed and the lock
                // activity is kept open.
                if (it.pay > now) {
                    if (it.view) {
                        unlockView(it)
                    }
                    if (!it.activity) {
                        lockActivity()
                    }
                } else {
                    // A passport that is waiting shows the background view; one that is not
                    // waiting releases the activity unless keep is set, and also releases the
                    // view.
                    val dialogData = it.passport
                    if (dialogData != null) {
                        if (dialogData.wait) {
                            if (!it.view) {
                                lockView(it)
                            }
                        } else {
                            if (it.activity) {
                                if (!it.keep) {
                                    // The habit log id is cleared only while the passport has not
                                    // yet expired.
                                    if (dialogData.expireMs > now) {
                                        habitLogId = 0L
                                    }
                                    unlockActivity()
                                }
                            }
                            if (it.view) {
                                unlockView(it)
                            }
                        }
                    } else {
                        // Without a passport, an already open activity drops the view and syncs
                        // the app lock view with appLock and appLockView; otherwise the activity
                        // and the view are both opened.
                        if (it.activity) {
                            if (it.view) {
                                unlockView(it)
                            }
                            applyLockState(it.appLock, it.appLockView)
                        } else {
                            lockActivity()
                            if (!it.view) {
                                lockView(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the time left on the usage budget and until the next time lock, or cancels
     * notification 1006 when both have run out. For example, useTime 3600000 with 3000000 used
     * gives 10 minutes of lock text.
     */
    fun updateRemainNotification() {
        val current = System.currentTimeMillis()
        val lockText = formatRemainTime((controller?.useTime ?: 0L) - getTotalUsage())
        val habitText = formatRemainTime(alertTime - current)
        if (lockText == null && habitText == null) {
            Notifications.cancelNotification(1006)
        } else {
            Notifications.showLockRemainTime(this, lockText, habitText)
        }
    }

    /**
     * Returns null when no time is left. Otherwise, with splitMillis giving hours then minutes,
     * 5400000 ms (1 h 30 min) uses main_lock_hm2, 3600000 ms uses main_lock_hm1 and 1800000 ms
     * uses main_lock_hm3.
     */
    private fun formatRemainTime(time: Long): String? {
        if (time <= 0L) return null
        val (hour, minute) = DurationFormatter.splitMillis(time)
        return if (hour > 0 && minute > 0) {
            getString(R.string.main_lock_hm2, hour, minute)
        } else if (hour > 0) {
            getString(R.string.main_lock_hm1, hour)
        } else {
            getString(R.string.main_lock_hm3, minute)
        }
    }

    /**
     * Switches to the main dispatcher, so the method can be called from the loop thread or from IO
     * work.
     */
    fun showToast(message: String): Job =
        lifecycleScope.launch(Dispatchers.Main) {
            Utils.showToastWithAppContext(message, Toast.LENGTH_SHORT)
        }

    fun goHome() {
        // The allowed packages are passed to usageRepository.setDummy before the home screen comes
        // up; afterwards a local broadcast is sent and the home launcher utility is called.
        usageRepository.setDummy(controller?.allowedPackages?.toMutableSet())
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("kr.co.evrolia.howuse.action.ACCESSIBILITY_GO_HOME"))
        kr.co.evrolia.howuse.utils.AppLauncher.goHome()
    }

    /**
     * The popup view is created on first use; each call cancels the previous show or hide job
     * before launching a new one.
     */
    fun showLockPopup(isShow: Boolean) {
        if (screenLockView == null) {
            screenLockView = LockPopupView(this)
        }
        overlayJob?.cancel()
        overlayJob = lifecycleScope.launch(Dispatchers.Main) {
            ShowLockPopupView(isShow, this@MeasureService).run()
        }
    }

    /**
     * The stored daily sum (0 after todayUsageEnd) plus the measurement still in progress.
     */
    fun getTotalUsage(): Long = getTodayUsage() + usageRepository.usageTotal

    /**
     * The app lock view is created on first use, but a job is launched only when isAppLock and
     * isViewState differ. For example, (true, false) shows the view, (false, true) hides it, and
     * equal values do nothing.
     */
    private fun applyLockState(isAppLock: Boolean, isViewState: Boolean) {
        if (lockScreen == null) {
            lockScreen = AppLockView(this)
        }
        if (isAppLock && isViewState || !isAppLock && !isViewState) return
        appLockJob?.cancel()
        appLockJob = lifecycleScope.launch(Dispatchers.Main) {
            ShowAppLockView(isAppLock, this@MeasureService).run()
        }
    }

    fun setScreenState(state: Boolean) {
        if (state) {
            // When the screen turns on, the measured usage is rewound before the status edit
            // reaches onStatusChanged.
            usageRepository.rewindUsages()
            status.edit { it.isScreenOn = state }
        } else {
            status.edit {
                it.isScreenOn = state
                // The keyguard state is only sampled when the screen turns off; a missing
                // KeyguardManager counts as unlocked.
                it.isKeyguardLocked = keyguardManager?.isKeyguardLocked == true
            }
        }
    }

    fun setPaused(state: Boolean) {
        if (state) {
            status.edit { it.isPaused = true }
        } else {
            status.edit { it.isPaused = false }
        }
    }

    fun onIdle() {

    }

    /**
     * Each screen-on inserts a ScreenStatus row, which refreshWidget later counts. Both branches
     * call startUsageThread first, so a dead loop is restarted before it is resumed or paused.
     */
    fun onScreenChanged(isOn: Boolean) {
        if (isOn) {
            RealmUtils.getRealm().let {
                ScreenStatus.insert(it)
            }
            startUsageThread()?.resumeBlock()
        } else {
            startUsageThread()?.pauseBlock()
        }
    }

    fun flushUsage() {
        // Closes the running measurement at the current time and clears the excluded packages.
        usageRepository.stopUsage(this, System.currentTimeMillis())
        usageRepository.setDummy(null)
    }

    /**
     * Writes one interval to the database and then adds its length to today's total, unless the
     * package is allowed or the controller is gone.
     */
    @WorkerThread
    fun recordUsage(packageName: String, intervalTime: Long, now: Long) {
        val time = saveAppLog(
            start = intervalTime,
            end = now,
            packageName = packageName
        )
        controller?.let {
            if (!it.isAllowedPackage(packageName)) {
                setTodayUsage(getTodayUsage() + time)
            }
        }
    }

    /**
     * Inserts one applogs row and returns end minus start. It writes nothing and returns 0 when
     * start is after end or the current year is 2050 or later.
     */
    private fun saveAppLog(start: Long, end: Long, packageName: String): Long {
        if (LocalDate.now().year < 2050 && start <= end) {
            try {
                val info = PackageInfo.findOrInsertByPkg(packageName)
                runInTransaction { db ->
                    val values = ContentValues()
                    // The package is stored by its PackageInfo id, which is looked up or created
                    // first.
                    values.put("pkg", info.id.toString())
                    values.put("cnt", 1)
                    values.put("st", start)
                    values.put("ed", end)
                    val id = ZoneId.systemDefault()
                    // The zone offset is stored in milliseconds; for example, UTC+9 gives
                    // 32400000.
                    values.put("gmt", id.getGmtOffsetSeconds() * 1000L)
                    values.put("created_at", System.currentTimeMillis())
                    db.insert("applogs", null, values)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            // The duration is returned even when the insert threw, so today's total still grows by
            // it.
            return end - start
        }
        return 0L
    }

    fun excludePackage(pkg: String) {
        // Replaces the excluded set with this single package.
        usageRepository.setDummy(mutableSetOf(pkg))
    }

    /**
     * Per-app alerts run at most about once per second. Traffic, alerts, notifications, habits and
     * permission checks run about once per minute, and the widget refresh happens inside that
     * minute step at most every ten minutes.
     */
    fun onTick() {
        val now = System.currentTimeMillis()
        if (abs(now - lastUsageCheckTime) > 1000) {
            lastUsageCheckTime = now
            showAppUsageAlert()
        }
        if (abs(now - lastTrafficCheckTime) > 60000) {
            lastTrafficCheckTime = now
            trafficMonitor?.collectTrafficAsync()
            showUsageAlert()
            updateNotification()
            updateRemainNotification()
            showHabitAlert()
            permissionController.checkPeriodically()
            val snapshot = WidgetUtils
            // Widgets are refreshed only when at least one is placed, and only with the app
            // ranking.
            if (abs(now - lastWidgetTime) > 10 * 60 * 1000 && snapshot.hasActiveWidgets(this)) {
                refreshWidget()
                refreshWidgetRanking(false)
                this@MeasureService.lastWidgetTime = now
            }
        }
    }

    /**
     * Does nothing if the activity is already open, a passport exists or there is no lock.
     */
    private fun lockActivity() {
        if (status.activity || status.passport != null || status.lock == null) return
        activityJob?.cancel()
        activityJob = lifecycleScope.launch(Dispatchers.IO) {
            // After a short delay the status is checked again, so a passport or activity that
            // appeared in the meantime stops the launch.
            delay(5)
            if (status.activity || status.passport != null) return@launch
            val lock = status.lock ?: return@launch
            withContext(Dispatchers.Main) {
                LaunchLockActivity(this@MeasureService, lock).run()
            }
        }
    }

    fun clearLockView() {
        lockView = null
    }

    /**
     * Updates the next time-lock start used by the remaining-time notification, then sets alarm
     * 1003 ahead of the earliest active lock.
     */
    fun scheduleLockAlarm(isResultsChanged: Boolean = false) {
        val now = System.currentTimeMillis()
        val minuteOffset = 60000L
        val beforeTimeLock = 5 * minuteOffset // 5minute
        val beforeTime10Lock = 10 * minuteOffset // 10minute
        val nowOffset = now + minuteOffset
        // When no lock applies, alertTime becomes 0 after a results change and 1 otherwise.
        val defaultLockTime = if (isResultsChanged) 0L else 1L

        // Locks are looked up one minute ahead, so a lock starting within the next minute is
        // included.
        val locks = controller?.getActiveLocks(nowOffset)
        // Only device-wide TIME locks set the alert time; other locks only affect the alarm.
        val lockTime = locks
            ?.filter { it.app == null && it.type == LockType.TIME.index }
            ?.minByOrNull { it.startTime }?.startTime ?: defaultLockTime
        setAlertTime(lockTime)

        val nextLock = locks?.minByOrNull { it.startTime }
        if (null == nextLock) {
            cancelAlarm(1003)
        } else {
            val gapTime = nextLock.startTime - now
            // The alarm fires 10, 5 or 1 minute before the start. For example, a lock 8 min away
            // (480000 ms) gets an alarm at start minus 5 min, 3 min from now. When 1 minute or
            // less remains, nothing is set and an existing alarm is left as it is.
            if (gapTime <= 0) {
                // 잠금 시작 시각이 이미 지났을 때
            } else if (gapTime > beforeTime10Lock) {
                resetPermissionState()
                setAlarm(AlarmType.ALARM, 1003, nextLock.startTime - beforeTime10Lock, nextLock.app)
            } else if (gapTime > beforeTimeLock) {
                resetPermissionState()
                setAlarm(AlarmType.ALARM, 1003, nextLock.startTime - beforeTimeLock, nextLock.app)
            } else if (gapTime > minuteOffset) {
                resetPermissionState()
                setAlarm(AlarmType.ALARM, 1003, nextLock.startTime - minuteOffset, nextLock.app)
            }
        }
    }

    /**
     * Sets alarm 1004 at the next lock end, or cancels it when there is none; an end already in
     * the past sets nothing.
     */
    fun scheduleLockEndAlarm() {
        val now = System.currentTimeMillis()
        val endTime = controller?.lockCache?.findNextLockEnd(now)
        if (null == endTime) {
            cancelAlarm(1004)
        } else {
            if (now > endTime) {
                // 설정의 종료시간이 현재보다 지났음
            } else {
                setAlarm(AlarmType.ALARM_END, 1004, endTime, null)
            }
        }
    }

    /**
     * The PendingIntent matches the one set by setAlarm through its action and request code,
     * because intent extras are ignored when pending intents are compared.
     */
    private fun cancelAlarm(requestCode: Int) {
        try {
            val broadcast = PendingIntent.getBroadcast(
                this,
                requestCode,
                Intent("kr.co.evrolia.howuse.action.ACTION_ALARM"),
                InternalRequest.NONE.pendingIntentFlags()
            )
            val manager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            manager.cancel(broadcast)
        } catch (e: Exception) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * ALARM uses RTC, which does not wake the device; ALARM_END and any other type use RTC_WAKEUP.
     */
    private fun setAlarm(type: AlarmType, requestCode: Int, at: Long, pkg: String?) {
        var alarmType = AlarmManager.RTC
        val flags: Int
        when (type) {
            AlarmType.ALARM -> {
                flags = InternalRequest.UPDATE.pendingIntentFlags()
            }
            AlarmType.ALARM_END -> {
                flags = InternalRequest.CANCEL.pendingIntentFlags()
                alarmType = AlarmManager.RTC_WAKEUP
            }
            else -> {
                flags = 0
                alarmType = AlarmManager.RTC_WAKEUP
            }
        }
        val intent = Intent("kr.co.evrolia.howuse.action.ACTION_ALARM")
        intent.putExtra("EXTRA_ALARM_REQUEST_CODE", requestCode)
        intent.putExtra("EXTRA_ALARM_PKG", pkg)
        val broadcast = PendingIntent.getBroadcast(this, requestCode, intent, flags)
        try {
            val manager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // On Android 12 and later, without exact-alarm permission, the alarm falls back to an
            // inexact one that may fire late.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (manager.canScheduleExactAlarms()) {
                    manager.setExactAndAllowWhileIdle(alarmType, at, broadcast)
                } else {
                    manager.setAndAllowWhileIdle(alarmType, at, broadcast)
                }
            } else {
                manager.setExactAndAllowWhileIdle(alarmType, at, broadcast)
            }
        } catch (e: Exception) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Alarm 1003 warns about the upcoming lock and schedules the next warning. Alarm 1004 posts
     * the usage notification unless a force lock is active and then schedules the next end alarm.
     */
    fun onAlarm(requestCode: Int, pkgName: String?) {
        when (requestCode) {
            1003 -> {
                showLockAlert(pkgName)
                scheduleLockAlarm(false)
            }
            1004 -> {
                if (!ForceLockInfo.isActive(ForceLockInfo.findLatest())) {
                    showNotificationIfEnabled()
                }
                scheduleLockEndAlarm()
            }
        }
    }

    fun resetPermissionState() {
        // Prompts again for overlay and accessibility permissions before a lock starts, since the
        // lock screens need them.
        permissionController.notifyOverlayPermission()
        permissionController.notifyAccessibilityIfNeeded()
    }

    /**
     * The flags are cleared on the Changes object at once, while the view itself is released later
     * on the main thread.
     */
    private fun unlockView(changes: MeasureLockStatus.Changes) {
        viewJob?.cancel()
        viewJob = lifecycleScope.launch(Dispatchers.Main) {
            lockView?.release()
        }
        changes.view = false
        changes.wait = 0L
    }

    /**
     * Reuses the existing background view or creates and stores one. It paints a left-to-right
     * gradient from the theme color to the same color at alpha 153 (60%), then resolves the lock
     * state.
     */
    private fun lockView(changes: MeasureLockStatus.Changes) {
        viewJob?.cancel()
        viewJob = lifecycleScope.launch(Dispatchers.Main) {
            val view = lockView ?: LockScreenBackgroundView(this@MeasureService).apply {
                lockView = this
            }
            val color = ContextCompat.getColor(
                this@MeasureService,
                ColorMapper.getThemeColorRes(AppPreferences.instance.getThemeColor())
            )
            val colorDark = Color.argb(
                153,
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
            view.apply {
                vwBg.background =
                    GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(color, colorDark)
                    )
                resolveLockState()
            }
        }
        // wait records when the view was shown; unlockView sets it back to 0.
        changes.view = true
        changes.wait = System.currentTimeMillis()
    }

    private fun unlockActivity() {
        // Returns early when no activity is open; the check is repeated on the main thread before
        // the unlock broadcast is sent.
        if (!status.activity) return
        activityJob?.cancel()
        activityJob = lifecycleScope.launch(Dispatchers.Main) {
            if (status.activity) {
                LocalBroadcastManager.getInstance(this@MeasureService)
                    .sendBroadcast(Intent("kr.co.evrolia.howuse.action.LOCK_ACTIVITY_UNLOCK"))
            }
        }
    }

    /**
     * If trafficMonitor exists and packageName is null, the return exits the whole method, so the
     * category refresh, the cache eviction and the filter reset are skipped.
     */
    fun onPackageAdded(packageName: String?) {
        trafficMonitor?.let {
            packageName ?: return
            it.addPackage(packageName)
        }
        CategoryManager.getInstance().refreshPackageInfo(packageName)
        AppNameFinder.evict(packageName)
        controller?.resetFilter()
    }

    fun onPackageReplaced(packageName: String?) {
        AppNameFinder.evict(packageName)
        trafficMonitor?.let {
            packageName ?: return
            it.updatePackage(packageName)
        }
    }

    fun onPackageRemoved(packageName: String?) {
        trafficMonitor?.let {
            packageName ?: return
            it.removePackage(packageName)
        }
    }

    /**
     * Only a change from idle (or no previous state) to a non-idle state counts as a call start,
     * and it is reported only while the lock activity is open.
     */
    fun onCallStateChanged(state: String?) {
        if ((phoneState == null || TelephonyManager.EXTRA_STATE_IDLE == phoneState)) {
            if (state != null && TelephonyManager.EXTRA_STATE_IDLE != state) {
                if (status.activity) {
                    lockScreenManagerValue.onCallStarted()
                }
            }
        }
        phoneState = state
    }

    /**
     * Deletes finished quick locks, drops expired locks from the cache, restarts observation and
     * schedules the next warning alarm.
     */
    fun onLockChanged() {
        val controller = controller
        Lock.deleteEndQuickLock()
        controller?.let {
            it.lockCache.removeExpiredLocks()
            it.startObserving()
        }
        scheduleLockAlarm(false)
    }

    fun refreshFloatingView() {
        if (floatingViewLazy.isInitialized()) {
            floatingView.refresh()
        }
    }

    /**
     * Stops the loop and unregisters the local and exported receivers, each inside its own try. It
     * then cancels the controller jobs, stops traffic monitoring and releases the views and
     * permission controller, so nothing keeps running after destruction.
     */
    override fun onDestroy() {
        usageThread?.let {
            try {
                it.stopLoop()
            } catch (ex: Exception) {
            }
            usageThread = null
        }
        stateReceiver?.let {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            stateReceiver = null
        }
        exportedStateReceiver?.let {
            try {
                unregisterReceiver(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            exportedStateReceiver = null
        }
        controller?.let {
            it.cancelJobs()
            controller = null
        }
        trafficMonitor?.let {
            it.stop()
            trafficMonitor = null
        }
        appInstallReceiver?.let {
            try {
                unregisterReceiver(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            appInstallReceiver = null
        }
        super.onDestroy()
        activityJob?.cancel()
        activityJob = null
        overlayJob?.cancel()
        overlayJob = null
        appLockJob?.cancel()
        appLockJob = null
        screenReceiverHelper?.release()
        screenReceiverHelper = null
        if (::permissionController.isInitialized) permissionController.release()
        lockView?.release()
        lockView = null
        // floatingView is read through the lazy property, so it is created here if it never was.
        floatingView.dismiss()
    }

    /**
     * When the calendar day differs from the stored one, the stored day is updated and resetUsage
     * runs once for the new day.
     */
    fun updateDate() {
        LocalDate.now().apply {
            if (currentYear != year || currentDayOfYear != dayOfYear) {
                this@MeasureService.currentYear = year
                this@MeasureService.currentDayOfYear = dayOfYear
                resetUsage()
            }
        }
    }

    /**
     * Sums today's logged durations into todayUsage and sets todayUsageEnd to the last millisecond
     * of today, for example 23:59:59.999, after which getTodayUsage reports 0.
     */
    private fun checkDayChanged() {
        LocalDate.now().apply {
            val dateStartMillis = atStartOfDay().toZonedEpochMillis()
            val dateEndMillis = plusDays(1).atStartOfDay().toZonedEpochMillis() - 1
            var usageUpdateTime = 0L
            for (record in AppLogQuery.findLogs(database, dateStartMillis, dateEndMillis)) {
                usageUpdateTime += record.duration
            }
            todayUsageEnd = dateEndMillis
            setTodayUsage(usageUpdateTime)
        }
    }

    private fun showNotificationIfEnabled() {
        try {
            val appSettings = AppPreferences.instance
            // Requires both the global notification switch and the unlock-notification switch.
            if (!appSettings.getNotificationEnable() || !appSettings.getUnlockNotiEnable()) return
            Notifications.showUsageTime(this, getTotalUsage())
        } catch (exception: Exception) {
            exception.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * Shows a toast with total usage at most once per configured interval; an interval of 0 or
     * less turns it off.
     */
    private fun showUsageAlert() {
        val appSettings = AppPreferences.instance
        if (!appSettings.getNotificationEnable()) return
        val alertThreshold = appSettings.getUsageTimeInterval()
            .takeIf { it > 0 }
            ?: return
        val now = System.currentTimeMillis()
        // For example, with a 30 min interval and the last toast 20 min ago, nothing happens; the
        // stored time is updated before the zero-usage check, so the interval restarts even when
        // no toast is shown.
        if (alertThreshold > abs(now - appSettings.getUsageAlertMs())) return
        appSettings.setUsageAlertMs(now)
        val totalUsage = getTotalUsage().takeIf { it > 0 } ?: return
        val (h, m, s) = DurationFormatter.splitMillis(totalUsage)
        lifecycleScope.launch(Dispatchers.Main) {
            val message = getString(R.string.noti_print_title_msg, h, m, s)
            showToast(message)
        }
    }

    private fun updateNotification() {
        Notifications.showUsageTime(this, getTotalUsage())
    }

    private fun getTodayUsage(): Long {
        // Stale totals from a previous day are hidden until checkDayChanged runs.
        return if (todayUsageEnd >= System.currentTimeMillis()) todayUsage
        else 0
    }

    /**
     * Toasts when the app with the largest current total crosses a whole multiple of the
     * configured interval; allowed packages are skipped.
     */
    private fun showAppUsageAlert() {
        val appSettings = AppPreferences.instance
        if (!appSettings.getNotificationEnable()) return
        val thresholdInMillis = appSettings.getUsageAppTimeInterval().takeIf { it > 0 }
            ?: return
        val entry = usageRepository.lastAppInfos.maxByOrNull { it.value.getTotal() } ?: return
        val pkg = entry.key
        if (controller?.isAllowedPackage(pkg) == true) return
        val duration = entry.value.getTotal()
        // For example, with an interval of 600000 and a duration of 1200500, the quotient is 2, so
        // the threshold is 1200000 and 1200000 <= 1200500 < 1201000 shows the toast. Below one
        // interval the quotient is raised to 1, which keeps the threshold above the duration.
        val nextThresholdLocal = thresholdInMillis * (duration / thresholdInMillis).toInt().coerceAtLeast(1)

        if (nextThresholdLocal <= duration && duration < nextThresholdLocal + 1000) {
            val appName = AppNameFinder.getAppNameByPackage(pkg)
            val (h, m, s) = DurationFormatter.splitMillis(duration)
            val durationText = getString(R.string.noti_print_title_msg, h, m, s)
            lifecycleScope.launch(Dispatchers.Main) {
                showToast(getString(R.string.app_usage_toast, appName, durationText))
            }
        }
    }

    /**
     * Runs on IO at most once per nextHabitCheckTime. It sums each habit's usage for today, marks
     * and notifies habits whose target was exceeded, and sets the next check to the earliest time
     * a remaining habit could reach its target.
     */
    private fun showHabitAlert() {
        lifecycleScope.launch(Dispatchers.IO) {
            val now = System.currentTimeMillis()
            val appSettings = AppPreferences.instance
            if (!appSettings.getNotificationEnable()) return@launch
            if (!appSettings.getHabitNotiEnable()) return@launch
            val checkedHabits = habits
            if (checkedHabits.isEmpty()) return@launch
            if (now < nextHabitCheckTime) return@launch
            val start = LocalDate.now().let { DateUtils.startOfDayMillis(it) }
            val end = LocalDate.now().atTime(23, 59, 59).let { DateUtils.toMillis(it) }
            val mostUsage = usageRepository.lastAppInfos.maxByOrNull { it.value.getTotal() }
            val ghostHabits = mutableListOf<Habit>().apply { addAll(checkedHabits) }
            var nextAlarmTime = 0L
            checkedHabits.forEach { habit ->
                var usage = 0L
                // The app in use now is counted from the live measurement, and only its other apps
                // are read from HabitLog, so the current interval is not counted twice.
                if (habit.apps.isNotEmpty() && habit.apps.contains(mostUsage?.key)) {
                    // 가장 많이 사용 중인 앱은 현재 측정값으로 계산
                    val current = mostUsage?.value?.getTotal() ?: 0L
                    val otherPackages = habit.apps.filter { it != mostUsage?.key }
                    for (record in HabitLog.usages(
                        RealmUtils.getRealm(), database, start,
                        end, habit.id, otherPackages
                    )) {
                        usage += record.endTime - record.startTime
                    }
                    usage += current
                } else {
                    for (record in HabitLog.usages(
                        RealmUtils.getRealm(), database, start,
                        end, habit.id, habit.apps
                    )) {
                        usage += record.endTime - record.startTime
                    }
                }

                usage = Math.max(usage, 0L)

                // While the lock activity holds an open habit log for this habit, its elapsed time
                // is added.
                if (status.activity && habitLogId > 0) {
                    val data = HabitLog.findById(RealmUtils.getRealm(), habitLogId)
                    if (data != null && data.parentId == habit.id) {
                        usage += now - data.startTime
                    }
                }
                // Strictly greater than the target; the habit is completed for today and removed
                // from the list kept for later checks.
                if (habit.targetTime < usage) {
                    val title = getString(R.string.setting_alarm_habit_noti_title, habit.name)
                    val content = getString(R.string.setting_alarm_habit_noti_content)
                    Habit.setComplete(RealmUtils.getRealm(), habit.id, start)
                    Notifications.showTimestampedNotice(this@MeasureService, title, content)
                    ghostHabits.remove(habit)
                } else {
                    // For example, a target of 3600000 with 3000000 used gives a next check 600000
                    // ms from now; the smallest value over all habits is kept.
                    val nextTime = now + (habit.targetTime - usage)
                    nextAlarmTime = if (nextAlarmTime > 0) {
                        Math.min(nextAlarmTime, nextTime)
                    } else {
                        nextTime
                    }
                }
            }
            synchronized(syncLock) {
                // The results are stored only if reloadHabits has not swapped the list meanwhile,
                // so a fresh list is not overwritten with stale results.
                if (habits === checkedHabits) {
                    nextHabitCheckTime = nextAlarmTime
                    habits = ghostHabits
                }
            }
        }
    }

    private fun setTodayUsage(todayUsage: Long) {
        this@MeasureService.todayUsage = todayUsage
        // The same total is also copied into DailyTotals.primaryTotal.
        DailyTotals.primaryTotal = todayUsage
    }

    private fun setAlertTime(alertTime: Long) {
        // The notification is refreshed only when the value changes and is positive.
        if (this@MeasureService.alertTime != alertTime) {
            this@MeasureService.alertTime = alertTime
            if (alertTime > 0) updateRemainNotification()
        }
    }

    /** UsageStatController restarts the lock's habit log time through this. */
    fun setUsageTime(time: Long) {
        habitLogId = time
    }

    /** ContextCompat.registerReceiver needs androidx.core 1.9; the framework's flags overload is API 26+. */
    private fun registerExported(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, flags: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.registerReceiver(receiver, filter, flags)
        else context.registerReceiver(receiver, filter)
    }

    companion object {
        const val LOCK_USE_TOTAL_TIME_KEY = "lockUseTotalTime"
        const val LOCK_END_TIME_KEY = "lockEndTime"
    }
}
