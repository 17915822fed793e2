/*
 * Broadcast receiver that turns system and app broadcasts into calls on a MeasureService. The
 * service is held only through a WeakReferenceHolder, so each branch does nothing once the
 * referent is gone, except auto-backup, which uses the supplied context. The owner registers it
 * with the filter from buildIntentFilter, and actions missing from that filter never reach
 * onReceive.
 */
package kr.co.evrolia.howuse.service

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.telephony.TelephonyManager
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.premium.BackupService

class StateInServiceExportedReceiver(service: MeasureService) : BroadcastReceiver() {

    private val serviceHolder = WeakReferenceHolder(service)

    fun buildIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("kr.co.evrolia.howuse.action.ACTION_ALARM")
        intentFilter.addAction("kr.co.evrolia.howuse.backup.action.AUTO_BACKUP")
        intentFilter.addAction("kr.co.evrolia.howuse.action.WIDGET_DATA_REQUEST")
        intentFilter.addAction("kr.co.evrolia.howuse.action.WIDGET_DATA_LIST_REQUEST")
        intentFilter.addAction(Intent.ACTION_SHUTDOWN)
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        // The exact-alarm permission action exists only from Android 12, so it is added to the
        // filter only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            intentFilter.addAction(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED)
        return intentFilter
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a null action returns at once.
        when (intent?.action ?: return) {
            "kr.co.evrolia.howuse.action.ACTION_ALARM" -> {
                // A missing request code arrives as -1 and a missing package as null, and both are
                // passed on unchanged.
                val requestCode =
                    intent.getIntExtra("EXTRA_ALARM_REQUEST_CODE", -1)
                val packageName =
                    intent.getStringExtra("EXTRA_ALARM_PKG")
                serviceHolder.referent?.onAlarm(requestCode, packageName)
            }
            "kr.co.evrolia.howuse.backup.action.AUTO_BACKUP" ->
                context?.startService(Intent(context, BackupService::class.java).setAction(intent.action))
            Intent.ACTION_SHUTDOWN -> serviceHolder.referent?.flushUsage()
            // When the exact-alarm permission changes, both lock alarms are scheduled again.
            AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> {
                serviceHolder.referent?.scheduleLockAlarm()
                serviceHolder.referent?.scheduleLockEndAlarm()
            }
            Intent.ACTION_SCREEN_ON -> serviceHolder.referent?.onScreenChanged(true)
            Intent.ACTION_SCREEN_OFF -> serviceHolder.referent?.onScreenChanged(false)
            // A clock or time-zone change clears the repository's usage window first, then resets
            // the service's usage.
            Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED -> {
                serviceHolder.referent?.usageRepository?.resetUsagesWindow()
                serviceHolder.referent?.resetUsage()
            }
            TelephonyManager.ACTION_PHONE_STATE_CHANGED -> {
                val extraState = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
                serviceHolder.referent?.onCallStateChanged(extraState)
            }
            "kr.co.evrolia.howuse.action.WIDGET_DATA_REQUEST" -> serviceHolder.referent?.refreshWidget()
            "kr.co.evrolia.howuse.action.WIDGET_DATA_LIST_REQUEST" -> {
                val listType = intent.getIntExtra(
                    "kr.co.evrolia.howuse.EXTRA_WIDGET_LIST_DATA_TYPE",
                    0
                )
                // Only a list type of 1 passes true. Any other value, including 0, the default
                // when the extra is missing, passes false.
                serviceHolder.referent?.refreshWidgetRanking(
                    listType == 1
                )
            }
            else -> return
        }
    }

}
