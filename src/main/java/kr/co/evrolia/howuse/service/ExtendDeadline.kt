/*
 * Change step that sets the pay deadline to now plus 120000 ms, which is two minutes.
 */
package kr.co.evrolia.howuse.service

import java.util.concurrent.TimeUnit

internal object ExtendDeadline : (MeasureLockStatus.Changes) -> Unit {

    override fun invoke(changes: MeasureLockStatus.Changes) {
        changes.pay = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(2)
    }
}
