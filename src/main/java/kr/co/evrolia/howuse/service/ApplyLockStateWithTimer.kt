/*
 * Sets the activity flag and can also start a usage timer. The timer starts only when a lock
 * exists, no passport is set yet, and the controller allows usage.
 */
package kr.co.evrolia.howuse.service

internal class ApplyLockStateWithTimer(private val value: Boolean, private val service: MeasureService) : (MeasureLockStatus.Changes) -> Unit {

    override fun invoke(changes: MeasureLockStatus.Changes) {
        changes.activity = value
        // A null controller makes the comparison false, so no timer starts.
        if (changes.lock != null && changes.passport == null && service.controller?.isUsageAllowed(service) == true) {
            // Start timer with current time;
            changes.passport = MeasureLockStatus.Passport(System.currentTimeMillis(), false)
        }
    }
}
