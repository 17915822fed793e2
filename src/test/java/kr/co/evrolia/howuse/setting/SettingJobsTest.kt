package kr.co.evrolia.howuse.setting

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.LockUnit
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import java.time.LocalDate
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.TestAccounts
import kr.co.evrolia.howuse.TestAccounts.waitUntil
import kr.co.evrolia.howuse.backup.SaveLockInfo
import kr.co.evrolia.howuse.db.DatabaseHelper
import kr.co.evrolia.howuse.db.PackageInfo
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.SaveLock
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.policy.PolicyReceiver
import kr.co.evrolia.howuse.utils.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences

/** The settings' jobs: password reset mail, device admin, lock presets, backup restore, lock settings, theme colour. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingJobsTest {

    @Before
    fun useServer() {
        TestAccounts.useServer()
    }

    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun forgottenPasswordIsMailedToTheRecoveryAddress() {
        AppPreferences.instance.newPassword = "1234"
        AppPreferences.instance.findEmail = "old@example.com"
        val password = Robolectric.buildActivity(SettingPasswordActivity::class.java).setup().get()
        password.findViewById<View>(R.id.find_password_container).performClick()
        ShadowLooper.idleMainLooper()
        val change = password.supportFragmentManager.findFragmentByTag("ChangeEmailFragment")!!.requireView()
        assertEquals("old@example.com", change.findViewById<TextView>(R.id.current_find_email_text).text.toString())
        change.findViewById<EditText>(R.id.change_new_find_email_text).setText("someone@")
        change.findViewById<View>(R.id.confirm_btn).performClick()
        assertEquals(View.VISIBLE, change.findViewById<View>(R.id.change_new_find_email_desc).visibility)
        change.findViewById<EditText>(R.id.change_new_find_email_text).setText("someone@example.com")
        change.findViewById<View>(R.id.confirm_btn).performClick()
        assertEquals("someone@example.com", AppPreferences.instance.findEmail)

        val main = Robolectric.buildActivity(SettingMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.lay_setting_renewal_lock_container).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(null, shadowOf(main).nextStartedActivity) // the password is asked first
        val ask = main.supportFragmentManager.findFragmentByTag(PasswordDialogFragment.TAG) as PasswordDialogFragment
        ask.requireView().findViewById<View>(R.id.close_btn).performClick() // "send it to me"
        waitUntil { ask.childFragmentManager.findFragmentByTag(DecorateBackgroundDialogFragment.TAG) != null }
        val sent = ask.childFragmentManager.findFragmentByTag(DecorateBackgroundDialogFragment.TAG)!!
        assertTrue(sent.requireView().findViewById<TextView>(R.id.find_password_email).text.contains("someone@example.com"))
    }

    @Test
    fun deviceAdminIsAskedForAndRemovedFromControlSettings() {
        val controller = Robolectric.buildActivity(SettingControlActivity::class.java).setup()
        val control = controller.get()
        val switch = control.findViewById<CompoundButton>(R.id.setting_control_device_admin_switch)
        switch.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(switch.isChecked)
        val dialog = control.supportFragmentManager.findFragmentByTag(DeviceAdminDialogFragment.TAG) as DeviceAdminDialogFragment
        dialog.requireView().findViewById<View>(R.id.confirm_btn).performClick()
        val request = shadowOf(control).nextStartedActivity
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.action)
        val admin = request.getParcelableExtra<ComponentName>(DevicePolicyManager.EXTRA_DEVICE_ADMIN)!!
        assertEquals(PolicyReceiver::class.java.name, admin.className)
        val receiver = control.packageManager.getReceiverInfo(admin, PackageManager.GET_META_DATA)
        assertEquals(android.Manifest.permission.BIND_DEVICE_ADMIN, receiver.permission)
        assertEquals(R.xml.policy, receiver.metaData.getInt(DeviceAdminReceiverMeta))

        val policy = control.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        shadowOf(policy).setActiveAdmin(admin) // the user agrees in the system screen
        controller.pause().resume()
        assertTrue(switch.isChecked)
        switch.performClick()
        assertFalse(policy.isAdminActive(admin))
        assertFalse(switch.isChecked)
    }

    private fun lockOn(app: String) = TargetLock().apply {
        targetType = LockUnit.TIME.index
        this.app = app
        days = realmListOf(1, 1, 1, 1, 1, 1, 1)
        startDate = DateUtils.toMillis(LocalDate.now().plusDays(1))
        endDate = DateUtils.toMillis(LocalDate.now().plusDays(2))
        startTime = 3_600_000L
        endTime = 7_200_000L
    }

    @Test
    fun lockPresetIsSavedListedAndAppliedAgain() {
        TestAccounts.signUp("PRESET")
        RealmUtils.getRealm().writeBlocking { delete(query<SaveLock>().find()) }
        TargetLock.saveLocks(listOf(lockOn("com.example.preset")))
        val main = Robolectric.buildActivity(SettingMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.lay_setting_renewal_lock_save_container).performClick()
        val screen = Robolectric.buildActivity(SettingSaveLockActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.setting_save_lock_list)
        waitUntil { screen.findViewById<View>(R.id.setting_save_lock_progress).visibility == View.GONE }

        screen.showAddDialog()
        ShadowLooper.idleMainLooper()
        val add = screen.supportFragmentManager.findFragmentByTag(SaveLockAddDialogFragment.TAG)!!.requireView()
        add.findViewById<EditText>(R.id.save_lock_add_edit).setText("Night")
        add.findViewById<View>(R.id.save_lock_add).performClick()
        waitUntil { SaveLock.findAll().size == 1 && screen.findViewById<View>(R.id.setting_save_lock_progress).visibility == View.GONE }
        assertEquals(1, list.adapter!!.itemCount)
        val preset = SaveLock.findAll().first()
        assertEquals("Night", preset.name)

        TargetLock.saveLocks(listOf(lockOn("com.example.other")))
        screen.openDetail(preset.id, false, false)
        val detailIntent = shadowOf(screen).nextStartedActivityForResult.intent
        val detail = Robolectric.buildActivity(SettingSaveLockDetailActivity::class.java, detailIntent).setup().get()
        detail.findViewById<View>(R.id.save_lock_detail_apply).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(detail.isFinishing)
        shadowOf(screen).receiveResult(detailIntent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        waitUntil { TargetLock.queryAll().map { it.app } == listOf("com.example.preset") }
        assertEquals(preset.id, AppPreferences.instance.saveLockRecentId)
    }

    @Test
    fun premiumPresetsAreKeptOnTheServer() {
        val userId = TestAccounts.premiumUser("PRESET-PREMIUM")
        RealmUtils.getRealm().writeBlocking { delete(query<SaveLock>().find()) }
        TargetLock.saveLocks(listOf(lockOn("com.example.server")))
        val screen = Robolectric.buildActivity(SettingSaveLockActivity::class.java).setup().get()
        waitUntil { screen.findViewById<View>(R.id.setting_save_lock_progress).visibility == View.GONE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.setting_save_lock_free_parent).visibility)
        screen.saveLock(null, "Work", true)
        waitUntil { SaveLock.findAll().singleOrNull()?.parentId != null }
        val stored = HowUseApi.gson.fromJson<List<SaveLockInfo>>(HowUseApi.getLockList(userId.toInt()).execute().body(),
            object : com.google.gson.reflect.TypeToken<List<SaveLockInfo>>() {}.type)
        assertEquals(listOf("Work"), stored.map { it.name })
    }

    @Test
    fun backupIsRestoredAfterTheLocalDataIsGone() {
        TestAccounts.premiumUser("RESTORE")
        val pkg = PackageInfo.findOrInsertByPkg("com.example.restored").id
        val now = System.currentTimeMillis()
        val db = DatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase
        db.execSQL("delete from applogs")
        db.execSQL("insert into applogs (pkg, st, ed, gmt, cnt) values (?, ?, ?, 9, 1)", arrayOf<Any>(pkg, now - 120_000, now - 60_000))

        val main = Robolectric.buildActivity(SettingMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.lay_setting_renewal_backup_container).performClick()
        val controller = Robolectric.buildActivity(SettingBackupActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val backup = controller.get()
        val list = backup.findViewById<RecyclerView>(R.id.backup_list)
        waitUntil { !backup.isInProgress() }
        backup.findViewById<View>(R.id.backup_start).performClick()
        waitUntil { !backup.isInProgress() && list.adapter!!.itemCount == 1 }
        // While this device still holds the month, its backup can only be deleted.
        assertEquals(backup.getString(R.string.backup_delete), list.row(0).findViewById<TextView>(R.id.restore_desc).text.toString())

        db.execSQL("delete from applogs")
        controller.pause().stop().restart().resume()
        waitUntil { !backup.isInProgress() }
        assertEquals(backup.getString(R.string.backup_restore), list.row(0).findViewById<TextView>(R.id.restore_desc).text.toString())
        list.row(0).findViewById<View>(R.id.backup_item_button).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = backup.supportFragmentManager.findFragmentByTag(BackupRestoreDialogFragment.TAG)!!
        dialog.requireView().findViewById<View>(R.id.restore).performClick()
        waitUntil { !backup.isInProgress() && count(db, "select count(*) from applogs") == 1L }
        assertEquals(now - 60_000, count(db, "select ed from applogs"))
    }

    private fun count(db: android.database.sqlite.SQLiteDatabase, sql: String) = db.rawQuery(sql, null).use { it.moveToFirst(); it.getLong(0) }

    @Test
    fun lockSettingsKeepPremiumOptionsForPremiumAndHardModeForTwelveHours() {
        TestAccounts.signUp("LOCK-FREE")
        val free = Robolectric.buildActivity(SettingLockActivity::class.java).setup().get()
        val freeUnlock = free.findViewById<CompoundButton>(R.id.setting_lock_use_free_lock_switch)
        val wasOn = freeUnlock.isChecked
        freeUnlock.performClick()
        assertEquals(!wasOn, AppPreferences.freeUnlockEnable)
        val hard = free.findViewById<CompoundButton>(R.id.setting_lock_mode_switch)
        hard.performClick()
        assertFalse(hard.isChecked) // premium only
        assertEquals(free.getString(R.string.need_profile), ShadowToast.getTextOfLatestToast())

        TestAccounts.premiumUser("LOCK-PREMIUM")
        val premium = Robolectric.buildActivity(SettingLockActivity::class.java).setup().get()
        val hardMode = premium.findViewById<CompoundButton>(R.id.setting_lock_mode_switch)
        hardMode.performClick()
        assertEquals(app.model.Difficulty.HARD.index, AppPreferences.lockMode)
        hardMode.performClick() // within 12 hours it stays on
        assertTrue(hardMode.isChecked)
        assertEquals(app.model.Difficulty.HARD.index, AppPreferences.lockMode)
        AppPreferences.lockModeEnableTime = System.currentTimeMillis() - 13 * 3_600_000L
        hardMode.performClick()
        assertFalse(hardMode.isChecked)
        assertEquals(app.model.Difficulty.NORMAL.index, AppPreferences.lockMode)
    }

    @Test
    fun themeColourIsChosenInGeneralSettingsAndPremiumColoursStayLocked() {
        TestAccounts.signUp("THEME", "theme@example.com")
        AppPreferences.instance.setAppThemeStyle(0)
        val general = Robolectric.buildActivity(SettingGeneralActivity::class.java).setup().get()
        general.findViewById<View>(R.id.setting_general_theme_container).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = general.supportFragmentManager.findFragmentByTag(ChangeThemeFragment.TAG)!!.requireView()
        val premiumColours = sheet.findViewById<RecyclerView>(R.id.premium_theme_list)
        premiumColours.row(1).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() is kr.co.evrolia.howuse.lock.TimeOverDialog) // the premium notice
        assertEquals(-1, (premiumColours.adapter as kr.co.evrolia.howuse.habit.ThemeColorSelectAdapter).selectedPosition)

        sheet.findViewById<RecyclerView>(R.id.free_theme_list).row(2).performClick()
        sheet.findViewById<View>(R.id.confirm_button).performClick()
        assertEquals(2, AppPreferences.instance.getAppThemeStyle())
    }

    @Test
    fun oldUsageIsDeletedFromGeneralSettings() {
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        val pkg = PackageInfo.findOrInsertByPkg("com.example.old").id
        val db = DatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase
        db.execSQL("delete from applogs")
        for (age in listOf(100 * day, day))
            db.execSQL("insert into applogs (pkg, st, ed, gmt, cnt) values (?, ?, ?, 9, 1)", arrayOf<Any>(pkg, now - age, now - age + 60_000))
        val general = Robolectric.buildActivity(SettingGeneralActivity::class.java).setup().get()
        general.findViewById<View>(R.id.setting_general_volume_manage_container).performClick()
        val months = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        shadowOf(months.listView).performItemClick(1) // older than 2 months
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { count(db, "select count(*) from applogs") == 1L }
        assertEquals(now - day, count(db, "select st from applogs"))
    }

    @Test
    fun quickLaunchAppsAreChosenInGeneralSettings() {
        val context = RuntimeEnvironment.getApplication()
        val pkg = "com.example.quick"
        shadowOf(context.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = pkg
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = "AAA Quick" }
        })
        shadowOf(context.packageManager).addResolveInfoForIntent(
            android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_LAUNCHER).setPackage(pkg),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" } })
        AppPreferences.instance.setQuickLaunchAppList(emptyList())
        val general = Robolectric.buildActivity(SettingGeneralActivity::class.java).setup().get()
        general.findViewById<View>(R.id.setting_general_quick_set_container).performClick()
        val quick = Robolectric.buildActivity(QuickAppActivity::class.java, shadowOf(general).nextStartedActivity).setup().get()
        quick.findViewById<View>(R.id.quick_launch_pluse_button).performClick()
        ShadowLooper.idleMainLooper()
        val chooser = quick.supportFragmentManager.findFragmentByTag("HabitChooseAppFragment") as kr.co.evrolia.howuse.habit.ChooseAppFragment
        val apps = chooser.requireView().findViewById<RecyclerView>(R.id.choose_app_list)
        waitUntil { (apps.adapter?.itemCount ?: 0) > 0 }
        var row: View? = null
        waitUntil {
            row = (0 until apps.adapter!!.itemCount).map { apps.row(it) }.firstOrNull { it.findViewById<TextView>(R.id.app_name).text.toString() == "AAA Quick" }
            row != null
        }
        row!!.performClick()
        chooser.requireView().findViewById<View>(R.id.choose_app_confirm).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(pkg), AppPreferences.instance.getQuickLaunchAppList())
        assertEquals(1, quick.findViewById<RecyclerView>(R.id.quick_launch_recycler).adapter!!.getItemViewType(0)) // an app row, not the empty one
    }

    @Test
    fun usageAlarmIntervalIsSwitchedOnAndPicked() {
        AppPreferences.instance.usageTimeInterval = 0
        val alarm = Robolectric.buildActivity(SettingAlarmActivity::class.java).setup().get()
        alarm.findViewById<View>(R.id.setting_alarm_repeat_alarm_wrap).performClick()
        assertEquals(3_600_000L, AppPreferences.instance.usageTimeInterval)
        alarm.findViewById<View>(R.id.setting_alarm_repeat_interval).performClick()
        ShadowLooper.idleMainLooper()
        val picker = (alarm.supportFragmentManager.findFragmentByTag("LockTimePickerDialogFragment") as androidx.fragment.app.DialogFragment).requireView()
        picker.findViewById<android.widget.TimePicker>(R.id.lock_time_picker).apply { hour = 1; minute = 30 }
        picker.findViewById<View>(R.id.ok_button).performClick()
        assertEquals(5_400_000L, AppPreferences.instance.usageTimeInterval)
        assertEquals(alarm.getString(R.string.setting_lock_time, 1, 30), alarm.findViewById<TextView>(R.id.setting_alarm_repeat_interval).text.toString())
    }

    @Test
    fun usageAlarmIntervalPickedAfterRotationIsTheUsageInterval() {
        AppPreferences.instance.usageTimeInterval = 3_600_000L
        AppPreferences.instance.usageAppTimeInterval = 300_000L
        val controller = Robolectric.buildActivity(SettingAlarmActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.setting_alarm_repeat_interval).performClick()
        ShadowLooper.idleMainLooper()
        val alarm = controller.recreate().get() // the device is turned
        val picker = (alarm.supportFragmentManager.findFragmentByTag("LockTimePickerDialogFragment") as androidx.fragment.app.DialogFragment).requireView()
        picker.findViewById<android.widget.TimePicker>(R.id.lock_time_picker).apply { hour = 1; minute = 30 }
        picker.findViewById<View>(R.id.ok_button).performClick()
        assertEquals(5_400_000L, AppPreferences.instance.usageTimeInterval)
        assertEquals(300_000L, AppPreferences.instance.usageAppTimeInterval)
    }

    private companion object {
        const val DeviceAdminReceiverMeta = "android.app.device_admin"
    }
}
