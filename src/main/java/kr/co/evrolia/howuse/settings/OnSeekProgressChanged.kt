package kr.co.evrolia.howuse.settings

import kr.co.evrolia.howuse.prefs.AppPrefs2

/**
 * Example: progress 0 gives alpha 0.1, and progress 90 gives 1.0.
 */
internal fun SettingFragment.onSeekProgressChanged(value: Int) {
    // Seek progress is offset by 10 and stored as a ratio
    AppPrefs2.display(realm).alpha((value + 10) / 100.0f)
}
