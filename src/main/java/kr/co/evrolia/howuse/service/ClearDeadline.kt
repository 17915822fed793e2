/*
 * Change step that resets the pay deadline to zero.
 */
package kr.co.evrolia.howuse.service

internal object ClearDeadline : (MeasureLockStatus.Changes) -> Unit {

    override fun invoke(changes: MeasureLockStatus.Changes) {
        changes.pay = 0L
    }
}
