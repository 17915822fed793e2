/*
 * Reads per-app network traffic from the platform's NetworkStatsManager and loads stored daily
 * traffic totals from SQLite. refreshInstalledApps sets the start of the query window.
 * readTraffic(-1) then queries Wi-Fi and cellular summaries from that start, caches byte counts
 * per uid and stores the sum under uid -1. Later calls with a real uid only read that cache. The
 * companion checks permissions and splits stored "pkg_total" rows into two consecutive day-long
 * periods that end at the configured time of day.
 */
package kr.co.evrolia.howuse.traffic

import android.Manifest
import android.annotation.SuppressLint
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.yield
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.db.Limit
import kr.co.evrolia.howuse.internals.toLocalDate2
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import kr.co.evrolia.howuse.usages.Usages
import kr.co.evrolia.howuse.utils.DurationFormatter
import prefs.AppPreferences

@SuppressLint("MissingPermission", "HardwareIds")
internal class TrafficHelperM: TrafficHelperLegacy() {

    private var subscriberId: String? = null

    // From Android Q on the subscriber id is no longer readable, so null is passed to the query
    @Suppress("deprecation")
    private val subscriberIdForQuery: String?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            null
        } else {
            // The id is cached only when the telephony service returns one; otherwise an empty
            // string is passed and the lookup repeats on the next query.
            subscriberId ?: (Application.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).subscriberId?.also {
                subscriberId = it
            } ?: ""
        }

    /**
     * Epoch millis where the summary queries begin; it stays 0 until refreshInstalledApps runs.
     */
    private var windowStart = 0L
    /**
     * Rebuilt on each readTraffic(-1) and read by the per-uid calls.
     */
    private var trafficByUid = mutableMapOf<Int, LongArray>()

    override suspend fun refreshInstalledApps() {
        LocalDateTime.now().apply {
            val hour = hour
            // The window starts at the top of the current hour, one hour earlier on even hours, so
            // it always falls on an odd hour: 14:35 gives 13:00 and 15:20 gives 15:00.
            windowStart = toLocalDate().atTime(hour, 0).let {
                if ((hour % 2) == 0) {
                    it.minusHours(1)
                } else {
                    it
                }
            }.toZonedEpochMillis()
        }
        super.refreshInstalledApps()
    }

    // Result layout: [0] total tx, [1] total rx, [2] mobile tx, [3] mobile rx; uid -1 holds the sum of all apps
    override suspend fun readTraffic(uid: Int): LongArray {
        // Per-app reads never query; they return what the last readTraffic(-1) collected, or zeros
        // for an unseen uid, so the -1 call must come first.
        if (uid != -1) {
            return trafficByUid[uid] ?: LongArray(4)
        }
        return try {
            // Clearing keeps counts from being added twice across refreshes.
            trafficByUid.clear()
            val statsManager = Application.appContext.getSystemService(NetworkStatsManager::class.java)
            // The end lies two hours past the clock, so the range reaches beyond the current
            // moment.
            val now = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2)
            val bucket = NetworkStats.Bucket()
            var totalWifiTx = 0L
            var totalWifiRx = 0L
            var totalMobileTx = 0L
            var totalMobileRx = 0L
            statsManager.querySummary(NetworkCapabilities.TRANSPORT_WIFI, "", windowStart, now).apply {
                try {
                while (hasNextBucket()) {
                    getNextBucket(bucket)
                    // Wi-Fi bytes go only into the total slots 0 and 1; yield lets a cancelled
                    // coroutine stop between buckets.
                    val bytes = trafficByUid[bucket.uid] ?: LongArray(4)
                    totalWifiTx += bucket.txBytes
                    totalWifiRx += bucket.rxBytes
                    bytes[0] += bucket.txBytes
                    bytes[1] += bucket.rxBytes
                    trafficByUid[bucket.uid] = bytes
                    yield()
                }
                } finally {
                    // Closing in finally releases the stats handle even if the loop throws or is
                    // cancelled at yield.
                    close()
                }
            }
            statsManager.querySummary(NetworkCapabilities.TRANSPORT_CELLULAR, subscriberIdForQuery, windowStart, now).apply {
                try {
                while (hasNextBucket()) {
                    getNextBucket(bucket)
                    // Cellular bytes count toward both total and mobile slots, so an app's slot 0
                    // is its Wi-Fi tx plus its mobile tx.
                    val bytes = trafficByUid[bucket.uid] ?: LongArray(4)
                    totalMobileTx += bucket.txBytes
                    totalMobileRx += bucket.rxBytes
                    bytes[0] += bucket.txBytes
                    bytes[1] += bucket.rxBytes
                    bytes[2] += bucket.txBytes
                    bytes[3] += bucket.rxBytes
                    trafficByUid[bucket.uid] = bytes
                    yield()
                }
                } finally {
                    close()
                }
            }
            // Example: Wi-Fi tx 300 and mobile tx 200 give slot 0 = 500 and slot 2 = 200.
            LongArray(4).also {
                it[0] = totalWifiTx + totalMobileTx
                it[1] = totalWifiRx + totalMobileRx
                it[2] = totalMobileTx
                it[3] = totalMobileRx
                trafficByUid[uid] = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    override fun isSupported(context: Context): Boolean = hasRequiredPermissions(context)

    companion object {

        // Both READ_PHONE_STATE and usage access must be granted for isSupported to be true.
        fun hasRequiredPermissions(context: Context) = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE).let { readPhoneStatus ->
            readPhoneStatus == PackageManager.PERMISSION_GRANTED && Usages.hasUsagePermission()
        }

        // Row group 1 holds the traffic inside lastLimit, group 0 the rest of [start, end)
        private fun queryTraffics(db: SQLiteDatabase?, start: Long, end: Long, lastLimit: Limit, traffics: Array<LongArray>) {
            // With no database the arrays stay untouched, so loadTraffics returns zeros, not null.
            db ?: return
            // The CASE column's 0 or 1 is used directly as the index into traffics.
            db.rawQuery("select sum(total_tx+total_rx), sum(mob_tx+mob_rx)," +
                "case when at >= ? and at < ? then 1 else 0 end as g from traffics where " +
                "pkg = ? and at >= ? and at < ? group by g", arrayOf(
                lastLimit.start.toString(), lastLimit.end.toString(), "pkg_total",
                start.toString(), end.toString()
            )).run {
                // An empty result leaves the cursor after the last row, so nothing is added; sums
                // add to existing values, slot 0 the total and slot 1 the mobile bytes.
                moveToFirst()
                while (!isAfterLast) {
                    val index = getInt(2)
                    traffics[index][0] = traffics[index][0] + getLong(0)
                    traffics[index][1] = traffics[index][1] + getLong(1)
                    moveToNext()
                }
                close()
            }
        }

        fun loadTraffics(db: SQLiteDatabase?, targetTimeMillis: Long): Array<LongArray>? {
            val intervalTime = DurationFormatter.instance.splitMillis(AppPreferences.instance.getUsageTimeInterval())
            val now = LocalDateTime.now()
            val targetDate = targetTimeMillis.toLocalDate2()
            // Only the time of day is compared: with a 06:30 cut-off and a clock at 05:10, time
            // becomes the target date's 06:30 minus one day.
            val time = targetDate.atTime(intervalTime[0], intervalTime[1], 0).let {
                when {
                    now.hour < it.hour -> it.minusDays(1)
                    now.hour == it.hour && now.minute < it.minute -> it.minusDays(1)
                    else -> it
                }
            }
            val lastWeek = time.minusDays(1).minusDays(1)
            val today = time.minusDays(1)
            // lastLimit is [time-2d, time-1d) and thisLimit is [time-1d, time), so the query spans
            // two days.
            val lastLimit = Limit(lastWeek.toZonedEpochMillis(), today.toZonedEpochMillis())
            val thisWeek = time.minusDays(1)
            val toDay = time
            val thisLimit = Limit(thisWeek.toZonedEpochMillis(), toDay.toZonedEpochMillis())
            val rangeArray = arrayOf(lastLimit, thisLimit)
            val thisIndex = 1
            // thisLimit is the grouped range, so traffics[1] holds the latest day and traffics[0]
            // the day before.
            val limit = rangeArray[thisIndex]
            val start = rangeArray.minOf { it.start }
            val end = rangeArray.maxOf { it.end }
            return try {
                val traffics = Array(2) { LongArray(2) }
                queryTraffics(db, start, end, limit, traffics)
                traffics
            } catch (e: Exception) {
                e.printStackTrace()
                // Failures are reported and turned into a null result.
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        }
    }
}
