/*
 * Refreshes remote config in the background. startWork wraps the refresh in a future through
 * CallbackToFutureAdapter, and the ConfigRefreshCallback handed to RemoteConfig.fetchAndActivate
 * completes that future once the fetch reports back.
 */
package kr.co.evrolia.howuse.worker

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import config.RemoteConfig

class RemoteConfigRefreshWorker(context: Context, workerParams: WorkerParameters) : ListenableWorker(context, workerParams) {

    /**
     * The worker is passed only so the callback can reach its application context for the
     * broadcast.
     */
    private fun runRefresh(worker: RemoteConfigRefreshWorker, completer: CallbackToFutureAdapter.Completer<Result>) {
        RemoteConfig.fetchAndActivate(ConfigRefreshCallback(worker = worker, completer = completer))
    }

    override fun startWork(): ListenableFuture<Result> = CallbackToFutureAdapter.getFuture { completer ->
        runRefresh(this@RemoteConfigRefreshWorker, completer)
    }

}
