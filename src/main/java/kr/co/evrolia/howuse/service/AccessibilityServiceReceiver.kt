/*
 * Relays a go-home broadcast to a tracking service. createIntentFilter builds the filter to
 * register this receiver with, and onReceive calls goHome for the matching action.
 */
package kr.co.evrolia.howuse.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kr.co.evrolia.howuse.internals.WeakReferenceHolder

class AccessibilityServiceReceiver(service: WebTrackingService) : BroadcastReceiver() {

    private val serviceRef = WeakReferenceHolder(service)

    fun createIntentFilter() = IntentFilter().apply {
        addAction("kr.co.evrolia.howuse.action.ACCESSIBILITY_GO_HOME")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, a null action or any other action does nothing. If referent is null, the
        // ?. skips the call.
        when (intent?.action) {
            "kr.co.evrolia.howuse.action.ACCESSIBILITY_GO_HOME" -> serviceRef.referent?.goHome()
        }
    }
}
