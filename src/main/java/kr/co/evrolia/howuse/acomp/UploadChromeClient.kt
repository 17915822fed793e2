/*
 * Routes WebView upload requests to an image picker: each chooser entry stores the page's callback
 * and opens the picker, and the host then calls deliverResult or cancelPendingCallback, which
 * answer and clear both stored callbacks.
 */
package kr.co.evrolia.howuse.acomp

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import kr.co.evrolia.howuse.utils.FileUtils

/**
 * WebView 파일 업로드 처리 WebChromeClient.
 * - onShowFileChooser: 받은 ValueCallback 을 보관한 뒤 picker 호출.
 * - openFileChooser: uploadCallback 을 보관한 뒤 같은 picker 호출.
 */
class UploadChromeClient(private val activity: AppCompatActivity) : WebChromeClient() {

    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var uploadCallback: ValueCallback<Uri>? = null

    /**
     * The single-URI callback gets only the first entry, or null for an empty array.
     */
    fun deliverResult(result: Array<Uri>) {
        filePathCallback?.onReceiveValue(result)
        filePathCallback = null
        uploadCallback?.onReceiveValue(result.firstOrNull())
        uploadCallback = null
    }

    @Suppress("UNUSED_PARAMETER")
    override fun openFileChooser(
        uploadFile: ValueCallback<Uri>,
        acceptType: String,
        capture: String,
    ) {
        uploadCallback = uploadFile
        FileUtils.openImagePicker(activity)
    }

    fun cancelPendingCallback() {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
        uploadCallback?.onReceiveValue(null)
        uploadCallback = null
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        // Answers any earlier, unanswered callback with null before replacing it, so a repeated
        // chooser request leaves no page request waiting.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        FileUtils.openImagePicker(activity)
        // Returning true tells WebView this client has taken charge of the callback.
        return true
    }
}
