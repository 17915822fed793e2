/*
 * Turns the remote config refresh outcome into the worker's result. It is passed as a (Boolean,
 * Exception?) -> Unit callback, and invoke forwards to onResult, which completes the future
 * returned by RemoteConfigRefreshWorker.startWork.
 */
package kr.co.evrolia.howuse.worker

import android.content.Intent
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ListenableWorker

internal class ConfigRefreshCallback(
    private val worker: RemoteConfigRefreshWorker,
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>
) : (Boolean, Exception?) -> Unit {

    fun onResult(success: Boolean, error: Exception?) {
        // Success wins over an error, and on success a local broadcast announces the refresh
        // before the future completes. An error without success fails the future exceptionally;
        // only when there is neither does the result become Result.failure.
        when {
            success -> {
                LocalBroadcastManager.getInstance(worker.applicationContext).sendBroadcast(
                    Intent("kr.co.evrolia.howuse.action.REMOTE_CONFIG_REFRESH")
                )
                completer.set(ListenableWorker.Result.success())
            }
            error != null -> completer.setException(error)
            else -> completer.set(ListenableWorker.Result.failure())
        }
    }

    override fun invoke(success: Boolean, error: Exception?) {
        onResult(success, error)
    }

}
