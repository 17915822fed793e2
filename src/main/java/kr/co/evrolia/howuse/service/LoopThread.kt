/*
 * Runs the service's periodic work on its own thread. After resetting usage, it ticks every 500
 * ms: it refreshes the date and usage, validates and updates lock status, and calls onTick, but it
 * skips that work while the keyguard is locked. pauseBlock and resumeBlock flip a flag under
 * pauseLock from the main thread, and while paused the loop stops usage and waits until resumed.
 * The service is held weakly, and stopLoop ends the loop.
 */
package kr.co.evrolia.howuse.service

import android.os.PowerManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference

class LoopThread(service: MeasureService): Thread() {

    /**
     * Starts paused when the screen isn't interactive, or when PowerManager is unavailable.
     */
    private var paused = !(ContextCompat.getSystemService(service, PowerManager::class.java)?.isInteractive ?: false)
    private val pauseLock = Object()
    private val serviceRef = WeakReference(service)

    /**
     * Posted to the service's main-thread scope, so the flag flips later, not on return, and
     * nothing happens once the service is gone.
     */
    fun pauseBlock() {
        serviceRef.get()?.lifecycleScope?.launch(Dispatchers.Main) {
            synchronized(pauseLock) { if (paused.not()) paused = true }
        }
    }

    fun resumeBlock() {
        serviceRef.get()?.lifecycleScope?.launch(Dispatchers.Main) {
            synchronized(pauseLock) {
                if (paused) {
                    paused = false
                    pauseLock.notifyAll()
                }
            }
        }
    }

    /**
     * The interrupt wakes a waiting or sleeping loop through InterruptedException. Clearing the
     * reference makes the next pass return even if the interrupt is missed.
     */
    fun stopLoop() {
        try {
            if (isAlive && isInterrupted.not()) interrupt()
        } catch (ignore: Exception) { }
        serviceRef.clear()
    }

    override fun run() {
        try { serviceRef.get()?.resetUsage(System.currentTimeMillis()) }
        catch (npe: NullPointerException) { Timber.e(npe); return FirebaseCrashlytics.getInstance().recordException(npe) }
        catch (ie: InterruptedException) { return Timber.e(ie) }

        val interactive = try {
            serviceRef.get()?.let { ContextCompat.getSystemService(it, PowerManager::class.java)?.isInteractive }
        } catch (ignore: Exception) { null }
        try {
            if (interactive != true) pauseBlock()
        } catch (npe: NullPointerException) { Timber.e(npe); return FirebaseCrashlytics.getInstance().recordException(npe) }
        catch (ie: InterruptedException) { return Timber.e(ie) }

        while (true) {
            try {
                if (isInterrupted) return
                val service = serviceRef.get() ?: return
                synchronized(pauseLock) {
                    // Usage is stopped before waiting, and an interrupt during the wait ends the
                    // thread.
                    if (paused) {
                        service.usageRepository.stopUsage(service, System.currentTimeMillis())
                        pauseLock.wait()
                    }
                }
                val keyguardLocked = try { service.keyguardManager?.isKeyguardLocked } catch (ignore: Exception) { null }
                if (keyguardLocked != true) {
                    service.updateDate()
                    service.usageRepository.refreshUsage()
                    with(service.controller) {
                        this?.validateLockStatus(service)
                        this?.updateLockStatus()
                    }
                    service.onTick()
                }
                sleep(500)
            } catch (npe: NullPointerException) {
                Timber.e(npe)
                return FirebaseCrashlytics.getInstance().recordException(npe)
            } catch (ie: InterruptedException) {
                return Timber.e(ie)
            }
        }
    }
}
