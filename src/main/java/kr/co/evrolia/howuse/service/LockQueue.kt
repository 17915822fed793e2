/*
 * Keeps in-memory lock state per app package, with phone-call blocking filed under PHONE_LOCK_PKG:
 * ordered Lock sets, one TargetLock per package and a count per package. Callers load locks with
 * addLock or addLocks and targets with applyTargets, then query by time through findActiveLock,
 * findLocks and findNextLockEnd. findActiveLock and removeExpiredLocks also prune the sets as they
 * read them, and removeExpiredLocks passes each removed id to Lock.deleteTimeLockById. Concurrent
 * maps and skip-list sets let these calls come from different threads.
 */
package kr.co.evrolia.howuse.service

import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.TargetLock
import app.model.LockUnit
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet

class LockQueue {
    companion object {
        // 전화 차단 설정은 패키지가 비어있으므로 사용하지 않는 패키지 지정
        const val PHONE_LOCK_PKG = "phoneLockPkg"
    }

    /**
     * Maps a package key to its locks. The skip-list set keeps them in Lock's natural order, and
     * findActiveLock and findLocks depend on that order.
     */
    private var lockSets = ConcurrentHashMap<String, ConcurrentSkipListSet<Lock>>()
    private val targetLockMap = ConcurrentHashMap<String, TargetLock>()
    private val countMap = ConcurrentHashMap<String, Int>()

    /**
     * With no apps, the target is filed under its app, or PHONE_LOCK_PKG. Putting it again with
     * the same lockId changes nothing, and a different lockId replaces the entry.
     */
    private fun putTargetLock(item: TargetLock) {
        val key = item.app ?: PHONE_LOCK_PKG
        if (item.apps.isEmpty()) {
            val addedTarget = targetLockMap[key]
            if (addedTarget?.lockId != item.lockId) {
                targetLockMap[key] = item
            }
        } else {
            for (app in item.apps) {
                val addedTarget = targetLockMap[app]
                // 이미 같은 잠금이 등록된 앱이 있으면 나머지 앱은 건너뜀
                if (addedTarget != null && addedTarget.lockId == item.lockId) return
                targetLockMap[app] = item
            }
        }
    }

    fun applyTargets(targetLocks: List<TargetLock>?) {
        targetLocks?.forEach { putTargetLock(it) }
    }

    fun addLocks(lockTimes: Set<Lock>) {
        for (lockTime in lockTimes) addLock(lockTime)
    }

    fun addLock(item: Lock) {
        val key = item.app ?: PHONE_LOCK_PKG
        val currentLocks = lockSets[key]

        // Duplicates are judged by id, not by equality, so a second Lock with a known id is
        // dropped even if its times differ.
        if (currentLocks?.any { it.id == item.id } == true) return

        lockSets.getOrPut(key) { ConcurrentSkipListSet() }.add(item)
    }

    fun removeExpiredLocks() {
        lockSets.values.forEach { locks ->
            locks.forEach {
                // Only TIME-type locks expire here, and other types stay whatever their times. The
                // skip-list iterator tolerates removal during the loop.
                if (it.type == LockUnit.TIME.index && !Lock.isActiveAt(it, System.currentTimeMillis())) {
                    locks.remove(it)
                    Lock.deleteTimeLockById(it.id)
                }
            }
        }
    }

    /**
     * Resets targets and counts but leaves lockSets alone; clearLocks empties those separately.
     */
    fun clearAll() {
        targetLockMap.clear()
        countMap.clear()
    }

    fun clearLocks() = lockSets.clear()

    fun getCount(pkg: String?): Int? = countMap[pkg ?: PHONE_LOCK_PKG]

    fun findActiveLock(targetMillis: Long, pkg: String?): Lock? {
        return try {
            val locks = lockSets[pkg ?: PHONE_LOCK_PKG] ?: return null
            if (locks.isEmpty()) return null

            // Pops head locks that ended before targetMillis. The result is the first remaining
            // lock in set order, which has not ended but may not have started. If every lock is
            // dropped, first() throws and the catch yields null.
            var first = locks.first()
            while (first != null && first.endTime < targetMillis) {
                locks.remove(first)
                first = locks.first()
            }
            first
        } catch (ignore: Exception) {
            return null
        }
    }

    fun findNextLockEnd(targetMillis: Long): Long? {
        // Only phone locks are considered.
        val locks = lockSets[PHONE_LOCK_PKG] ?: return null

        val nextStartLocks = locks
            .filter { it.startTime > targetMillis && it.date == LocalDate.now().toString() }
            .sortedBy { it.startTime }

        val currentlyActiveLocks = locks.filter {
            it.startTime <= targetMillis && targetMillis < it.endTime
        }

        // Picks the chain's seed. If a lock covers targetMillis, take the earliest-starting one
        // and every lock ending no earlier than it; otherwise take today's future locks by start
        // time.
        val initialToLastMap: Pair<Long, List<Lock>> =
            when {
                currentlyActiveLocks.isNotEmpty() -> {
                    val fixedLock = currentlyActiveLocks.minByOrNull { it.startTime } ?: return null
                    val map = locks
                        .filter { fixedLock.endTime <= it.endTime }
                        .sortedBy { it.startTime }
                    if (map.isEmpty()) return null
                    Pair(map.first().endTime, map)
                }
                nextStartLocks.isNotEmpty() -> Pair(nextStartLocks.first().endTime, nextStartLocks)
                else -> return null
            }

        // Extends the end while the running end falls inside the next lock. For locks 10–20,
        // 15–30, 30–40 and 50–60 at time 12, the end goes 20 → 30 → 40, and 50–60 does not contain
        // 40, so 40 is returned.
        return initialToLastMap.second.fold(initialToLastMap.first) { lastLockEnd, targetLock ->
            if (lastLockEnd in targetLock.startTime..targetLock.endTime) targetLock.endTime else lastLockEnd
        }
    }

    fun findLocks(targetMillis: Long): List<Lock> {
        return mutableListOf<Lock>().also { targetLocks ->
            lockSets.values.forEach { locks ->
                try {
                    // Builds a probe lock at targetMillis. higher() returns each set's first lock
                    // ordered strictly after it, and any exception skips that set.
                    val lock = Lock().apply {
                        id = 0
                        parentId = 0
                        startTime = targetMillis
                        endTime = targetMillis
                        date = LocalDate.now().toString()
                    }
                    locks.higher(lock)?.let { targetLocks.add(it) }
                } catch (ignore: Exception) { }
            }
        }
    }

    fun findTargetLock(pkg: String?): TargetLock? = targetLockMap[pkg ?: PHONE_LOCK_PKG]

    fun setCount(pkg: String?, count: Int) {
        countMap[pkg ?: PHONE_LOCK_PKG] = count
    }
}
