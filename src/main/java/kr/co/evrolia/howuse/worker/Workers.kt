/*
 * Enqueues the app's two periodic background jobs under fixed unique names and returns each
 * enqueue operation's state as LiveData for callers to observe. The daily report starts at the
 * hour chosen in AppPreferences and replaces any earlier schedule. The remote config refresh keeps
 * an existing schedule.
 */
package kr.co.evrolia.howuse.worker

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import prefs.AppPreferences
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

/**
 * Worker utility.
 *
 */
class Workers {

    companion object {
        /**
         * Unique work names; enqueuing again under the same name is governed by the
         * ExistingPeriodicWorkPolicy passed.
         */
        private const val DAILY_REPORT_WORK = "daily_report"
        private const val REMOTE_CONFIG_WORK = "remote_config"
    }

    /**
     * Reservation works
     */
    object Periodic {

        fun scheduleDailyReport(context: Context): LiveData<Operation.State> {
            val reportHour = AppPreferences.dailyReportTime
            val constraints = Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .build()
            // The start is today at the stored hour, moved to tomorrow if that time has passed.
            // With hour 21 at 22:30, the first run is tomorrow at 21:00, about 22.5 hours away; at
            // 20:00 it is one hour away. An hour outside 0..23 makes atTime throw.
            var startTime = LocalDate.now().atTime(reportHour.toInt(), 0, 0, 0)
            if (startTime.isBefore(LocalDateTime.now())) {
                startTime = startTime.plusDays(1)
            }
            val work = PeriodicWorkRequest.Builder(DailyReportWorker::class.java, 1, TimeUnit.DAYS)
                .setInitialDelay(startTime.toZonedEpochMillis() - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS)
                .build()
            // REPLACE cancels the old schedule, so a changed report hour takes effect at once.
            return WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(DAILY_REPORT_WORK, ExistingPeriodicWorkPolicy.REPLACE, work)
                .state
        }

        fun scheduleRemoteConfigRefresh(context: Context): LiveData<Operation.State> {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .setRequiresStorageNotLow(true)
                .build()
            // The interval is half a day, 43,200,000 ms or 12 hours. KEEP leaves an already queued
            // refresh and its timing untouched.
            val work = PeriodicWorkRequest.Builder(RemoteConfigRefreshWorker::class.java, TimeUnit.DAYS.toMillis(1) / 2, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build()
            return WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(REMOTE_CONFIG_WORK, ExistingPeriodicWorkPolicy.KEEP, work)
                .state
        }

    }

}
