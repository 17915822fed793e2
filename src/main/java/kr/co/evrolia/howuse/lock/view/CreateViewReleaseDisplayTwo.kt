/*
 * Calls releaseDisplay on the owning LockScreenTimeView, the same call CreateViewReleaseDisplay
 * makes.
 */
package kr.co.evrolia.howuse.lock.view

import android.view.View
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

internal class CreateViewReleaseDisplayTwo(private val ui: AnkoContext<LockScreenTimeView>) {

    /**
     * Delegates straight to invokeSuspend without suspending.
     */
    suspend operator fun invoke(scope: CoroutineScope, view: View?) {
        invokeSuspend()
    }

    fun invokeSuspend() {
        ui.owner.releaseDisplay()
    }
}
