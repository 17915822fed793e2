/*
 * Formats the given message into the login_fail string and shows it as a long toast.
 */
package kr.co.evrolia.howuse

import android.widget.Toast
import kr.co.evrolia.howuse.utils.Utils

class OldItemErrorToast(
    private val activity: MainActivity,
    private val message: String
) {
    fun run() {
        Utils.showToastWithAppContext(activity.getString(R.string.login_fail, message), Toast.LENGTH_LONG)
    }
}
