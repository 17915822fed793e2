package kr.co.evrolia.howuse.user

import android.view.View
import app.model.PremiumChargeResponse
import app.model.UserPoint
import io.realm.kotlin.ext.query
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.TestAccounts
import kr.co.evrolia.howuse.TestAccounts.waitUntil
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.lock.TimeOverDialog
import kr.co.evrolia.howuse.utils.JsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import prefs.AppPreferences

/** The account is deleted from the profile screen: on the server and on the phone, never while a lock has started. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileDeleteTest {

    private fun deleteButton(profile: ProfileActivity): View {
        val found = ArrayList<View>()
        profile.window.decorView.findViewsWithText(found, profile.getString(R.string.delete), View.FIND_VIEWS_WITH_TEXT)
        return found.single()
    }

    @Test
    fun accountIsDeletedOnTheServerAndOnThePhone() {
        RealmUtils.getRealm().writeBlocking { delete(query<Lock>().find()) }
        val userId = TestAccounts.signUp("DELETE")
        AppPreferences.instance.findEmail = "someone@example.com"
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        deleteButton(profile).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = profile.supportFragmentManager.findFragmentByTag(ProfileDeleteDialogFragment.TAG)!!
        dialog.requireView().findViewById<View>(R.id.delete_button).performClick()
        waitUntil { profile.isFinishing }
        assertEquals(17627, shadowOf(profile).resultCode)
        assertNull(UserInfo.current())
        assertNull(AppPreferences.instance.findEmail)
        assertEquals("a0001", JsonUtils.fromJson(HowUseApi.getGoodsPoint(userId).execute().body(), UserPoint::class.java)!!.message)
    }

    @Test
    fun anErrorBodyIsConvertedToItsModel() {
        val body = """{"status":"fail","message":"no such user"}""".toResponseBody("application/json".toMediaType())
        assertEquals("no such user", HowUseApi.convertError(PremiumChargeResponse::class.java, body)?.message)
    }

    @Test
    fun aStartedLockKeepsTheAccount() {
        TestAccounts.signUp("DELETE-LOCKED")
        Lock.insert(Lock().apply { startTime = System.currentTimeMillis() - 60_000; endTime = System.currentTimeMillis() + 3_600_000 })
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        deleteButton(profile).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(profile.supportFragmentManager.findFragmentByTag(ProfileDeleteDialogFragment.TAG))
        assertTrue(ShadowDialog.getLatestDialog() is TimeOverDialog)
        RealmUtils.getRealm().writeBlocking { delete(query<Lock>().find()) }
    }
}
