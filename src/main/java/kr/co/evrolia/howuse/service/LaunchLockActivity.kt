/*
 * Runnable that opens the lock screen activity from the measuring service. It passes the habit log
 * id, the total usage and the lock's id as extras. It then clears the stored offline habit id. Any
 * exception is reported to Crashlytics rather than thrown.
 */
package kr.co.evrolia.howuse.service

import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.lock.screen.LockScreenActivity
import prefs.AppPreferences

internal class LaunchLockActivity(private val service: MeasureService
                                  ,            private val lock: Lock) : Runnable {

    override fun run() {
        try {
            val intent = Intent(service, LockScreenActivity::class.java)
            // NEW_TASK is required because a service context, not an activity, starts this
            // activity.
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.action = "kr.co.evrolia.howuse.action.LOCK_ACTIVITY"
            intent.putExtra("extraHabitLogId", service.habitLogId)
            intent.putExtra("lockUseTotalTime", service.getTotalUsage())
            intent.putExtra("lockEndTime", lock.id)
            service.startActivity(intent)
            // The reset runs only after startActivity returns; if building or starting the intent
            // throws, it is skipped.
            AppPreferences.instance.habitOfflineId = 0L
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
