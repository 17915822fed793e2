/*
 * Runnable that, depending on the flag, shows the service's app lock screen or detaches it from
 * the window if attached.
 */
package kr.co.evrolia.howuse.service

import kr.co.evrolia.howuse.lock.removeLockOverlay

/**
 * Show the app lock view or remove it from window
 */
internal class ShowAppLockView(private val showLockScreen: Boolean
                               , private val service: MeasureService) : Runnable {

    override fun run() {
        if (showLockScreen) {
            // lockScreen must already be set; !! throws otherwise, here and in the else branch.
            val lockScreen = service.lockScreen!!
            lockScreen.showLockScreen()
        } else {
            if (service.lockScreen!!.isAttachedToWindow) {
                removeLockOverlay(service.lockScreen!!)
            }
        }
    }
}
