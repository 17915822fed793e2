package kr.co.evrolia.howuse

import app.model.UserInfoJson
import kr.co.evrolia.howuse.billing.Payment
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.server.HowUseServer
import kr.co.evrolia.howuse.utils.JsonUtils
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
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
}
