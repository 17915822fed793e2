/*
 * Modal confirmation dialog that deletes the account on the server first and only then wipes local
 * data. The delete button calls requestDeleteAccount, which cancels any earlier request and
 * enqueues HowUseApi.deleteUser. A successful response whose JSON status is "ok" clears all Realm
 * data and the app preferences, dismisses the dialog and hands control back to
 * ProfileActivity.completeDelete. Other outcomes re-enable the buttons, and most of them show a
 * retry-later toast. Outside touches and the back key are swallowed, so the dialog closes only via
 * its buttons or a completed delete.
 */
package kr.co.evrolia.howuse.user

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.ProfileDeleteDialogBinding
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.utils.JsonUtils
import kr.co.evrolia.howuse.utils.Utils
import app.model.UserInfoResult
import prefs.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * User profile delete dialog
 */
class ProfileDeleteDialogFragment : DialogFragment() {

    private lateinit var binding: ProfileDeleteDialogBinding
    private var pendingCall: Call<String>? = null

    /**
     * 계정 삭제 진행
     */
    fun requestDeleteAccount(view: View) {
        // Needs ProfileActivity as host and a current user; without either the tap does nothing
        // and no progress is shown.
        val activity = context as? ProfileActivity ?: return
        val userInfo = UserInfo.current() ?: return
        setProgressVisible(true)
        pendingCall?.cancel()
        pendingCall = HowUseApi.deleteUser(userInfo.userId)
        pendingCall?.enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                setProgressVisible(false)
                Utils.showToastFromResource(R.string.update_later, Toast.LENGTH_SHORT)
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                setProgressVisible(false)
                if (response.isSuccessful) {
                    // A missing body or unparsable JSON ends here silently, with the buttons
                    // re-enabled but no toast.
                    val resultString = response.body() ?: return
                    val result = JsonUtils.instance.fromJson(resultString, UserInfoResult::class.java) ?: return
                    if (result.status == "ok") {
                        performLocalDelete()
                    } else {
                        Utils.showToastFromResource(R.string.update_later, Toast.LENGTH_SHORT)
                    }
                } else {
                    Utils.showToastFromResource(R.string.update_later, Toast.LENGTH_SHORT)
                }
            }

            // The order matters: Realm and preferences are cleared before the activity is told to
            // finish, so nothing reads stale user data afterwards.
            private fun performLocalDelete() {
                // 로컬 데이터 삭제
                RealmUtils.realm.writeBlocking {
                    deleteAll()
                }
                // 설정값 삭제
                AppPreferences.instance.clear()
                // The response can arrive after the host has saved its state, where a plain
                // dismiss could throw.
                dismissAllowingStateLoss()
                activity.completeDelete()
            }
        })
    }

    /**
     * Disabling both buttons while the request runs blocks duplicate delete calls and closing the
     * dialog mid-request.
     */
    fun setProgressVisible(isProgress: Boolean) {
        binding.progressBar.visibility = if (isProgress) View.VISIBLE else View.GONE
        binding.cancelButton.isEnabled = !isProgress
        binding.deleteButton.isEnabled = !isProgress
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_delete_dialog, container, false)
        binding.user = this
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true for the back key consumes it, so back never cancels the dialog.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels an in-flight delete once the view is gone, because its callbacks use the
        // binding.
        pendingCall?.cancel()
        pendingCall = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
    }

    fun onCancelClick(view: View) {
        dismiss()
    }

    companion object {
        const val TAG = "ProfileDeleteDialogFragment"
    }

}
