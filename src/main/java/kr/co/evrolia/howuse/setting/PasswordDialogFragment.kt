/*
 * Asks for a password before opening the settings screen chosen by the type argument, and can
 * email the stored password to the saved address. Arguments are read in onViewCreated, and the
 * layout calls onConfirm() and resendPasswordEmail() through binding.handlers. onConfirm()
 * compares the input with two stored values: password, which leads to a reset dialog, and
 * newPassword, which opens the target screen. The one pending email call lives in request. It is
 * replaced on each send and cancelled when the view is destroyed.
 */
package kr.co.evrolia.howuse.setting

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import java.util.Locale
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.PasswordDialogBinding
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.lock.LockTimeAppListActivity
import kr.co.evrolia.howuse.lock.LockTimePhoneListActivity
import kr.co.evrolia.howuse.utils.LocaleUtils
import kr.co.evrolia.howuse.utils.SimpleTextWatcher
import kr.co.evrolia.howuse.utils.ThemeAttrs
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 각종 설정 접근시 패스워드를 입력받는 다이얼로그
 */
class PasswordDialogFragment : DialogFragment() {

    private lateinit var binding: PasswordDialogBinding

    // 폰 제한 리스트 화면으로 넘겨줄 값
    private var appLock: String? = null

    // 요청
    private var request: Call<String>? = null

    // 이동해야 될 타입
    private var type: Int = 0
    /**
     * Returns without sending when either newPassword or findEmail is null or empty. The language
     * code is upper-cased with Locale.ROOT, so "ko" becomes "KO" under any device locale.
     */
    private fun sendPasswordEmail() {
        val appPreferences = AppPreferences.instance
        val password = appPreferences.newPassword
        val email = appPreferences.findEmail
        val systemLocale = LocaleUtils.instance.getSystemLocale()
        val locale = systemLocale.language.uppercase(Locale.ROOT)
        if (password.isNullOrEmpty() || email.isNullOrEmpty()) return
        // Cancelling the previous call first keeps at most one request alive, so repeated resend
        // taps do not stack responses.
        request?.cancel()
        request = HowUseApi.sendPasswordEmail(password, email, locale)
        request?.enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                // Calls cancelled in onDestroyView end here and are ignored, so no failure toast
                // appears for them.
                if (call.isCanceled) return
                val context = context ?: return
                Utils.showToastWithAppContext(
                    context.getString(R.string.email_send_fail),
                    Toast.LENGTH_SHORT
                )
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                // The confirmation dialog goes into childFragmentManager, which ties it to this
                // dialog's lifetime. commitAllowingStateLoss lets the callback commit even after
                // state is saved.
                if (response.isSuccessful) {
                    (childFragmentManager.beginTransaction().setReorderingAllowed(true).add(
                        DecorateBackgroundDialogFragment(),
                        DecorateBackgroundDialogFragment.TAG
                    )).commitAllowingStateLoss()
                }
            }
        })
    }

    @Suppress("MemberVisibilityCanBePrivate", "SENSELESS_COMPARISON")
    fun onConfirm() {
        val pass = binding.passwordText.text.toString()
        val appPreferences = AppPreferences.instance
        // A match with password wins over newPassword. The reset dialog is shown on
        // parentFragmentManager before this dialog is dismissed, so it is not owned by the manager
        // being torn down. Clearing password stops this branch from matching again.
        if (TextUtils.equals(appPreferences.password, pass)) {
            val fragment = PasswordSettingDialogFragment()
            fragment.arguments = bundleOf("EXTRA_IS_RESET" to true)
            fragment.show(
                parentFragmentManager,
                "FragmentPasswordSettingDialogBinding"
            )
            appPreferences.password = null
            dismissAllowingStateLoss()
        } else if (TextUtils.equals(appPreferences.newPassword, pass)) {
            dismissAllowingStateLoss()
            appPreferences.passwordPass = true
            when (type) {
                TYPE_PHONE_LIST -> LockTimePhoneListActivity.start(context, appLock)
                TYPE_APP_LIST -> LockTimeAppListActivity.start(context)
                TYPE_GENERAL -> startActivity(Intent(requireContext(), SettingGeneralActivity::class.java))
                TYPE_LOCK -> SettingLockActivity.start(context)
                TYPE_CONTROL -> SettingControlActivity.start(context)
                // Opens the same screen as TYPE_CONTROL and also sets the main cover accessibility
                // flag to true.
                TYPE_CONTROL_RESET -> {
                    SettingControlActivity.start(context)
                    appPreferences.setMainCoverAccessibilityItem(true)
                }
            }
        } else {
            // An empty entry that matches neither value does nothing. Non-empty wrong input shows
            // the error text and greys the confirm button.
            if (pass.isNotEmpty()) {
                val context = context ?: return
                binding.passwordTextDesc.visibility = View.VISIBLE
                ThemeAttrs.tintWithColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ub_btn_in_active
                    ), binding.confirmBtn
                )
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun resendPasswordEmail() {
        sendPasswordEmail()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_password_dialog,
            container,
            false
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding.handlers = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops callbacks from reaching a destroyed view; onFailure then sees
        // isCanceled and returns.
        request?.cancel()
        request = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give type 0, which is TYPE_PHONE_LIST.
        type = arguments?.getInt(KEY_TYPE) ?: 0
        appLock = arguments?.getString(APP_LOCK_EXTRA_KEY)
        binding.lifecycleOwner = viewLifecycleOwner
        val context = context ?: return
        val appPreferences = AppPreferences.instance
        // While password is still stored, this dialog shows no close button.
        binding.closeBtn.visibility =
            if (appPreferences.password == null) View.VISIBLE else View.GONE
        binding.passwordText.addTextChangedListener(object : SimpleTextWatcher() {
            // Any typing hides the earlier error text and colours the button, but onConfirm()
            // still decides whether the input is correct.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = if (s.isNullOrEmpty()) {
                ThemeAttrs.tintWithColor(
                    ContextCompat.getColor(context, R.color.ub_btn_in_active),
                    binding.confirmBtn
                )
            } else {
                binding.passwordTextDesc.visibility = View.GONE
                ThemeAttrs.tintWithColor(
                    ThemeAttrs.resolveAttrData(
                        context,
                        R.attr.ubColorPrimary
                    ), binding.confirmBtn
                )
            }
        })
        // While password is set, the old-password message is chosen; otherwise the general
        // wrong-password message is used.
        binding.passwordTextDesc.text = if (appPreferences.password != null) {
            getString(R.string.password_wrong_old_text)
        } else {
            getString(R.string.password_wrong_text)
        }
    }

    companion object {
        const val TYPE_PHONE_LIST = 0
        const val TYPE_APP_LIST = 1
        const val TYPE_GENERAL = 3
        const val TYPE_LOCK = 4
        const val TYPE_CONTROL = 5
        const val TYPE_CONTROL_RESET = 6
        const val KEY_TYPE = "type"
        const val APP_LOCK_EXTRA_KEY = "EXTRA_APP_LOCK"
        const val TAG = "PasswordDialogFragment"
    }
}
