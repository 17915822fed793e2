package kr.co.evrolia.howuse.lock

import android.content.ComponentName
import android.content.Context
import android.content.ContentValues
import android.content.DialogInterface
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Difficulty
import app.model.LockKind
import app.model.LockUnit
import app.model.UserInfoJson
import app.model.UserPoint
import io.realm.kotlin.ext.realmListOf
import java.time.LocalDate
import java.time.LocalTime
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.DatabaseHelper
import kr.co.evrolia.howuse.db.Group
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.PackageInfo as AppPackage
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.lock.screen.AppIconViewHolder
import kr.co.evrolia.howuse.lock.screen.LockAppFragment
import kr.co.evrolia.howuse.lock.screen.LockForceUnLockDialogFragment
import kr.co.evrolia.howuse.lock.screen.LockScreenAppAdapter
import kr.co.evrolia.howuse.lock.screen.LockScreenActivity
import kr.co.evrolia.howuse.realm.ExcludeApp
import kr.co.evrolia.howuse.realm.ValueApp
import kr.co.evrolia.howuse.server.HowUseServer
import kr.co.evrolia.howuse.service.MeasureService
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.JsonUtils
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import prefs.AppPreferences

/** The lock screens' jobs as the app opens them: lock sheets and lists, quick lock, group locks, the lock screen and force unlock. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockJobsTest {

    companion object {
        private lateinit var server: HowUseServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = HowUseServer.start(0, HowUseServer.defaultData())
            System.setProperty("howuse.api.base", server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            System.clearProperty("howuse.api.base")
            server.stop()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val pkg = "com.example.game"
    private val day = TimeUnit.DAYS.toMillis(1)

    @Before
    fun setUp() {
        // The Realm and the preferences outlive a test: start with no locks, no user, default settings.
        RealmUtils.getRealm().writeBlocking {
            delete(query(TargetLock::class).find())
            delete(query(Lock::class).find())
            delete(query(Group::class).find())
            delete(query(ForceLockInfo::class).find())
        }
        UserInfo.logOut(RealmUtils.getRealm())
        AppPreferences.setModifyLockEnable(false)
        AppPreferences.lockMode = Difficulty.NORMAL.index
        AppPreferences.freeUnlockEnable = true
        AppPreferences.freeUnlockDateTime = 0L
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 150) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun signIn(email: String) {
        UserInfo.sync(RealmUtils.getRealm(), app, email)
    }

    /** TimeOverDialog's confirm: the label "confirm" sits on its cancel_button in these dialogs. */
    private fun confirmLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel_button).performClick()
        idle()
    }

    @Test
    fun phoneAndAppLocksAreSavedThroughTheirSheetsAndListed() {
        val phone = Robolectric.buildActivity(LockTimePhoneListActivity::class.java).setup().get()
        phone.findViewById<View>(R.id.fab).performClick()
        idle()
        val phoneSheet = phone.supportFragmentManager.findFragmentByTag(LockSettingPhoneFragment.TAG) as LockSettingPhoneFragment
        phoneSheet.requireView().findViewById<View>(R.id.confirm_button).performClick()
        idle()
        assertEquals(1, TargetLock.queryLocksForApp(LockUnit.DAY, null).size)
        waitFor("the phone lock in its list") { phone.lockListAdapter!!.getItemViewType(0) == 1 }

        // The app list opened for one app (as the usage cover does); its sheet's time tab saves a time lock.
        val apps = Robolectric.buildActivity(LockTimeAppListActivity::class.java,
            Intent(app, LockTimeAppListActivity::class.java).putExtra("extraDetailPkg", pkg)).setup().get()
        apps.findViewById<View>(R.id.fab).performClick()
        idle()
        val appSheet = apps.supportFragmentManager.findFragmentByTag("LockSettingPhoneFragment") as LockSettingAppFragment
        appSheet.requireView().findViewById<View>(R.id.time_lock).performClick()
        idle()
        assertTrue(appSheet.currentFragment is TimeLockFragment)
        appSheet.requireView().findViewById<View>(R.id.confirm_button).performClick()
        idle()
        val saved = TargetLock.queryLocksForApp(LockUnit.TIME, pkg)
        assertEquals(1, saved.size)
        assertTrue(saved[0].isEnable)
        val list = apps.findViewById<RecyclerView>(R.id.lock_list_recycler).adapter!!
        waitFor("the app lock in its list") { list.itemCount == 1 && list.getItemViewType(0) == 1 }
    }

    @Test
    fun phoneSheetConfirmStaysInertUntilItsFormReports() {
        val phone = Robolectric.buildActivity(LockTimePhoneListActivity::class.java).setup().get()
        // The confirm button as the sheet leaves it, seen when the day form attaches and before it validates.
        var clickableBeforeForm: Boolean? = null
        phone.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is DayLockFragment && clickableBeforeForm == null) {
                    clickableBeforeForm = f.requireParentFragment().requireView().findViewById<View>(R.id.confirm_button).isClickable
                }
            }
        }, true)
        phone.findViewById<View>(R.id.fab).performClick()
        idle()
        assertEquals(false, clickableBeforeForm)
        val sheet = phone.supportFragmentManager.findFragmentByTag(LockSettingPhoneFragment.TAG) as LockSettingPhoneFragment
        assertTrue(sheet.requireView().findViewById<View>(R.id.confirm_button).isClickable)
    }

    @Test
    fun groupTimeLockSplitIntoAppLocksOnlyOnceTheConflictIsAccepted() {
        // A group time lock of one app and another lock of the app at the same hour, not running now.
        val hour = (LocalTime.now().hour + 3) % 23L
        val groupId = Group.insert(Group().apply { name = "games" })
        fun timeLock(group: Long?) = TargetLock.insert(TargetLock().apply {
            targetType = LockUnit.TIME.index
            app = pkg
            this.groupId = group
            if (group != null) apps = realmListOf(pkg)
            days = realmListOf(1, 1, 1, 1, 1, 1, 1)
            startTime = TimeUnit.HOURS.toMillis(hour)
            endTime = TimeUnit.HOURS.toMillis(hour + 1)
            startDate = DateUtils.toMillis(LocalDate.now())
        })
        val grouped = timeLock(groupId)
        timeLock(null)
        val phone = Robolectric.buildActivity(LockTimePhoneListActivity::class.java,
            Intent(app, LockTimePhoneListActivity::class.java).putExtra("extraDetailLockId", pkg)
                .putExtra("extraDetailIsGroup", groupId).putExtra("extraDetailLockType", LockUnit.TIME.index)).setup().get()
        phone.showSettingDialog(grouped.id)
        idle()
        val sheet = phone.supportFragmentManager.findFragmentByTag("LockSettingPhoneFragment") as LockSettingAppFragment
        sheet.requireView().findViewById<View>(R.id.time_lock).performClick()
        idle()
        sheet.requireView().findViewById<EditText>(R.id.day_lock_group_name).setText("")
        // Closing the conflict notice leaves the group and its lock as they were.
        sheet.requireView().findViewById<View>(R.id.confirm_button).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel_button).performClick()
        idle()
        assertNotNull(Group.findGroup(groupId))
        assertEquals(groupId, TargetLock.findById(grouped.id)?.groupId)
        // Accepting it deletes the group and stores the app's lock apart from it.
        sheet.requireView().findViewById<View>(R.id.confirm_button).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok_button).performClick()
        idle()
        assertNull(Group.findGroup(groupId))
        val locks = TargetLock.queryLocksForApp(LockUnit.TIME, pkg)
        assertEquals(2, locks.size)
        assertTrue(locks.all { it.groupId == null })
    }

    @Test
    fun quickLockIsSavedAndHandedToTheEngine() {
        AppPreferences.setDirectLockTimeRecent(TimeUnit.MINUTES.toMillis(30))
        val quick = Robolectric.buildActivity(QuicklyLockActivity::class.java).setup().get()
        idle()
        val fragment = quick.supportFragmentManager.findFragmentById(R.id.quickly_lock_container) as QuicklyLockFragment
        val minutes = fragment.binding.pickerMin
        minutes.value = 20
        shadowOf(minutes).onValueChangeListener.onValueChange(minutes, 30, 20)
        quick.findViewById<View>(R.id.quickly_lock_button).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val lock = Lock.queryAll().single { it.type == LockUnit.QUICK.index }
        assertEquals(TimeUnit.MINUTES.toMillis(20), lock.endTime - lock.startTime)
        val started = shadowOf(app).nextStartedService
        assertEquals(MeasureService::class.java.name, started.component!!.className)
        assertEquals(listOf(lock.id.toInt()), started.getIntegerArrayListExtra("extraQuickLockId"))
        assertTrue(quick.isFinishing)
    }

    @Test
    fun groupLockIsSavedForPremiumAndGatedWhenPremiumEnds() {
        signIn("someone@example.com")
        UserInfo.updatePremiumEnd(System.currentTimeMillis() + 3 * day) // test code sets premium
        val apps = Robolectric.buildActivity(LockTimeAppListActivity::class.java).setup().get()
        apps.findViewById<View>(R.id.fab).performClick()
        idle()
        val sheet = apps.supportFragmentManager.findFragmentByTag("LockSettingPhoneFragment") as LockSettingAppFragment
        sheet.onAppListChanged(listOf(pkg, "com.example.chat")) // what the app chooser reports
        idle()
        val name = sheet.requireView().findViewById<EditText>(R.id.day_lock_group_name)
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.day_lock_group_name_parent).visibility)
        name.setText("games")
        sheet.requireView().findViewById<View>(R.id.confirm_button).performClick()
        idle()
        val group = Group.findGroup(TargetLock.queryAppLocks().single().groupId!!)!!
        assertEquals("games", group.name)
        assertEquals(listOf(pkg, "com.example.chat"), TargetLock.queryLocksForGroup(LockUnit.DAY, group.id).single().apps.toList())
        val list = apps.findViewById<RecyclerView>(R.id.lock_list_recycler)
        waitFor("the group row") { list.adapter!!.itemCount == 1 && list.adapter!!.getItemViewType(0) == 0 }

        // Once premium has ended, the group's row opens the group-lock dialog instead of its locks.
        UserInfo.updatePremiumEnd(System.currentTimeMillis() - 3 * day)
        (list.adapter as LockTimeAppListAdapter).openLockDetail(0, apps)
        idle()
        assertNotNull(apps.supportFragmentManager.findFragmentByTag("GroupLockDialogFragment"))
        assertNull(shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == LockTimePhoneListActivity::class.java.name })
    }

    @Test
    fun freeUserPickingGroupGetsTheGroupDialogAndStaysOnApp() {
        val apps = Robolectric.buildActivity(LockTimeAppListActivity::class.java).setup().get()
        apps.findViewById<View>(R.id.fab).performClick()
        idle()
        val sheet = apps.supportFragmentManager.findFragmentByTag("LockSettingPhoneFragment") as LockSettingAppFragment
        sheet.onAppListChanged(listOf("org.mine.chess", "org.mine.cards"))
        idle()
        val day = sheet.currentFragment as DayLockFragment
        sheet.requireView().findViewById<RadioButton>(R.id.day_lock_time_group).performClick()
        idle()
        assertNotNull(day.parentFragmentManager.findFragmentByTag("GroupLockDialogFragment") as? GroupLockDialogFragment)
        assertTrue(sheet.requireView().findViewById<RadioButton>(R.id.day_lock_time_app).isChecked)
    }

    @Test
    fun freeUnlockFromTheLockListIsUsedOncePerDay() {
        val lock = TargetLock.insert(TargetLock().apply {
            targetType = LockUnit.DAY.index
            app = pkg
        })
        Lock.insert(Lock().apply {
            parentId = lock.id
            app = pkg
            startTime = System.currentTimeMillis() - 60_000
            endTime = System.currentTimeMillis() + 3_600_000
        })
        val apps = Robolectric.buildActivity(LockTimeAppListActivity::class.java).setup().get()
        val button = apps.findViewById<View>(R.id.lock_list_force_un_lock)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        idle()
        val dialog = apps.supportFragmentManager.findFragmentByTag(AppForceUnLockDialogFragment.TAG) as AppForceUnLockDialogFragment
        val free = dialog.requireView().findViewById<View>(R.id.free_force_un_lock_parent)
        assertTrue(free.isEnabled)
        free.performClick()
        idle()
        confirmLatestDialog()
        assertTrue(ForceLockInfo.isActive(ForceLockInfo.findLatest()))
        assertTrue(apps.isFinishing)

        // The day's free unlock is spent.
        val again = Robolectric.buildActivity(LockTimeAppListActivity::class.java).setup().get()
        AppForceUnLockDialogFragment().show(again.supportFragmentManager, AppForceUnLockDialogFragment.TAG)
        idle()
        val used = again.supportFragmentManager.findFragmentByTag(AppForceUnLockDialogFragment.TAG) as AppForceUnLockDialogFragment
        assertFalse(used.requireView().findViewById<View>(R.id.free_force_un_lock_parent).isEnabled)
    }

    private fun runningPhoneLock(): Long = Lock.insert(Lock().apply {
        startTime = System.currentTimeMillis() - 60_000
        endTime = System.currentTimeMillis() + 3_600_000
        type = LockUnit.TIME.index
    })

    /** The lock screen as the engine starts it, with the running lock's id. */
    private val screens = mutableListOf<ActivityController<LockScreenActivity>>()

    /** A lock screen left open keeps collecting its memo flow into the next test; it is closed as a device would close it. */
    @After
    fun closeLockScreens() = screens.forEach { runCatching { it.pause().stop().destroy() } }

    private fun lockScreen(lockId: Long) = Robolectric.buildActivity(LockScreenActivity::class.java,
        Intent(app, LockScreenActivity::class.java).setAction("kr.co.evrolia.howuse.action.LOCK_ACTIVITY").putExtra("lockEndTime", lockId)).also { screens += it }.setup().get()

    @Test
    fun lockScreenOpensAnAllowedAppFromItsFolder() {
        val pm = shadowOf(app.packageManager)
        val main = ComponentName(pkg, "$pkg.Main")
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        ValueApp.addApps("study", listOf(pkg))
        val screen = lockScreen(runningPhoneLock())
        idle()
        screen.findViewById<View>(R.id.lock_main_apps).performClick()
        idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag(LockAppFragment.TAG) as LockAppFragment
        val folders = sheet.requireView().findViewById<RecyclerView>(R.id.lock_usable_app_list)
        waitFor("the allowed folders") { (0 until folders.adapter!!.itemCount).any { folders.adapter!!.getItemViewType(it) == 1 } }
        folders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        folders.layout(0, 0, 1080, 4000)
        val row = (0 until folders.childCount).map { folders.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.available_lock_app_title)?.text == "study" }
        val icons = row.findViewById<RecyclerView>(R.id.available_lock_app_list)
        icons.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        icons.layout(0, 0, 1000, 400)
        icons.getChildAt(0).findViewById<View>(R.id.lock_app_item_icon).performClick()
        waitFor("the app to start") { shadowOf(screen).nextStartedActivity?.`package` == pkg }
    }

    @Test
    fun lockScreenAppListShowsAppsAddedToAnEmptyFolder() {
        val screen = lockScreen(runningPhoneLock())
        idle()
        val icons = RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen) }
        val adapter = LockScreenAppAdapter(screen, screen)
        icons.adapter = adapter
        fun layOut() {
            icons.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            icons.layout(0, 0, 1000, 2000)
        }
        // An empty folder shows its one message row; then two apps arrive.
        adapter.updateItems(emptyList(), "study", LockKind.PERMIT, screen)
        layOut()
        adapter.updateItems(listOf(pkg, "com.example.chat"), "study", LockKind.PERMIT, screen)
        layOut()
        idle()
        layOut()
        assertEquals(2, icons.childCount)
        assertTrue((0 until icons.childCount).all { icons.getChildViewHolder(icons.getChildAt(it)) is AppIconViewHolder })
    }

    @Test
    fun lockScreenUnlocksWithPointsWhilePremiumStaysGated() {
        // An account whose points come from a purchase that the test's billing check calls paid.
        val map = mapOf("deviceId" to "LOCK-TEST", "googleID" to "lock@example.com", "age" to "2000", "sex" to "1")
        val userId = JsonUtils.fromJson(HowUseApi.joinUser("ins", "1", map).execute().body(), UserInfoJson::class.java)!!.u_idx
        server.setBillingCheck { _, _ -> true }
        HowUseApi.chargePoint(userId, "card", 0, "evrolia_howuse_point1_GPA.1", "1", "token-lock", "1").execute()
        server.setBillingCheck { _, _ -> false }
        signIn("lock@example.com")
        UserInfo.updateUserInfo("lock@example.com", userId, 0)

        val screen = lockScreen(runningPhoneLock())
        idle()
        screen.findViewById<View>(R.id.lock_main_force_un_lock).performClick()
        idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("DialogFragmentForceUnLockBinding") as LockForceUnLockDialogFragment
        val view = dialog.requireView()
        waitFor("the points") { view.findViewById<TextView>(R.id.point_force_un_lock_sub).text.toString() == app.getString(R.string.point_force_un_lock_sub, 1000) }
        // Unpaid: the premium unlock stays closed.
        assertEquals(app.getString(R.string.force_un_lock_free_user_sub), view.findViewById<TextView>(R.id.premium_force_un_lock_sub).text.toString())
        view.findViewById<View>(R.id.point_force_un_lock_parent).performClick()
        idle()
        confirmLatestDialog()
        waitFor("the unlock") { screen.isFinishing }
        assertTrue(ForceLockInfo.isActive(ForceLockInfo.findLatest()))
        assertEquals(500L, JsonUtils.fromJson(HowUseApi.getGoodsPoint(userId).execute().body(), UserPoint::class.java)!!.point)
    }

    @Test
    fun modifyPreventionWarnsBeforeATimeLockNearItsStart() {
        signIn("someone@example.com")
        AppPreferences.setModifyLockEnable(true)
        val phone = Robolectric.buildActivity(LockTimePhoneListActivity::class.java).setup().get()
        phone.findViewById<View>(R.id.fab).performClick()
        idle()
        val sheet = phone.supportFragmentManager.findFragmentByTag(LockSettingPhoneFragment.TAG) as LockSettingPhoneFragment
        sheet.requireView().findViewById<View>(R.id.time_lock).performClick()
        idle()
        // A new time lock starts in ten minutes, inside the hour before a start that prevention freezes.
        sheet.requireView().findViewById<View>(R.id.confirm_button).performClick()
        idle()
        assertTrue(TargetLock.queryAll().isEmpty())
        val warning = ShadowDialog.getLatestDialog()
        assertTrue(warning is ModifyOverDialog)
        warning.findViewById<View>(R.id.ok_button).performClick()
        idle()
        assertEquals(1, TargetLock.queryLocksForApp(LockUnit.TIME, null).size)
    }

    @Test
    fun unlockSettingsCloseTheirRoutes() {
        signIn("someone@example.com")
        AppPreferences.lockMode = Difficulty.HARD.index
        AppPreferences.freeUnlockEnable = false
        val host = Robolectric.buildActivity(LockTimeAppListActivity::class.java).setup().get()
        AppForceUnLockDialogFragment().show(host.supportFragmentManager, AppForceUnLockDialogFragment.TAG)
        idle()
        val view = host.supportFragmentManager.findFragmentByTag(AppForceUnLockDialogFragment.TAG)!!.requireView()
        assertFalse(view.findViewById<View>(R.id.point_force_un_lock_parent).isEnabled)
        assertEquals(app.getString(R.string.force_un_lock_hard_mode), view.findViewById<TextView>(R.id.point_force_un_lock_sub).text.toString())
        assertFalse(view.findViewById<View>(R.id.free_force_un_lock_parent).isEnabled)
        assertEquals(app.getString(R.string.force_un_lock_not_use), view.findViewById<TextView>(R.id.free_force_un_lock_sub).text.toString())
    }

    @Test
    fun phoneUsageLeavesOutExcludedApps() {
        val now = System.currentTimeMillis()
        val db = DatabaseHelper(app).writableDatabase
        for (used in listOf(pkg, "com.example.chat")) {
            db.insert("applogs", null, ContentValues().apply {
                put("pkg", AppPackage.findOrInsertByPkg(used).id.toString())
                put("cnt", 1)
                put("st", now - 600_000)
                put("ed", now - 300_000)
            })
        }
        val counted = TargetLock.getUsageTime(app, null, null, false, now - 3_600_000, now)
        ExcludeApp.addExclude("default", listOf("com.example.chat"))
        try {
            assertEquals(300_000L, counted - TargetLock.getUsageTime(app, null, null, false, now - 3_600_000, now))
        } finally {
            ExcludeApp.removeExclude("com.example.chat")
        }
    }
}
