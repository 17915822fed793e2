package kr.co.evrolia.howuse.guide

import prefs.BasePreferences

/**
 * Whether the app has asked for the overlay permission (the settings screen was opened for it). Some ROMs
 * report the permission only through a probe window, which then counts once it has been asked for.
 */
object OverlayGuide : BasePreferences() {

    private const val KEY_REQUESTED = "overlayPermissionRequested"

    fun isRequested(): Boolean = sharedPreferences().getBoolean(KEY_REQUESTED, false)

    fun markRequested() = sharedPreferences().edit().putBoolean(KEY_REQUESTED, true).apply()
}
