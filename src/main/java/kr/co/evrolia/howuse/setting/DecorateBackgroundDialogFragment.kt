/*
 * Shows a dialog with no title bar and a transparent window background, with its layout bound to
 * this fragment. It fills findPasswordEmail with the stored find email. PasswordDialogFragment
 * adds this dialog as a child after a password email request succeeds.
 */
package kr.co.evrolia.howuse.setting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.PasswordForgotDialogBinding
import kr.co.evrolia.howuse.utils.HtmlUtils
import prefs.AppPreferences

class DecorateBackgroundDialogFragment : DialogFragment() {
    private lateinit var binding: PasswordForgotDialogBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_password_forgot_dialog,
            container,
            false
        )
        // The window already exists here but has no content yet, and requestFeature must be called
        // before content is set.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding.viewModel = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // Formats the stored find email into R.string.text_underline and parses the result as
        // HTML, so any markup in it is rendered instead of shown as text.
        binding.findPasswordEmail.text = HtmlUtils.fromHtml(
            getString(
                R.string.text_underline,
                AppPreferences.instance.findEmail
            )
        )
    }

    companion object {
        const val TAG = "DecorateBackgroundDialogFragment"
    }
}
