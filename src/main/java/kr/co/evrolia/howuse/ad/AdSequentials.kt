package kr.co.evrolia.howuse.ad

import android.view.ViewGroup
import android.widget.FrameLayout
import com.adknowva.adlib.ANClickThroughAction
import com.adknowva.adlib.BannerAdView
import com.adknowva.adlib.NativeAdResponse
import com.adknowva.adlib.ResultCode
import com.fsn.cauly.CaulyAdInfoBuilder
import com.fsn.cauly.CaulyAdView
import com.fsn.cauly.CaulyAdViewListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kr.co.evrolia.howuse.R
import java.lang.ref.WeakReference

/**
 * Holds three AdProvider implementations, one per ad SDK, that share one pattern: load adds a new
 * banner view to a weakly held parent, keeps the view weakly, and turns the SDK's first load
 * failure into notifyFailure. A failed flag both drops repeated failure callbacks and makes load a
 * no-op once set, and destroy sets it first, then detaches and destroys the view and clears both
 * references. pause and resume forward to the SDK view and ignore any exception it throws.
 */
object AdSequentials {

    /**
     * Google Mobile Ads banner, which sends its ad request explicitly after the view is attached.
     */
    class Admob(parent: ViewGroup, percent: Int) : AdProvider(percent) {

        private var failed = false
        /**
         * Weak, so a provider kept in an AdSequence does not keep the parent layout, and with it
         * its context, alive.
         */
        private val parentRef = WeakReference(parent)
        private var adViewRef: WeakReference<AdView>? = null

        override fun pause() {
            val adView = adViewRef?.get() ?: return
            try {
                adView.pause()
            } catch (ex: Exception) {
            }

        }

        override fun resume() {
            val adView = adViewRef?.get() ?: return
            try {
                adView.resume()
            } catch (ex: Exception) {
            }

        }

        /**
         * failed is set before teardown so a failure callback arriving during or after destroy
         * does not advance the sequence; detachView runs while adViewRef still points at the view.
         */
        override fun destroy() {
            failed = true
            detachView(adViewRef)
            parentRef.clear()
            try {
                adViewRef?.get()?.destroy()
            } catch (ex: Exception) {
            }

            adViewRef?.clear()
            adViewRef = null
        }

        override fun load() {
            if (failed) return
            val parent = parentRef.get() ?: return
            // A null ad unit id from Advertises means nothing is added or requested and no failure
            // is reported, so an AdSequence would not move on from this provider.
            val adUnitId = Advertises.getBannerAdString(AdPlatform.ADMOB, parent) ?: return
            Advertises.destroyAds(parent)

            val adView = AdView(parent.context)
            adView.adUnitId = adUnitId
            adView.setAdSize(AdSize.BANNER)
            // Only load failure is handled; the error code becomes the message, e.g. code 3 gives
            // "errorCode: 3".
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    if (failed) return
                    failed = true
                    notifyFailure("errorCode: ${p0.code}")
                }
            }
            adView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            parent.addView(adView)
            adView.loadAd(AdRequest.Builder().build())
            // Stored only after addView and loadAd, so pause, resume and destroy find no view if
            // load returned early.
            adViewRef = WeakReference(adView)
        }
    }

    /**
     * Adknowva banner that is its own AdListener; of its callbacks only onAdRequestFailed acts.
     */
    class Huvle(parent: ViewGroup, percent: Int) : AdProvider(percent), com.adknowva.adlib.AdListener {

        private var failed = false
        private val parentRef = WeakReference(parent)
        private var bannerRef: WeakReference<BannerAdView>? = null

        override fun pause() {
            val bannerView = bannerRef?.get() ?: return
            try {
                bannerView.activityOnPause()
            } catch (ex: Exception) {
            }

        }

        override fun resume() {
            val bannerView = bannerRef?.get() ?: return
            try {
                bannerView.activityOnResume()
            } catch (ex: Exception) {
            }

        }

        override fun destroy() {
            failed = true
            detachView(bannerRef)
            parentRef.clear()
            try {
                bannerRef?.get()?.destroy()
            } catch (ex: Exception) {
            }

            bannerRef?.clear()
            bannerRef = null
        }

        /**
         * Configures a fixed 320x50 banner that may resize to its container and opens clicks in
         * the device browser.
         */
        override fun load() {
            if (failed) return
            val parent = parentRef.get() ?: return
            Advertises.destroyAds(parent)

            val banner = BannerAdView(parent.context)
            banner.placementID = "YOUR_PLACEMENT_ID"
            banner.setShouldServePSAs(false)
            banner.clickThroughAction = ANClickThroughAction.OPEN_DEVICE_BROWSER
            banner.setAdSize(320, 50)
            banner.setResizeAdToFitContainer(true)
            // Registering this routes SDK callbacks to the overrides below, tying failures to this
            // provider's failed flag.
            banner.setAdListener(this)
            parent.addView(banner, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            bannerRef = WeakReference(banner)
        }

        /**
         * Click, expand, collapse and load events need no action here; only a request failure
         * moves the sequence on.
         */
        override fun onAdClicked(p0: com.adknowva.adlib.AdView?) {
        }

        override fun onAdClicked(p0: com.adknowva.adlib.AdView?, p1: String?) {
        }

        override fun onAdCollapsed(p0: com.adknowva.adlib.AdView?) {
        }

        override fun onAdExpanded(p0: com.adknowva.adlib.AdView?) {
        }

        override fun onAdLoaded(p0: NativeAdResponse?) {
        }

        override fun onAdLoaded(p0: com.adknowva.adlib.AdView?) {
        }

        override fun onLazyAdLoaded(p0: com.adknowva.adlib.AdView?) {
        }

        /**
         * The message holds the ResultCode's string form; a null code gives "errorCode: null".
         */
        override fun onAdRequestFailed(p0: com.adknowva.adlib.AdView?, p1: ResultCode?) {
            if (failed) return
            failed = true
            notifyFailure("errorCode: $p1")
        }


    }

    /**
     * Cauly banner that is its own CaulyAdViewListener, configured from the cauly_key string
     * resource.
     */
    class Cauly(parent: ViewGroup, percent: Int) : AdProvider(percent), CaulyAdViewListener {

        private var failed = false
        private val parentRef = WeakReference(parent)
        private var adViewRef: WeakReference<CaulyAdView>? = null

        override fun pause() {
            val adView = adViewRef?.get() ?: return
            try {
                adView.pause()
            } catch (ex: Exception) {
            }

        }

        override fun resume() {
            val adView = adViewRef?.get() ?: return
            try {
                adView.resume()
            } catch (ex: Exception) {
            }

        }

        override fun destroy() {
            failed = true
            detachView(adViewRef)
            parentRef.clear()
            try {
                adViewRef?.get()?.destroy()
            } catch (ex: Exception) {
            }

            adViewRef?.clear()
            adViewRef = null
        }

        override fun load() {
            if (failed) return
            val parent = parentRef.get() ?: return
            Advertises.destroyAds(parent)

            val adView = CaulyAdView(parent.context)
            // Ad info: key from resources, no transition effect, 320x50 banner with adaptive
            // height.
            val adInfo = CaulyAdInfoBuilder(parent.context.getString(R.string.cauly_key))
                    .effect("None")
                    .setBannerSize(320, 50)
                    .bannerHeight("Adaptive")
                    .build()
            adView.setAdInfo(adInfo)
            // Ties the SDK's receive and failure callbacks to this instance.
            adView.setAdViewListener(this)
            parent.addView(adView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            adViewRef = WeakReference(adView)
        }

        override fun onCloseLandingScreen(p0: CaulyAdView?) {
        }

        /**
         * p1 is the SDK's integer error code and becomes the message; p2 is not used.
         */
        override fun onFailedToReceiveAd(p0: CaulyAdView?, p1: Int, p2: String?) {
            if (failed) return
            failed = true
            notifyFailure("errorCode: $p1")
        }

        /**
         * A received ad needs no action, since AdSequence reacts only to failures.
         */
        override fun onReceiveAd(p0: CaulyAdView?, p1: Boolean) {
        }

        override fun onShowLandingScreen(p0: CaulyAdView?) {
        }

    }

}
