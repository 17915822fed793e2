package kr.co.evrolia.howuse.premium

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.TestAccounts
import kr.co.evrolia.howuse.TestAccounts.waitUntil
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.utils.PremiumGuard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Premium bought with points on the premium screen's sheet, then the point history lists the charge and the use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumPointsTest {

    private fun pickOneMonthWithPoints(screen: PremiumServiceActivity, points: Int): AlertDialog {
        screen.findViewById<View>(R.id.see_benefit_point).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = screen.supportFragmentManager.findFragmentByTag(PremiumSubFragment.TAG) as PremiumSubFragment
        waitUntil { UserInfo.current()?.point == points && sheet.requireView().findViewById<View>(R.id.premium_sub_progress).visibility == View.GONE }
        sheet.requireView().findViewById<View>(R.id.premium_product_point_1month).performClick()
        ShadowLooper.idleMainLooper()
        return org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun premiumIsBoughtWithPointsAndListedInThePointHistory() {
        val userId = TestAccounts.signUp("POINTS", "points@example.com")
        val screen = Robolectric.buildActivity(PremiumServiceActivity::class.java).setup().get()
        waitUntil { screen.findViewById<View>(R.id.premium_service_period_progress).visibility == View.GONE }

        // Too few points: the sheet says so and buys nothing.
        pickOneMonthWithPoints(screen, 0).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(PremiumGuard.isSubscriptionActive())

        TestAccounts.buyPoints(userId, "token-points")
        pickOneMonthWithPoints(screen, 5000).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { UserInfo.storedPremiumEnd > System.currentTimeMillis() + 27L * 24 * 3600 * 1000 }
        assertFalse(PremiumGuard.isSubscriptionActive())
        waitUntil { UserInfo.current()?.point == 2500 }

        screen.findViewById<View>(R.id.my_history).performClick()
        val log = Robolectric.buildActivity(PointUseLogActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val adapter = log.findViewById<RecyclerView>(R.id.point_use_list).adapter as PointLogAdapter
        waitUntil { adapter.items.isNotEmpty() }
        assertEquals(listOf("used" to 2500L, "charge" to 5000L), adapter.items.map { it.logType to it.point?.toLong() })
    }
}
