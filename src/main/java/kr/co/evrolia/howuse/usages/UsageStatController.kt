package kr.co.evrolia.howuse.usages

import android.app.AppOpsManager
import android.app.AppOpsManager.OnOpChangedListener
import androidx.core.content.ContextCompat
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.lock.LastAppInfo
import kr.co.evrolia.howuse.service.DailyTotals
import kr.co.evrolia.howuse.service.MeasureService
import kr.co.evrolia.howuse.utils.endMillis
import kr.co.evrolia.howuse.utils.startMillis
import prefs.AppPreferences

/**
 * Tracks foreground packages as per-package UsageLog spans and hands closed spans to
 * service.recordUsage. The service is held weakly, so every public entry point returns early once
 * it is gone.
 */
class UsageStatController(
        service: MeasureService) : OnOpChangedListener {
    private val serviceHolder = WeakReferenceHolder(service)
    private var usageLogs: ConcurrentHashMap<String, UsageLog>? = null
    var usageTotal: Long = 0
        private set
    var lastAppInfos: Map<String, LastAppInfo> = emptyMap()
        private set
    private var usages: Usages? = Usages.createUsages()
    private var dummy: UsageDummy? = null

    init {
        setUsageTotal(0)
        this.setupOpChangeListener(this)
    }

    /**
     * 앱 명령 사용 모니터링 설정
     */
    @Suppress("MissingPermission")
    private fun setupOpChangeListener(listener: OnOpChangedListener?) {
        try {
            with(Application.appContext) {
                val pkg = packageName
                val context = ContextCompat.getSystemService(this, AppOpsManager::class.java)
                // A null listener returns before either op is watched, so neither op gets
                // registered.
                context?.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, pkg, listener ?: return)
                context?.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, pkg, listener)
            }
        } catch (e: Exception) {
            // A failed registration is only printed. The controller keeps working but gets no
            // op-change callbacks.
            e.printStackTrace()
        }

    }

    private fun setUsageTotal(usageTotal: Long) {
        this.usageTotal = usageTotal
        DailyTotals.secondaryTotal = usageTotal
    }

    private fun refreshLastAppInfos(service: MeasureService) {
        val usageLogs = this.usageLogs
        if (usageLogs == null) {
            lastAppInfos = emptyMap()
            return
        }
        val date = LocalDate.now()
        val start = date.startMillis()
        val end = date.atTime(23, 59, 59).endMillis()
        val packages = mutableMapOf<String, LastAppInfo>()
        val previous = lastAppInfos
        for ((pkg, log) in usageLogs) {
            // A span whose end is before its start counts as 0 instead of a negative delta.
            val delta = (log.endTime - log.startTime).coerceAtLeast(0)
            val prev = previous[pkg]
            // A package that already has an entry keeps its count and total. Only the running
            // delta is updated, so the database is queried once per package while it stays in the
            // map.
            if (prev != null) {
                prev.append = delta
                packages[pkg] = prev
                continue
            }
            val dayIntervals = AppLogQuery.getUsageIntervals(service.database, start, end, pkg)
            // The stored intervals plus the session in progress. Three stored intervals give a
            // count of 4.
            val count = dayIntervals.size + 1
            var totalMillis = 0L
            dayIntervals.forEach { (startTs, endTs) -> totalMillis += (endTs - startTs) }
            packages[pkg] = LastAppInfo(
                count = count,
                stored = totalMillis,
                append = delta
            )
        }
        lastAppInfos = packages
    }

    fun calculateUsage(): Long {
        val service = serviceHolder.referent ?: return 0L
        val lockAdviser = service.controller ?: return 0L
        var time = 0L
        usageLogs?.forEach { (pkg, log) ->
            if (!lockAdviser.isAllowedPackage(pkg) && log.startTime <= log.endTime) {
                time += (log.endTime - log.startTime)
            }
        } ?: return 0L
        return time
    }

    fun refreshUsage() {
        val service = serviceHolder.referent ?: return
        val usages = this.usages ?: return
        val now = System.currentTimeMillis()
        val foregroundPkgs = usages.getForegroundPackages()
        var pkgs = foregroundPkgs
        val dummy = dummy
        if (dummy != null) {
            when {
                // For 1 s after setDummy, the pinned packages replace the query result whatever
                // the events say.
                abs(dummy.keep - now) < UsageDummy.DEFAULT_KEEP_MILLIS -> pkgs = dummy.pkgs
                // After that second, the first newer usage event drops the pin and the real query
                // result is used. Until then the pin stays.
                usages.lastEventTime > dummy.time -> {
                    this.dummy = null
                }
                else -> pkgs = dummy.pkgs
            }
        }
        // A null result means no permission or a failed query. Every open span is flushed with its
        // own end time.
        if (pkgs == null) {
            stopUsage(service, null)
            return
        }
        var fromEmpty = false
        val preLog = usageLogs
        val newLog = ConcurrentHashMap<String, UsageLog>()
        val addedPkgs = ArrayList<String>()
        when {
            preLog.isNullOrEmpty() -> {
                fromEmpty = true
                pkgs.forEach { pkg -> newLog[pkg] = UsageLog(now) }
                addedPkgs.addAll(pkgs)
            }
            else -> {
                pkgs.forEach { pkg ->
                    val log = preLog[pkg]
                    if (log != null) {
                        // Removing a matched package leaves in preLog only packages that left the
                        // foreground. Those are flushed below with their last seen end time.
                        log.endTime = now; preLog.remove(pkg); newLog[pkg] = log
                    } else {
                        newLog[pkg] = UsageLog(now); addedPkgs.add(pkg)
                    }
                }
                // 남은 로그 저장
                for (log in preLog) {
                    service.recordUsage(log.key, log.value.startTime, log.value.endTime)
                }
            }
        }
        // 일부또는 전부 새로운 패키지가 등록 되었을 때
        val withNewPackage = service.status.currentPackage != null && !foregroundPkgs.isNullOrEmpty() &&
                (fromEmpty || addedPkgs.isNotEmpty())

        // This must be assigned before the next two calls, because both read usageLogs.
        usageLogs = newLog
        setUsageTotal(calculateUsage())
        refreshLastAppInfos(service)

        // dummy here is the value read at the start of this call. A pin cleared above still blocks
        // creating a new one in the same pass.
        if (dummy == null && withNewPackage) {
            service.controller?.run {
                // When nothing is blocked, the current packages are pinned and the service usage
                // time restarts at 0.
                if (!hasBlockedPackage(pkgs, AppPreferences.instance.dataUnLockAppEnable)) {
                    setDummy(pkgs.toMutableSet())
                    service.setUsageTime(0)
                }
            }
        }
    }

    fun hasDummy(): Boolean = dummy != null

    fun resetUsagesWindow() {
        usages?.resetWindow()
    }

    /**
     * A null endTime closes each span at its own recorded end.
     */
    fun stopUsage(service: MeasureService, endTime: Long?) {
        val logMap = usageLogs ?: return
        for (log in logMap) {
            service.recordUsage(log.key, log.value.startTime, endTime ?: log.value.endTime)
        }
        usageLogs = null
        setUsageTotal(0)
        refreshLastAppInfos(service)
    }

    fun hasUsages(): Boolean = usages != null

    fun setDummy(pkgs: MutableSet<String>?) {
        // No pin is made for an empty set, or when no event time is known.
        if (pkgs.isNullOrEmpty()) {
            this.dummy = null
            return
        }
        val time = usages?.lastEventTime
        if (time == null || time == 0L) {
            this.dummy = null
            return
        }
        val dummy = UsageDummy(pkgs, time, System.currentTimeMillis())
        this.dummy = dummy
    }
    fun rewindUsages() {
        usages?.rewindWindow()
    }

    override fun onOpChanged(op: String?, packageName: String?) {
        // Only changes to this app's own ops matter. Usages is rebuilt because createUsages
        // returns null without permission, which turns refreshUsage into a no-op.
        if (packageName == "kr.co.evrolia.howuse") {
            usages = Usages.createUsages()
            dummy = null
            serviceHolder.referent?.resetPermissionState()
        }
    }

    private data class UsageDummy(
            val pkgs: Set<String>,
            val time: Long,
            val keep: Long) {
        companion object {
            const val DEFAULT_KEEP_MILLIS = 1000L
        }
    }

    private data class UsageLog(var startTime: Long, var endTime: Long) {
        /**
         * A new log starts and ends at the same instant, so its duration is 0.
         */
        constructor(start: Long) : this(start, start)
    }
}
