package kr.co.evrolia.howuse.settings

import android.widget.CompoundButton
import kr.co.evrolia.howuse.prefs.AppPrefs2
import kotlinx.coroutines.CoroutineScope

/**
 * Check-change handler of a notification setting switch; stores the new state as the deny-over preference.
 */
internal val notificationSettingDenyOverSwitch: suspend CoroutineScope.(CompoundButton?, Boolean) -> Unit = { button, b ->
    if(button != null) {
        // Skipped when the button is null, so the deny-over preference keeps its previous value.
        AppPrefs2.getInstance().isDenyOver = b
    }
}
