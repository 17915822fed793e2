/*
 * Sends exceptions to Firebase Crashlytics, but drops any that arrive within 30 minutes of the
 * last one sent.
 */
package kr.co.evrolia.howuse.lock

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.math.abs

/**
 * Crash reporter
 */
object CrashReporter {

    private var lastReportTime = 0L

    /**
     * Report exception
     */
    fun reportException(e: Exception) {

        // Max report 30 minute
        val current = System.currentTimeMillis()
        // abs also catches a clock that moved backwards; the first call passes because
        // lastReportTime starts at 0.
        if (abs(current - lastReportTime) <= 1000L * 60L * 30L) return
        lastReportTime = current

        //Report
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
