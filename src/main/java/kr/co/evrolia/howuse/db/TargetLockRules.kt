package kr.co.evrolia.howuse.db

import android.content.Context
import app.model.LockUnit
import app.model.TargetLockState
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.query.RealmResults
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.PremiumGuard

/**
 * The lock settings' queries and rules that the lock screens call on [TargetLock] (its companion
 * extends this). A phone lock has app == null; an app lock names its app, or "" with its apps list;
 * Lock rows (parentId = the setting's id) are the locks running today.
 */
open class TargetLockRules {
    private val realm get() = RealmUtils.instance.realm

    fun findById(id: Long): TargetLock? = realm.query<TargetLock>("id == $0", id).first().find()

    fun queryAll(): RealmResults<TargetLock> = realm.query<TargetLock>().find()

    fun queryTargetLocks(): RealmResults<TargetLock> = queryAll()

    fun hasNoLocks(): Boolean = queryAll().isEmpty()

    fun queryActiveLocks(): RealmResults<TargetLock> = realm.query<TargetLock>("isEnable == true").find()

    fun queryAppLocks(): RealmResults<TargetLock> = realm.query<TargetLock>("app != null").find()

    fun queryByGroupId(groupId: Long?): RealmResults<TargetLock> = realm.query<TargetLock>("groupId == $0", groupId).find()

    fun queryByUnit(unit: LockUnit): RealmResults<TargetLock> = realm.query<TargetLock>("targetType == $0", unit.index).find()

    fun queryByTypeAndGroup(unit: LockUnit, groupId: Long?): RealmResults<TargetLock> =
        realm.query<TargetLock>("targetType == $0 AND groupId == $1", unit.index, groupId).find()

    fun queryAllLocks(): RealmResults<TargetLock> = queryAll()

    fun queryEnabledAppLocks(): RealmResults<TargetLock> = realm.query<TargetLock>("app != null AND isEnable == true").find()

    /** Usage locks left without a limit (the main cover asks to set them up). */
    fun queryZeroDurationDailyLocks(): RealmResults<TargetLock> =
        realm.query<TargetLock>("targetType == $0 AND activeMs == 0", LockUnit.DAY.index).find()

    /** Enabled locks of [pkg] alone, and ([findActiveLocksForApp]) of groups holding it. */
    fun queryActiveLocksForApp(pkg: String?): RealmResults<TargetLock> = realm.query<TargetLock>("app == $0 AND isEnable == true", pkg).find()

    fun findActiveLocksForApp(pkg: String?): RealmResults<TargetLock> = realm.query<TargetLock>("$0 IN apps AND isEnable == true", pkg).find()

    /** Locks of any kind whose dates meet [start]..[end]. */
    fun queryOverlapping(start: Long, end: Long) = select(null, null, null, start, end)

    fun queryActiveTimeLocks(): RealmResults<TargetLock> =
        realm.query<TargetLock>("targetType == $0 AND isEnable == true", LockUnit.TIME.index).find()

    /** The enabled daily usage limits (LockAdviser.startObserving). */
    fun queryActiveDailyLocks(): RealmResults<TargetLock> =
        realm.query<TargetLock>("targetType == $0 AND isEnable == true", LockUnit.DAY.index).find()

    fun queryLocksForGroup(type: LockUnit?, groupId: Long?) = select(type, "groupId == $1", groupId, null, null)

    fun queryLocksForApp(type: LockUnit?, app: String?) = select(type, appFilter(app), app, null, null)

    fun queryOverlappingGroupRange(start: Long, end: Long, groupId: Long?) = queryOverlappingForGroup(start, end, null, groupId)

    fun queryOverlappingAppRange(start: Long, end: Long, app: String?) = queryOverlappingForApp(start, end, null, app)

    fun queryOverlappingForGroup(start: Long, end: Long, type: LockUnit?, groupId: Long?) = select(type, "groupId == $1", groupId, start, end)

    fun queryOverlappingForApp(start: Long, end: Long, type: LockUnit?, app: String?) = select(type, appFilter(app), app, start, end)

    private fun appFilter(app: String?) = if (app == null) "app == null" else "(app == $1 OR $1 IN apps)"

    /** Locks of [type] (any when null) matching [filter] (its $1 is [arg]), whose dates meet [start]..[end] when given. */
    private fun select(type: LockUnit?, filter: String?, arg: Any?, start: Long?, end: Long?): RealmResults<TargetLock> {
        val conditions = mutableListOf<String>()
        val args = mutableListOf<Any?>()
        fun bind(value: Any?): String { args += value; return "$" + (args.size - 1) }
        if (type != null) conditions += "targetType == " + bind(type.index)
        if (filter != null) conditions += if ("$1" in filter) filter.replace("$1", bind(arg)) else filter
        if (start != null && end != null) {
            conditions += "startDate <= " + bind(end)
            conditions += "(endDate == null OR endDate >= " + bind(start) + ")"
        }
        val query = if (conditions.isEmpty()) "TRUEPREDICATE" else conditions.joinToString(" AND ")
        return realm.query<TargetLock>(query, *args.toTypedArray()).find()
    }

    /** Apps a lock covers: null for the phone. */
    private fun targets(lock: TargetLock): List<String?> = when {
        lock.app == null -> listOf(null)
        lock.apps.isNotEmpty() -> lock.apps.toList()
        else -> listOf(lock.app)
    }

    fun hasNoActiveLocks(lock: TargetLock): Boolean = lock.id == 0L || Lock.queryRunningByParent(lock.id).isEmpty()

    fun isCurrentlyLocked(lock: TargetLock): Boolean = !hasNoActiveLocks(lock)

    fun isInProgress(lock: TargetLock): Boolean = isCurrentlyLocked(lock)

    /** Today this lock has made Lock rows (running or ended). */
    fun hasMatchingLocks(lock: TargetLock): Boolean = lock.id != 0L && Lock.findTodayByParent(lock.id).isNotEmpty()

    fun isPackageLocked(lock: TargetLock, pkg: String?): Boolean = Lock.queryRunningByParent(lock.id).any { it.app == pkg }

    /** Every app the lock covers is locked now. */
    fun allAppsLocked(lock: TargetLock): Boolean {
        if (lock.id == 0L) return false
        val running = Lock.queryRunningByParent(lock.id)
        return targets(lock).all { app -> running.any { it.app == app } }
    }

    /** The lock applies on the day starting at [dayMillis]: enabled dates and weekday. */
    fun isActiveOn(dayMillis: Long, lock: TargetLock): Boolean {
        val dayEnd = dayMillis + TimeUnit.DAYS.toMillis(1)
        return lock.startDate < dayEnd && (lock.endDate ?: Long.MAX_VALUE) >= dayMillis &&
            DateUtils.containsDay(lock.days, DateUtils.toLocalDate(dayMillis))
    }

    private fun nowOfDay(): Long = System.currentTimeMillis() - DateUtils.toMillis(LocalDate.now())

    /** A time lock whose hours contain now (a start after the end runs over midnight). */
    fun isInDailyLockWindow(lock: TargetLock): Boolean {
        if (lock.targetType != LockUnit.TIME.index || !isActiveOn(DateUtils.toMillis(LocalDate.now()), lock)) return false
        val now = nowOfDay()
        return if (lock.startTime <= lock.endTime) now >= lock.startTime && now < lock.endTime
        else now >= lock.startTime || now < lock.endTime
    }

    /**
     * Today's use in [from]..[to]: the phone's when [app] is null (less the excluded and system apps,
     * which the engine's phone total leaves out too), the group's apps when [isGroup], else [app]'s.
     */
    fun getUsageTime(context: Context, app: String?, groupId: Long?, isGroup: Boolean, from: Long, to: Long): Long {
        val records = DatabaseHelper(context).readableDatabase.use { db -> when {
            app == null -> QueryAppLog.getAppUsageLogs(db, from, to)
            isGroup -> QueryAppLog.getUsageLogsForPackages(db, from, to, TargetLock.findFirstByGroup(groupId ?: 0L)?.apps?.toList() ?: listOf(app))
            else -> QueryAppLog.getUsageLogsForPackages(db, from, to, listOf(app))
        } }
        return records.sumOf { minOf(it.endTime, to) - maxOf(it.startTime, from) }.coerceAtLeast(0L)
    }

    fun sumUsageMs(context: Context, app: String?, groupId: Long?, isGroup: Boolean, from: Long, to: Long): Long =
        getUsageTime(context, app, groupId, isGroup, from, to)

    private fun todayUsage(context: Context, lock: TargetLock): Long {
        val from = DateUtils.toMillis(LocalDate.now())
        val to = DateUtils.toMillis(LocalDate.now().atTime(23, 59, 59))
        val apps = targets(lock)
        return if (apps.size == 1) getUsageTime(context, apps[0], null, false, from, to)
        else DatabaseHelper(context).readableDatabase.use { QueryAppLog.getUsageLogsForPackages(it, from, to, apps.filterNotNull()) }
            .sumOf { minOf(it.endTime, to) - maxOf(it.startTime, from) }.coerceAtLeast(0L)
    }

    /** A usage lock active today whose apps were used up to its limit. */
    fun hasExceededLimit(context: Context, lock: TargetLock): Boolean =
        lock.targetType == LockUnit.DAY.index && lock.activeMs > 0L &&
            isActiveOn(DateUtils.toMillis(LocalDate.now()), lock) && todayUsage(context, lock) >= lock.activeMs

    fun isBlockedByLimit(context: Context, lock: TargetLock): Boolean = hasExceededLimit(context, lock)

    /**
     * With lock-modify prevention on (always when [isModifySetting] is false), the state that
     * forbids changing [lock] now: a usage lock within [MODIFY_MARGIN_MS] of its limit or locked,
     * a time lock from [MODIFY_MARGIN_MS] before its start to its end; null when it may change.
     */
    fun computeLockState(lock: TargetLock, context: Context, isModifySetting: Boolean): TargetLockState? {
        if (isModifySetting && !PremiumGuard.isDisableRestricted()) return null
        if (!isActiveOn(DateUtils.toMillis(LocalDate.now()), lock)) return null
        return when (lock.targetType) {
            LockUnit.DAY.index -> {
                val usage = todayUsage(context, lock)
                if (usage >= lock.activeMs - MODIFY_MARGIN_MS || isCurrentlyLocked(lock)) TargetLockState(lock, MODIFY_MARGIN_MS, usage) else null
            }
            LockUnit.TIME.index -> {
                val early = TargetLock().apply {
                    targetType = lock.targetType; days = lock.days; startDate = lock.startDate; endDate = lock.endDate
                    startTime = Math.floorMod(lock.startTime - MODIFY_MARGIN_MS, TimeUnit.DAYS.toMillis(1)); endTime = lock.endTime
                }
                if (isInDailyLockWindow(early)) TargetLockState(lock, MODIFY_MARGIN_MS, Math.floorMod(lock.endTime - lock.startTime, TimeUnit.DAYS.toMillis(1))) else null
            }
            else -> null
        }
    }

    fun isModifyBlocked(context: Context, lock: TargetLock): Boolean = computeLockState(lock, context, true) != null

    fun enforceLock(context: Context, lock: TargetLock, isModifySetting: Boolean): Boolean = computeLockState(lock, context, isModifySetting) != null

    /** Two locks of one kind share a day: dates, weekday flags (Monday first) and, for time locks, hours meet. */
    private fun overlaps(a: TargetLock, b: TargetLock): Boolean {
        if (a.targetType != b.targetType) return false
        if (a.startDate > (b.endDate ?: Long.MAX_VALUE) || b.startDate > (a.endDate ?: Long.MAX_VALUE)) return false
        if (a.days.isNotEmpty() && b.days.isNotEmpty() && a.days.indices.none { a.days[it] != 0 && (b.days.getOrNull(it) ?: 0) != 0 }) return false
        if (a.targetType != LockUnit.TIME.index) return true
        fun ranges(l: TargetLock) = if (l.startTime <= l.endTime) listOf(l.startTime to l.endTime)
            else listOf(l.startTime to TimeUnit.DAYS.toMillis(1), 0L to l.endTime)
        return ranges(a).any { x -> ranges(b).any { y -> x.first < y.second && y.first < x.second } }
    }

    private fun others(lock: TargetLock) = queryActiveLocks().filter { it.id != lock.id }

    /** Each of [apps] that another enabled lock of the same kind already holds on a shared day. */
    fun mapAppsToLocks(lock: TargetLock, apps: List<String>): HashMap<String, TargetLock> {
        val result = HashMap<String, TargetLock>()
        for (other in others(lock)) {
            if (!overlaps(lock, other)) continue
            apps.filter { it in targets(other) }.forEach { result.putIfAbsent(it, other) }
        }
        return result
    }

    /** Another enabled lock of the same kind for the same phone or group sharing a day. */
    fun findConflictingLock(lock: TargetLock): TargetLock? = others(lock).firstOrNull { other ->
        (if (lock.groupId != null && lock.groupId!! > 0L) other.groupId == lock.groupId else other.app == null && lock.app == null) &&
            overlaps(lock, other)
    }

    fun describeLock(lock: TargetLock, context: Context): String {
        val dates = DateUtils.formatDate(lock.startDate) + " ~ " + (lock.endDate?.let { DateUtils.formatDate(it) } ?: "")
        val rule = if (lock.targetType == LockUnit.TIME.index) {
            DurationFormatter.formatHoursMinutes(lock.startTime) + " - " + DurationFormatter.formatHoursMinutes(lock.endTime)
        } else DurationFormatter.formatHoursMinutes(lock.activeMs)
        return "$dates $rule"
    }

    fun buildLockSummary(locks: Map<String, TargetLock>, context: Context): String =
        locks.entries.joinToString("\n") { "${AppNameFinder.getAppNameByPackage(it.key)}: ${describeLock(it.value, context)}" }

    /** A quick lock seen as a time lock of today, to test it against the settings. */
    fun fromLock(lock: Lock, isRepeat: Boolean): TargetLock = TargetLock().apply {
        targetType = LockUnit.TIME.index
        app = lock.app
        days = realmListOf(1, 1, 1, 1, 1, 1, 1)
        startDate = DateUtils.toMillis(LocalDate.now())
        endDate = DateUtils.toMillis(LocalDate.now().atTime(23, 59, 59))
        startTime = lock.startTime - startDate
        endTime = (lock.endTime - startDate).coerceAtMost(TimeUnit.DAYS.toMillis(1) - 1)
        this.isRepeat = isRepeat
    }

    fun insert(lock: TargetLock): TargetLock {
        lock.isEnable = true
        return realm.writeBlocking(TargetLock.InsertTransaction(lock))
    }

    fun update(lock: TargetLock, context: Context) {
        realm.writeBlocking(TargetLock.UpdateTransaction(lock))
        TargetLock.broadcastLockUpdate(context)
    }

    fun saveAndBroadcast(lock: TargetLock, context: Context) {
        if (lock.id == 0L) insert(lock) else realm.writeBlocking(TargetLock.UpdateTransaction(lock))
        TargetLock.broadcastLockUpdate(context)
    }

    /** Stores [lock] as a new setting (the time-lock sheet's and onboarding's save of a new lock). */
    fun removeLock(lock: TargetLock) = saveAndBroadcast(lock.apply { id = 0L }, Application.appContext)

    fun deleteLock(id: Long, context: Context) = realm.writeBlocking(TargetLock.DeleteByIdTransaction(id, context))

    fun deleteLocksForApp(app: String, groupId: Long?, context: Context) =
        realm.writeBlocking(TargetLock.DeleteByAppTransaction(app, groupId, context))

    fun toggleLockEnabled(id: Long, enable: Boolean, context: Context) {
        realm.writeBlocking(TargetLock.UpdateEnableTransaction(id, enable))
        TargetLock.broadcastLockUpdate(context)
    }

    fun updateEndDate(id: Long, endDate: Long) = realm.writeBlocking(TargetLock.UpdateEndDateTransaction(id, endDate))

    fun updateGroupApps(groupId: Long, apps: List<String>) =
        realm.writeBlocking(TargetLock.UpdateGroupAppsTransaction(groupId, realmListOf(*apps.toTypedArray())))

    fun saveLocks(locks: List<TargetLock>) = realm.writeBlocking(TargetLock.SaveUpdateTargetLockTransaction(locks))

    fun notifyChanged(context: Context) = TargetLock.broadcastLockUpdate(context)

    companion object {
        /** How long before a limit or a start the modify prevention already holds. */
        val MODIFY_MARGIN_MS: Long = TimeUnit.HOURS.toMillis(1)
    }
}

/** The Lock rows' queries that the lock screens call on [Lock] (its companion extends this). */
open class LockRules {
    private val realm get() = RealmUtils.instance.realm

    fun queryAll(): RealmResults<Lock> = realm.query<Lock>().find()

    fun queryByParentId(parentId: Long): RealmResults<Lock> = realm.query<Lock>("parentId == $0", parentId).find()

    fun queryByParentAndApp(parentId: Long, app: String?): RealmResults<Lock> =
        realm.query<Lock>("parentId == $0 AND app == $1", parentId, app).find()

    fun locksFor(parentId: Long) = queryByParentId(parentId)

    fun findByLockIdAndPackage(parentId: Long, app: String?) = queryByParentAndApp(parentId, app)
}
