/*
 * Shows a web page in a full-screen dialog with a transparent background. The URL arrives in the
 * fragment arguments. onViewCreated reads it and configures the WebView through WebViews when the
 * host is an AppCompatActivity. initWebPage then loads the page or, with no URL, shows a toast and
 * closes.
 */
package kr.co.evrolia.howuse.lock

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.WebBottomBinding
import kr.co.evrolia.howuse.utils.Utils
import kr.co.evrolia.howuse.utils.WebViews

class WebViewBottomFragment : DialogFragment() {

    private lateinit var binding: WebBottomBinding
    private var webView: WebView? = null
    private var url: String? = null
    private var title: String? = null

    companion object {
        const val TAG = "WebViewBottomFragment"
    }

    /**
     * With no URL there is nothing to load, so it shows a failure toast and dismisses with state
     * loss allowed, which does not throw after state has been saved.
     */
    private fun initWebPage() {
        val urlNotNull = url
        if (urlNotNull != null) {
            lifecycleScope.launch(Dispatchers.Main) {
                webView?.loadUrl(urlNotNull)
            }
        } else {
            Utils.showToastFromResource(R.string.failed_access_server, Toast.LENGTH_SHORT)
            dismissAllowingStateLoss()
        }
    }

    fun dismissDialog() = dismiss()
    /**
     * Called through the layout's binding handlers; only a click on dialog_web_view_parent closes
     * the dialog, and any other id is ignored.
     */
    fun onBackgroundClick(v: View) {
        when(v.id) {
            R.id.dialog_web_view_parent -> dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_web_bottom, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sizes the window here rather than in onCreateView, so the dialog is stretched to fill
        // the screen on every start.
        dialog?.window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.handlers = this
        webView = binding.webContent
        // Without arguments, url stays null and initWebPage later closes the dialog.
        this.arguments?.let {
            url = it.getString("EXTRA_URL")
            title = it.getString("EXTRA_TITLE")
        }
        (context as? AppCompatActivity)?.let {
            WebViews.setupWebView(webView!!, it, null)
            initWebPage()
        }
    }
}
