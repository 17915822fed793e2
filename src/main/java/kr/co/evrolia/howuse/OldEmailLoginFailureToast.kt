/*
 * Formats the result's message into the login_fail string and shows it as a long toast; a null
 * result or message formats as empty.
 */
package kr.co.evrolia.howuse

import android.widget.Toast
import kr.co.evrolia.howuse.utils.Utils
import app.model.UserInfoResult

/**
 * 이전 이메일 로그인 실패 안내 토스트.
 */
class OldEmailLoginFailureToast(
    private val activity: MainActivity,
    private val result: UserInfoResult?
) {

    fun run() {
        val message = activity.getString(R.string.login_fail, result?.message ?: "")
        Utils.showToastWithAppContext(message, Toast.LENGTH_LONG)
    }
}
