/*
 * Shows a short login-failure toast through the app context; a null message fills the format with
 * an empty string.
 */
package kr.co.evrolia.howuse

import android.widget.Toast
import kr.co.evrolia.howuse.utils.Utils

/**
 * 이메일 로그인 실패 알림
 */
internal fun toastLoginFail(activity: MainActivity, message: String?) {
    Utils.showToastWithAppContext(activity.getString(R.string.login_fail, message ?: ""), Toast.LENGTH_SHORT)
}
