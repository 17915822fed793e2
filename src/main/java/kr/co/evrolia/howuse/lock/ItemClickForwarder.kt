/*
 * Click callback that passes a view and position to the activity's onTimeAdjusted, holding the
 * activity only weakly so it can still be collected.
 */
package kr.co.evrolia.howuse.lock

import android.view.View
import java.lang.ref.WeakReference

internal class ItemClickForwarder(parent: LockTimePhoneListActivity) : (View, Int) -> Unit {

    private val activityRef: WeakReference<LockTimePhoneListActivity> = WeakReference(parent)

    override fun invoke(view: View, position: Int) {
        activityRef.get()?.onTimeAdjusted(view,position)
    }

}
