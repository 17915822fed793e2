package kr.co.evrolia.howuse.setting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import java.util.regex.Pattern
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.PasswordSettingDialogBinding
import prefs.AppPreferences

/**
 * Sets a new app password with its recovery e-mail. With EXTRA_IS_RESET it replaces an old
 * password that was just confirmed.
 */
class PasswordSettingDialogFragment : DialogFragment(), PasswordSettingHandlers {

    private lateinit var binding: PasswordSettingDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_password_setting_dialog, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding.setSetting(this)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /** Saves password and e-mail when both are valid; otherwise shows what is wrong. */
    override fun onConfirm() {
        val password = binding.settingPasswordText.text.toString()
        val email = binding.settingFindEmail.text.toString().trim()
        val passwordValid = isValidPassword(password)
        val emailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        binding.settingPasswordTextDesc.visibility = if (passwordValid) View.GONE else View.VISIBLE
        binding.settingPasswordTextDesc.setText(R.string.password_validate_desc)
        binding.settingFindEmailDesc.visibility = if (emailValid) View.GONE else View.VISIBLE
        binding.settingFindEmailDesc.setText(R.string.password_setting_email_condition_desc)
        if (!passwordValid || !emailValid) return
        AppPreferences.instance.apply {
            newPassword = password
            findEmail = email
            if (arguments?.getBoolean(EXTRA_IS_RESET) == true) this.password = null
        }
        (activity as? SettingPasswordActivity)?.updateViews()
        PasswordSettingDoneDialogFragment().show(parentFragmentManager, PasswordSettingDoneDialogFragment.TAG)
        dismissAllowingStateLoss()
    }

    companion object {
        const val TAG = "PasswordSettingDialogFragment"
        const val EXTRA_IS_RESET = "EXTRA_IS_RESET"

        /** The rule the change dialog applies: 4 to 24 letters, digits or symbols. */
        fun isValidPassword(password: String) = Pattern.matches("^[a-zA-Z\\d`~!@#\$%^&*()\\-_=+]{4,24}$", password)
    }
}
