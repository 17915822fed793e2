/*
 * Orders locks by ascending startTime using compareValues; refreshLockList sorts with it.
 */
package kr.co.evrolia.howuse.lock

import kr.co.evrolia.howuse.db.TargetLock

class TargetLockSortByRank : Comparator<TargetLock> {
    override fun compare(o1: TargetLock, o2: TargetLock)
            = compareValues(o1.startTime, o2.startTime)
}
