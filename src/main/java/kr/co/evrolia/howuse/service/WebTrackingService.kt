/*
 * Accessibility service whose main job is to press Home on request. onCreate registers a
 * WebTrackingInteractiveReceiver with LocalBroadcastManager, and that receiver's go-home broadcast
 * calls goHome; onDestroy unregisters it. Accessibility events and interrupts are ignored.
 */
package kr.co.evrolia.howuse.service

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class WebTrackingService : AccessibilityService() {

    private var connected = false
    private var interactiveReceiver: WebTrackingInteractiveReceiver? = null

    override fun onCreate() {
        super.onCreate()
        // The null check keeps a repeated onCreate from registering a second receiver.
        if (interactiveReceiver == null) {
            interactiveReceiver = WebTrackingInteractiveReceiver(this).apply {
                LocalBroadcastManager.getInstance(this@WebTrackingService)
                    .registerReceiver(this, buildIntentFilter())
            }
        }
    }

    override fun onServiceConnected() {
        connected = true
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}

    override fun onUnbind(intent: Intent?): Boolean {
        connected = false
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (interactiveReceiver != null) {
            // Clearing the field after unregistering stops a second onDestroy from unregistering
            // again.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(interactiveReceiver!!)
            interactiveReceiver = null
        }
    }

    /**
     * Returns whether the system performed the global Home action.
     */
    fun goHome() = performGlobalAction(GLOBAL_ACTION_HOME)
}
