package kr.co.evrolia.howuse.service

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.PowerManager
import android.os.Process
import android.widget.TextView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.model.LockUnit
import io.realm.kotlin.ext.realmListOf
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.lock.ForceLockInfo
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.widget.UseTimeCountWidget
import kr.co.evrolia.howuse.worker.DailyReportWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowUsageStatsManager
import prefs.AppPreferences

/**
 * The measuring engine as the app runs it: MeasureService with its loop thread, fed with usage
 * events through the host's UsageStatsManager.
 */
@RunWith(RobolectricTestRunner::class)
class EngineTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val pkg = "com.example.game"
    private var controller: ServiceController<MeasureService>? = null

    @Before
    fun setUp() {
        val appOps = app.getSystemService(AppOpsManager::class.java)
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The Realm file outlives a test; locks of an earlier test must not apply here.
        RealmUtils.getRealm().writeBlocking {
            delete(query(Lock::class).find())
            delete(query(TargetLock::class).find())
            delete(query(ForceLockInfo::class).find())
        }
    }

    @After
    fun tearDown() {
        controller?.destroy()
    }

    private fun startService(): MeasureService =
        Robolectric.buildService(MeasureService::class.java).also { controller = it }.create().startCommand(0, 1).get()

    private fun event(type: Int) {
        val usm = app.getSystemService(UsageStatsManager::class.java)
        shadowOf(usm).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg)
            .setClass("$pkg.MainActivity").setTimeStamp(System.currentTimeMillis()).setEventType(type).build())
    }

    /** Runs the main looper while the loop thread works, until [done] holds. */
    private fun waitFor(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
    }

    private fun notified(id: Int) = app.getSystemService(NotificationManager::class.java)
        .activeNotifications.firstOrNull { it.id == id }?.notification

    private fun startedActivity(): Intent? = shadowOf(app).nextStartedActivity

    private fun insert(target: TargetLock) = RealmUtils.getRealm().writeBlocking(TargetLock.InsertTransaction(target))

    private fun msOfDay(at: LocalDateTime) = DateUtils.toMillis(at) - DateUtils.toMillis(at.toLocalDate())

    /**
     * Keeps the app in front until the loop has measured [ms] of it. The loop measures from its first
     * pass that sees the app to its last one, so a fixed sleep measures less when passes are late.
     */
    private fun useFor(service: MeasureService, ms: Long) {
        event(UsageEvents.Event.ACTIVITY_RESUMED)
        waitFor("the app in front") { service.usageRepository.lastAppInfos.containsKey(pkg) }
        waitFor("$ms ms of it measured") { (service.usageRepository.lastAppInfos[pkg]?.append ?: 0) >= ms }
        event(UsageEvents.Event.ACTIVITY_PAUSED)
        waitFor("the app to leave") { !service.usageRepository.lastAppInfos.containsKey(pkg) }
    }

    @Test
    fun usageIsMeasuredFromEvents() {
        val service = startService()
        useFor(service, 1500)
        val today = LocalDate.now()
        waitFor("the stored app log") {
            kr.co.evrolia.howuse.db.AppLogQuery.findLogs(service.database, DateUtils.toMillis(today), DateUtils.toMillis(today.plusDays(1)))
                .any { it.duration >= 1000 }
        }
        assertTrue(service.getTotalUsage() >= 1000)
    }


    @Test
    fun timeLockAppliesFromItsStartNotBefore() {
        val start = LocalDateTime.now().plusSeconds(4)
        insert(TargetLock().apply {
            targetType = LockUnit.TIME.index
            days = realmListOf(0, 1, 2, 3, 4, 5, 6)
            startDate = DateUtils.toMillis(LocalDate.now().minusDays(1))
            startTime = msOfDay(start)
            endTime = msOfDay(start.plusMinutes(30))
            isEnable = true
        })
        val service = startService()
        waitFor("the day's lock") { service.controller!!.getActiveLocks(System.currentTimeMillis()).isNotEmpty() }
        assertNull(service.status.lock)
        assertNull(startedActivity())
        waitFor("the lock to apply") { service.status.lock != null }
        var launched: Intent? = null
        waitFor("the lock screen") { startedActivity()?.also { launched = it } != null && launched!!.component != null }
        assertEquals("kr.co.evrolia.howuse.lock.screen.LockScreenActivity", launched!!.component!!.className)
    }

    @Test
    fun timeLockOverSeveralAppsLocksEachOfThem() {
        val apps = listOf(pkg, "com.example.chat")
        val start = LocalDateTime.now().minusMinutes(1)
        insert(TargetLock().apply {
            targetType = LockUnit.TIME.index
            this.apps = realmListOf(*apps.toTypedArray())
            days = realmListOf(0, 1, 2, 3, 4, 5, 6)
            startDate = DateUtils.toMillis(LocalDate.now().minusDays(1))
            startTime = msOfDay(start)
            endTime = msOfDay(start.plusMinutes(30))
            isEnable = true
        })
        val service = startService()
        waitFor("a lock for each app") {
            apps.all { service.controller!!.lockCache.findActiveLock(System.currentTimeMillis(), it)?.app == it }
        }
    }

    @Test
    fun appLimitLocksTheAppOnceUsedPastIt() {
        insert(TargetLock().apply {
            targetType = LockUnit.DAY.index
            app = pkg
            apps = realmListOf(pkg)
            days = realmListOf(0, 1, 2, 3, 4, 5, 6)
            startDate = DateUtils.toMillis(LocalDate.now().minusDays(1))
            activeMs = 3000
            lockTime = TimeUnit.MINUTES.toMillis(10).toInt()
            isEnable = true
        })
        val service = startService()
        event(UsageEvents.Event.ACTIVITY_RESUMED)
        waitFor("the app in front") { service.usageRepository.lastAppInfos.containsKey(pkg) }
        assertNull(notified(17629))
        waitFor("the app lock") { notified(17629) != null }
        assertEquals("channel_lock_state", notified(17629)!!.channelId)
        assertTrue(Lock.isActiveAt(service.controller!!.lockCache.findActiveLock(System.currentTimeMillis(), pkg), System.currentTimeMillis()))
    }

    @Test
    fun quickLockEndsAfterItsMinutes() {
        val service = startService()
        // The loop first observes the stored locks (which resets the day's lock queue).
        val settled = System.currentTimeMillis() + 2000
        waitFor("the loop to start") { System.currentTimeMillis() > settled }
        // A 5-minute quick lock as QuicklyLockActivity makes it, taken 3 s before its end.
        val end = System.currentTimeMillis() + 3000
        val id = Lock.insert(Lock().apply {
            startTime = end - TimeUnit.MINUTES.toMillis(5)
            endTime = end
            type = LockUnit.QUICK.index
            date = LocalDate.now().toString()
        })
        controller!!.withIntent(Intent(app, MeasureService::class.java).setAction("kr.co.evrolia.howuse.action.QUICK_LOCK")
            .putIntegerArrayListExtra("extraQuickLockId", arrayListOf(id.toInt()))).startCommand(0, 2)
        waitFor("the quick lock") { service.status.lock?.id == id }
        waitFor("its end") { service.status.lock == null }
        assertTrue(System.currentTimeMillis() >= end)
    }

    @Test
    fun dailyReportWorkerNotifiesOnlyWhenEnabled() {
        AppPreferences.dailyReportEnable = false
        val manager = WorkManager.getInstance(app)
        val off = OneTimeWorkRequest.from(DailyReportWorker::class.java)
        manager.enqueue(off)
        waitFor("the worker") { manager.getWorkInfoById(off.id).get().state.isFinished }
        assertNull(notified(1008))
        AppPreferences.dailyReportEnable = true
        val on = OneTimeWorkRequest.from(DailyReportWorker::class.java)
        manager.enqueue(on)
        waitFor("the report") { notified(1008) != null }
        assertEquals("channel_issue_mute", notified(1008)!!.channelId)
    }

    @Test
    fun widgetShowsTheMeasuredTime() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(UseTimeCountWidget::class.java, R.layout.widget_time_count_4x1)
        val service = startService()
        useFor(service, 1200)
        assertTrue(service.getTotalUsage() > 0)
        // The system's update: the widget shows its loading view and asks the service for data.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(ComponentName(app, UseTimeCountWidget::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        val expected = DurationFormatter.formatHourMinuteSecond(service.getTotalUsage())
        waitFor("the widget") { widgets.getViewFor(id).findViewById<TextView>(R.id.widget_count_time_content).text.toString() == expected }
    }

    @Test
    fun bootStartsTheService() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        ShadowLooper.idleMainLooper()
        val started = shadowOf(app).nextStartedService
        assertNotNull(started)
        assertEquals(ComponentName(app, MeasureService::class.java), started.component)
    }

    @Test
    fun appStartSchedulesTheJobThatStartsTheService() {
        val jobs = app.getSystemService(JobScheduler::class.java).allPendingJobs
        assertTrue(jobs.any { it.service == ComponentName(app, StartJobService::class.java) })
        // What the job asks on Android 12 and later: overlay permission and no battery optimization.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        Robolectric.buildService(StartJobService::class.java).create().get().onStartJob(null)
        assertEquals(ComponentName(app, MeasureService::class.java), shadowOf(app).nextStartedService.component)
    }
}
