/*
 * Shows the message as a short toast, or an empty one when null.
 */
package kr.co.evrolia.howuse

import android.widget.Toast
import kr.co.evrolia.howuse.utils.Utils

class PremiumMessageToast(private val message: String?) {

    fun run() {
        Utils.showToastWithAppContext(message ?: "", Toast.LENGTH_SHORT)
    }
}
