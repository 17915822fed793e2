/*
 * Runnable that applies window parameters to show the service's screen lock view, or removes it if
 * it is attached.
 */
package kr.co.evrolia.howuse.service

import kr.co.evrolia.howuse.lock.removeLockOverlay

/**
 * Show popup or remove from window
 *
 */
internal class ShowLockPopupView(private val showLockScreen: Boolean, private val service: MeasureService) : Runnable {

    override fun run() {
        if (showLockScreen) {
            // screenLockView must be non-null in both branches, or !! throws.
            service.screenLockView!!.applyWindowParams()
        } else {
            if (service.screenLockView!!.isAttachedToWindow) {
                removeLockOverlay(service.screenLockView!!)
            }
        }
    }
}
