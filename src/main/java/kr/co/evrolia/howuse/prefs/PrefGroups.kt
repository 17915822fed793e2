/*
 * Gathers one PrefApps per fixed group string, so callers reach each stored package list through a
 * named property rather than repeating the group key.
 */
package kr.co.evrolia.howuse.prefs

class PrefGroups {

    val floatingLaunchApps = PrefApps("floating_launch_app")

    @Deprecated("추천앱 목록, 추천앱 기능이 제거되어 쓰이지 않음.")
    val recommendedApps = PrefApps("recommended_apps")
    val selectedTelApps = PrefApps("selected_tel_app")
    val selectedSmsApps = PrefApps("selected_sms_app")
    val targetsLockedUsableList = PrefApps("targets_locked_usable_list")
    val networkBlockUnselectedApps = PrefApps("network_block_apps_unselected")
    val networkBlockSelectedApps = PrefApps("network_block_apps_selected")
}
