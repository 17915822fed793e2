/*
 * Stores the daily-notification switch state and, when it is turned on, sets the daily
 * notification hour to 22.
 */
package kr.co.evrolia.howuse.settings

import android.widget.CompoundButton
import kotlinx.coroutines.CoroutineScope
import kr.co.evrolia.howuse.prefs.AppPrefs2

class NotificationSettingDailyNotificationSwitch : suspend CoroutineScope.(barSwitch: CompoundButton?, isChecked: Boolean) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, barSwitch: CompoundButton?, isChecked: Boolean) {
        barSwitch?.run {
            AppPrefs2.notificationPrefs().setDailyNotificationEnabled(isChecked)
            // Each switch-on overwrites any earlier hour with 22, while switching off leaves the
            // stored hour unchanged.
            if(isChecked) {
                AppPrefs2.timePrefs().apply {
                    setDailyNotificationHour(22)
                }
            }
        }
    }

}
