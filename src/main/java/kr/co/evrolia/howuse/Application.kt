/*
 * Keeps the application context in a static weak reference, offers it through several accessors,
 * and shows toasts that replace the one shown before. On start it finds out which process it runs
 * in. The main process sets up notification channels, preferences, display values and default app
 * selections, and schedules a start job. Other processes on API 28 and up get their own WebView
 * data directory suffix. onCreate must store the context before initialize runs, because the
 * accessors read it.
 */
package kr.co.evrolia.howuse

import android.app.ActivityManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Process
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.getSystemService

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.Locale

import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.notification.Notifications
import kr.co.evrolia.howuse.prefs.PrefGroups
import kr.co.evrolia.howuse.service.StartJobService
import kr.co.evrolia.howuse.utils.AppFinds
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.worker.Workers

import prefs.AppPreferences
import prefs.AppPreferences2

import timber.log.Timber

class Application : android.app.Application(), androidx.work.Configuration.Provider {

    /** WorkManager starts on demand from here: the library's startup provider is not in this manifest. */
    override fun getWorkManagerConfiguration() = androidx.work.Configuration.Builder().build()

    companion object {
        // Set in onCreate; until then appContext fails with a NullPointerException through the !!.
        private var contextReference: WeakReference<Context>? = null
        // Holds the last toast shown so the next showToast can cancel it; it is weak, so it does
        // not keep the toast alive.
        private var toastRef: WeakReference<Toast>? = null
        @JvmStatic
        val appContext: Context
            // The JVM name keeps this getter from clashing with the getAppContext() function
            // below; the same holds for contextRef and getContextRef().
            @JvmName("appContextValue") get() = contextReference?.get()!!

        // The other names callers reach the application context by.
        @JvmStatic
        fun getAppContext() = appContext
        val contextRef: Context @JvmName("contextRefValue") get() = appContext
        fun getContextRef() = appContext
        fun context() = appContext
        fun appContext() = appContext
        fun requireContext() = appContext
        fun get() = appContext
        val instance: Application get() = appContext as Application
        // Below API 30 it builds a custom view from toast_alert; from API 30 it uses a plain text
        // toast. If that fails, it tries a short text toast, then a toast of the error message.
        fun showToast(context: Context, text: String) {
            try { toastRef?.get()?.cancel() } catch (_: Exception) {}
            try {
                // Below API 30 this Toast has no view until the inflated layout is set on it.
                val toast = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) Toast(context) else Toast.makeText(context, text, Toast.LENGTH_LONG)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    val toastView = View.inflate(context, R.layout.toast_alert, null)
                    toastView.findViewById<TextView>(R.id.toast_alert_title).text = text
                    toast.view = toastView
                }
                toast.duration = Toast.LENGTH_LONG
                toast.show()
                toastRef = WeakReference(toast)
            } catch (e: Exception) {
                e.printStackTrace()
                // Fall back to a plain text toast, then to the error message
                try { Toast.makeText(context, text, Toast.LENGTH_SHORT).also { toastRef = WeakReference(it) }.show() } catch (fallbackError: Exception) {
                    fallbackError.printStackTrace()
                    // Nothing is shown if the first exception has no message.
                    e.message?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).also { t -> toastRef = WeakReference(t) }.show() }
                }
            }
        }
        // Uses appContext, so it works only after onCreate has run.
        fun showMessage(text: String) = showToast(appContext, text)
    }

    private var processName: String = ""

    // Saves the default app selections once, then marks them as done
    private fun initPackageSettings() {
        val realm = RealmUtils.getRealm()
        val ctx = applicationContext
        // The flag is set only after both saves and the scheduling finish, so if one of them
        // throws, the next start tries again.
        if (!AppPreferences.prefsInitTelSms) {
            val pm = ctx.packageManager
            // Only packages with a launch intent are saved.
            val settings = AppFinds.finder.settingsAppPackages.filterTo(HashSet()) { pm.getLaunchIntentForPackage(it) != null }
            PrefGroups().selectedTelApps.save(realm, settings)
            val sms = AppFinds.finder.homePackages.filterTo(HashSet()) { !AppFinds.KAKAO_PACKAGES.contains(it) && pm.getLaunchIntentForPackage(it) != null }
            PrefGroups().selectedSmsApps.save(realm, sms)
            Workers.Periodic.scheduleDailyReport(this)
            AppPreferences.prefsInitTelSms = true
        }
    }

    /**
     * On API 28 and up it asks the platform. Otherwise it reads /proc/<pid>/cmdline, and if that
     * read throws it looks up this pid among the running app processes. It returns null if none of
     * these gives a name.
     */
    private fun readProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try { return getProcessName() } catch (e: Exception) {}
        }
        var reader: BufferedReader? = null
        var processName: String? = null
        try {
            val pid = Process.myPid()
            val cmdlineReader = BufferedReader(
                InputStreamReader(
                    FileInputStream("/proc/$pid/cmdline"),
                    "iso-8859-1",
                ),
            )
            reader = cmdlineReader
            var c: Int
            val builder = StringBuilder()
            c = cmdlineReader.read()
            // Stops at the first NUL (0) or at end of stream (-1); for "kr.co.evrolia.howuse"
            // followed by NUL, it yields just that name.
            while (c > 0) {
                builder.append(c.toChar())
                c = cmdlineReader.read()
            }
            processName = builder.toString()
        } catch (e: Exception) {
            try { reader?.close() } catch (closeError: Exception) { }
            // Fall back to looking up this process among the running ones
            val activityManager = context.getSystemService<ActivityManager>() ?: return null
            return try {
                val myPid = Process.myPid()
                activityManager.runningAppProcesses.find { it.pid == myPid }?.processName
            } catch (lookupError: Exception) { null }
        } catch (e: Throwable) {
            try { reader?.close() } catch (closeError: Exception) { }
            throw e
        }
        try { reader?.close() } catch (e: Exception) { }
        return processName
    }

    private fun initialize() {
        val ctx = applicationContext
        // If no name is found it becomes "", which this code treats like any non-main process.
        processName = readProcessName(ctx) ?: ""
        // Each non-main process gets its own WebView data directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && processName != "kr.co.evrolia.howuse") {
            try {
                // This must happen before the process first uses a WebView; the suffix comes from
                // the name's hash code.
                WebView.setDataDirectorySuffix("pn-${processName.hashCode()}")
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        if (processName == "kr.co.evrolia.howuse") {
            Notifications.createForegroundChannel(this)
            Notifications.createAllChannels(this)
            AppPreferences2.init(ctx)
            DisplayUtils.init(ctx)
            initPackageSettings()
            // The measuring engine starts through StartJobService, which checks that it may start it now.
            getSystemService<JobScheduler>()?.schedule(JobInfo.Builder(1, ComponentName(this, StartJobService::class.java)).setOverrideDeadline(0).build())
        }
        // These keys are set in every process, not just the main one.
        FirebaseCrashlytics.getInstance().setCustomKey("language", Locale.getDefault().toString())
        FirebaseCrashlytics.getInstance().setCustomKey("app_version", 624)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // processName stays "" until initialize runs, so a configuration change before that skips
        // the display update.
        if (processName == "kr.co.evrolia.howuse") {
            DisplayUtils.init(this)
        }
    }

    override fun onCreate() {
        // Stored before super.onCreate and initialize, so both can use appContext.
        contextReference = WeakReference(applicationContext)
        super.onCreate()
        initialize()
    }
}
