/*
 * Shows or hides the interval row, stores a one-hour repeat interval when switched on or zero when
 * off, and hands that value to the activity.
 */
package kr.co.evrolia.howuse.settings

import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.prefs.AppPrefs2

class NotificationSettingRepeatIntervalSwitch(private val activity: NotificationSettingActivity) : suspend CoroutineScope.(barSwitch: CompoundButton?, isChecked: Boolean) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, barSwitch: CompoundButton?, isChecked: Boolean) {
        barSwitch?.run {
            activity.findViewById<LinearLayout>(R.id.intervalLayout)?.apply { visibility = if (isChecked) View.VISIBLE else View.GONE }

            // Switching on always resets the interval to 3,600,000 ms, discarding any other
            // interval picked before.
            val intervalMillis = when {
                isChecked -> TimeUnit.HOURS.toMillis(1)
                else -> 0L
            }

            AppPrefs2.timePrefs().setRepeatIntervalMillis(intervalMillis)
            // This runs after the preference write, so the stored value and the activity agree.
            activity.updateRepeatInterval(intervalMillis)

        }
    }

}
