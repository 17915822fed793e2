/*
 * Shows a help menu whose rows open web pages or the inquiry screen. onCreate binds the layout,
 * hands itself to the binding, and sets up the toolbar and an ad banner. It also hides the notice
 * and FAQ rows outside Korean and Japanese locales. A row click reaches openWebView, which maps
 * the view id to a title and a URL built from HowUseApi.getAppLogUrl(). openPage then uses the
 * title to choose between BaseWebActivity and InquiryActivity. The banner lives from onCreate
 * until onDestroy releases it.
 */
package kr.co.evrolia.howuse.help

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import java.util.Locale
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.acomp.BaseWebActivity
import kr.co.evrolia.howuse.ad.BannerLifeCycle
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.HelpBinding
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.utils.LocaleUtils

class HelpActivity : BaseThemeActivity() {

    /**
     * Created in onCreate and cleared in onDestroy, so it is null before and after; hence the safe
     * call on release.
     */
    private var adBanner: BannerLifeCycle? = null
    private lateinit var binding: HelpBinding

    private fun openPage(url: String, title: String) {
        // Routing goes by title string, not by view id: the contact row's title matches here, so
        // its built URL is passed in but the inquiry screen opens instead of a web page.
        if (title == getString(R.string.help_contact)) {
            InquiryActivity.start(this)
        } else {
            BaseWebActivity.start(this, url, title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help)
        binding.activity = this
        setSupportActionBar(binding.toolbar)
        configureActivityHomeUp()
        adBanner = BannerLifeCycle(
            findViewById(R.id.help_ad_banner),
            findViewById(R.id.help_ad_banner_root)
        )
        // Notice and FAQ use the same test; for a French locale, for example, both rows are GONE,
        // so their cases in openWebView can't be reached from those views.
        val isNoticeVisible = LocaleUtils.isKoreanLocale() || LocaleUtils.isJapaneseLocale()
        binding.helpNoticeContainer.visibility = if (isNoticeVisible) View.VISIBLE else View.GONE

        val isFAQVisible = LocaleUtils.isKoreanLocale() || LocaleUtils.isJapaneseLocale()
        binding.helpFaqContainer.visibility = if (isFAQVisible) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        adBanner?.onDestroy()
        // Dropping the reference keeps the banner from being used after the activity is gone.
        adBanner = null
    }

    fun openWebView(v: View) {
        val url: String
        val title: String
        when (v.id) {
            R.id.help_notice_container -> {
                title = getString(R.string.help_notice)
                url = getString(R.string.web_url_notice, HowUseApi.getAppLogUrl())
            }
            R.id.help_service_terms_container -> {
                title = getString(R.string.help_service_terms)
                // Only a Korean locale gets link_term0; Japanese and every other locale get the
                // _en link.
                url = if (LocaleUtils.isKoreanLocale()) getString(R.string.link_term0, HowUseApi.getAppLogUrl())
                else getString(R.string.link_term0_en, HowUseApi.getAppLogUrl())
            }
            R.id.help_private_terms_container -> {
                title = getString(R.string.help_private_terms)
                url = if (LocaleUtils.isKoreanLocale()) getString(R.string.link_term4, HowUseApi.getAppLogUrl())
                else getString(R.string.link_term4_en, HowUseApi.getAppLogUrl())
            }
            R.id.help_faq_container -> {
                title = getString(R.string.help_faq)
                // Uri.Builder encodes each value, so a device such as Google Pixel 7 is sent with
                // its spaces escaped, and location carries only the language code, such as ko.
                url = Uri.parse(getString(R.string.web_url_faq, HowUseApi.getAppLogUrl()))
                    .buildUpon()
                    .appendQueryParameter("version", "624")
                    .appendQueryParameter(
                        "device",
                        String.format(Locale.ENGLISH, "%s %s", Build.MANUFACTURER, Build.MODEL)
                    )
                    .appendQueryParameter("location", LocaleUtils.getSystemLocale().language)
                    .build()
                    .toString()
            }
            R.id.help_contact_container -> {
                title = getString(R.string.help_contact)
                url = Uri.parse(getString(R.string.web_url_question, HowUseApi.getAppLogUrl()))
                    .buildUpon()
                    .appendQueryParameter("chk_fag", "ok")
                    .appendQueryParameter("version", "624")
                    .appendQueryParameter(
                        "device",
                        String.format(Locale.ENGLISH, "%s %s", Build.MANUFACTURER, Build.MODEL)
                    )
                    .appendQueryParameter("location", LocaleUtils.getSystemLocale().language)
                    .build()
                    .toString()
            }
            else -> {
                // Any other view id falls back to the notice page.
                title = getString(R.string.help_notice)
                url = getString(R.string.web_url_notice, HowUseApi.getAppLogUrl())
            }
        }
        openPage(url, title)
    }

}
