/*
 * Stores the alarm switch state and, when it is switched on, starts MeasureService in the
 * foreground with an alarm action and request code. Switching it off only stores the flag.
 */
package kr.co.evrolia.howuse.settings

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kr.co.evrolia.howuse.prefs.AppPrefs2
import kr.co.evrolia.howuse.service.MeasureService
import org.jetbrains.anko.intentFor

class NotificationSettingAlarmSwitch (private val activity: NotificationSettingActivity) :
    suspend CoroutineScope.(barSwitch: CompoundButton?, isChecked: Boolean) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, barSwitch: CompoundButton?, isChecked: Boolean) {
        // A null switch skips everything, so neither the preference nor the service is touched.
        barSwitch?.run {
            AppPrefs2.notificationPrefs().setAlarmEnabled(isChecked)
            // 켜지면 알람 요청 코드를 담아 MeasureService를 바로 시작
            if (isChecked) {
                activity.intentFor<MeasureService>("EXTRA_ALARM_REQUEST_CODE" to 1003).apply {
                    action = "kr.co.evrolia.howuse.action.ACTION_ALARM"
                }.also {
                    // This uses startForegroundService on API 26 and later, and startService on
                    // older versions.
                    ContextCompat.startForegroundService(activity, it)
                }
            }
        }
    }

}
