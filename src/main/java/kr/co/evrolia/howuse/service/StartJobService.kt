/*
 * Background job that, when run, tries to start MeasureService as a foreground service and then
 * reports itself finished. The start happens only if canIgnoreBatteryOptimizations allows it. Any
 * exception from that check or from the start goes to Crashlytics instead of being thrown, so the
 * job ends cleanly either way.
 */
package kr.co.evrolia.howuse.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics

@SuppressLint("SpecifyJobSchedulerIdRange")
class StartJobService : JobService() {

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStartJob(params: JobParameters?): Boolean {

        try {

            if (canIgnoreBatteryOptimizations()) {
                ContextCompat.startForegroundService(this, Intent(this, MeasureService::class.java))
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Returning false tells JobScheduler the work is already done, so no jobFinished call is
        // expected.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // False asks JobScheduler not to reschedule the job if it is stopped early.
        return false
    }

    private fun canIgnoreBatteryOptimizations(): Boolean {
        // Below Android 12 no further check is made, so the start is always attempted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true
        }

        // On Android 12 and later the start needs both overlay permission and an exemption from
        // battery optimization; without overlay permission the method returns false at once.
        if (Settings.canDrawOverlays(this)) {
            val packageManager = packageManager
            val packageName = packageName
            var canIgnorePowerOptimizations = false
            if (packageManager != null) {

                val isIgnoringBatteryOptimizations =
                    packageManager.checkPermission(
                        Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        packageName
                    ) == PackageManager.PERMISSION_GRANTED &&
                            (getSystemService(POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(
                                packageName
                            )

                if (isIgnoringBatteryOptimizations) {
                    canIgnorePowerOptimizations = true
                }
            }
            return canIgnorePowerOptimizations
        }
        return false
    }

}
