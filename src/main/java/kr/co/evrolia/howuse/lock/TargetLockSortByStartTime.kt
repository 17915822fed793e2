/*
 * Orders locks by ascending startDate using compareValues on both values.
 */
package kr.co.evrolia.howuse.lock

import kr.co.evrolia.howuse.db.TargetLock

class TargetLockSortByStartTime : Comparator<TargetLock> {
    override fun compare(o1: TargetLock, o2: TargetLock)
            = compareValues(o1.startDate, o2.startDate)
}
