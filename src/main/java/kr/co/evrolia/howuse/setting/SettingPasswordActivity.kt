package kr.co.evrolia.howuse.setting

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.PasswordSettingBinding
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import prefs.AppPreferences

/**
 * App password settings, opened from the lock settings: turns the password on (with its recovery
 * e-mail) or off, changes it, and changes the recovery e-mail. The layout calls the three handlers.
 */
class SettingPasswordActivity : BaseThemeActivity() {

    private lateinit var binding: PasswordSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_password_setting)
        binding.lifecycleOwner = this
        binding.setActivity(this)
        setSupportActionBar(binding.passwordToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        configureActivityHomeUp()
    }

    override fun onResume() {
        super.onResume()
        updateViews()
    }

    /** Refreshes the switch and the rows that only a set password enables. */
    fun updateViews() {
        val isSet = AppPreferences.instance.newPassword != null
        binding.settingPasswordSwitch.isChecked = isSet
        binding.changePasswordContainer.isEnabled = isSet
        binding.findPasswordContainer.isEnabled = isSet
    }

    /** The switch row: a set password is removed, otherwise the setting dialog asks for one. */
    fun checkPasswordSetting() {
        val prefs = AppPreferences.instance
        if (prefs.newPassword != null) {
            prefs.newPassword = null
            prefs.passwordPass = false
            updateViews()
        } else {
            PasswordSettingDialogFragment().show(supportFragmentManager, PasswordSettingDialogFragment.TAG)
        }
    }

    fun showPasswordSettingDialog() {
        if (AppPreferences.instance.newPassword == null) return
        PasswordChangeDialogFragment().show(supportFragmentManager, "PasswordChangeDialogFragment")
    }

    fun showFindEmailChangeDialog() {
        if (AppPreferences.instance.newPassword == null) return
        ChangeEmailFragment().show(supportFragmentManager, "ChangeEmailFragment")
    }
}
