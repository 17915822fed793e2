package kr.co.evrolia.howuse.utils

import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.UserInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kr.co.evrolia.howuse.Application
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.AppPreferences

/** The premium gate opens only for an e-mail account whose premium end date has not passed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumGuardTest {

    @Test
    fun gateFollowsAccountAndEndDate() {
        val realm = RealmUtils.getRealm()
        val day = TimeUnit.DAYS.toMillis(1)
        UserInfo.logOut(realm)
        assertTrue(PremiumGuard.isSubscriptionActive()) // no account: restricted

        UserInfo.sync(realm, RuntimeEnvironment.getApplication(), "someone@example.com")
        UserInfo.updatePremiumEnd(System.currentTimeMillis() + 3 * day)
        assertFalse(PremiumGuard.isSubscriptionActive())
        assertTrue(PremiumGuard.canUseBasicFeatures())

        UserInfo.updatePremiumEnd(System.currentTimeMillis() - 3 * day)
        assertTrue(PremiumGuard.isSubscriptionActive())
        assertFalse(PremiumGuard.canUseBasicFeatures())
        assertTrue(PremiumGuard.isRestricted())

        // The old one-time purchases still open their features.
        AppPreferences.setOldGoodsLimitLock(true)
        AppPreferences.setOldGoodsRemoveAds(true)
        assertTrue(PremiumGuard.canUseBasicFeatures())
        assertFalse(PremiumGuard.isRestricted())

        // An account without an e-mail id stays restricted whatever its end date.
        UserInfo.updateUserInfo("QWER-TYUI-OPAS-DFGH", 5L, 0)
        UserInfo.updatePremiumEnd(System.currentTimeMillis() + 3 * day)
        assertTrue(PremiumGuard.isSubscriptionActive())
    }
}
