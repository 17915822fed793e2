package kr.co.evrolia.howuse.setting

/** What the password setting dialog's layout calls: close and confirm. */
interface PasswordSettingHandlers {
    fun dismissAllowingStateLoss()
    fun onConfirm()
}
