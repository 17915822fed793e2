/*
 * Shows one web page in a WebView under a toolbar that holds a title and a loading bar in the
 * action bar. The start helpers put the URL and title into an intent. onCreate or onNewIntent
 * reads them, sets the toolbar text and calls initWebPage, which loads the URL or closes the
 * screen when there is none. Back presses from the system or the home button first step back
 * through the WebView's history and finish only when there is none left. The WebView is paused,
 * resumed and destroyed along with the activity, and a subclass can add an ad view through
 * createAdView.
 */
package kr.co.evrolia.howuse.acomp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.WebActivityBinding
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.utils.Utils
import kr.co.evrolia.howuse.utils.WebViews

open class BaseWebActivity : BaseThemeActivity() {


    /**
     * Both hold the extras of the latest intent and stay null until onCreate or onNewIntent reads
     * them.
     */
    private var url: String? = null
    private var title: String? = null
    /**
     * Created in onCreate and set as the action bar's custom view; it stays hidden until
     * setLoadingVisible(true).
     */
    private var progressBar: ProgressBar? = null
    private var webView: WebView? = null
    /**
     * Enabled from the start, so once onCreate registers it, back presses go here instead of
     * finishing at once.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (webView?.canGoBack() == true) {
                webView?.goBack()
            } else {
                finish()
            }
        }
    }
    private lateinit var binding: WebActivityBinding

    companion object {
        const val URL_EXTRA_KEY = "EXTRA_URL"
        const val TITLE_EXTRA_KEY = "EXTRA_TITLE"
        /**
         * Start function.
         */
        @JvmStatic
        fun start(context: Context, url: String?, title: String?) {
            // 한번에 하나의 웹 ACTIVITY 실행
            context.startActivity(Intent(context, BaseWebActivity::class.java).apply {
                // With CLEAR_TOP and SINGLE_TOP, an instance already on top gets the new extras in
                // onNewIntent instead of a second copy being created; NEW_TASK lets a non-activity
                // context launch it.
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra(URL_EXTRA_KEY, url)
                putExtra(TITLE_EXTRA_KEY, title)
            })
        }
        /**
         * Start function By Fragment.
         */
        @JvmStatic
        fun startFromFragment(fragment: Fragment, url: String?, title: String?) {
            // 한번에 하나의 웹 ACTIVITY 실행
            val intent = Intent(fragment.requireContext(), BaseWebActivity::class.java).apply {
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra(URL_EXTRA_KEY, url)
                putExtra(TITLE_EXTRA_KEY, title)
            }
            // Launched through the fragment rather than its context, so the start goes through the
            // fragment's host.
            fragment.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set first, because the WebView, the toolbar and the root used below
        // all come from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web)
        // Created before the action bar setup below, which installs it as the custom view.
        progressBar = ProgressBar(this@BaseWebActivity).apply { visibility = View.GONE }
        binding.lifecycleOwner = this
        binding.baseWebActivity = this
        // A subclass's view is added to the root here; the returned view is not kept.
        createAdView(binding.root as ViewGroup)
        setSupportActionBar(binding.webActionbar)
        configureActivityHomeUp()
        supportActionBar?.apply {
            setCustomView(progressBar)
            setDisplayShowCustomEnabled(true)
        }
        webView = binding.webContent
        // 파라미터 읽기
        intent.apply {
            url = getStringExtra(URL_EXTRA_KEY)
            title = getStringExtra(TITLE_EXTRA_KEY)
        }
        // Registered before the page loads, so back presses during the first load already walk the
        // WebView history.
        onBackPressedDispatcher.addCallback(backPressCallback)
        // The !! relies on the layout's webContent view just assigned above.
        WebViews.setupWebView(webView!!, this, null)
        binding.webToolbarTitle.text = title
        // Runs last, after the extras are read; with no URL the activity finishes here.
        initWebPage()
    }

    /** start() reuses a web screen on top (SINGLE_TOP): the new URL and title replace the shown ones. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        url = intent.getStringExtra(URL_EXTRA_KEY)
        title = intent.getStringExtra(TITLE_EXTRA_KEY)
        binding.webToolbarTitle.text = title
        initWebPage()
    }

    /** The ad view that a subclass adds to [root] (none here). */
    open fun createAdView(root: ViewGroup): View? = null

    /** Shows or hides the loading bar of the action bar (the older web fragments' page loads). */
    fun setLoadingVisible(visible: Boolean) {
        progressBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView's resources once the activity is gone.
        webView?.destroy()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return try {
            when (item.itemId) {
                android.R.id.home -> {
                    // Home goes through the dispatcher, so it follows the same path as the system
                    // back: WebView history first, then finish.
                    onBackPressedDispatcher.onBackPressed()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        } catch (e : Exception) {
            // Any exception while handling an item closes the screen and reports the item as
            // handled.
            finish()
            true
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps the WebView's own pause and resume in step with the activity.
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }


    private fun initWebPage() {
        // With no URL extra, the screen shows a toast and closes, and the return skips the load.
        val loadUrl = url ?: run {
            Utils.showToastFromResource(R.string.failed_access_server, Toast.LENGTH_SHORT)
            finish()
            return
        }
        // lifecycleScope ties the load to the activity, so it is cancelled if the activity is
        // destroyed before it runs.
        lifecycleScope.launch(Dispatchers.Main) { webView?.loadUrl(loadUrl) }
    }
}
