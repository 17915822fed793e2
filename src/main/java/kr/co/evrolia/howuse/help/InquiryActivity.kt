/*
 * Shows the inquiry screen and, on a button press, hands a plain-text support email to whatever
 * app handles ACTION_SEND. start is the entry point, which HelpActivity uses for its contact row.
 * onCreate binds the layout and toolbar, reads the current UserInfo once, and wires the button.
 * The email is built from string resources, device maker and model, SDK level and the user's
 * googleId.
 */
package kr.co.evrolia.howuse.help

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import java.util.Locale
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.databinding.InquiryActivityBinding
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.internals.onClick

class InquiryActivity : BaseDBActivity() {

    companion object {

        /**
         * A null context builds the intent but starts nothing.
         */
        fun start(context: Context?) {
            val intent = Intent(context, InquiryActivity::class.java)
            context?.startActivity(intent)
        }

    }

    private lateinit var binding: InquiryActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<InquiryActivityBinding>(this, R.layout.activity_inquiry)
        binding.inquiryActivity = this
        setSupportActionBar(binding.generalToolbar)
        configureActivityHomeUp()
        // Read once here, so the email reflects the user as of screen creation; a null result
        // leaves googleId null in the body.
        val userInfo = UserInfo.current()
        binding.inquiryButton.onClick {
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.type = "text/plain"
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.renbeto_help_email))
            emailIntent.putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.help_inquiry_email_text, String.format(Locale.ENGLISH, "%s %s", Build.MANUFACTURER, Build.MODEL), Build.VERSION.SDK_INT.toString(), "624", userInfo?.googleId)
            )
            startActivity(emailIntent)
        }
    }

}
