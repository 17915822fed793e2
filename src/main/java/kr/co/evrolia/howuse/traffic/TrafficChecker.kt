package kr.co.evrolia.howuse.traffic

import android.database.sqlite.SQLiteDatabase
import android.os.Build
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.db.TrafficQuery
import kr.co.evrolia.howuse.service.MeasureService
import kr.co.evrolia.howuse.utils.DateUtils3
import timber.log.Timber

class TrafficChecker(service: MeasureService) {

    companion object {
        private const val MB = (1024 * 1024).toLong()

        // Threshold: collect immediately once cumulative bytes exceed this
        private const val TRAFFIC_THRESHOLD = MB * 5

        // Max collection interval (ms) — triggers even below the byte threshold
        private const val COLLECT_INTERVAL_MS = 1000 * 60 * 30L
    }

    private var helper: TrafficHelper? = null
    private val service: WeakReference<MeasureService> = WeakReference(service)

    // Today's cumulative usage
    private var usageBytes: Pair<Long, Long> = 0L to 0L

    // Timestamp of the start of the current day (epoch ms)
    private var rangeStartMs = 0L

    // Timestamp of the end of the current day (epoch ms)
    private var rangeEndMs = 0L

    // Time of the last collection
    private var lastCollectMs = 0L
    private var jobInsert: Job? = null

    /** If the current day has changed, recompute the day's start/end and re-query existing usage */
    private inline fun refreshRange() {
        val now = System.currentTimeMillis()
        // The initial 0..0 range, or one cleared by resetCounters(), makes the first call reload.
        if (now !in rangeStartMs..rangeEndMs) {
            val start = DateUtils3.immutableStartOfDay()
            val end = start.withTime(23, 59, 59, 999)
            rangeStartMs = start.millis
            rangeEndMs = end.millis
            // Replaces the in-memory total with the database sum for the new day.
            usageBytes = queryTotal()
        }
    }

    /**
     * Compute per-counter deltas. Returns null if any decreased
     * or if all are zero.
     */
    private fun diffCounters(current: LongArray, previous: LongArray): LongArray? {
        // Both arrays must have at least 4 entries.
        val diffs = LongArray(4) { i -> current[i] - previous[i] }
        if (diffs.any { it < 0 }) return null
        if (diffs.all { it == 0L }) return null
        return diffs
    }

    /**
     * Create the helper on first use. Pick the strategy based on OS version.
     */
    private suspend fun getHelper(): TrafficHelper? {
        if (helper == null) {
            synchronized(TrafficHelper::class.java) {
                if (helper == null) {
                    helper = if (Build.VERSION.SDK_INT >= 23) {
                        // Stays null when unsupported, so every later call checks again.
                        if (TrafficHelperM.hasRequiredPermissions(Application.appContext)) TrafficHelperM() else null
                    } else {
                        TrafficHelperLegacy()
                    }
                }
            }
            // The first uid snapshot is taken outside the lock, as it suspends.
            helper?.refreshInstalledApps()
        }
        return helper
    }

    /** Query today's total usage from the DB (timestamp-range query) */
    private fun queryTotal(): Pair<Long, Long> {
        return try {
            service.get()?.database?.let { db ->
                val (rx, tx) = TrafficQuery.getTrafficTotals(db, rangeStartMs, rangeEndMs)
                rx to tx
            } ?: (0L to 0L)
        } catch (e: Exception) {
            Timber.e(e)
            resetCounters()
            0L to 0L
        }
    }

    /** Add a traffic delta to the in-memory total only */
    private fun addUsage(delta: Pair<Long, Long>) {
        synchronized(this) {
            usageBytes = (usageBytes.first + delta.first) to (usageBytes.second + delta.second)
        }
    }

    /**
     * Diff current counters against saved snapshots and compute traffic deltas.
     * Triggered when either the byte threshold or interval is exceeded.
     */
    @androidx.annotation.WorkerThread
    private suspend fun collectUsage(database: SQLiteDatabase): Pair<Long, Long>? {
        val helper = getHelper() ?: return null
        val now = System.currentTimeMillis()
        val total = helper.readTraffic(-1)
        val totalPrev = helper.getCachedTraffic(-1)
        val totalDiff = diffCounters(total, totalPrev)

        // A drop in any counter, or no change at all, rebases the snapshot so the next diff starts
        // from the current values.
        if (totalDiff == null) {
            helper.saveUidTraffic(-1, total)
            return null
        }

        // Skip if below threshold — but pass through if past max interval
        val collectTime = System.currentTimeMillis()
        // Passes when indices 0 and 1 of the delta together exceed 5 MB (5,242,880 bytes), or when
        // 30 min (1,800,000 ms) have passed since the last pass. lastCollectMs starts at 0, so the
        // first call always passes.
        if ((TRAFFIC_THRESHOLD < Math.abs(totalDiff[0]) + Math.abs(totalDiff[1])) || COLLECT_INTERVAL_MS < Math.abs(collectTime - lastCollectMs)) {
            lastCollectMs = collectTime
        } else {
            // The snapshot is not saved here, so small deltas keep adding up against the old
            // snapshot until a later call passes.
            return null
        }

        val map = HashMap<String, LongArray>()
        map["pkg_total"] = totalDiff
        helper.saveUidTraffic(-1, total)

        val installedApps = helper.getUidInfoMap()
        for (uid in installedApps.keys) {
            // Runs on a coroutine thread, so a pass over N apps takes at least N seconds.
            Thread.sleep(1000)
            val current = helper.readTraffic(uid)
            val previous = helper.getCachedTraffic(uid)
            val diff = diffCounters(current, previous)
            if (diff != null) {
                val appInfo = installedApps[uid]
                if (appInfo != null) {
                    map[appInfo.firstPackage] = diff
                }
            }
            // Save snapshot regardless
            helper.saveUidTraffic(uid, current)
        }

        TrafficQuery.upsertTraffic(database, now, DateUtils3.todayKey(), map)
        // A delta of [3, 2, 1, 1] gives 5 to 2.
        return (totalDiff[0] + totalDiff[1]) to (totalDiff[2] + totalDiff[3])
    }

    /** Async traffic collection after a 10-second delay */
    fun collectTrafficAsync() {
        // Only one job at a time; calls made during the 10 s delay are dropped.
        if (jobInsert?.isActive == true) return   // skip if already running
        jobInsert = GlobalScope.launch {
            try {
                delay(10 * 1000)
                // Once the service is gone or stopped, this throws and the catch below logs it.
                val deltaBytes = collectUsage(service.get()?.database!!)
                if (deltaBytes != null) addUsage(deltaBytes)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /** Reset the cached day range */
    fun resetCounters() {
        // Invalidate the range so it refreshes on the next refreshRange() call
        rangeStartMs = 0L
        rangeEndMs = 0L
    }

    /** Return today's usage (in-memory totals + range sync) */
    fun getUsage(): Pair<Long, Long> {
        synchronized(this) {
            refreshRange()
            return usageBytes
        }
    }

    fun removePackage(pkg: String) {
        service.get()?.let { helper?.uninstall(it.lifecycleScope, pkg) }
    }

    fun stop() {
        // After this, queryTotal() returns 0 to 0.
        service.clear()
        jobInsert?.cancel()
        jobInsert = null
    }

    fun addPackage(pkg: String) {
        service.get()?.let { helper?.install(it.lifecycleScope, pkg) }
    }

    fun updatePackage(pkg: String) {
        service.get()?.let { helper?.refresh(it.lifecycleScope, pkg) }
    }

    /**
     * Drop the helper if it is no longer valid so that it is recreated on next use.
     */
    fun validateHelper() {
        if (helper?.isSupported(Application.appContext) != true) {
            helper = null
        }
    }
}
