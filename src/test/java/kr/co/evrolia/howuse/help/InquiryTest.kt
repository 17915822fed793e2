package kr.co.evrolia.howuse.help

import android.content.Intent
import android.view.View
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.TestAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Help's contact row opens the inquiry screen, whose button writes a mail that names the device and the account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InquiryTest {

    @Test
    fun inquiryMailNamesTheAccount() {
        TestAccounts.signUp("INQUIRY", "asker@example.com")
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        help.findViewById<View>(R.id.help_contact_container).performClick()
        val started = shadowOf(help).nextStartedActivity
        assertEquals(InquiryActivity::class.java.name, started.component?.className)
        val inquiry = Robolectric.buildActivity(InquiryActivity::class.java, started).setup().get()
        inquiry.findViewById<View>(R.id.inquiry_button).performClick()
        ShadowLooper.idleMainLooper()
        val mail = shadowOf(inquiry).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(inquiry.getString(R.string.renbeto_help_email), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("asker@example.com"))
    }
}
