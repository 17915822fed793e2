/*
 * Shows a dialog that gets the user to accept the privacy terms, pick a Google account, and send
 * that account's email to the server. The positive button only opens the account picker once the
 * privacy checkbox is ticked. The picker's result goes to submitEmail, which calls
 * HowUseApi.joinUser. On an "ok" reply it saves the email, updates UserInfo, posts an empty result
 * under REQUEST_KEY and closes the dialog. The binding, the single pending call and the picker
 * launcher are shared state, and setLoading locks the controls while a pick or request is running.
 */
package kr.co.evrolia.howuse.guide

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.model.UserInfoResult
import com.google.android.gms.common.AccountPicker
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.acomp.BaseWebActivity
import kr.co.evrolia.howuse.databinding.DialogEmailConfirmBinding
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.WebViewBottomFragment
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.JsonUtils
import kr.co.evrolia.howuse.utils.LocaleUtils
import kr.co.evrolia.howuse.utils.ThemeAttrs
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmailConfirmDialogFragment : DialogFragment() {

    companion object {
        const val REQUEST_KEY = "EmailConfirmDialogFragment"
        const val TAG = "EmailConfirmDialogFragment"
    }

    private lateinit var binding: DialogEmailConfirmBinding
    /**
     * Holds at most one request; a new submit cancels the old one, and onDestroyView cancels it so
     * no request is left running once the view is gone.
     */
    private var pendingCall: Call<String>? = null
    /**
     * Read from the "extraLoginIsLock" argument; it decides whether the privacy terms open in a
     * bottom sheet inside this dialog or in a separate web activity.
     */
    private var isLoginLock = false
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it is null before the view
     * exists and after it is destroyed.
     */
    private var accountPickerLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_email_confirm, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // A transparent window background lets the layout's own background shape show, and the
        // title feature is requested before the view is returned.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        // Consumes back presses only while the progress bar is visible; onViewCreated later
        // replaces this listener.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK && binding.emailConfirmProgress.visibility == View.VISIBLE) {
                true
            } else {
                false
            }
        }
        return binding.root
    }

    /**
     * Unregistering and cancelling here stop a late picker result or network reply from reaching
     * this dialog's callbacks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        accountPickerLauncher?.unregister()
        accountPickerLauncher = null
        pendingCall?.cancel()
        pendingCall = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the listener set in onCreateView, so every back key press is consumed whether
        // or not progress is showing; the negative button is the way out.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        isLoginLock = arguments?.getBoolean("extraLoginIsLock", false) ?: false

        val layoutParams = binding.emailConfirmLayout.layoutParams
        // The dialog box is 80% of the screen width, for example 864 px on a 1080 px wide screen.
        layoutParams.width = (DisplayUtils.screenWidth * 0.8).toInt()
        binding.emailConfirmLayout.layoutParams = layoutParams

        binding.emailConfirmPrivacyCheck.setOnCheckedChangeListener { _, _ ->
            updateConfirmButtonColor()
        }

        binding.emailConfirmPrivacyView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.emailConfirmPrivacyView.onClick {
            // Korean locales use link_term1 and others use link_term4_en, both filled in with the
            // app log URL.
            var url = getString(R.string.link_term1, HowUseApi.getAppLogUrl())
            val title = getString(R.string.guide_terms_privacy_title)
            if (!LocaleUtils.instance.isKoreanLocale()) {
                url = getString(R.string.link_term4_en, HowUseApi.getAppLogUrl())
            }
            // With isLoginLock set, the terms open in a child bottom sheet over this dialog
            // instead of a new activity.
            if (isLoginLock) {
                WebViewBottomFragment().apply {
                    arguments = bundleOf(
                            "EXTRA_URL" to url,
                            "EXTRA_TITLE" to title
                    )
                }.show(childFragmentManager, "WebViewBottomFragment")
            } else {
                BaseWebActivity.startFromFragment(this@EmailConfirmDialogFragment,
                        url = url,
                        title = title)
            }
        }

        binding.emailConfirmPrivacyText.onClick {
            val checkBox = binding.emailConfirmPrivacyCheck
            // Tapping the label text toggles the checkbox, which also fires the color update
            // listener above.
            checkBox.setChecked(checkBox.isChecked.not(), true)
        }

        binding.emailConfirmPositive.onClick {
            launchAccountPicker()
        }
        binding.emailConfirmNegative.onClick {
            dismissDialog()
        }

        updateConfirmButtonColor()

        // The result handler turns loading off first, because launchAccountPicker turned it on; a
        // cancelled pick or a missing account name just gives the controls back.
        accountPickerLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) { result ->
            setLoading(false)

            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)?.let { email ->
                    submitEmail(email)
                }
            }
        }
    }

    private fun launchAccountPicker() {
        val context = context ?: return
        // Without consent the checkbox shakes and nothing loads or launches.
        if (!binding.emailConfirmPrivacyCheck.isChecked) {
            val shake = AnimationUtils.loadAnimation(context, R.anim.shake)
            binding.emailConfirmPrivacyCheck.startAnimation(shake)
            return
        }

        // Loading is turned on before launching so the controls stay locked until the picker
        // returns; only Google accounts are offered.
        try {
            setLoading(true)
            val intent = AccountPicker
                    .newChooseAccountIntent(AccountPicker.AccountChooserOptions.Builder()
                            .setAllowableAccountsTypes(listOf("com.google"))
                            .build())
            accountPickerLauncher?.launch(intent)
        } catch (e: Exception) {
            // Any failure while building or launching the intent shows its message, or "unknown",
            // and unlocks the controls.
            Utils.showToastWithAppContext(e.message ?: "unknown", Toast.LENGTH_SHORT)
            setLoading(false)
        }
    }

    private fun submitEmail(email: String) {
        // If there is no stored user or no info map, it returns without a request; loading is
        // already off from the picker callback.
        val userInfo = UserInfo.findUser() ?: return
        val hasEmail = email.contains("@")
        // A positive userId selects "ups" and zero or below selects "ins" as the first joinUser
        // argument.
        val index = if (userInfo.userId > 0) "ups" else "ins"
        val map = UserInfo.getUserInfoMap(email) ?: return
        setLoading(true)
        // A request still in flight is cancelled before pendingCall is overwritten, so only the
        // newest reply is handled.
        pendingCall?.cancel()
        pendingCall = HowUseApi.joinUser(
                index,
                if (hasEmail) "1" else "",
                map
        )?.also {
            it.enqueue(object: Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    setLoading(false)
                    val context = context ?: return
                    Utils.showToastWithAppContext(context.getString(R.string.login_fail, t.message), Toast.LENGTH_SHORT)
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    setLoading(false)
                    if (response.isSuccessful) {
                        val body = response.body()
                        // A null body or a JSON parse result of null leaves resultModel null,
                        // which falls into the failure toast.
                        val resultModel = body?.let { JsonUtils.getInstance().fromJson(it, UserInfoResult::class.java) }

                        if (resultModel?.status == "ok") {
                            // The email is stored in preferences only when isUpdate is 0,
                            // but the user info is updated in either case.
                            if (resultModel.isUpdate == 0) {
                                AppPreferences.getInstance().myInfoEmail = email
                            }
                            UserInfo.updateUserInfo(email,
                                    resultModel.userIndexValue, resultModel.pointValue)
                            // Any exception from posting the result is ignored, so the dialog
                            // still closes below.
                            try {
                                setFragmentResult(REQUEST_KEY, bundleOf())
                            } catch (e: Exception) {
                            }
                            // Dismisses with state loss allowed, since the reply may arrive after
                            // the host's state has been saved.
                            dismissAllowingStateLoss()
                        } else {
                            // error..
                            val context = context ?: return
                            // The toast shows the server's message, or the HTTP code if the body
                            // gave none.
                            Utils.showToastWithAppContext(
                                    context.getString(
                                            R.string.login_fail,
                                            resultModel?.message ?: response.code().toString()
                                    ),
                                    Toast.LENGTH_LONG)
                        }
                    } else {
                        // error..
                        val context = context ?: return
                        // A non-2xx response fills the login_fail string with an empty argument.
                        Utils.showToastWithAppContext(
                                context.getString(
                                        R.string.login_fail,
                                        ""
                                ),
                                Toast.LENGTH_LONG)
                    }
                }
            })
        }
    }

    /**
     * 다이얼로그 닫기
     */
    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * 확인 버튼 색상 변경
     */
    private fun updateConfirmButtonColor() {
        // Called once at setup and on every checkbox change; a ticked box uses the theme's
        // ubColorPrimary for tint and text, otherwise the ub_text_color_desc state list.
        val context = context ?: return
        if (binding.emailConfirmPrivacyCheck.isChecked) {
            val color = ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary)
            binding.emailConfirmPositive.setCustomTint(ColorStateList.valueOf(color))
            binding.emailConfirmPositive.setTextColor(color)
        } else {
            val colorStateList = ContextCompat.getColorStateList(context, R.color.ub_text_color_desc) ?: return
            binding.emailConfirmPositive.setCustomTint(colorStateList)
            binding.emailConfirmPositive.setTextColor(colorStateList)
        }
    }

    /**
     * 진행 상태 설정
     */
    private fun setLoading(isProgress: Boolean) {
        // All five interactive controls are disabled together while progress shows, and progress
        // visibility is also what the onCreateView back key check reads.
        binding.emailConfirmProgress.visibility = if (isProgress) View.VISIBLE else View.GONE
        binding.emailConfirmPrivacyView.isEnabled = !isProgress
        binding.emailConfirmPrivacyText.isEnabled = !isProgress
        binding.emailConfirmPrivacyCheck.isEnabled = !isProgress
        binding.emailConfirmNegative.isEnabled = !isProgress
        binding.emailConfirmPositive.isEnabled = !isProgress
    }
}
