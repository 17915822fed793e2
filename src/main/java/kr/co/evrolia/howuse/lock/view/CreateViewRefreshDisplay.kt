/*
 * Lets a coroutine or plain caller trigger refreshDisplay on the LockScreenTimeView that owns this
 * Anko context.
 */
package kr.co.evrolia.howuse.lock.view

import android.view.View
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

internal class CreateViewRefreshDisplay(private val ui: AnkoContext<LockScreenTimeView>) {

    suspend operator fun invoke(scope: CoroutineScope, view: View?) {
        invokeSuspend()
    }

    /**
     * Not suspending, so it can be called directly outside a coroutine.
     */
    fun invokeSuspend() {
        ui.owner.refreshDisplay()
    }
}
