package kr.co.evrolia.howuse

import android.accounts.AccountManager
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.Year
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.db.DatabaseHelper
import kr.co.evrolia.howuse.db.PackageInfo
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.guide.EmailConfirmDialogFragment
import kr.co.evrolia.howuse.main.MainFragment
import kr.co.evrolia.howuse.main.lock.MainLockFragment
import kr.co.evrolia.howuse.onboarding.OnboardingActivity
import kr.co.evrolia.howuse.setting.SettingMainActivity
import kr.co.evrolia.howuse.utils.DateUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import prefs.AppPreferences

/** The program's start: the launcher, its onboarding gate and the main screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun leaveTheServer() {
        System.clearProperty("howuse.api.base")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A first start: the launcher opens the onboarding; no account or lock of an earlier test stays. */
    private fun firstStart(): Pair<MainActivity, Intent> {
        AppPreferences.setIsOnboardingFinished(false)
        TestAccounts.useServer()
        RealmUtils.getRealm().let { realm ->
            UserInfo.logOut(realm)
            realm.writeBlocking { delete(query(TargetLock::class).find()) }
        }
        val activity = launch()
        val onboarding = shadowOf(activity).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, onboarding.component!!.className)
        assertEquals(null, activity.currentFragment)
        return activity to onboarding
    }

    /** The onboarding ends itself; its result goes back to the launcher as the host hands it. */
    private fun finish(activity: MainActivity, started: Intent, onboarding: OnboardingActivity) {
        TestAccounts.waitUntil { onboarding.isFinishing }
        shadowOf(activity).receiveResult(started, shadowOf(onboarding).resultCode, shadowOf(onboarding).resultIntent)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun firstStartRunsTheOnboardingThenTheMainScreen() {
        val (activity, started) = firstStart()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, started).setup()
        // of age: the last page signs up as soon as it shows
        TestAccounts.goThroughOnboarding(onboarding, ofAge = true, born = 1994)
        finish(activity, started, onboarding.get())
        assertTrue(UserInfo.findUser()!!.userId > 0)
        val daily = TargetLock.queryAll().single { it.app == null }
        assertEquals(TimeUnit.HOURS.toMillis(1), daily.activeMs)
        assertTrue(AppPreferences.getIsOnboardingFinished())
        assertTrue(activity.currentFragment is MainFragment)
    }

    @Test
    fun underAgeSignUpWaitsForTheParentsConfirmation() {
        val (activity, started) = firstStart()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, started).setup()
        val page = TestAccounts.goThroughOnboarding(onboarding, ofAge = false, born = Year.now().value - 10).requireView()
        page.findViewById<EditText>(R.id.under_age_agree_email_input).setText("parent@example.com")
        // the stand-in prints the mail that it sends
        val waiting = activity.getString(R.string.onboarding_age_under_already, "parent@example.com")
        val description = page.findViewById<TextView>(R.id.under_age_agree_description)
        val out = System.out
        val printed = ByteArrayOutputStream()
        System.setOut(PrintStream(printed, true))
        try {
            page.findViewById<View>(R.id.under_age_agree_email_check).performClick()
            // sent: the page waits for the parent
            TestAccounts.waitUntil { description.text.toString() == waiting }
        } finally {
            System.setOut(out)
        }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.check_button).visibility)
        // asked before the parent has confirmed: still waiting, no account
        page.findViewById<View>(R.id.check_button).performClick()
        ShadowLooper.idleMainLooper()
        TestAccounts.waitUntil { page.findViewById<View>(R.id.progress).visibility != View.VISIBLE }
        assertEquals(waiting, description.text.toString())
        assertEquals(0L, UserInfo.findUser()!!.userId)
        // the parent opens the mail's link; then the check signs the user up and ends the onboarding
        val link = Regex("http://\\S+confirm\\.php\\?key=\\S+").find(printed.toString())!!.value
        assertEquals(200, (URL(link).openConnection() as HttpURLConnection).responseCode)
        page.findViewById<View>(R.id.check_button).performClick()
        finish(activity, started, onboarding.get())
        assertTrue(UserInfo.findUser()!!.userId > 0)
        assertTrue(activity.currentFragment is MainFragment)
    }

    @Test
    fun signingInWithAnEmailOfAnotherAccountShowsItInTheSideMenu() {
        // the e-mail belongs to an account made on another device; this device has its own, without one
        TestAccounts.signUp("device-before", "before@example.com")
        TestAccounts.signUp("device-now")
        AppPreferences.setMyInfoEmail(null)
        AppPreferences.setIsOnboardingFinished(true)
        val activity = launch()
        val header = activity.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        header.findViewById<View>(R.id.profile_add_email_button).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag(EmailConfirmDialogFragment.REQUEST_KEY)!!.requireView()
        dialog.findViewById<View>(R.id.email_confirm_privacy_text).performClick()
        dialog.findViewById<View>(R.id.email_confirm_positive).performClick()
        ShadowLooper.idleMainLooper()
        // the account picker answers with the chosen account
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "before@example.com"))
        TestAccounts.waitUntil { header.findViewById<TextView>(R.id.profile_user_email).text.toString() == "before@example.com" }
        assertEquals(View.GONE, header.findViewById<View>(R.id.profile_add_email_button).visibility)
    }

    @Test
    fun mainScreenShowsMeasuredUsageAndTheLockTab() {
        AppPreferences.setIsOnboardingFinished(true)
        // 90 s of a game today, stored as MeasureService.saveAppLog stores it
        val start = DateUtils.toMillis(LocalDate.now()) + 1000
        val info = PackageInfo.findOrInsertByPkg("com.example.game")
        DatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase.insert("applogs", null, ContentValues().apply {
            put("pkg", info.id.toString())
            put("cnt", 1)
            put("st", start)
            put("ed", start + 90_000)
            put("gmt", 0L)
            put("created_at", start)
        })
        val activity = launch()
        val usage = activity.currentFragment as MainFragment
        val end = System.currentTimeMillis() + 20000
        // the usage loads off the main thread, then the pages are filled on it
        while (!texts(usage.requireView()).contains("00:01:30") && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
        assertEquals(90_000L, usage.mainData.total)
        assertTrue(texts(usage.requireView()).contains("00:01:30"))

        activity.findViewById<TabLayout>(R.id.main_tabs).getTabAt(1)!!.select()
        ShadowLooper.idleMainLooper()
        val lock = activity.currentFragment as MainLockFragment
        assertTrue(lock.isResumed && lock.view != null)
    }

    @Test
    fun sideMenuEntryOpensItsScreen() {
        AppPreferences.setIsOnboardingFinished(true)
        val activity = launch()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.action_settings, 0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SettingMainActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(SettingMainActivity::class.java, started).setup().get()
        assertTrue(!screen.isFinishing)
    }
}
