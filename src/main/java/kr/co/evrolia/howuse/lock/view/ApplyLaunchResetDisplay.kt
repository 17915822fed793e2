/*
 * Lets a coroutine or plain caller trigger resetDisplay on the LockScreenTimeView that owns this
 * Anko context.
 */
package kr.co.evrolia.howuse.lock.view

import android.view.View
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

internal class ApplyLaunchResetDisplay(private val ui: AnkoContext<LockScreenTimeView>) {

    suspend operator fun invoke(scope: CoroutineScope, view: View?) {
        invokeSuspend()
    }

    /**
     * Runs on the caller's thread, since nothing here switches dispatcher.
     */
    fun invokeSuspend() {
        ui.owner.resetDisplay()
    }
}
