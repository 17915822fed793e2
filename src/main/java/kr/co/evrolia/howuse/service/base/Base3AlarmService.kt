package kr.co.evrolia.howuse.service.base

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kr.co.evrolia.howuse.internals.toPendingIntent

import org.jetbrains.anko.alarmManager

import timber.log.Timber

/**
 * alarm service.
 */
abstract class Base3AlarmService: Base2LogService() {

    /**
     * On alarm.
     * @param requestCode alarm's request code.
     */
    protected abstract fun onAlarm(requestCode: Int)

    /**
     * Cancel alarm.
     * @param requestCode alarm's request code.
     */
    fun cancelAlarm(requestCode: Int) {
        try {
            val context = applicationContext
            // Must match the intent built in setAlarm by component and action, with the same
            // requestCode. Extras are ignored in that match, so this finds the PendingIntent the
            // alarm was set with.
            val intent = Intent(context, javaClass).apply {
                action = "kr.co.evrolia.howuse.action.ACTION_ALARM"
            }
            val pindingIntent = PendingIntent.getService(context, requestCode, intent, 0)
            context.alarmManager.cancel(pindingIntent)
        } catch (e: Exception) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Set alarm.
     * If want to set repeat period then set interval parameter
     * If interval <= 0 then set one time
     *
     * @param requestCode  alarm request code
     * @param at           alarm set time
     * @param interval     interval to next alarm
     * @param extras       alarm params
     */
    fun setAlarm(requestCode: Int, at: Long, interval: Long, extras: Bundle? = null) {
        val context = applicationContext
        val intent = Intent(context, javaClass).apply {
            action = "kr.co.evrolia.howuse.action.ACTION_ALARM"
            // Read back in onStartCommand so onAlarm knows which alarm fired.
            putExtra("EXTRA_ALARM_REQUEST_CODE", requestCode)
            extras?.let { putExtras(extras) }
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with this
        // requestCode, and the new alarm replaces the earlier one.
        val pendingIntent = intent.toPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT)
        try {
            val manager = context.alarmManager
            if (interval > 0) {
                // RTC uses wall-clock time and does not wake the device. Inexact repeats let the
                // system batch deliveries.
                manager.setInexactRepeating(AlarmManager.RTC, at, interval, pendingIntent)
            } else {
                // From API 23 this variant still fires while the device is idle in Doze.
                if (Build.VERSION.SDK_INT >= 23) {
                    manager.setExactAndAllowWhileIdle(AlarmManager.RTC, at, pendingIntent)
                } else {
                    manager.setExact(AlarmManager.RTC, at, pendingIntent)
                }
            }
        } catch (e: Exception) {
            // Failures are logged and reported, never thrown to the caller.
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if ("kr.co.evrolia.howuse.action.ACTION_ALARM" == intent?.action) {
            // Gets -1 when the extra is absent.
            onAlarm(intent.getIntExtra("EXTRA_ALARM_REQUEST_CODE", -1))
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
