/*
 * Wraps another comparator and, only on a tie, orders items by DateUtils.sortKey of their days;
 * items must then be TargetLock, or the cast fails.
 */
package kr.co.evrolia.howuse.lock

import java.util.Comparator

import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.utils.DateUtils

class ThenByLockNameComparator<T>(private val base: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        var result = base.compare(a, b)
        if (result == 0) {
            result = compareValues(DateUtils.sortKey((a as TargetLock).days), DateUtils.sortKey((b as TargetLock).days))
        }
        return result
    }
}
