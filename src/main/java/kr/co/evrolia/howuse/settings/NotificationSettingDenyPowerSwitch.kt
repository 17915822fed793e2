package kr.co.evrolia.howuse.settings

import android.widget.CompoundButton
import kr.co.evrolia.howuse.prefs.AppPrefs2
import kotlinx.coroutines.CoroutineScope

/**
 * Check-change handler of a notification setting switch; stores the new state as the deny-power preference.
 */
internal val notificationSettingDenyPowerSwitch: suspend CoroutineScope.(CompoundButton?, Boolean) -> Unit = { button, b ->
    if(button != null) {
        // Runs only for a non-null button; a null sender leaves the stored deny-power value
        // unchanged.
        AppPrefs2.getInstance().isDenyPower = b
    }
}
