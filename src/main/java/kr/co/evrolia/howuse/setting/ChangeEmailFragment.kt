package kr.co.evrolia.howuse.setting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.PasswordFindEmailChangeDialogBinding
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences

/** Changes the e-mail that the forgotten password is sent to. */
class ChangeEmailFragment : DialogFragment() {

    private lateinit var binding: PasswordFindEmailChangeDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_password_find_email_change_dialog, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding.setViewModel(this)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.currentFindEmailText.text = AppPreferences.instance.findEmail ?: ""
        return binding.root
    }

    fun onConfirmClick() {
        val email = binding.changeNewFindEmailText.text.toString().trim()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.changeNewFindEmailDesc.visibility = View.VISIBLE
            binding.changeNewFindEmailDesc.setText(R.string.password_setting_email_condition_desc)
            return
        }
        AppPreferences.instance.findEmail = email
        Utils.showToastWithAppContext(getString(R.string.password_setting_done), Toast.LENGTH_SHORT)
        dismissAllowingStateLoss()
    }
}
