/*
 * Wraps another comparator and breaks its ties by startTime; the cast means every tied item must
 * be a TargetLock.
 */
package kr.co.evrolia.howuse.lock

import java.util.Comparator

import kr.co.evrolia.howuse.db.TargetLock

class ThenByLockTimeComparator<T>(private val base: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val result = base.compare(a, b)
        return if (result == 0) compareValues((a as TargetLock).startTime, (b as TargetLock).startTime) else result
    }
}
