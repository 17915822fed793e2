package kr.co.evrolia.howuse.premium

import android.view.View
import app.model.UserInfoJson
import com.android.billingclient.api.PaidBillingClient
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.billing.Payment
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.server.HowUseServer
import kr.co.evrolia.howuse.utils.JsonUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import prefs.AppPreferences

/**
 * The premium screen shows the unpaid state with the app's billing client; with a paid billing client
 * (test code) buying the 1-month plan goes through the server and the screen shows the premium period.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumServiceActivityTest {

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
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) // setupLayout waits 500 ms
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("condition not reached")
    }

    @Test
    fun unpaidUntilAPaidPurchaseUnlocksPremium() {
        val map = mapOf("deviceId" to "PREMIUM-TEST", "googleID" to "null", "age" to "2000", "sex" to "1")
        val userId = JsonUtils.fromJson(HowUseApi.joinUser("ins", "1", map).execute().body(), UserInfoJson::class.java)!!.u_idx
        val realm = RealmUtils.getRealm()
        UserInfo.logOut(realm)
        UserInfo.sync(realm, RuntimeEnvironment.getApplication(), null)
        UserInfo.updateUserInfo(null, userId, 0)

        val unpaid = Robolectric.buildActivity(PremiumServiceActivity::class.java).setup()
        val free = unpaid.get().findViewById<View>(R.id.premium_free_user_contents)
        waitUntil { unpaid.get().findViewById<View>(R.id.premium_service_period_progress).visibility == View.GONE }
        assertEquals(View.VISIBLE, free.visibility)
        assertEquals(View.GONE, unpaid.get().findViewById<View>(R.id.end_date).visibility)
        unpaid.pause().stop().destroy()

        val client = PaidBillingClient(Payment)
        Payment::class.java.getDeclaredField("billingClient").apply { isAccessible = true }.set(null, client)
        server.setBillingCheck { product, token -> product == "evrolia_renbeto_1month" && token in client.tokens }
        val paid = Robolectric.buildActivity(PremiumServiceActivity::class.java).setup().get()
        waitUntil { paid.findViewById<View>(R.id.premium_service_period_progress).visibility == View.GONE }
        paid.findViewById<View>(R.id.premium_product_in_app_1month).performClick()
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel_button).performClick() // labelled "confirm"
        waitUntil { paid.findViewById<View>(R.id.premium_free_user_contents).visibility == View.GONE }
        assertEquals(View.VISIBLE, paid.findViewById<View>(R.id.end_date).visibility)
        assertTrue(AppPreferences.instance.getPremiumEndTime() > System.currentTimeMillis() + 27L * 24 * 3600 * 1000)
        assertEquals(1, client.tokens.size)
    }
}
