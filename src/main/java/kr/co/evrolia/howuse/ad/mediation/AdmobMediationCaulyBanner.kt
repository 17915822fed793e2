/*
 * Serves an AdMob custom event banner with a Cauly ad view, which must first be attached to a
 * parent layout inside the activity. requestBannerAd finds that parent from an id in the extras,
 * adds the view at zero height and keeps the parent and listener. When Cauly delivers an ad,
 * onReceiveAd detaches the view from that parent once and hands it to AdMob. Failures are passed
 * on as AdMob error codes, and destroy clears every held reference.
 */
package kr.co.evrolia.howuse.ad.mediation

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity

import com.fsn.cauly.CaulyAdInfoBuilder
import com.fsn.cauly.CaulyAdView
import com.fsn.cauly.CaulyAdViewListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener

import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

@Keep
class AdmobMediationCaulyBanner : CustomEventBanner , CaulyAdViewListener {

    private var banner : CaulyAdView?                = null
    private var parent : ViewGroup?                  = null
    private var listener : CustomEventBannerListener? = null

    override fun onReceiveAd(bannerAd : CaulyAdView? , isChargeAd : Boolean) {
        // Clearing parent before removeView means only the first received ad is detached and given
        // new layout params; later ads go straight to the listener.
        parent?.run {
            this@AdmobMediationCaulyBanner.parent = null
            removeView(bannerAd)
            bannerAd?.layoutParams = ViewGroup.MarginLayoutParams(matchParent , wrapContent)
        }
        listener?.onAdLoaded(bannerAd)
    }

    override fun onShowLandingScreen(bannerAd : CaulyAdView?) {
    }

    override fun onCloseLandingScreen(bannerAd : CaulyAdView?) {
    }

    // Maps Cauly error codes to AdMob error codes
    override fun onFailedToReceiveAd(bannerAd : CaulyAdView? , errorCode : Int , errorMsg : String?) {
        // For example, both -200 and 200 reach the listener as 3, and any unlisted code reaches it
        // as 0.
        when (errorCode) {
            -200 ,
            200         -> 3
            -100        -> 0
            400         -> 1
            500         -> 2
            else        -> 0
        }.let { code -> listener?.onAdFailedToLoad(code) }
    }

    override fun onPause() {
        banner?.pause()
    }

    override fun onResume() {
        banner?.resume()
    }

    override fun onDestroy() {
        banner?.destroy()
        banner   = null
        listener = null
        parent   = null
    }

    override fun requestBannerAd(
            context : Context ,
            listener : CustomEventBannerListener ,
            serverParameter : String ,
            size : AdSize ,
            mediationAdRequest : MediationAdRequest ,
            extras : Bundle?
    ) {
        // The parent is found only when the context is an AppCompatActivity and the extras name a
        // view id under PARENT_VIEW_ID; otherwise the lookup is done with id 0.
        val activity = context as? AppCompatActivity
        val id       = extras?.getInt(PARENT_VIEW_ID , 0) ?: 0
        val parent   = activity?.findViewById<ViewGroup>(id)
        // Without a parent the request fails with code 0 and stores nothing, so no callback from
        // this object will reach the listener.
        if(parent == null) {
            listener.onAdFailedToLoad(0)
            return
        }
        this.parent   = parent
        this.listener = listener
        banner = CaulyAdView(context).apply {
                setAdInfo(createAdInfo(serverParameter))
                setAdViewListener(this@AdmobMediationCaulyBanner)
                // Zero height keeps the attached view from taking space in the parent until
                // onReceiveAd gives it new layout params.
                layoutParams = ViewGroup.LayoutParams(matchParent, 0)
                parent.addView(this)
        }

    }

    /**
     * The app code is the AdMob server parameter, and the banner is built with no effect and
     * proportional height.
     */
    private fun createAdInfo(appCode : String) = CaulyAdInfoBuilder(appCode).run {
        effect("None")
        bannerHeight("Proportional")
        build()
    }


    companion object {
        /**
         * Extras key whose int value is the id of the ViewGroup that the Cauly view is added to
         * while it loads.
         */
        const val PARENT_VIEW_ID = "parentViewId"
    }

}
