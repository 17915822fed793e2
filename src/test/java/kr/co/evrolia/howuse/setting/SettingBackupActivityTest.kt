package kr.co.evrolia.howuse.setting

import android.app.AlarmManager
import android.content.ComponentName
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.UserInfoJson
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.TestAccounts
import kr.co.evrolia.howuse.db.DatabaseHelper
import kr.co.evrolia.howuse.db.PackageInfo
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.server.HowUseServer
import kr.co.evrolia.howuse.utils.JsonUtils
import org.joda.time.DateTime
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import kr.co.evrolia.howuse.premium.AutoBackupScheduler
import kr.co.evrolia.howuse.premium.BackupService
import kr.co.evrolia.howuse.service.DBManagementService
import kr.co.evrolia.howuse.service.MeasureService
import prefs.AppPreferences

/** The backup screen uploads this month's app usage to the server (stand-in) and lists the new backup. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingBackupActivityTest {

    private lateinit var server: HowUseServer

    @Before
    fun startServer() {
        server = HowUseServer.start(0, HowUseServer.defaultData())
        System.setProperty("howuse.api.base", server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty("howuse.api.base")
        server.stop()
    }

    private fun signUp(): Long {
        val map = mapOf("deviceId" to "BACKUP-TEST", "googleID" to "null", "age" to "2000", "sex" to "1")
        val userId = JsonUtils.fromJson(HowUseApi.joinUser("ins", "1", map).execute().body(), UserInfoJson::class.java)!!.u_idx
        val realm = RealmUtils.getRealm()
        UserInfo.logOut(realm)
        UserInfo.sync(realm, RuntimeEnvironment.getApplication(), null)
        UserInfo.updateUserInfo(null, userId, 0)
        return userId
    }

    private fun waitIdle(activity: SettingBackupActivity) {
        for (i in 0 until 150) {
            ShadowLooper.idleMainLooper()
            if (!activity.isInProgress()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun backupIsUploadedAndListed() {
        val userId = signUp()
        val pkg = PackageInfo.findOrInsertByPkg("com.example.game").id
        val now = System.currentTimeMillis()
        DatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase.execSQL(
            "insert into applogs (pkg, st, ed, gmt, cnt) values (?, ?, ?, 9, 1)", arrayOf<Any>(pkg, now - 120_000, now - 60_000))

        val activity = Robolectric.buildActivity(SettingBackupActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.backup_list)
        waitIdle(activity)
        assertEquals(0, list.adapter!!.itemCount)
        activity.findViewById<View>(R.id.backup_start).performClick()
        waitIdle(activity)
        assertEquals(1, list.adapter!!.itemCount)
        val stored = JSONArray(HowUseApi.getBackupList(userId).execute().body())
        assertEquals(1, stored.length())
        assertTrue(HowUseApi.uploadBackup(userId, stored.getString(0)).execute().body()!!.isNotEmpty())
    }

    /**
     * A month backed up earlier keeps that backup when the server refuses the month's new upload (a front
     * on the way to the server refuses uploads and hands every other call on).
     */
    @Test
    fun refusedUploadKeepsTheMonthsEarlierBackup() {
        val userId = signUp()
        val pkg = PackageInfo.findOrInsertByPkg("com.example.game").id
        val now = System.currentTimeMillis()
        val database = DatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase
        database.execSQL("insert into applogs (pkg, st, ed, gmt, cnt) values (?, ?, ?, 9, 1)", arrayOf<Any>(pkg, now - 120_000, now - 60_000))
        val activity = Robolectric.buildActivity(SettingBackupActivity::class.java).setup().get()
        waitIdle(activity)
        activity.findViewById<View>(R.id.backup_start).performClick()
        waitIdle(activity)
        val earlier = HowUseApi.getBackupList(userId).execute().body()
        assertEquals(1, JSONArray(earlier).length())
        database.execSQL("insert into applogs (pkg, st, ed, gmt, cnt) values (?, ?, ?, 9, 1)", arrayOf<Any>(pkg, now - 50_000, now - 40_000))
        val front = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        front.createContext("/") { exchange ->
            val type = exchange.requestHeaders.getFirst("Content-Type")
            val body = exchange.requestBody.readBytes()
            if (type.orEmpty().startsWith("multipart/")) {
                exchange.sendResponseHeaders(500, -1)
            } else {
                val call = URL(server.baseUrl() + exchange.requestURI.toString().removePrefix("/")).openConnection() as HttpURLConnection
                call.requestMethod = exchange.requestMethod
                type?.let { call.setRequestProperty("Content-Type", it) }
                if (body.isNotEmpty()) {
                    call.doOutput = true
                    call.outputStream.use { it.write(body) }
                }
                val code = call.responseCode
                val answer = (if (code >= 400) call.errorStream else call.inputStream)?.use { it.readBytes() } ?: ByteArray(0)
                exchange.sendResponseHeaders(code, if (answer.isEmpty()) -1 else answer.size.toLong())
                exchange.responseBody.write(answer)
            }
            exchange.close()
        }
        front.start()
        System.setProperty("howuse.api.base", "http://127.0.0.1:${front.address.port}/")
        try {
            activity.findViewById<View>(R.id.backup_start).performClick()
            waitIdle(activity)
        } finally {
            System.setProperty("howuse.api.base", server.baseUrl())
            front.stop(0)
        }
        assertEquals(earlier, HowUseApi.getBackupList(userId).execute().body())
    }

    /** A list request that the server refuses (an account it does not know) ends the screen's busy state. */
    @Test
    fun refusedBackupListEndsTheBusyState() {
        signUp()
        UserInfo.updateUserInfo(null, 987_654_321L, 0)
        val activity = Robolectric.buildActivity(SettingBackupActivity::class.java).setup().get()
        waitIdle(activity)
        assertFalse(activity.isInProgress())
    }

    /** The automatic-backup switch changes the setting and sets (or clears) the daily backup alarm. */
    @Test
    fun autoBackupSwitchSetsTheSettingAndTheAlarm() {
        signUp()
        val activity = Robolectric.buildActivity(SettingBackupActivity::class.java).setup().get()
        waitIdle(activity)
        val switch = activity.findViewById<SwitchCompat>(R.id.setting_auto_backup_switch)
        val manager = shadowOf(activity.getSystemService(AlarmManager::class.java))
        fun backupAlarms() = manager.scheduledAlarms.filter {
            shadowOf(it.operation).savedIntent.action == AutoBackupScheduler.ACTION_AUTO_BACKUP
        }
        assertEquals(View.VISIBLE, switch.visibility)
        assertTrue(switch.isChecked)
        switch.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(AppPreferences.instance.autoBackupEnable)
        assertTrue(backupAlarms().isEmpty())
        switch.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(AppPreferences.instance.autoBackupEnable)
        assertEquals(AlarmManager.INTERVAL_DAY, backupAlarms().single().interval)
    }

    /**
     * With the switch on, the daily alarm's broadcast reaches the measuring service's receiver, which starts
     * the backup service: for a premium account it uploads this month's use as the screen's own backup does.
     */
    @Test
    fun autoBackupAlarmBacksUpTheCurrentData() {
        val app = RuntimeEnvironment.getApplication()
        val userId = TestAccounts.premiumUser("AUTO-BACKUP")
        val pkg = PackageInfo.findOrInsertByPkg("com.example.game").id
        val now = System.currentTimeMillis()
        DatabaseHelper(app).writableDatabase.execSQL(
            "insert into applogs (pkg, st, ed, gmt, cnt) values (?, ?, ?, 9, 1)", arrayOf<Any>(pkg, now - 120_000, now - 60_000))
        val measure = Robolectric.buildService(MeasureService::class.java).create()
        // the system creates the database service that the backup service binds
        val database = Robolectric.buildService(DBManagementService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DBManagementService::class.java), database.get().onBind(null))
        try {
            val activity = Robolectric.buildActivity(SettingBackupActivity::class.java).setup().get()
            waitIdle(activity)
            val switch = activity.findViewById<SwitchCompat>(R.id.setting_auto_backup_switch)
            if (switch.isChecked) switch.performClick()
            switch.performClick()
            ShadowLooper.idleMainLooper()
            shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms
                .single { shadowOf(it.operation).savedIntent.action == AutoBackupScheduler.ACTION_AUTO_BACKUP }.operation!!.send()
            ShadowLooper.idleMainLooper()
            val started = generateSequence { shadowOf(app).nextStartedService }
                .first { it.component == ComponentName(app, BackupService::class.java) }
            Robolectric.buildService(BackupService::class.java, started).create().startCommand(0, 1)
            TestAccounts.waitUntil { JSONArray(HowUseApi.getBackupList(userId).execute().body()).length() == 1 }
            val name = JSONArray(HowUseApi.getBackupList(userId).execute().body()).getString(0)
            assertTrue(name.startsWith(DateTime(now).run { "${year}_${monthOfYear}_" }))
        } finally {
            database.destroy()
            measure.destroy()
        }
    }
}
