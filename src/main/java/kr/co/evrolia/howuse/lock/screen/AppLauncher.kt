package kr.co.evrolia.howuse.lock.screen

import kr.co.evrolia.howuse.service.MeasureService
import java.util.concurrent.TimeUnit

/**
 * Launches apps for the lock screen and the mini window on behalf of MeasureService.
 */
class AppLauncher(private val service: MeasureService) {

    fun launchApp(pkg: String) = kr.co.evrolia.howuse.utils.AppLauncher.launchApp(service, pkg)

    /** A call rang while the lock screen was up: no going home while the call is answered. */
    fun onCallStarted() {
        val now = System.currentTimeMillis()
        kr.co.evrolia.howuse.utils.AppLauncher.setCalmWindow(now, now + TimeUnit.MINUTES.toMillis(1))
    }
}
