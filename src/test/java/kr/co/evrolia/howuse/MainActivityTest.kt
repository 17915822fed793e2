package kr.co.evrolia.howuse

import android.app.Activity
import android.content.ContentValues
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import java.time.LocalDate
import kr.co.evrolia.howuse.db.DatabaseHelper
import kr.co.evrolia.howuse.db.PackageInfo
import kr.co.evrolia.howuse.main.MainFragment
import kr.co.evrolia.howuse.main.lock.MainLockFragment
import kr.co.evrolia.howuse.onboarding.OnboardingActivity
import kr.co.evrolia.howuse.setting.SettingMainActivity
import kr.co.evrolia.howuse.utils.DateUtils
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

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun firstStartRunsTheOnboardingThenTheMainScreen() {
        AppPreferences.setIsOnboardingFinished(false)
        val activity = launch()
        val onboarding = shadowOf(activity).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, onboarding.component!!.className)
        assertEquals(null, activity.currentFragment)
        // the onboarding's last page hands RESULT_OK back to the launcher
        shadowOf(activity).receiveResult(onboarding, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        assertTrue(AppPreferences.getIsOnboardingFinished())
        assertTrue(activity.currentFragment is MainFragment)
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
