/*
 * Configures a WebView in one of two ways. Both share the JavaScript, DOM storage, geolocation,
 * cookie, mixed-content and user-agent settings, and both hide the scroll bars. setupWebView fixes
 * text zoom at 100 and uses the caller's WebViewClient, or else one that drives ProgressOverlay
 * for an activity. setupWebViewWithProgress instead toggles a given view's visibility around page
 * loads. Both clients hold their activity or view weakly, and geolocation prompts are answered
 * without asking the user, granting only https origins.
 */
package kr.co.evrolia.howuse.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import java.lang.ref.WeakReference

object WebViews {

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(wv: WebView, activity: Activity, client: WebViewClient?){

        wv.settings.javaScriptEnabled = true         // 웹페이지 자바스클비트 허용 여부
        wv.settings.databaseEnabled = true
        wv.settings.domStorageEnabled = true         // 웹페이지 localStorage 허용 여부
        wv.settings.builtInZoomControls = false       // 줌 설정 여부
        wv.settings.setSupportMultipleWindows(false) // 새창 띄우기 허용 여부
        wv.settings.setSupportZoom(false)             // 줌 설정 여부
        wv.settings.blockNetworkImage = false         // 네트워크 이미지 로드 여부
        wv.settings.useWideViewPort = true           // 메타태그 허용 여부
        wv.settings.setAllowFileAccess(true)         // 파일 엑세스 허용
        wv.settings.loadWithOverviewMode = true
        wv.settings.textZoom = 100
        wv.settings.userAgentString = USER_AGENT

        wv.settings.setGeolocationEnabled(true)
        wv.settings.databaseEnabled = true
        wv.settings.domStorageEnabled = true
        // Dynamic Web Support
        wv.webChromeClient = GeolocationChromeClient()
        // Cookie Support
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(wv, true)
        wv.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // With no client supplied, page loads show and hide the overlay for the given activity.
        wv.webViewClient = client ?: ActivityWebViewClient(activity)

        wv.isScrollContainer = false
        wv.isHorizontalScrollBarEnabled = false
        wv.isVerticalScrollBarEnabled = false
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebViewWithProgress(wv: WebView, progressor: View){

        wv.settings.javaScriptEnabled = true         // 웹페이지 자바스클비트 허용 여부
        wv.settings.databaseEnabled = true
        wv.settings.domStorageEnabled = true         // 웹페이지 localStorage 허용 여부
        wv.settings.builtInZoomControls = false       // 줌 설정 여부
        wv.settings.setSupportMultipleWindows(false) // 새창 띄우기 허용 여부
        wv.settings.setSupportZoom(false)             // 줌 설정 여부
        wv.settings.blockNetworkImage = false         // 네트워크 이미지 로드 여부
        wv.settings.useWideViewPort = true           // 메타태그 허용 여부
        wv.settings.setAllowFileAccess(true)         // 파일 엑세스 허용
        wv.settings.loadWithOverviewMode = true
        wv.settings.userAgentString = USER_AGENT

        wv.settings.setGeolocationEnabled(true)
        wv.settings.databaseEnabled = true
        wv.settings.domStorageEnabled = true
        // Dynamic Web Support
        wv.webChromeClient = PermissiveGeolocationChromeClient()
        // Cookie Support
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(wv, true)
        wv.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // Only this setup sets the cache mode, to LOAD_DEFAULT.
        wv.settings.cacheMode = WebSettings.LOAD_DEFAULT
        wv.webViewClient = ProgressWebViewClient(progressor)

        wv.isScrollContainer = false
        wv.isHorizontalScrollBarEnabled = false
        wv.isVerticalScrollBarEnabled = false
    }


    /**
     * The activity is held weakly, so a WebView that outlives it does not keep it in memory.
     */
    private class ActivityWebViewClient(activity: Activity): WebViewClient() {

        private val activityRef = WeakReference(activity)

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Both paths call super, so the string overload keeps its default behaviour.
            url ?: return super.shouldOverrideUrlLoading(view, url as String?)
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // When the request URL and the view context are both present, it returns false so the
            // WebView loads the URL itself; otherwise the default decision applies.
            request?.url ?: return super.shouldOverrideUrlLoading(view, request)
            view?.context ?: return super.shouldOverrideUrlLoading(view, request)
            return false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // The activity passed here may be null once it has been collected.
            ProgressOverlay.hideProgress(activityRef.get())
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            ProgressOverlay.showProgress(activityRef.get())
        }

    }

    /**
     * Shows the given view when a page starts loading and sets it to GONE when loading finishes;
     * nothing happens once the view is collected.
     */
    private class ProgressWebViewClient(view: View): WebViewClient() {

        private val viewRef = WeakReference(view)

        override fun onPageFinished(view: WebView?, url: String?) {
            viewRef.get()?.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            viewRef.get()?.visibility = View.VISIBLE
        }

    }

    class GeolocationChromeClient : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback) {
            // Grants location only to origins that start with https and passes false for retain,
            // so the answer is not remembered and later requests are decided again.
            callback.invoke(origin, isSecureOrigin(origin), false)
        }
    }

    class PermissiveGeolocationChromeClient : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback) {
            // Makes the same decision as GeolocationChromeClient, granting only https origins
            // without retaining the grant.
            callback.invoke(origin, isSecureOrigin(origin), false)
        }
    }

    /**
     * A case-insensitive prefix check; a null origin counts as not https.
     */
    private fun isSecureOrigin(origin: String?): Boolean =
        origin?.startsWith("https://", ignoreCase = true) == true

    /**
     * Both setup functions send this in place of the WebView's default user agent.
     */
    const val USER_AGENT = "Mozilla/5.0 (Linux; U; Android 4.0.3; ko-kr; LG-L160L Build/IML74K) AppleWebkit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30"

}
