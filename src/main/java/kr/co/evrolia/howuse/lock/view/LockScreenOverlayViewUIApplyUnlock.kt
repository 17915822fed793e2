/*
 * Unlocks the owning overlay host only when a non-null unlock view is given.
 */
package kr.co.evrolia.howuse.lock.view

import android.view.View
import org.jetbrains.anko.AnkoContext

fun lockScreenOverlayViewUIApplyUnlock(ui: AnkoContext<LockScreenOverlayHost>, unlockView: View?) {
    if (unlockView != null) {
        ui.owner.unlock()
    }
}
