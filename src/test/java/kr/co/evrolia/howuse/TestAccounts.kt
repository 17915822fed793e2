package kr.co.evrolia.howuse

import android.Manifest
import android.app.AppOpsManager
import android.os.Process
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.model.UserInfoJson
import kr.co.evrolia.howuse.billing.Payment
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.onboarding.OnboardingActivity
import kr.co.evrolia.howuse.onboarding.fragment.AgreeViewModel
import kr.co.evrolia.howuse.onboarding.fragment.AlarmPermissionFragment
import kr.co.evrolia.howuse.onboarding.fragment.InputProfileHandlers
import kr.co.evrolia.howuse.onboarding.fragment.OnboardingAppFragment
import kr.co.evrolia.howuse.onboarding.fragment.OnboardingHabitFragment
import kr.co.evrolia.howuse.onboarding.fragment.OnboardingPermissionFragment
import kr.co.evrolia.howuse.onboarding.fragment.OnboardingWelcomeFragment
import kr.co.evrolia.howuse.onboarding.fragment.QuestionEndFragment
import kr.co.evrolia.howuse.onboarding.fragment.QuestionStartFragment
import kr.co.evrolia.howuse.onboarding.fragment.UnderAgeEmailFragment
import kr.co.evrolia.howuse.server.HowUseServer
import kr.co.evrolia.howuse.utils.JsonUtils
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import prefs.AppPreferences

/**
 * Test accounts on the in-process server stand-in: a signed-up user, and one that has bought premium
 * with points (paid only through the test-only billing check).
 */
object TestAccounts {
    val server: HowUseServer by lazy { HowUseServer.start(0, HowUseServer.defaultData()) }

    /** Points HowUseApi at the stand-in (other test classes clear the property when they end). */
    fun useServer(): HowUseServer = server.also { System.setProperty("howuse.api.base", it.baseUrl()) }

    /** Runs the main looper (its clock too, for delayed work) until [condition] holds, for answers that arrive from the server. */
    fun waitUntil(condition: () -> Boolean) {
        for (i in 0 until 150) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("condition not reached")
    }

    /** A user known to the server and stored as the app's account, born in 2000, female. */
    fun signUp(device: String, email: String? = null): Long {
        useServer()
        val map = mapOf("deviceId" to device, "googleID" to (email ?: "null"), "age" to "2000", "sex" to "1")
        val userId = JsonUtils.fromJson(HowUseApi.joinUser("ins", "1", map).execute().body(), UserInfoJson::class.java)!!.u_idx
        val realm = RealmUtils.getRealm()
        UserInfo.logOut(realm)
        UserInfo.sync(realm, RuntimeEnvironment.getApplication(), null)
        UserInfo.updateUserInfo(email, userId, 0)
        UserInfo.updateProfile(1L, "2000")
        return userId
    }

    /** Credits the 5000-point product to [userId] as a paid Play purchase (the billing check answers paid for this token only). */
    fun buyPoints(userId: Long, token: String) {
        server.setBillingCheck { product, paid -> product == "evrolia_howuse_point3" && paid == token }
        try {
            HowUseApi.chargePoint(userId, "card", 0, "evrolia_howuse_point3_GPA.$token", "1", token, "3").execute()
        } finally {
            server.setBillingCheck { _, _ -> false }
        }
    }

    /** A linked account that bought one month of premium with points, through the app's payment code. */
    fun premiumUser(device: String): Long {
        val userId = signUp(device, "$device@example.com".lowercase())
        buyPoints(userId, "token-$device")
        Payment.buyPremium(Payment.PremiumPaymentInfo(null, 2500, null, "프리미엄 서비스 - 1개월", "프리미엄 서비스 - 1개월"))
        waitUntil { UserInfo.storedPremiumEnd > System.currentTimeMillis() }
        assertEquals(AppPreferences.instance.getPremiumEndTime(), UserInfo.storedPremiumEnd)
        return userId
    }

    /** The onboarding's page in front once it has settled. */
    private fun current(activity: OnboardingActivity): Fragment {
        val pager = activity.findViewById<ViewPager2>(R.id.onboarding_pager)
        var page: Fragment? = null
        waitUntil {
            page = activity.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")
            page?.isResumed == true && page?.view != null
        }
        return page!!
    }

    private fun <T : Fragment> page(activity: OnboardingActivity, type: Class<T>): T = type.cast(current(activity).also { assertEquals(type, it.javaClass) })

    private fun tap(page: Fragment, id: Int) {
        page.requireView().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Goes through the onboarding's pages as a user does: starts, uses the phone below an hour a day,
     * skips the apps and habits, grants the permissions in the system's settings, agrees to the terms
     * (and to being 14 or older when [ofAge]), and enters a woman born in [born]. Returns the last page.
     */
    fun goThroughOnboarding(controller: ActivityController<out OnboardingActivity>, ofAge: Boolean, born: Int): UnderAgeEmailFragment {
        val activity = controller.get()
        tap(page(activity, QuestionStartFragment::class.java), R.id.onboarding_start_text)
        page(activity, OnboardingWelcomeFragment::class.java).also { tap(it, R.id.below_one_hour); tap(it, R.id.onboarding_next1) }
        tap(page(activity, OnboardingAppFragment::class.java), R.id.onboarding_second_skip)
        tap(page(activity, OnboardingHabitFragment::class.java), R.id.onboarding_third_skip)
        tap(page(activity, QuestionEndFragment::class.java), R.id.onboarding_register_profile)
        val permissions = page(activity, OnboardingPermissionFragment::class.java)
        val app = RuntimeEnvironment.getApplication()
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS)
        // back from the system's settings
        controller.pause().resume()
        tap(permissions, R.id.onboarding_permission_next)
        // the exact-alarm page shows only while exact alarms are not allowed: it is closed
        current(activity).let { if (it is AlarmPermissionFragment) tap(it, R.id.alarm_close) }
        page(activity, AgreeViewModel::class.java).also { agree ->
            val boxes = listOf(R.id.onboarding_agree_terms_wrap, R.id.onboarding_agree_privacy_wrap, R.id.onboarding_agree_third_wrap)
            (if (ofAge) boxes + R.id.onboarding_agree_age_wrap else boxes).forEach { tap(agree, it) }
            tap(agree, R.id.onboarding_agree_next)
        }
        page(activity, InputProfileHandlers::class.java).also { profile ->
            tap(profile, R.id.input_profile_female)
            tap(profile, R.id.input_profile_age_text)
            val years = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
            val index = (0 until years.adapter.count).first { years.adapter.getItem(it).toString() == born.toString() }
            years.performItemClick(years.adapter.getView(index, null, years), index, years.adapter.getItemId(index))
            ShadowLooper.idleMainLooper()
            tap(profile, R.id.input_profile_complete)
        }
        return page(activity, UnderAgeEmailFragment::class.java)
    }
}
