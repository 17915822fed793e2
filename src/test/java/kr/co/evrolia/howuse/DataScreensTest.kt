package kr.co.evrolia.howuse

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.UserInfoJson
import kr.co.evrolia.howuse.acomp.BaseWebActivity
import kr.co.evrolia.howuse.comapre.CompareActivity
import kr.co.evrolia.howuse.db.DatabaseHelper
import kr.co.evrolia.howuse.db.PackageInfo
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.help.HelpActivity
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.manage.AppManageActivity
import kr.co.evrolia.howuse.manage.AppManageAdapter
import kr.co.evrolia.howuse.server.HowUseServer
import kr.co.evrolia.howuse.user.ProfileActivity
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.JsonUtils
import kr.co.evrolia.howuse.wise.WiseSayActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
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
import java.net.ServerSocket

/** The profile, compare, help, app manager and wise saying screens show their data (server stand-in where they ask it). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataScreensTest {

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

    private fun waitUntil(condition: () -> Boolean) {
        for (i in 0 until 150) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("condition not reached")
    }

    /** A user known to the server, born in 2004, female. */
    private fun signUp(device: String): Long {
        val map = mapOf("deviceId" to device, "googleID" to "null", "age" to "2004", "sex" to "1")
        val userId = JsonUtils.fromJson(HowUseApi.joinUser("ins", "1", map).execute().body(), UserInfoJson::class.java)!!.u_idx
        val realm = RealmUtils.getRealm()
        UserInfo.logOut(realm)
        UserInfo.sync(realm, RuntimeEnvironment.getApplication(), null)
        UserInfo.updateUserInfo(null, userId, 0)
        UserInfo.updateProfile(1L, "2004")
        return userId
    }

    @Test
    fun profileShowsAndSavesTheUser() {
        signUp("PROFILE")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        assertEquals("2004", activity.findViewById<TextView>(R.id.my_profile_age_text).text.toString())
        assertTrue(activity.findViewById<View>(R.id.female).isSelected)
        activity.findViewById<View>(R.id.male).performClick()
        assertEquals(0L, UserInfo.current()?.sex)
    }

    @Test
    fun compareShowsTheUsageOfPeers() {
        val userId = signUp("COMPARE")
        assertEquals("ok", HowUseApi.logTime(mapOf("u_idx" to userId.toString(), "use_time" to "3600")).execute().body())
        // Not made visible: the compare answer is shown from Retrofit's own thread, which only the
        // JVM host does (on Android Retrofit answers on the main thread), and a window would refuse that.
        val activity = Robolectric.buildActivity(CompareActivity::class.java).create().start().resume().get()
        val progress = activity.findViewById<View>(R.id.user_compare_progress)
        waitUntil { progress.visibility == View.GONE }
        activity.findViewById<View>(R.id.user_compare_age_parent).performClick()
        ShadowLooper.idleMainLooper()
        waitUntil { progress.visibility == View.GONE }
        assertEquals(DurationFormatter.formatHourMinuteSecondLocale(3600_000L),
            activity.findViewById<TextView>(R.id.user_compare_selection_time).text.toString())
    }

    @Test
    fun helpOpensTheTermsPageOfTheServer() {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.help_service_terms_container).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BaseWebActivity::class.java.name, started.component?.className)
        assertTrue(started.getStringExtra(BaseWebActivity.URL_EXTRA_KEY)!!.startsWith(server.baseUrl()))
        Robolectric.buildActivity(BaseWebActivity::class.java, started).setup()
    }

    @Test
    fun webScreenShowsItsLoadingBarInTheActionBar() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BaseWebActivity::class.java)
            .putExtra(BaseWebActivity.URL_EXTRA_KEY, server.baseUrl())
        val activity = Robolectric.buildActivity(BaseWebActivity::class.java, intent).setup().get()
        activity.setLoadingVisible(true)
        assertTrue(activity.supportActionBar?.customView is ProgressBar)
        assertTrue(activity.supportActionBar!!.customView.isShown)
    }

    @Test
    fun webScreenOnTopShowsTheNewlyStartedPage() {
        val first = Intent(RuntimeEnvironment.getApplication(), BaseWebActivity::class.java)
            .putExtra(BaseWebActivity.URL_EXTRA_KEY, server.baseUrl()).putExtra(BaseWebActivity.TITLE_EXTRA_KEY, "Terms")
        val controller = Robolectric.buildActivity(BaseWebActivity::class.java, first).setup()
        val next = server.baseUrl() + "privacy"
        controller.newIntent(Intent(first).putExtra(BaseWebActivity.URL_EXTRA_KEY, next).putExtra(BaseWebActivity.TITLE_EXTRA_KEY, "Privacy"))
        ShadowLooper.idleMainLooper()
        assertEquals("Privacy", controller.get().findViewById<TextView>(R.id.web_toolbar_title).text.toString())
        assertEquals(next, shadowOf(controller.get().findViewById<WebView>(R.id.web_content)).lastLoadedUrl)
    }

    @Test
    fun appManagerListsAppsUnusedForAWeek() {
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        val old = PackageInfo.findOrInsertByPkg("com.example.old").id
        val recent = PackageInfo.findOrInsertByPkg("com.example.recent").id
        DatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase.run {
            for ((pkg, end) in listOf(old to now - 10 * day, recent to now - day))
                execSQL("insert into applogs (pkg, st, ed, gmt, cnt) values (?, ?, ?, 9, 1)", arrayOf<Any>(pkg, end - 60_000, end))
        }
        val activity = Robolectric.buildActivity(AppManageActivity::class.java).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.locking_recycler).adapter as AppManageAdapter
        assertEquals(listOf("com.example.old"), adapter.items.map { it.pkg })
    }

    @Test
    fun wiseSayingComesFromTheServerOrTheScreenTellsItFailed() {
        val activity = Robolectric.buildActivity(WiseSayActivity::class.java).setup().get()
        val person = activity.findViewById<TextView>(R.id.wise_say_person)
        waitUntil { person.text.isNotEmpty() }
        assertTrue(activity.findViewById<TextView>(R.id.wise_say_contents).text.isNotEmpty())

        // the server can't be reached: a toast says so
        AppPreferences.setWiseMs(0L)
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("howuse.api.base", "http://127.0.0.1:$closedPort/")
        try {
            Robolectric.buildActivity(WiseSayActivity::class.java).setup()
            val failed = activity.getString(R.string.wise_say_request_fail)
            waitUntil { failed == ShadowToast.getTextOfLatestToast() }
        } finally {
            System.setProperty("howuse.api.base", server.baseUrl())
        }
    }
}
