/*
 * Handles the password dialog's confirm action: exactly four characters are saved through
 * MainPasswordManager and the dialog closes, while any other length shows a toast and leaves it
 * open.
 */
package kr.co.evrolia.howuse.settings

import android.widget.Toast
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.main.MainPasswordManager
import kr.co.evrolia.howuse.utils.PasswordDialog

internal fun SettingFragment.onPasswordDialogConfirmed(dialog: PasswordDialog) {
    dialog.removeEvent = true
    // For example, "123" and "12345" both take the toast branch.
    if (dialog.text.length != 4) {
        val toast = Toast.makeText(requireActivity(), R.string.setting_visit_pw_empty, Toast.LENGTH_SHORT)
        toast.show()
        toast.show()
    } else {
        MainPasswordManager.setPassword(dialog.text)
        dialog.dismiss()
    }
}
