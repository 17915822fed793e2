/*
 * Bundles a TargetLock with two Long timing values.
 */
package app.model

import kr.co.evrolia.howuse.db.TargetLock

class TargetLockState(
        val targetLock: TargetLock,
        val modifyEnableTime: Long,
        val totalTime: Long)
