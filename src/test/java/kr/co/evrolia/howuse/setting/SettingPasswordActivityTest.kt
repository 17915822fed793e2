package kr.co.evrolia.howuse.setting

import android.widget.EditText
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import prefs.AppPreferences

/** The app password is set with its recovery e-mail (both checked), shown by the switch, and removed again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingPasswordActivityTest {

    @Test
    fun passwordIsSetCheckedAndRemoved() {
        val activity = Robolectric.buildActivity(SettingPasswordActivity::class.java).setup().get()
        activity.checkPasswordSetting()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag(PasswordSettingDialogFragment.TAG) as PasswordSettingDialogFragment
        val view = dialog.requireView()

        view.findViewById<EditText>(R.id.setting_password_text).setText("12")
        view.findViewById<EditText>(R.id.setting_find_email).setText("someone@example.com")
        dialog.onConfirm()
        assertNull(AppPreferences.instance.newPassword) // too short

        view.findViewById<EditText>(R.id.setting_password_text).setText("1234")
        dialog.onConfirm()
        ShadowLooper.idleMainLooper()
        assertEquals("1234", AppPreferences.instance.newPassword)
        assertEquals("someone@example.com", AppPreferences.instance.findEmail)
        activity.updateViews()
        assertTrue(activity.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.setting_password_switch).isChecked)

        activity.checkPasswordSetting()
        assertNull(AppPreferences.instance.newPassword)
        assertFalse(activity.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.setting_password_switch).isChecked)
    }

    /** A new password takes the characters that setting one takes, and no others. */
    @Test
    fun passwordChangeTakesTheCharactersOfTheSetting() {
        AppPreferences.instance.newPassword = "1234"
        val activity = Robolectric.buildActivity(SettingPasswordActivity::class.java).setup().get()
        activity.showPasswordSettingDialog()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("PasswordChangeDialogFragment") as PasswordChangeDialogFragment
        val view = dialog.requireView()
        view.findViewById<EditText>(R.id.change_password_current).setText("1234")

        view.findViewById<EditText>(R.id.change_password_new).setText("ab;cd")
        view.findViewById<EditText>(R.id.change_password_new_check).setText("ab;cd")
        dialog.savePassword()
        assertEquals("1234", AppPreferences.instance.newPassword)

        view.findViewById<EditText>(R.id.change_password_new).setText("ab-cd9")
        view.findViewById<EditText>(R.id.change_password_new_check).setText("ab-cd9")
        dialog.savePassword()
        assertEquals("ab-cd9", AppPreferences.instance.newPassword)
    }
}
