/*
 * Works out which device-wide and per-app locks apply now, stores them as Lock rows, mirrors them
 * in the in-memory LockQueue and turns them into the service's lock status. startObserving loads
 * force-lock info and starts two flow collectors: usage-limit targets rebuild counts through
 * initLockQueue and updateUsageLimit, while time-window targets rebuild the day's Lock rows
 * through resetLockQueue. Each updateLockStatus call compares measured usage with those limits and
 * inserts a Lock when one is exceeded. validateLockStatus then reads the same lockCache to set the
 * passport, lock and keep fields, send the user home or show the lock popup. The service is held
 * weakly, so methods that need it return early once it is gone.
 */
package kr.co.evrolia.howuse.service

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.max
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.db.Group
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import kr.co.evrolia.howuse.lock.ForceLockInfo
import kr.co.evrolia.howuse.notification.Notifications
import kr.co.evrolia.howuse.utils.AppFinds
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import prefs.AppPreferences

/**
 * Reaches MeasureService only through serviceHolder.referent, which can be null, so every method
 * that needs the service checks it first.
 */
class LockAdviser(service: MeasureService) {
    /**
     * Shared by both flow collectors and all the limit checks; initLockQueue empties it with
     * clearAll, resetLockQueue with clearLocks, and both reload today's running Lock rows into it.
     */
    val lockCache = LockQueue()
    var forceLockInfo: ForceLockInfo? = null
    private val serviceHolder = WeakReferenceHolder(service)
    val filterPackages get() = packageFilter.homePackages
    var lastNotifiedTime = 0L
    /**
     * Re-read on every access, so a forceLockInfo whose end has passed stops counting without any
     * further assignment.
     */
    private val isForceLockActive: Boolean get() = ForceLockInfo.isActive(forceLockInfo)
    /**
     * The setter skips unchanged values, so checkScreenLimit can assign the same limit on every
     * pass without refreshing the remaining-time notification each time.
     */
    var useTime: Long = 0
        set(value) {
            if (field != value) {
                field = value
                serviceHolder.referent?.updateRemainNotification()
            }
        }
    /**
     * Number of device limit periods already reached plus one; starting at 1 makes the first
     * repeating limit activeMs × 1.
     */
    var useCount = 1
    /**
     * Last go-home alert time per package, used to keep alerts for one package at least 2000 ms
     * apart.
     */
    private val lastAlertTimes = mutableMapOf<String, Long>()
    private var exemptPackages = setOf<String>()
    var allowedPackages = setOf<String>()
    private var defaultPackages = setOf<String>()
    private var telPackages = setOf<String>()
    private var smsPackages = setOf<String>()
    private var habitPackages = setOf<String>()
    private var packageFilter = AppFinds()
    /**
     * Filled by the GhostPackageFactory callback and reset to null by cancelJobs; while null,
     * hasBlockedPackage treats no package as in use and validateLockStatus never sets
     * resolvedForegroundTarget from it.
     */
    private var usagePackages: Set<String>? = null
    private var statusJob: Job? = null
    private var lockQueueJob: Job? = null
    private var notifyJob: Job? = null

    init {
        statusJob?.cancel()
        // The returned job is kept so cancelJobs can stop the callback that keeps usagePackages
        // current.
        statusJob = GhostPackageFactory.create(service) { usagePackages = it }
    }

    /**
     * Copies the time window of a running quick lock onto every app of targetLock. It only acts
     * when both times are positive, and it skips apps whose active lock already belongs to this
     * target and is active now, so repeated calls do not stack duplicate rows.
     */
    private fun copyLockToTargets(targetLock: TargetLock, lock: Lock) {
        if (lock.startTime > 0 && lock.endTime > 0) {
            val currentTime = System.currentTimeMillis()
            for (packageName in targetLock.apps) {
                val existing = lockCache.findActiveLock(currentTime, packageName)
                if (existing == null || existing.parentId != targetLock.lockId || !Lock.isActiveAt(existing, currentTime)) {
                    Lock().apply {
                        parentId = targetLock.lockId
                        type = targetLock.targetType
                        date = LocalDate.now().toString()
                        app = packageName
                        startTime = lock.startTime
                        endTime = lock.endTime
                        Lock.insert(this)
                    }.also {
                        lockCache.addLock(it)
                        // The new app's count comes from the source lock's app count, or 1 when
                        // that app has none.
                        lockCache.setCount(packageName, lockCache.getCount(lock.app) ?: 1)
                    }
                }
            }
        }
    }

    /**
     * Builds a separate Lock with the same window, parent, type and date but a different app.
     * Group inserts use it so each app gets its own row instead of sharing one object that the
     * loop keeps changing.
     */
    private fun copyLockFor(source: Lock, pkg: String?): Lock = Lock().apply {
        startTime = source.startTime
        endTime = source.endTime
        parentId = source.parentId
        type = source.type
        date = source.date
        app = pkg
    }

    /**
     * lockType 0 ends the lock lockTime ms from now, for example 1,800,000 at 14:00 gives 14:30;
     * any other lockType ends it at 23:59:59 today. For a group each app gets its own copy;
     * otherwise the single row carries pkg.
     */
    private fun insertLockRecord(targetLock: TargetLock, pkg: String? = null, isGroup: Boolean = false) {
        val targetTime = LocalDateTime.now()
        Lock().apply {
            this.startTime = targetTime.toZonedEpochMillis()
            this.endTime = if (targetLock.lockType == 0) {
                targetTime.plus(Duration.ofMillis(targetLock.lockTime.toLong())).toZonedEpochMillis()
            } else {
                targetTime.toLocalDate().atTime(23, 59, 59).toZonedEpochMillis()
            }
            this.parentId = targetLock.lockId
            this.type = targetLock.targetType
            this.date = LocalDate.now().toString()

            // For a group, a separate copy of this Lock is made for each app before insert and
            // addLock.
            if (isGroup) {
                for (app in targetLock.apps) {
                    this.app = app
                    val copy = copyLockFor(this, app)
                    Lock.insert(copy)
                    lockCache.addLock(copy)
                }
            } else {
                this.app = pkg
                Lock.insert(this)
                lockCache.addLock(this)
            }
        }.also {
            // For a device lock (pkg null, not a group) it.app is null and the end alarm is
            // scheduled. In the group branch it.app is the last app set by the loop, so the alarm
            // is scheduled there only when the app list is empty.
            if (it.app == null) {
                serviceHolder.referent?.scheduleLockEndAlarm()
            }
        }
    }

    /**
     * Apps count as usable when a force lock is active or no package in the collection is blocked.
     */
    private fun canUseApps(pkgs: Collection<String>, dataSetting: Boolean): Boolean {
        return isForceLockActive || !hasBlockedPackage(pkgs, dataSetting)
    }

    /**
     * Recomputes the limit period count for one device, group or app target from today's usage.
     * The count is total ÷ activeMs, at least 1. When this target already has an ended lock or an
     * active one, the count becomes total ÷ activeMs + 1, so the next limit lies beyond the
     * current one.
     */
    private fun updateUsageLimit(targetLock: TargetLock, groupApp: String?) {
        val service = serviceHolder.referent ?: return
        val forDevice = targetLock.app == null
        val isGroup = targetLock.groupType == 1
        val usageKey = groupApp ?: targetLock.app
        // usageKey is groupApp when given, otherwise the target's own app; null means the device
        // target, whose ended locks are counted without an app filter.
        val usedCount = if (usageKey == null) { Lock.queryEndedByParent(targetLock.lockId).size } else { Lock.queryEndedByParentAndApp(targetLock.lockId, usageKey).size }
        val totalUseTime =
                when {
                    forDevice -> {
                        service.getTotalUsage()
                    }
                    isGroup -> {
                        Group.getTodayUsageTime(service.database, targetLock.groupId, null)
                    }
                    else -> {
                        val today = LocalDate.now()
                        val start = DateUtils.toMillis(today)
                        val end = DateUtils.toMillis(today.atTime(23, 59, 59))
                        // Adds up today's logged intervals from 00:00 to 23:59:59 for the single
                        // app, each interval as end minus start.
                        AppLogQuery.getUsageIntervals(service.database, start, end, usageKey ?: "")
                            .sumOf { it.second - it.first }
                    }
                }
        // Example: activeMs 3,600,000 and total 5,400,000 give 1; total 1,000,000 also gives 1
        // because a zero quotient is raised to 1; activeMs ≤ 0 always gives 1.
        var count = if (targetLock.activeMs <= 0 || (totalUseTime / targetLock.activeMs).toInt() == 0) 1 else (totalUseTime / targetLock.activeMs).toInt()
        val currentTime = System.currentTimeMillis()
        val runningLock = lockCache.findActiveLock(currentTime, usageKey)
        val isRunningLock = runningLock != null && runningLock.parentId == targetLock.lockId &&
            Lock.isActiveAt(runningLock, currentTime)
        // With the same numbers and an ended lock present, the count becomes 1 + 1 = 2.
        if (targetLock.activeMs > 0 && (usedCount != 0 || isRunningLock)) {
            count = (totalUseTime / targetLock.activeMs).toInt() + 1
        }
        if (forDevice) {
            useCount = count
        } else if (isGroup && targetLock.apps.isNotEmpty()) {
            for (pkg in targetLock.apps) {
                lockCache.setCount(pkg, count)
            }
        } else {
            lockCache.setCount(usageKey, count)
        }

        // Runs only when the stored target still has the same lockTime and activeMs, and never for
        // the device target.
        if (isSameLockConfig(targetLock) && !forDevice) {
            val quickLocks = Lock.queryQuickRunningByParent(targetLock.lockId).filter { lock -> lock.app == usageKey }
            // A group either triggers its limit when it is already over and has no quick lock, or
            // copies an existing quick lock to all its apps. A single app triggers only if none of
            // its locks has ended yet.
            if (isGroup) {
                if (totalUseTime > targetLock.activeMs && quickLocks.isEmpty()) {
                    checkUsageLimit(targetLock, usageKey ?: "", totalUseTime, true)
                } else if (quickLocks.isNotEmpty()) {
                    copyLockToTargets(targetLock, quickLocks.first())
                }
            } else if (totalUseTime > targetLock.activeMs && quickLocks.isEmpty() && usedCount == 0) {
                checkUsageLimit(targetLock, usageKey ?: "", totalUseTime, false)
            }
        }
    }

    /**
     * Returns true when no stored row is found; only lockTime and activeMs are compared.
     */
    private fun isSameLockConfig(targetLock: TargetLock): Boolean {
        val aws = TargetLock.findById(targetLock.lockId) ?: return true
        return targetLock.lockTime == aws.lockTime && targetLock.activeMs == aws.activeMs
    }

    /**
     * The limit is activeMs × the package's count for repeating targets, else plain activeMs; for
     * example activeMs 1,800,000 with count 2 gives 3,600,000. Usage over the limit leads to a
     * lock, and usage under it can lead to an advance warning toast.
     */
    private fun checkUsageLimit(
        targetLock: TargetLock,
        pkg: String,
        usageTime: Long,
        isGroup: Boolean
    ) {
        val service = serviceHolder.referent ?: return
        val applyCount = lockCache.getCount(pkg) ?: 1
        val applyTime =
                if (targetLock.isRepeat) {
                    targetLock.activeMs * applyCount
                } else {
                    targetLock.activeMs
                }
        if (usageTime > applyTime) {
            // A non-repeating limit locks at most until one of its locks has ended; after that,
            // going over it again does nothing.
            if (!targetLock.isRepeat) {
                val usedCount =
                        if (isGroup) {
                            Lock.queryEndedByParent(targetLock.lockId).size
                        } else {
                            Lock.queryEndedByParentAndApp(targetLock.lockId, pkg).size
                        }
                if (usedCount > 0) return
            }
            // Counts are raised before the running-lock check, so they move to the next period
            // even when an active lock stops a new row from being inserted.
            if (isGroup) {
                for (packageName in targetLock.apps) {
                    lockCache.setCount(packageName, (lockCache.getCount(packageName) ?: 0) + 1)
                }
            } else {
                lockCache.setCount(pkg, (lockCache.getCount(pkg) ?: 0) + 1)
            }
            val currentTime = System.currentTimeMillis()
            val runningLock = lockCache.findActiveLock(currentTime, pkg)
            if (runningLock == null ||
                            runningLock.parentId != targetLock.lockId ||
                            !Lock.isActiveAt(runningLock, currentTime)
            ) {
                // A new row is inserted only when the package has no active lock from this same
                // target.
                insertLockRecord(targetLock, pkg, isGroup)
            }
        } else {
            val prefs = AppPreferences.instance
            // A warning needs both the general notification setting and the app pre-lock setting.
            if (!prefs.notificationEnable || !prefs.appLockBeforeNotiEnable) return
            val limitRemain = findWarningMinute(applyTime, usageTime) ?: return
            // Uses the group's name for a real group (groupId above 0, groupType 1) and falls back
            // to the app name when the group is not found.
            val title =
                    if ((targetLock.groupId ?: 0L) > 0 &&
                                    targetLock.groupType == 1
                    ) {
                        Group.findGroup(targetLock.groupId!!)?.name
                                ?: AppNameFinder.getAppNameByPackage(pkg)
                    } else {
                        AppNameFinder.getAppNameByPackage(pkg)
                    }
            val textMessage = service.getString(R.string.app_limit_time_remain, title, limitRemain)
            service.showToast(textMessage)
        }
    }

    /**
     * Sets useTime to the device limit and inserts a device lock when usage passes it. useCount
     * grows even when a quick running lock stops the insert, which moves the next repeating limit
     * one period further.
     */
    private fun checkScreenLimit(targetLock: TargetLock, usageTime: Long) {
        val service = serviceHolder.referent ?: return
        useTime = if (targetLock.isRepeat) targetLock.activeMs * useCount else targetLock.activeMs
        if (usageTime > useTime) {
            // A non-repeating device limit fires only while this target has no ended lock.
            if (targetLock.isRepeat || Lock.queryEndedByParent(targetLock.lockId).size <= 0) {
                useCount++
                if (Lock.queryQuickRunningByParent(targetLock.lockId).isNotEmpty()) {
                    return
                }
                insertLockRecord(targetLock)
            }
        } else if (targetLock.activeMs > 600000) {
            val prefs = AppPreferences.instance
            if (!prefs.notificationEnable || !prefs.allLockBeforeNotiEnable) return
            val countdown = usageTime + 600000
            // Usage must be within 500 ms of exactly 10 minutes before the limit. Example: useTime
            // 3,600,000 and usage 3,000,000 give countdown 3,600,000, which matches; usage
            // 2,999,000 does not.
            if (useTime + 500 > countdown && useTime - 500 < countdown) {
                service.resetPermissionState()
                val textMessage = service.getString(R.string.phone_limit_time_remain, 10)
                service.showToast(textMessage)
            }
        }
    }

    /**
     * Steps 0, 1 and 2 test 10, 5 and max(0, 1) = 1 minutes and return the first one where usage
     * plus that many minutes lies within 500 ms of the limit. Example: limit 3,600,000 and usage
     * 3,300,000 fail at 10 minutes and return 5.
     */
    private fun findWarningMinute(activeMs: Long, usageTime: Long): Int? {
        repeat(3) { step ->
            val warningMinute = max(10 - step * 5, 1)
            val countdown = usageTime + warningMinute * 60000L
            if (activeMs + 500 > countdown && activeMs - 500 < countdown) {
                return warningMinute
            }
        }
        return null
    }

    /**
     * Rebuilds the whole cache for usage-limit targets: clears it, reloads today's running locks,
     * recomputes counts and then registers the targets.
     */
    private fun initLockQueue(items: List<TargetLock>) {
        lockCache.clearAll()
        // Keeps targets scheduled for today that have a positive activeMs; the rest are ignored
        // until the next emission.
        val apps = items.filter { DateUtils.isDayIncluded(it.days.toList(), LocalDate.now()) && it.activeMs > 0 }
        val running = Lock.findTodayRunningAll()
        if (running.isNotEmpty()) {
            lockCache.addLocks(running.toSet())
        }
        if (apps.isNotEmpty()) {
            for (targetLock in apps) {
                // groupType 0 is counted per app through groupApp; other targets are counted once,
                // keyed by their own app or by null for the device.
                if (targetLock.groupType == 0) {
                    for (pkg in targetLock.apps) {
                        updateUsageLimit(targetLock, pkg)
                    }
                } else {
                    updateUsageLimit(targetLock, null)
                }
            }
            lockCache.applyTargets(apps)
        }
    }

    /**
     * Materializes time-window locks for enabled targets. startTime and endTime are millisecond
     * offsets from midnight, and startTime > endTime means the window crosses midnight.
     * Yesterday's overnight window is handled first, then today's window; an existing running row
     * is cached instead of inserting a second one.
     */
    private fun resetLockQueue(items: List<TargetLock>) {
        lockCache.clearLocks()
        val running = Lock.findTodayRunning()
        lockCache.addLocks(running.toSet())

        // Even with no targets the end alarm is rescheduled, so it follows the running locks that
        // were just reloaded.
        if (items.isEmpty()) {
            serviceHolder.referent?.scheduleLockEndAlarm()
            return
        }
        val baseDate = LocalDate.now()
        for (targetLock in items) {
            if (!targetLock.isEnable) continue
            val currentTime = System.currentTimeMillis()
            val endDate = targetLock.endDate
            val startDate = DateUtils.toLocalDate(targetLock.startDate)
            val baseYesterdayDate = baseDate.minusDays(1)
            // Yesterday must lie between the target's start date and its end date; a null endDate
            // means no end.
            if (!baseYesterdayDate.isBefore(startDate) &&
                            (endDate == null ||
                                    !baseYesterdayDate.isAfter(DateUtils.toLocalDate(endDate)))
            ) {
                val days = targetLock.days.toList()
                if (DateUtils.isDayIncluded(days, baseYesterdayDate) &&
                                targetLock.startTime > targetLock.endTime
                ) {
                    // This value is today's midnight, so adding endTime gives the end of the
                    // window that began yesterday. Example: for a 22:00–06:00 window checked at
                    // 03:00, today 06:00 is still ahead, so the lock is restored.
                    val yesterday = DateUtils.toMillis(baseDate)
                    if (yesterday + (targetLock.endTime) > currentTime) {
                        val notEnded = Lock.queryTodayRunningByParent(targetLock.lockId)
                        if (notEnded.isEmpty()) {
                            Lock().apply {
                                    this.startTime =
                                            DateUtils.toMillis(baseYesterdayDate) + targetLock.startTime
                                    // Example: 22:00–06:00 gives yesterday 22:00 to yesterday
                                    // 06:00 + 24 h, that is, today at 06:00.
                                    this.endTime =
                                            DateUtils.toMillis(baseYesterdayDate) +
                                                    targetLock.endTime +
                                                    TimeUnit.HOURS.toMillis(24)
                                    this.parentId = targetLock.lockId
                                    this.type = targetLock.targetType
                                    this.date = baseYesterdayDate.toString()

                                    // One row per listed app, or a single row for targetLock.app
                                    // when the list is empty; that app is null for a device
                                    // target.
                                    val apps = targetLock.apps
                                    if (apps.isNotEmpty()) {
                                        for (app in apps) {
                                            this.app = app
                                            val copy = copyLockFor(this, app)
                                            Lock.insert(copy)
                                            lockCache.addLock(copy)
                                        }
                                    } else {
                                        this.app = targetLock.app
                                        Lock.insert(this)
                                        lockCache.addLock(this)
                                    }
                                }
                        } else {
                            lockCache.addLocks(notEnded.toSet())
                        }
                    }
                }
            }
            // After the end date there is no window for today, but yesterday's overnight part
            // above may still have been restored.
            if (endDate != null && baseDate.isAfter(DateUtils.toLocalDate(endDate))) continue
            val days = targetLock.days.toList()
            if (DateUtils.isDayIncluded(days, baseDate)) {
                val runningLists = Lock.queryRunningByParent(targetLock.lockId)
                if (runningLists.isEmpty()) {
                    Lock().apply {
                            this.startTime =
                                    DateUtils.toMillis(baseDate) + targetLock.startTime
                            this.endTime =
                                    if (targetLock.startTime > targetLock.endTime) {
                                        DateUtils.toMillis(baseDate) +
                                                targetLock.endTime +
                                                TimeUnit.HOURS.toMillis(24)
                                    } else {
                                        DateUtils.toMillis(baseDate) + targetLock.endTime
                                    }
                            this.parentId = targetLock.lockId
                            this.type = targetLock.targetType
                            this.date = LocalDate.now().toString()

                            val apps = targetLock.apps
                            if (apps.isNotEmpty()) {
                                for (app in apps) {
                                    this.app = app
                                    val copy = copyLockFor(this, app)
                                    Lock.insert(copy)
                                    lockCache.addLock(copy)
                                }
                            } else {
                                this.app = targetLock.app
                                Lock.insert(this)
                                lockCache.addLock(this)
                            }
                        }
                } else {
                    lockCache.addLocks(runningLists.toSet())
                }
            }
        }
        serviceHolder.referent?.scheduleLockEndAlarm()
    }

    /**
     * Replaces the finder, so later home, phone and settings checks read from the new instance.
     */
    fun resetFilter() {
        packageFilter = AppFinds()
    }

    /**
     * allowedPackages is set only through the filter argument of updateLockCategories and is not
     * part of exemptPackages.
     */
    fun isAllowedPackage(pkg: String): Boolean {
        return pkg in allowedPackages
    }

    /**
     * Allowed when a force lock is active or nothing is in the foreground; otherwise the
     * foreground packages go through hasBlockedPackage, using the data-unlock preference.
     */
    fun isUsageAllowed(service: MeasureService): Boolean {
        if (isForceLockActive) return true
        val pkgs = service.usageRepository.lastAppInfos.keys
        if (pkgs.isEmpty()) return true
        return !hasBlockedPackage(pkgs, AppPreferences.instance.dataUnLockAppEnable)
    }

    /**
     * Also clears usagePackages, so until it is set again no package counts as in use.
     */
    fun cancelJobs() {
        statusJob?.cancel()
        statusJob = null
        lockQueueJob?.cancel()
        lockQueueJob = null
        notifyJob?.cancel()
        notifyJob = null
        usagePackages = null
    }

    /**
     * Loads each lock by id into the cache. The first id that is not found ends the method, which
     * then skips clearing the force lock and passport and rescheduling the alarm.
     */
    fun releaseLocks(allLocks: ArrayList<Int>) {
        val service = serviceHolder.referent ?: return
        for (lockId in allLocks) {
            Lock.findById(lockId.toLong())?.also { lockCache.addLock(it) } ?: return
        }
        service.controller?.forceLockInfo = null
        service.status.edit { it.passport = null }
        service.scheduleLockEndAlarm()
    }

    /**
     * A null argument keeps the previous set. The exempt set is rebuilt on every call from the
     * four category sets, with this app's own package removed so it can never be exempt.
     */
    fun updateLockCategories(
        def: List<String>? = null,
        tel: List<String>? = null,
        sms: List<String>? = null,
        habit: List<String>? = null,
        filter: Set<String>? = null
    ) {
        def?.also { defaultPackages = it.toSet() }
        tel?.also { telPackages = it.toSet() }
        sms?.also { smsPackages = it.toSet() }
        habit?.also { habitPackages = it.toSet() }
        filter?.also { allowedPackages = it.toSet() }
        exemptPackages = mutableSetOf<String>().apply {
            addAll(defaultPackages)
            addAll(telPackages)
            addAll(smsPackages)
            addAll(habitPackages)
            remove("kr.co.evrolia.howuse")
        }
    }

    /**
     * Everything runs inside one status edit. It sets the device lock, the keep flag and the
     * passport, enforces per-app locks by sending the user home, and decides whether to show the
     * lock popup.
     */
    fun validateLockStatus(service: MeasureService) {
        val currentTime = System.currentTimeMillis()
        val foregroundApps = service.usageRepository.lastAppInfos.keys
        var resolvedForegroundTarget = false
        service.status.edit { changes ->
            val dataAllow = AppPreferences.instance.dataUnLockAppEnable
            // The device lock is the active cache entry for the null key, kept only if it is
            // active at currentTime.
            changes.lock = lockCache.findActiveLock(currentTime, null)?.takeIf { Lock.isActiveAt(it, currentTime) }
            val keeping = changes.keep
            // keep is recomputed from the foreground keys; keeping holds the previous value, so
            // one more pass still checks the passport after keep turns false.
            changes.keep = "usage_pkgs" in foregroundApps

            val startPassport = changes.passport
            val lockInfo = changes.lock
            if (lockInfo != null) {
                // True when something is in the foreground and none of it is an in-use package, or
                // whenever a force lock is active.
                resolvedForegroundTarget =
                    (foregroundApps.isNotEmpty() && usagePackages?.none { it in foregroundApps } == true) ||
                        isForceLockActive
                if (keeping || resolvedForegroundTarget) {
                    if (canUseApps(foregroundApps, dataAllow)) {
                        // A missing or waiting passport becomes an endless one (expiry
                        // Long.MAX_VALUE, wait false) while the foreground apps are usable.
                        if (startPassport == null || startPassport.wait) {
                            changes.passport = MeasureLockStatus.Passport(Long.MAX_VALUE, false)
                        }
                    } else if (startPassport != null) {
                        // A waiting passport is dropped when it has expired, when a home package
                        // comes to the foreground, or, with data unlock off, when an allowed
                        // settings package does; a passport that is not waiting is dropped at
                        // once.
                        if (startPassport.wait) {
                            when {
                                startPassport.expireMs <= currentTime -> {
                                    changes.passport = null
                                }
                                packageFilter.homePackages.any { it in foregroundApps } -> {
                                    changes.passport = null
                                }
                                !dataAllow &&
                                    foregroundApps.any {
                                        packageFilter.isSettingsAllowed(it, true)
                                    } -> {
                                    changes.passport = null
                                }
                            }
                        } else {
                            changes.passport = null
                        }
                    } else if (!changes.activity && changes.view && changes.wait != 0L && abs(changes.wait - currentTime) > 5000) {
                        changes.wait = currentTime
                    }
                }
            } else if (startPassport != null) {
                // Without a device lock, any passport is dropped.
                changes.passport = null
            }

            // Under a force lock per-app locks are skipped entirely; otherwise it is true if any
            // foreground app has an active lock of its own.
            val active =
                if (!isForceLockActive) {
                    foregroundApps.any { packageName ->
                        val packageLock = lockCache.findActiveLock(currentTime, packageName)
                        if (packageLock == null || !Lock.isActiveAt(packageLock, currentTime)) {
                            false
                        } else {
                            // When the lock activity is not shown, the app is sent home and told
                            // how long is left (endTime − now); repeat alerts for the same package
                            // within 2000 ms are suppressed but still count as locked.
                            if (!changes.activity) {
                                if (abs(currentTime - lastAlertTimes.getOrDefault(packageName, 0L)) < 2000) {
                                    return@any false
                                }
                                lastAlertTimes[packageName] = currentTime
                                service.usageRepository.stopUsage(service, null)
                                service.goHome()
                                Notifications.showLockStateNotice(
                                    service,
                                    service.getString(R.string.lock_app),
                                    service.getString(
                                        R.string.app_lock_time,
                                        AppNameFinder.getAppNameByPackage(packageName),
                                        DurationFormatter.instance.formatHourMinuteSecondLocale(
                                            packageLock.endTime - currentTime
                                        )
                                    )
                                )
                            }
                            true
                        }
                    }
                } else {
                    false
                    }
            // Set only when an app lock was found and the lock activity is shown.
            changes.appLock = active && changes.activity

            val currentView = service.lockScreen
            changes.appLockView = currentView != null && currentView.isAttachedToWindow()
            val lockView = service.screenLockView
            // The popup needs every condition here: no app lock, no attached screen lock view, at
            // least 2000 ms since the last popup, a device lock, no passport, the activity flag
            // and a resolved foreground target.
            if (
            !active &&
            ((lockView == null || lockView.parent == null || !lockView.isAttachedToWindow())) &&
            abs(lastNotifiedTime - currentTime) >= 2000 &&
            changes.lock != null &&
            changes.passport == null &&
            changes.activity &&
            resolvedForegroundTarget
            ) {
                // A foreground home package ends the edit block here, so no popup is shown and
                // lastNotifiedTime stays unchanged.
                if (packageFilter.homePackages.any { foregroundApps.contains(it) }) return@edit
                lastNotifiedTime = currentTime
                service.showLockPopup(true)
            }
        }
    }

    /**
     * Example: ["a" exempt, "b" in use] gives false; ["b" in use] alone gives true; any unlisted
     * package returns true at once. An empty collection also gives true, which isUsageAllowed
     * avoids by checking for it first.
     */
    fun hasBlockedPackage(pkgs: Collection<String>, dataSetting: Boolean): Boolean {
        // Stays true only when no package was exempt; any package that is neither exempt nor in use blocks at once
        var blocked = true
        for (pkg in pkgs) {
            if (packageFilter.isPhonePackage(pkg) ||
                exemptPackages.contains(pkg) ||
                packageFilter.isSettingsAllowed(pkg, dataSetting)
            ) {
                blocked = false
                continue
            }
            // An in-use package neither blocks nor clears blocked.
            if (usagePackages?.contains(pkg) == true) continue
            return true
        }
        return blocked
    }

    /**
     * Checks the device target against total usage, or resets useTime to 0 when there is none;
     * then checks each foreground app that has its own target.
     */
    fun updateLockStatus() {
        val service = serviceHolder.referent ?: return
        val phoneTarget = lockCache.findTargetLock(null)
        val totalUsage = service.getTotalUsage()
        if (phoneTarget != null) {
            checkScreenLimit(phoneTarget, totalUsage)
        } else {
            useTime = 0
        }

        for ((pkg, usage) in service.usageRepository.lastAppInfos) {
            val targetLock = lockCache.findTargetLock(pkg) ?: continue
            val isGroup = targetLock.groupType == 1
            val fix =
                    if (isGroup) {
                        // A group package's usage is the group's recorded usage for today plus the
                        // current session total.
                        val userTime = Group.getTodayUsageTime(service.database, targetLock.groupId, pkg)
                        userTime + usage.getTotal()
                    } else {
                        usage.getTotal()
                    }
            checkUsageLimit(targetLock, pkg, fix, isGroup)
        }
    }

    fun getActiveLocks(timeMillis: Long): List<Lock> {
        return lockCache.findLocks(timeMillis)
    }

    /**
     * Returns the active lock for targetPkg together with the number of active locks that share
     * its start time; null and 0 when nothing is active. Example: three active locks, two of them
     * starting at 09:00 like the match, give a count of 2.
     */
    fun getActiveLockWithCount(timeMillis: Long, targetPkg: String?): Pair<Lock?, Int> {
        val allLocks = lockCache.findLocks(timeMillis)
        if (allLocks.isEmpty()) return null to 0

        val matchingTarget = lockCache.findActiveLock(timeMillis, targetPkg)

        // 잠금이 하나면 그것만 반환
        if (allLocks.size == 1) return matchingTarget to 1

        // 동일 시작 시간을 가진 잠금들만 세기
        val count = allLocks.filter { it.startTime == matchingTarget?.startTime }.size

        return matchingTarget to count
    }

    /**
     * Force-lock info is read first, and an active one gets a passport until info.end with keep
     * off. Each collector cancels its previous job, so repeated calls do not add duplicate
     * collectors. Results are collected on Main while the cache and database work runs on IO.
     */
    fun startObserving() {
        val ownerService = serviceHolder.referent ?: return
        ForceLockInfo.findLatest().also { info ->
            forceLockInfo = info
            if (info != null && ForceLockInfo.isActive(info)) {
                ownerService.status.edit {
                    it.passport = MeasureLockStatus.Passport(info.end, false)
                    it.keep = false
                }
            }
        }
        val dailyTargets = TargetLock.queryActiveDailyLocks()
        lockQueueJob?.cancel()
        lockQueueJob = ownerService.lifecycleScope.launch(Dispatchers.Main) {
            dailyTargets.asFlow().collect {
                withContext(Dispatchers.IO) { initLockQueue(it.list) }
            }
        }
        val timedTargets = TargetLock.queryActiveTimeLocks()
        notifyJob?.cancel()
        notifyJob = ownerService.lifecycleScope.launch(Dispatchers.Main) {
            timedTargets.asFlow().collect {
                withContext(Dispatchers.IO) {
                    // The lock alarm is scheduled only after the cache has been rebuilt, so it
                    // sees the new time-window rows.
                    resetLockQueue(it.list)
                    ownerService.scheduleLockAlarm(true)
                }
            }
        }
    }
}
