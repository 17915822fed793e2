/*
 * Change step that sets changes.activity to the value given at construction.
 */
package kr.co.evrolia.howuse.service

internal class ApplyLockState(private val value: Boolean) : (MeasureLockStatus.Changes) -> Unit {

    override fun invoke(changes: MeasureLockStatus.Changes) {
        changes.activity = value
    }
}
