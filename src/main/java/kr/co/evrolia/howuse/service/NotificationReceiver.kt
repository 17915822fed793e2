/*
 * On the accessibility-deny action, cancels that notification and records the refusal in app
 * preferences. Any other action is ignored.
 */
package kr.co.evrolia.howuse.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kr.co.evrolia.howuse.notification.Notifications
import prefs.AppPreferences

class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "kr.co.evrolia.howuse.action.ACCESSIBILITY_DENY" -> {
                Notifications.cancelNotification(17604)
                AppPreferences.instance.isAccessibilityDeny = true
            }
        }
    }
}
