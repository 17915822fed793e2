/*
 * Opens the system notification-settings screen either for this app or for the "android" package.
 * Each request sets the package in both the plain extra keys and Settings.EXTRA_APP_PACKAGE, along
 * with the uid. Neither method catches a failure to start the activity.
 */
package kr.co.evrolia.howuse.utils

import android.app.Activity
import android.content.Intent
import android.provider.Settings

object NotiCalmDown {

    fun openAppNotificationSettings(activity: Activity) {
        val packageName = activity.packageName
        val uid = activity.applicationInfo.uid
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra("app_package", packageName)
        intent.putExtra("app_uid", uid)
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        activity.startActivity(intent)
    }

    fun openSystemNotificationSettings(activity: Activity) {
        val packageName = "android"
        val pm = activity.packageManager
        // If the lookup fails, the uid falls back to 0 and the screen is still requested.
        val uid = try {
            pm.getApplicationInfo(packageName, 0).uid
        } catch (e: Exception) {
            0
        }
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra("app_package", packageName)
        intent.putExtra("app_uid", uid)
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        activity.startActivity(intent)
    }
}
