/*
 * Unchecks the lock switch in the passwordManageBtn preference view, then dismisses the dialog.
 */
package kr.co.evrolia.howuse.settings

import androidx.appcompat.widget.SwitchCompat
import kr.co.evrolia.howuse.ResourceIds
import kr.co.evrolia.howuse.preference.PreferenceView
import kr.co.evrolia.howuse.utils.PasswordDialog

internal fun SettingFragment.resetPasswordSwitch(dialog: PasswordDialog) {
    // If the view or switch is missing, the uncheck is skipped but the dialog still closes.
    val lockSwitch: SwitchCompat? =
        view?.findViewById<PreferenceView>(ResourceIds.id.passwordManageBtn)?.ui?.switchView
    lockSwitch?.isChecked = false
    dialog.dismiss()
}
