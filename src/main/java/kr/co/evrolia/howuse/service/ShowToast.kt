/*
 * Runnable that shows the given message as a long toast through the application context.
 */
package kr.co.evrolia.howuse.service

import android.widget.Toast
import kr.co.evrolia.howuse.utils.Utils

internal class ShowToast(private val message: String) : Runnable {

    /**
     * Show toast
     *
     */
    override fun run() {
        Utils.showToastWithAppContext(message, Toast.LENGTH_LONG)
    }

}
