/*
 * Reads hourly traffic rows for the pkg_total key from the traffics table and returns a JSON
 * string inside a QueryResult. query stamps the end time and calls buildHourlyTraffic, which
 * starts at the later of the posted hourly usage day and seven days ago, builds one Limit per day
 * via buildDayLimit and queries from the earliest start. Exceptions are reported to Crashlytics
 * and give null.
 */
package kr.co.evrolia.howuse.utils

import android.database.sqlite.SQLiteDatabase
import androidx.collection.LongSparseArray
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.max
import kr.co.evrolia.howuse.db.Limit
import prefs.AppPreferences

object LogQuery {

    private fun buildHourlyTraffic(db: SQLiteDatabase, end: Long): String {
        val posted = AppPreferences.postedHourlyUsage
                .run(DateUtils::toLocalDate)
        // A usage day posted 3 days ago is kept as the start; one posted 30 days ago is clamped to
        // 7 days ago.
        val startDate = maxOf(posted.run(DateUtils::toMillis), LocalDate.now().minusDays(7).run(DateUtils::toMillis))
                .run(DateUtils::toLocalDate)
        // Day count is inclusive, so a start 3 days back gives 4; a posted day in the future is
        // floored to 1.
        val range = maxOf(ChronoUnit.DAYS.between(startDate, LocalDate.now()), 0L) + 1

        val curr = System.currentTimeMillis()
        val limits = (0 until range).map { idx ->
            buildDayLimit(curr, range, idx)
        }
        // The smallest start is midnight of the oldest day.
        val start = limits.fold(Long.MAX_VALUE) { acc, limit -> minOf(limit.start, acc) }
        db.rawQuery("select at, total_tx, total_rx, mob_tx, mob_rx from traffics where pkg=? and at>=? and at<?", arrayOf("pkg_total", start.toString(), end.toString())).use {
            val hourly = LongSparseArray<LongArray>()
            val mobile = LongSparseArray<LongArray>()
            if (it.moveToFirst()) {
                do {
                    val total = it.getLong(1) + it.getLong(2)
                    val mob = it.getLong(3) + it.getLong(4)
                    val at = it.getLong(0).run(DateUtils::toLocalDateTime)
                    val date = at.toLocalDate().run(DateUtils::toMillis)
                    // Each row overwrites its date and hour slot, and the non-mobile share is
                    // total minus mobile, floored at 0.
                    val hour = at.hour
                    (hourly.get(date) ?: LongArray(24).also { arr -> hourly.put(date, arr) })[hour] = max(total - mob, 0)
                    (mobile.get(date) ?: LongArray(24).also { arr -> mobile.put(date, arr) })[hour] = mob
                } while (it.moveToNext())
            }
        }
        return JsonUtils.toJsonString(mutableListOf<Map<String, Any>>())
    }

    private fun buildDayLimit(current: Long, queryDayCount: Long, idx: Long): Limit {
        // idx 0 is the oldest day: with a count of 4, idx 0 steps back 3 days and idx 3 is today.
        val date = current.run(DateUtils::toLocalDate).minusDays(queryDayCount - idx - 1)
        val time = date.atTime(23, 59, 59, 59)
        val start = date.run(DateUtils::toMillis)
        val end = time.run(DateUtils::toMillis)
        return Limit(start, end)
    }

    fun query(db: SQLiteDatabase?): QueryResult? {
        return try {
            db?.let {
                QueryResult().also {
                    // Set first, so the same time bounds the query and is returned to the caller.
                    it.hourlyEndTime = System.currentTimeMillis()
                    it.hourly = buildHourlyTraffic(db, it.hourlyEndTime)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    class QueryResult(var hourly: String? = null, var hourlyEndTime: Long = 0L)
}
