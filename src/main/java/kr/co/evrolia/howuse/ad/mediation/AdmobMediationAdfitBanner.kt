/*
 * Serves an AdMob custom event banner with an AdFit banner view. AdMob calls requestBannerAd,
 * which keeps the listener and builds and loads the view. The AdListener callbacks then report
 * load, failure and clicks through that listener, and pause, resume and destroy are passed on to
 * the view.
 */
package kr.co.evrolia.howuse.ad.mediation

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import androidx.annotation.Keep

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import com.kakao.adfit.ads.AdListener
import com.kakao.adfit.ads.ba.BannerAdView

import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

@Keep
class AdmobMediationAdfitBanner : CustomEventBanner , AdListener {

    private var banner : BannerAdView? = null
    private var listener : CustomEventBannerListener? = null

    // Maps AdFit error codes to AdMob error codes
    override fun onAdFailed(responseCode : Int) {
        // For example, a response code of 202 or 501 reaches the listener as 2, and any code not
        // listed reaches it as 0.
        when (responseCode) {
            202 ,
            501    -> 2
            601    -> 0
            301    -> 1
            302    -> 3
            else   -> 0
        }.let { code -> listener?.onAdFailedToLoad(code) }
    }

    override fun onAdLoaded() {
        // Once onDestroy has cleared the field, a late load callback returns here without
        // reporting anything.
        val banner = banner ?: return
        listener?.onAdLoaded(banner)
    }

    override fun onAdClicked() {
        listener?.onAdClicked()
    }

    override fun onDestroy() {
        banner?.destroy()
        banner = null
    }

    override fun onPause() {
        banner?.pause()
    }

    override fun onResume() {
        banner?.resume()
    }

    override fun requestBannerAd(
            context : Context ,
            listener : CustomEventBannerListener ,
            serverParameter : String ,
            size : AdSize ,
            mediationAdRequest : MediationAdRequest ,
            customEventExtras : Bundle?
    ) {
        // The listener is stored before the view is built, because createBanner already starts
        // loading and the callbacks read this field.
        this.listener     = listener
        this.banner       = createBanner(context, serverParameter)

    }

    /**
     * The client id is the AdMob server parameter; the view takes the full width and a content
     * height, and loads at once.
     */
    private fun createBanner(context : Context , clientId : String) : BannerAdView {
        val banner = BannerAdView(context).apply {
            layoutParams  = ViewGroup.LayoutParams(matchParent , wrapContent)
            setAdListener(this@AdmobMediationAdfitBanner)
            setClientId(clientId)
            setRequestInterval(0)
            setAdUnitSize("320x50")
        }
        banner.loadAd()
        return banner
    }

}
