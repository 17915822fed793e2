package kr.co.evrolia.howuse.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kr.co.evrolia.howuse.internals.WeakReferenceHolder

/**
 * Local broadcasts that the app's own screens send to MeasureService (lock screen, lock payment,
 * habits, locks, floating window and widget settings). Registered by MeasureService through
 * LocalBroadcastManager; the service is held weakly like in StateInServiceExportedReceiver.
 */
class StateInServiceReceiver(service: MeasureService) : BroadcastReceiver() {

    private val serviceHolder = WeakReferenceHolder(service)

    fun getFilter() = IntentFilter().apply {
        listOf(
            "LOCK_ACTIVITY_ON", "LOCK_ACTIVITY_OFF", "LOCK_ACTIVITY_FORCE_UNLOCK", "UNLOCK_WAIT",
            "LOCK_PAY_ON", "LOCK_PAY_OFF", "LOCK_UPDATE", "ACTION_HABIT_UPDATE", "ACTION_CHANGE_HABIT_LOG_ID",
            "UPDATE_FLOATING_ALPHA", "UPDATE_FLOATING_THEME", "QUICK_LAUNCH", "ACTION_CHANGE_LOCK_BG",
            "ACTION_WIDGET_REFRESH_DATA", "ACTION_WIDGET_REFRESH_LANGUAGE"
        ).forEach { addAction("kr.co.evrolia.howuse.action.$it") }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val service = serviceHolder.referent ?: return
        when (intent?.action?.removePrefix("kr.co.evrolia.howuse.action.")) {
            "LOCK_ACTIVITY_ON" -> service.status.edit(ApplyLockState(true))
            "LOCK_ACTIVITY_OFF" -> service.status.edit(ApplyLockStateWithTimer(false, service))
            // The force unlock was saved as a ForceLockInfo by the sender; observing again picks it up.
            "LOCK_ACTIVITY_FORCE_UNLOCK" -> service.controller?.startObserving()
            // An app picked on the lock screen is about to start: a waiting passport lets it come up.
            "UNLOCK_WAIT" -> service.status.edit {
                it.passport = MeasureLockStatus.Passport(System.currentTimeMillis() + 5000, true)
            }
            "LOCK_PAY_ON" -> service.status.edit(ExtendDeadline)
            "LOCK_PAY_OFF" -> service.status.edit(ClearDeadline)
            "LOCK_UPDATE" -> service.onLockChanged()
            "ACTION_HABIT_UPDATE" -> service.reloadHabits()
            "ACTION_CHANGE_HABIT_LOG_ID" -> service.habitLogId = intent.getLongExtra("extraHabitLogId", 0)
            "UPDATE_FLOATING_ALPHA" -> service.setFloatingAlpha(intent.getFloatExtra("EXTRA_ALPHA", 1f))
            "UPDATE_FLOATING_THEME" -> service.refreshFloatingView()
            "QUICK_LAUNCH" -> service.updateFloatingView()
            "ACTION_CHANGE_LOCK_BG" -> service.clearLockView()
            "ACTION_WIDGET_REFRESH_DATA" -> service.refreshWidget(intent.getIntExtra("EXTRA_WIDGET_TYPE", -1))
            "ACTION_WIDGET_REFRESH_LANGUAGE" -> service.onLocaleChanged()
        }
    }
}
