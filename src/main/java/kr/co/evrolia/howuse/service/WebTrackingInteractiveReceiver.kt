/*
 * Local broadcast receiver that lets other components send the go-home action to a
 * WebTrackingService. It holds the service weakly so it does not keep the service alive, and it
 * does nothing if the service is gone or the action differs.
 */
package kr.co.evrolia.howuse.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kr.co.evrolia.howuse.internals.WeakReferenceHolder

class WebTrackingInteractiveReceiver(service: WebTrackingService) : BroadcastReceiver() {

    private val serviceHolder = WeakReferenceHolder(service)

    fun buildIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("kr.co.evrolia.howuse.action.ACCESSIBILITY_GO_HOME")
        return intentFilter
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "kr.co.evrolia.howuse.action.ACCESSIBILITY_GO_HOME" -> {
                serviceHolder.referent?.goHome()
            }
            else -> return
        }
    }

}
