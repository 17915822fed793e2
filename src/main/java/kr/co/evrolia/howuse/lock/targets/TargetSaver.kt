package kr.co.evrolia.howuse.lock.targets

import kr.co.evrolia.howuse.realm.TargetTime

/**
 * Hands an app goal edited in [AppGoalConfigActivity] to [AppTargetDowsActivity], which opened it
 * and stores it once it has kept what may not change today.
 */
class TargetSaver private constructor() {

    companion object Default {

        private var current: TargetTime? = null

        /** Keeps [target] as the goal last edited. */
        fun save(target: TargetTime) {
            current = target
        }

        /** The goal last edited, null before any edit. */
        fun current(): TargetTime? = current
    }
}
