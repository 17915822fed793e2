/*
 * Stores and reads hourly network traffic rows in the "traffics" table. Each row holds an id, pkg,
 * at, gmt and four counters: total_tx, total_rx, mob_tx and mob_rx. upsertTraffic adds a batch of
 * per-package counters into one time bucket, and restoreTraffic clears and optionally refills a
 * time range from a backup. getMonthlyTrafficJson exports a month as delimited text in the same
 * layout restoreTraffic parses. The remaining reads check whether rows exist, find a month's first
 * and last at, and sum the "pkg_total" rows.
 */
package kr.co.evrolia.howuse.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import kr.co.evrolia.howuse.backup.BackupInfo
import kr.co.evrolia.howuse.backup.BackupMode
import kr.co.evrolia.howuse.internals.getMillisOfHour
import kr.co.evrolia.howuse.internals.toLocalDateTime2
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import kr.co.evrolia.howuse.utils.CsvBuilder
import java.time.LocalDate

object TrafficQuery {
    
    // ==================================================================================================================
    // Traffic
    // ==================================================================================================================

    /**
     * 주어진 구간에 해당 하는 트래픽 데이터가 존재하는지 확인합니다.
     * @return 데이터가 있으면 true 아니면 false
     */
    fun hasTrafficBetween(db: SQLiteDatabase, firstAt: Long, lastAt: Long): Boolean {
        // Both bounds are inclusive, unlike the half-open ranges used by the later reads.
        val cursor = db.query(
            "traffics",
            arrayOf("count(at)"),
            "?<=at and at<=?",
            arrayOf(firstAt.toString(), lastAt.toString()), null, null, null
        )
        var has = false
        if (cursor.count > 0) {
            cursor.moveToFirst()
            if (cursor.getInt(0) > 0) has = true
        }
        cursor.close()
        return has
    }

    /**
     * 해당 시점대에 트래픽 데이터 저장
     */
    fun upsertTraffic(db: SQLiteDatabase, at: Long, gmt: Long, dataMap: HashMap<String, LongArray>) {
        db.beginTransaction()
        // The bucket key is at less the getMillisOfHour value of its local date-time; existing
        // rows are matched on this key, and new rows are inserted with it.
        val upsertAt = at - at.toLocalDateTime2().getMillisOfHour()
        val cursor = db.query(
            "traffics",
            arrayOf("_id", "pkg"),
            "at=?",
            arrayOf(upsertAt.toString()), null, null, null
        )
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val pkg = cursor.getString(1)
            val id = cursor.getInt(0)
            // 이 쿼리는 먼저 이전에 데이터가 존재할 경우 업데이트를 수행합니다.
            dataMap.remove(pkg)?.apply {
                db.execSQL(
                    "update traffics set total_tx=total_tx+?, total_rx=total_rx+?, mob_tx=mob_tx+?, mob_rx=mob_rx+? where _id=?",
                    arrayOf<Any>(this[0], this[1], this[2], this[3], id)
                )
            }
            cursor.moveToNext()
        }
        cursor.close()
        // Only packages that had no row at this key remain in the map at this point, so each of
        // them gets a new row.
        dataMap.keys.forEach { p ->
            val ls = dataMap[p]!!
            // The placeholders follow the column order pkg, at, gmt, then ls[0] to ls[3] as
            // total_tx, total_rx, mob_tx, mob_rx.
            db.execSQL("insert into traffics values (null,?,?,?,?,?,?,?)", arrayOf<Any>(p, upsertAt, gmt, ls[0], ls[1], ls[2], ls[3]))
        }
        // The updates and inserts are committed together here.
        db.setTransactionSuccessful()
        db.endTransaction()
    }

    fun restoreTraffic(db: SQLiteDatabase, backup: BackupInfo, restoreType: BackupMode?) {
        // 복원할 트래픽 데이터가 있는지 확인 합니다.
        if (backup.trafficStart <= 0 || backup.trafficEnd < backup.trafficStart) return
        // A null restoreType or any other mode leaves the table unchanged.
        when (restoreType) {
            BackupMode.BASIC -> {
                // The range is cleared first. Then backup.traffic is split into rows on "|" and
                // into fields on ",", and each row must give seven values for the seven
                // placeholders.
                db.delete(
                    "traffics",
                    "?<=at and at<=?",
                    arrayOf(backup.trafficStart.toString(), backup.trafficEnd.toString())
                )
                backup.traffic?.split("|")?.forEach {
                    db.execSQL(
                        "insert into traffics values (null,?,?,?,?,?,?,?)",
                        it.split(",").toTypedArray()
                    )
                }
            }
            BackupMode.DELETE_ONLY -> {
                db.delete(
                    "traffics",
                    "?<=at and at<=?",
                    arrayOf(backup.trafficStart.toString(), backup.trafficEnd.toString())
                )
            }
            else -> Unit
        }
    }

    /**
     * Copies columns 1 to 7 (pkg, at, gmt and the four counters) into os, skipping the _id in
     * column 0, and returns the same array it was given.
     */
    private fun mapTrafficRow(cursor: Cursor, i: Int, os: Array<Any?>): Array<Any?> {
        os[0] = cursor.getString(1)
        os[1] = cursor.getLong(2)
        os[2] = cursor.getLong(3)
        os[3] = cursor.getLong(4)
        os[4] = cursor.getLong(5)
        os[5] = cursor.getLong(6)
        os[6] = cursor.getLong(7)
        return os
    }

    fun getMonthlyTrafficJson(db: SQLiteDatabase, year: Int, month: Int): String? {
        var cursor: Cursor? = null
        return try {
            val monthStart = LocalDate.of(year, month, 1).atTime(0, 0)
            val monthLast = monthStart.plusMonths(1).minusSeconds(1)

            val startOfMonth = monthStart.toZonedEpochMillis().toString()
            val lastOfMonth = monthLast.toZonedEpochMillis().toString()

            cursor = db.query(
                "traffics",
                null,
                "?<=at and at<?",
                arrayOf(startOfMonth, lastOfMonth),
                null, null, null
            )
            cursor.moveToFirst()
            // Fields are joined with "," and rows with "|", which is the format restoreTraffic
            // splits on.
            CsvBuilder.CsvExporter.exportCursorWithFormat(",", "|", cursor, this::mapTrafficRow).toString()
        } catch (e: Exception) {
            // On any exception the cursor is closed and null is returned.
            if (cursor != null && !cursor.isClosed) cursor.close()
            null
        }
    }

    fun getMonthTrafficRange(db: SQLiteDatabase, year: Int, month: Int): LongArray? {
        var cursor: Cursor? = null
        return try {
            var startOfMonth = 0L
            var lastOfMonth = Long.MAX_VALUE
            // A zero year or month leaves the range at 0 to Long.MAX_VALUE, so the whole table is
            // searched.
            if (year != 0 && month != 0) {
                val monthStart = LocalDate.of(year, month, 1).atTime(0, 0)
                val monthLast = monthStart.plusMonths(1).minusSeconds(1)
                startOfMonth = monthStart.toZonedEpochMillis()
                lastOfMonth = monthLast.toZonedEpochMillis()
            }
            cursor = db.query(
                "traffics",
                arrayOf("min(at)", "max(at)"),
                "?<=at and at<?",
                arrayOf(startOfMonth.toString(), lastOfMonth.toString()),
                null, null, null
            )
            cursor.moveToFirst()
            // min and max come back NULL when no row matches, so an empty range yields null rather
            // than an array.
            if (cursor.count > 0 && !cursor.isNull(0)) longArrayOf(cursor.getLong(0), cursor.getLong(1)) else null
        } catch (e: Exception) {
            null
        } finally {
            cursor?.close()
        }
    }

    fun getTrafficTotals(db: SQLiteDatabase?, start: Long, end: Long): LongArray {
        if (db == null) {
            // A null database yields an empty array, not two zeros, so callers must check its
            // size.
            return LongArray(0)
        }

        // 전체 데이터 사용량 합계와 모바일 데이터 사용량 합계
        val cursor = db.query("traffics",
            arrayOf("sum(total_tx+total_rx)", "sum(mob_tx+mob_rx)"),
            "pkg=? and at>=? and at<?",
            arrayOf<String?>("pkg_total", start.toString(), end.toString()),
                null,
                null,
                null)

        val lastCursorData = LongArray(2)

        // The aggregate query gives a single row, so this loop reads that row once.
        cursor.moveToLast()
        while (!cursor.isAfterLast) {
            lastCursorData[0] = cursor.getLong(0)
            lastCursorData[1] = cursor.getLong(1)
            cursor.moveToNext()
        }
        cursor.close()

        return lastCursorData
    }
}
