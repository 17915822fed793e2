/*
 * Shows a long toast of the login_fail string filled with the given message.
 */
package kr.co.evrolia.howuse

import android.widget.Toast
import kr.co.evrolia.howuse.utils.Utils

class OldItemLoginFailureToast(
    private val activity: MainActivity,
    private val message: String
) {
    fun run() {
        Utils.showToastWithAppContext(activity.getString(R.string.login_fail, message), Toast.LENGTH_LONG)
    }
}
