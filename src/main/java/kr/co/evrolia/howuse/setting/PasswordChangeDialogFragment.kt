/*
 * Lets the user replace the password stored in AppPreferences.instance.newPassword. The current,
 * new and confirmation fields each have a text watcher that shows or hides that field's error
 * text, tints the field and then calls validate(). validate() re-checks all three fields and tints
 * the confirm button. The layout reaches this fragment through binding.model. savePassword() runs
 * validate() again before writing, so the button tint only signals the state while savePassword()
 * enforces it.
 */
package kr.co.evrolia.howuse.setting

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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import java.util.regex.Pattern
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.PasswordChangeDialogBinding
import kr.co.evrolia.howuse.utils.SimpleTextWatcher
import kr.co.evrolia.howuse.utils.ThemeAttrs
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences

/**
 * 패스워드를 변경할 수 있도록 해주는 다이얼로그.
 */
class PasswordChangeDialogFragment : DialogFragment() {

    private lateinit var binding: PasswordChangeDialogBinding

    /**
     * Saves only if validate() passes at click time. The confirm button is tinted, not disabled,
     * so this check is what blocks an invalid save. On success the new text replaces newPassword
     * and the dialog closes with state loss allowed.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun savePassword() {
        if (validate()) {
            val newPass = binding.changePasswordNew.text.toString()
            AppPreferences.instance.newPassword = newPass
            Utils.showToastWithAppContext(
                getString(R.string.password_setting_done),
                Toast.LENGTH_SHORT
            )
            dismissAllowingStateLoss()
        }
    }

    /**
     * An error uses the secondary inverse colour, and anything else uses the primary inverse
     * colour. Once the fragment has no context, this returns without tinting.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun applyErrorColor(v: View, isError: Boolean) {
        val context = context ?: return
        ThemeAttrs.tintWithColor(
            when (isError) {
                true -> ContextCompat.getColor(
                    context,
                    R.color.text_color_secondary_inverse
                )
                else -> ContextCompat.getColor(
                    context,
                    R.color.text_color_primary_inverse
                )
            }, v
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_password_change_dialog,
            container,
            false
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding.model = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.changePasswordCurrent.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text returns early, so clearing a field keeps its last error text and tint
                // and skips validate().
                if (s.isNullOrEmpty()) return
                binding.changePasswordCurrentDesc.visibility =
                    if (!TextUtils.equals(s, AppPreferences.instance.newPassword)) View.VISIBLE else View.GONE
                applyErrorColor(
                    binding.changePasswordCurrent,
                    !TextUtils.equals(s, AppPreferences.instance.newPassword)
                )
                validate()
            }
        })
        binding.changePasswordNew.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) return
                val appPreferences = AppPreferences.instance
                binding.changePasswordNewDesc.text = when {
                    TextUtils.equals(s, appPreferences.newPassword) -> getString(R.string.password_same_password_error)
                    // Checks run in order, so matching the current password takes priority over
                    // the pattern message. The pattern allows only ASCII letters, digits and the
                    // listed symbols, 4 to 24 characters. For example, "abc" fails on length, "ab
                    // cd" fails on the space, and "abcd" passes unless it equals the current
                    // password.
                    !Pattern.matches("^[a-zA-Z\\d`~!@#\$%^&*()\\-_=+]{4,24}$", s) -> getString(R.string.password_validate_desc)
                    else -> ""
                }
                // The text is hidden exactly when the when above produced an empty message, so a
                // blank message is never shown.
                binding.changePasswordNewDesc.visibility =
                    if (!TextUtils.equals(s, appPreferences.newPassword) && Pattern.matches("^[a-zA-Z\\d`~!@#\$%^&*()\\-_=+]{4,24}$", s)) View.GONE else View.VISIBLE
                applyErrorColor(
                    binding.changePasswordNew,
                    TextUtils.equals(s, appPreferences.newPassword)
                            || !Pattern.matches("^[a-zA-Z\\d`~!@#\$%^&*()\\-_=+]{4,24}$", s)
                )
                validate()
            }
        })
        binding.changePasswordNewCheck.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) return
                // Compares against the new field's current text, not the stored password.
                binding.changePasswordNewCheckDesc.visibility =
                    if (!TextUtils.equals(s, binding.changePasswordNew.text)) View.VISIBLE else View.GONE
                applyErrorColor(
                    binding.changePasswordNewCheck,
                    !TextUtils.equals(s, binding.changePasswordNew.text)
                )
                validate()
            }
        })
    }

    /**
     * Recomputes every condition from the field contents on each call: the current entry equals
     * newPassword, the new entry differs from newPassword and matches the pattern, and the
     * confirmation equals the new entry. Two empty new fields count as matching, but the pattern
     * then fails, so the result stays false.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun validate(): Boolean {
        val current = binding.changePasswordCurrent.text.toString()
        val newPass = binding.changePasswordNew.text.toString()
        val newPassCheck = binding.changePasswordNewCheck.text.toString()
        val appPreferences = AppPreferences.instance
        val isCorrectCurrent = TextUtils.equals(appPreferences.newPassword, current)
        val isCorrectNewPass =
            !TextUtils.equals(appPreferences.newPassword, newPass) && Pattern.matches(
                "^[a-zA-Z\\d`~!@#\$%^&*()\\-_=+]{4,24}$",
                newPass
            )
        val isMatchNewPass = TextUtils.equals(newPass, newPassCheck)
        // Without a context this returns false before tinting, which also makes savePassword()
        // skip the save.
        val context = context ?: return false
        val validate = isCorrectCurrent && isCorrectNewPass && isMatchNewPass
        // A passing form tints the confirm button with the theme's ubColorPrimary attribute;
        // otherwise it uses the inactive button colour.
        val color = when (validate) {
            true -> ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary)
            else -> ContextCompat.getColor(context, R.color.ub_btn_in_active)
        }
        ThemeAttrs.tintWithColor(color, binding.confirmBtn)
        return validate
    }

    companion object {
        const val TAG = "FragmentPasswordSettingDialogBinding"
    }
}
