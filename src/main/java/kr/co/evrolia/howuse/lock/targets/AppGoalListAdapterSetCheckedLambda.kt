package kr.co.evrolia.howuse.lock.targets

import android.widget.CompoundButton
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending checked-change handler for the goal list's buttons; events without a button are ignored.
 */
internal class AppGoalListAdapterSetCheckedLambda(private val adapter: AppGoalListAdapter) {
    suspend operator fun invoke(scope: CoroutineScope, button: CompoundButton?, checked: Boolean) {
        // Passes the firing button itself, so the adapter's handler knows which view changed.
        button?.run { adapter.onGoalCheckedChanged(button, checked) }
    }

}
