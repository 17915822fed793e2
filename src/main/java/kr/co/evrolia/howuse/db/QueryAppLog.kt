package kr.co.evrolia.howuse.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kr.co.evrolia.howuse.category.CategoryManager
import kr.co.evrolia.howuse.db.measurable.HourRule
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import kr.co.evrolia.howuse.realm.ExcludeApp
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.AppFinds
import kr.co.evrolia.howuse.utils.DtFactory
import kr.co.evrolia.sparsearray.SparseLongArray
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import java.time.LocalDate
import java.util.TimeZone

/** The name most callers use for [QueryAppLog]. */
typealias AppLogQuery = QueryAppLog

object QueryAppLog {
    
    /**
     * Both bounds here are inclusive, while the min/max query below excludes its upper bound.
     */
    private const val QUERY_COUNT_ST =
        "select count(st) from applogs where ?<=st and st<=?"
    
    private const val QUERY_MIN_MAX_ST =
        "select min(st), max(st) from applogs where ?<=st and st<?"
    
    /**
     * True only when at least one row has st within firstSt..lastSt, both ends included.
     */
    fun hasAppLogs(db: SQLiteDatabase, firstSt: Long, lastSt: Long): Boolean {
        val cursor = db.rawQuery(QUERY_COUNT_ST, arrayOf(firstSt.toString(), lastSt.toString()))
        var has = false
        if (cursor.count > 0) {
            cursor.moveToFirst()
            if (cursor.getInt(0) > 0) has = true
        }
        cursor.close()
        return has
    }

    /**
     * 주어진 시작 시간과 끝 시간에 대한 [UsageRecord]기록 조회
     */
    fun getAppUsageLogs(db: SQLiteDatabase?, start: Long, end: Long): List<UsageRecord> {

        // 사용 시간 기록 쿼리. 인덱스 0 -> pkg, 1 -> st(startTime), 2 -> ed(endTime), 3 -> cnt (사용하지 않음)
        val query = "select pkg,st,ed,cnt from applogs where ?<=st and st<?"

        val usageRecords = mutableListOf<UsageRecord>()
        // nullable 처리
        if (db == null || !db.isOpen) return emptyList()

        // cursor 닫힘을 자동화하기 위해  .use
        return try {
            db.rawQuery(query, arrayOf(start.toString(), end.toString())).use { cursor ->
                if (cursor.moveToFirst()) {

                    // 제외할 패키지 목록을 한 번만 계산
                    val systemPkgs = AppFinds.getKnownSystemPackages().toMutableSet().apply {
                        ExcludeApp.findAll().mapNotNull { it.pkg }.forEach { add(it) }
                    }

                    // 패키지 id에 대한 정보가 있는 패키지리스트
                    val categoryManager = CategoryManager.getInstanceLazy()

                    do {
                        //  packageInfo.id 값과 일치하는 패키지 찾기
                        val pkgInfo = categoryManager.getPackageInfo(cursor.getLong(0))

                        if (pkgInfo != null) {
                            val pkg = pkgInfo.pkg

                            // 제외할 패키지와 널 pkg를 건너뜁니다
                            if (pkg != null && !systemPkgs.contains(pkg)) {
                                val usageRecord = UsageRecord()
                                usageRecord.pkg = pkg


                                // ms == getLong(1) -> 시작 시간
                                usageRecord.startTime = cursor.getLong(1)

                                // ms == getLong(2) -> 끝 시간
                                usageRecord.endTime = cursor.getLong(2)
                                // Times are truncated to whole seconds before subtracting. For
                                // example, st=1500 and ed=2999 give 2-1=1 s, so diff is 1000 ms.
                                // With st=1500 and ed=1999 the diff is 0 and the row is dropped.
                                val startSecond = usageRecord.startTime / 1000
                                val endSecond = usageRecord.endTime / 1000

                                // 사용시간 기록을 초로 계산합니다.
                                // 0이 되지않도록 처리 , 그렇지않으면 음수,-값으로 표시될 수 있습니다.
                                val diff = endSecond - startSecond
                                // When ed is earlier than st the value clamps to 0, so the check
                                // below filters the row and no negative diff is stored.
                                val adjustedDiff = Math.max(diff, 0)
                                usageRecord.diff = adjustedDiff * 1000
                                if (usageRecord.diff > 0) {
                                    usageRecords.add(usageRecord)
                                }
                            }
                        }
                    } while (cursor.moveToNext())
                }
                usageRecords
            }
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
    }
    /** " and pkg in (?, ...)" with [count] placeholders, to follow a where clause. */
    @JvmStatic
    fun createInClause(count: Int) = " and pkg in (" + List(count) { "?" }.joinToString(",") + ")"

    /** The app usage records of [start] to [end], as [getAppUsageLogs]. */
    fun findLogs(db: SQLiteDatabase?, start: Long, end: Long) = getAppUsageLogs(db, start, end)

    /**
     * 주어진 시작 시간과 끝 시간에 대한 해당 패키지의 (시작, 끝) 사용 구간 조회
     */
    fun getUsageIntervals(db: SQLiteDatabase?, start: Long, end: Long, packageName: String): List<Pair<Long, Long>> {
        // 인덱스 0 -> pkg, 1 -> st(startTime), 2 -> ed(endTime), 3 -> cnt (사용하지 않음)
        val getUsageRecordQuery =
            "select pkg,st,ed,cnt from applogs where ?<=st and st<? and pkg = ? "

        if (db == null) return emptyList()

        // applogs stores the PackageInfo id in pkg, so the name is converted to that id before
        // binding.
        val pkgName = PackageInfo.getByPackageName(packageName)
        val id = pkgName.id

        val listStEd = mutableListOf<Pair<Long, Long>>()

        val cursor = db.rawQuery(getUsageRecordQuery, arrayOf(start.toString(), end.toString(), id.toString()))

        if (cursor.moveToFirst()) {
            do {
                listStEd.add(Pair(cursor.getLong(1), cursor.getLong(2)))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return listStEd
    }
    /**
     * 주어진 시작 시간과 끝 시간, (패키지리스트) 에 대한 [UsageRecord]기록 조회
     */
    fun getUsageLogsForPackages(db: SQLiteDatabase?, start: Long, end: Long, pkgs: List<String>): List<UsageRecord> {
        if (db == null) return emptyList()
        var pkgIdsStr = ""

        // 패키지 이름을 id 목록 문자열로 변환합니다.
        for (name in pkgs) {
            val pkgName = PackageInfo.getByPackageName(name)
            val id = pkgName.id
            // Each id is quoted and followed by a comma. For example, ids 3 and 7 build
            // "'3','7',", and the trailing comma is cut below.
            pkgIdsStr = pkgIdsStr + "'" + id + "',"
        }

        // 마지막 , 삭제
        if (pkgs.isNotEmpty())
            // When pkgs is empty the in-list stays empty, so no row can match.
            pkgIdsStr = pkgIdsStr.substring(0, pkgIdsStr.length - 1)
        // 인덱스 0 -> pkg id, 1 -> st(startTime), 2 -> ed(endTime), 3 -> cnt (사용하지 않음)
        val getUsageRecordQuery =
            "select pkg,st,ed,cnt from applogs where ?<=st and st<? and pkg in (" + pkgIdsStr + ")"
        val usageRecords = mutableListOf<UsageRecord>()
        val cursor = db.rawQuery(getUsageRecordQuery, arrayOf(start.toString(), end.toString()))
        if (cursor.moveToFirst()) {
            do {
                //  packageInfo.id값 과 일치하는 패키지 찾기
                val pkgId = cursor.getLong(0)
                val pkgInfo = PackageInfo.findById(pkgId)
                if (pkgInfo != null) {
                    // In a do-while, continue jumps to the moveToNext condition, so a row with a
                    // null pkg still advances the cursor.
                    val pkg = pkgInfo.pkg ?: continue
                    val usageRecord = UsageRecord()
                    usageRecord.pkg = pkg
                    usageRecord.startTime = cursor.getLong(1)
                    usageRecord.endTime = cursor.getLong(2)
                    val startSecond = usageRecord.startTime / 1000
                    val endSecond = usageRecord.endTime / 1000

                    // 0이 되지않도록 처리 , 그렇지않으면 음수,-값으로 표시될 수 있습니다.
                    val diff = endSecond - startSecond
                    val adjustedDiff = Math.max(diff, 0)
                    usageRecord.diff = adjustedDiff * 1000
                    if (usageRecord.diff > 0) {
                        usageRecords.add(usageRecord)
                    }
                }
            } while (cursor.moveToNext())
        }
        cursor.close()
        return usageRecords
    }
    /**
     * 주어진 시작 시간과 끝 시간에 대한 [UsageRecord]기록 조회
     */
    fun getUsageLogs(db: SQLiteDatabase?, start: Long, end: Long): List<UsageRecord> {
        // No package lookup or exclusion here, so records carry times and diff only, with pkg left
        // unset.
        if (db == null) return emptyList()
        // 인덱스 0 -> pkg, 1 -> st(startTime), 2 -> ed(endTime), 3 -> cnt (사용하지 않음)
        val getUsageRecordQuery =
            "select pkg,st,ed,cnt from applogs where ?<=st and st<?"
        val usageRecords = mutableListOf<UsageRecord>()
        val cursor = db.rawQuery(getUsageRecordQuery, arrayOf(start.toString(), end.toString()))
        if (cursor.moveToFirst()) {
            do {
                val usageRecord = UsageRecord()
                usageRecord.startTime = cursor.getLong(1)
                usageRecord.endTime = cursor.getLong(2)
                val startSecond = usageRecord.startTime / 1000
                val endSecond = usageRecord.endTime / 1000

                // 0이 되지않도록 처리 , 그렇지않으면 음수,-값으로 표시될 수 있습니다.
                val diff = endSecond - startSecond
                val adjustedDiff = Math.max(diff, 0)
                usageRecord.diff = adjustedDiff * 1000
                if (usageRecord.diff > 0) {
                    usageRecords.add(usageRecord)
                }
            } while (cursor.moveToNext())
        }
        cursor.close()

        // Returns a separate ArrayList copy of the collected records.
        return ArrayList(usageRecords)
    }

    /**
     * Returns [min st, max st] for the range. A year or month of 0 leaves the month bounds unset.
     */
    fun getLogTimeRange(db: SQLiteDatabase, year: Int, month: Int, overAll: Boolean): LongArray? {
        var cursor: Cursor? = null
        return try {
            var startOfMonth = 0L
            var lastOfMonth = Long.MAX_VALUE
            if (year != 0 && month != 0) {
                val monthStart = LocalDate.of(year, month, 1).atTime(0, 0)
                // This is the first moment of the next month, the exclusive end of this month.
                val monthLast = monthStart.plusMonths(1)
                startOfMonth = monthStart.toZonedEpochMillis()
                lastOfMonth = monthLast.toZonedEpochMillis()
            }
            // overAll searches everything after the month instead, starting at the first moment
            // after it.
            if (overAll) {
                startOfMonth = if (lastOfMonth == Long.MAX_VALUE) Long.MIN_VALUE else lastOfMonth
                lastOfMonth = Long.MAX_VALUE
            }
            cursor = db.rawQuery(QUERY_MIN_MAX_ST, arrayOf(startOfMonth.toString(), lastOfMonth.toString()))
            cursor.moveToFirst()

            // An aggregate query returns one row even when nothing matches, so count is 1 here.
            if (cursor.count > 0 && !cursor.isNull(0)) longArrayOf(cursor.getLong(0), cursor.getLong(1)) else null

        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } finally {
            cursor?.close()
        }
    }

    // The first generation's access to the log, for its measuring service's static helpers
    // (WatchStaticMethods). Apps are kept by their package row's id and events by name, as the
    // current service writes them.

    /**
     * Logged rows to be sent: [id] is the last row's id, [packages] the apps in them, [template] the
     * rows as JSON with each app's category left as "<package>_p_cate" for the sender to fill in.
     */
    class LogData(@JvmField val id: Long, @JvmField val packages: MutableSet<String>, @JvmField val template: String)

    private fun storedPkg(pkg: String): String =
        if (AppLogTable.PKG_EVENTS.contains(pkg)) pkg else PackageInfo.findOrInsertByPkg(pkg).id.toString()

    /**
     * Writes an event of [pkg] on the day starting at [dayFirstTime]: a start opens a row at [time],
     * an end closes the day's last row of [pkg] there.
     * @return 1 when a row was opened, 2 when one was closed, 0 when an end found no row
     */
    @JvmStatic
    fun writeAppLog(db: SQLiteDatabase, pkg: String, dayFirstTime: Long, time: Long, startEvent: Boolean): Int {
        val stored = storedPkg(pkg)
        if (startEvent) {
            val values = ContentValues()
            values.put("pkg", stored)
            values.put("st", time)
            values.put("ed", time)
            values.put("gmt", TimeZone.getDefault().getOffset(time))
            values.put("cnt", 1)
            values.put("created_at", System.currentTimeMillis())
            db.insert("applogs", null, values)
            return 1
        }
        db.rawQuery("select _id from applogs where pkg=? and ?<=st and st<=? order by st desc limit 1",
                arrayOf(stored, dayFirstTime.toString(), time.toString())).use { cursor ->
            if (!cursor.moveToFirst()) return 0
            val values = ContentValues()
            values.put("ed", time)
            db.update("applogs", values, "_id=?", arrayOf(cursor.getLong(0).toString()))
            return 2
        }
    }

    /** @return the number of rows that start in [min] until before [max], but those of [hide] */
    @JvmStatic
    fun countAppLogs(db: SQLiteDatabase, min: Long, max: Long, hide: Array<String>?): Long {
        val hidden = hide.orEmpty()
        val notIn = if (hidden.isEmpty()) "" else " and pkg not in (" + List(hidden.size) { "?" }.joinToString(",") + ")"
        db.rawQuery("select count(*) from applogs where ?<=st and st<?$notIn",
                arrayOf(min.toString(), max.toString()) + hidden).use { cursor ->
            return if (cursor.moveToFirst()) cursor.getLong(0) else 0L
        }
    }

    /** @return up to [count] rows after the row [min], as [LogData] */
    @JvmStatic
    fun getAppLogData(context: Context, db: SQLiteDatabase, min: Int, count: Int): LogData {
        val packages = LinkedHashSet<String>()
        val rows = JSONArray()
        var lastId = min.toLong()
        val categoryManager = CategoryManager.getInstance(context)
        db.rawQuery("select _id,pkg,st,ed from applogs where _id>? order by _id limit ?",
                arrayOf(min.toString(), count.toString())).use { cursor ->
            while (cursor.moveToNext()) {
                lastId = cursor.getLong(0)
                val stored = cursor.getString(1) ?: continue
                val pkg = if (AppLogTable.PKG_EVENTS.contains(stored)) stored
                        else categoryManager.getPackageInfo(stored.toLongOrNull() ?: -1L)?.pkg ?: continue
                val row = JSONObject().put("pkg", pkg).put("st", cursor.getLong(2)).put("ed", cursor.getLong(3))
                if (!AppLogTable.PKG_EVENTS.contains(pkg)) {
                    packages.add(pkg)
                    row.put("cate", pkg + "_p_cate")
                }
                rows.put(row)
            }
        }
        return LogData(lastId, packages, rows.toString())
    }

    /** @return per channel, the measured usage of each hour of the day (0 to 23) in ms */
    @JvmStatic
    fun toHourlySums(rule: HourRule, channels: Array<out Limit>): Array<SparseLongArray> = Array(channels.size) { i ->
        val sums = SparseLongArray(24)
        for (hour in rule.hoursWithin(channels[i])) {
            val hourOfDay = DtFactory.at(hour).hourOfDay
            sums.put(hourOfDay, sums.get(hourOfDay) + (rule.getRule(hour)?.duration ?: 0L))
        }
        sums
    }
}
