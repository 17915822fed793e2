/*
 * Starts the measuring service in the foreground when the SIM state changes, on Android R and
 * earlier only. States UNKNOWN and NOT_READY are skipped. A null context or intent returns early,
 * and any exception is logged rather than thrown.
 */
package kr.co.evrolia.howuse.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import timber.log.Timber

class SimStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        try {
            when (intent.action) {
                "android.intent.action.SIM_STATE_CHANGED" -> {
                    when (Build.VERSION.SDK_INT) {
                        in Int.MIN_VALUE..Build.VERSION_CODES.R -> {
                            when (intent.getStringExtra(SIM_STATE_EXTRA)) {
                                "UNKNOWN", "NOT_READY" -> return
                            }
                            // start the measuring service
                            ContextCompat.startForegroundService(
                                    context
                                    , Intent(context, MeasureService::class.java)
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    companion object {

        /**
         * Extra key under which the SIM state string is read.
         */
        const val SIM_STATE_EXTRA = "ss"

    }
}
