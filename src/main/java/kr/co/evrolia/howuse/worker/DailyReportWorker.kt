/*
 * Runs once per scheduled period to post the daily report notification, but only when both the
 * general notification switch and the daily report switch are on.
 */
package kr.co.evrolia.howuse.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kr.co.evrolia.howuse.notification.Notifications
import prefs.AppPreferences

class DailyReportWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            if (AppPreferences.notificationEnable && AppPreferences.dailyReportEnable) {
                Notifications.showDailyReport(applicationContext)
            }
            // Switches being off still counts as success. Any exception gives failure, never
            // retry, so the backoff set when scheduling is not used.
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

}
