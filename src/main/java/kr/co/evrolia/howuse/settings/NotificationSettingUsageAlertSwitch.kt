/*
 * Mirrors the usage-alert switch into the notification preferences each time it is toggled.
 */
package kr.co.evrolia.howuse.settings

import android.widget.CompoundButton
import kotlinx.coroutines.CoroutineScope
import kr.co.evrolia.howuse.prefs.AppPrefs2

class NotificationSettingUsageAlertSwitch : suspend CoroutineScope.(barSwitch: CompoundButton?, isChecked: Boolean) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, barSwitch: CompoundButton?, isChecked: Boolean) {
        // This is skipped entirely when the switch reference is null.
        barSwitch?.run {
            AppPrefs2.notificationPrefs().setUsageAlertEnabled(isChecked)
        }
    }

}
