/*
 * Keeps Realm-stored habit time spans and merges them with per-package app usage rows read from
 * SQLite into one list of UsageRecord. Writes run inside writeBlocking: insert gives a new id, add
 * upserts the object as given, and end changes the endTime of an existing entry. When realm is
 * null, each companion function falls back to 0, null, the SQLite-only list or no change. Start
 * and end times are offsets from date, and usagesByDay turns them into absolute times by adding
 * date.
 */
package kr.co.evrolia.howuse.db

import android.database.sqlite.SQLiteDatabase
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import kr.co.evrolia.howuse.realm.UsageRecord

class HabitLog : RealmObject {
    @PrimaryKey
    var id: Long = 0
    var parentId: Long = 0
    /**
     * 발생 날짜 (Ms)
     */
    var date: Long = 0
    /** 시작 시간 (date 로 부터 경과한 시간, Ms) */
    var startTime: Long = 0
    /** 종료 시간 (date 로 부터 경과한 시간, Ms) */
    var endTime: Long = 0

    override fun toString(): String {
        return "id: $id, parentId: $parentId, date: $date, startTime: $startTime, endTime: $endTime"
    }

    companion object {

        /**
         * 현재 최대 id + 1 을 부여해서 저장하고, 부여한 id 를 반환
         */
        fun insert(realm : Realm?, logInfo : HabitLog?) : Long {
            var maxId = 0L
            realm ?: return 0
            logInfo ?: return 0
            realm.writeBlocking {
                // max returns null on an empty table, so the first stored log gets id 1; with ids
                // 1..7 present the new id is 8.
                maxId = query<HabitLog>().max("id", Long::class).find() ?: 0
                logInfo.id = maxId + 1
                // UpdatePolicy.ALL overwrites any stored object that already has the same primary
                // key.
                copyToRealm(logInfo, UpdatePolicy.ALL)
            }
            // The 0 returned for null input is never an id this function assigns, since assigned
            // ids start at 1.
            return maxId + 1
        }

        fun usages(realm : Realm?, database: SQLiteDatabase?, startMs : Long, endMs : Long, habitId : Long, pkgs : List<String>) : List<UsageRecord> {
            val usages = AppLogQuery.getUsageLogsForPackages(database, startMs, endMs, pkgs).toMutableList()
            realm ?: return usages
            // The date range is half-open, including startMs and excluding endMs.
            realm.query<HabitLog>("date >= $0 AND date < $1 AND parentId = $2", startMs, endMs, habitId)
                    .find()
                    .forEach {
                        usages += UsageRecord().apply {
                            startTime = it.startTime
                            endTime = it.endTime
                            // Each time is cut to whole seconds before subtracting, and the result
                            // is clamped at zero; start 1500 ms and end 3200 ms give 3 − 1 = 2.
                            diff = Math.max(endTime / 1000 - startTime / 1000, 0)
                        }
                    }

            return usages
        }

        fun findById(realm : Realm?, habitLogId : Long) : HabitLog? {
            realm ?: return null
            return realm.query<HabitLog>("id = $0", habitLogId)
                    .first()
                    .find()
        }

        fun findFirstWith(realm: Realm?, habitLog : HabitLog) : HabitLog? {
            realm ?: return null
            // Matches logs with the same date and parent whose span starts no earlier and ends no
            // later than the given log.
            return realm.query<HabitLog>("date = $0 AND startTime >= $1 AND endTime =< $2 AND parentId = $3",
                    habitLog.date, habitLog.startTime, habitLog.endTime, habitLog.parentId)
                    .first()
                    .find()
        }

        fun usagesByDay(realm : Realm?, database: SQLiteDatabase?, startMs : Long, endMs : Long, habitId : Long, pkgs : List<String>) : List<UsageRecord> {
            val usages = AppLogQuery.getUsageLogsForPackages(database, startMs, endMs, pkgs).toMutableList()
            realm ?: return usages
            realm.query<HabitLog>("date >= $0 AND date < $1 AND parentId = $2", startMs, endMs, habitId)
                    .find()
                    .forEach {
                        usages += UsageRecord().apply {
                            // With date 86_400_000 and startTime 3_600_000, the record starts at
                            // 90_000_000 ms.
                            startTime = it.date + it.startTime
                            endTime = it.date + it.endTime
                            diff = Math.max(endTime / 1000 - startTime / 1000, 0)
                        }
                    }

            return usages
        }

        fun add(realm : Realm?, habitLog: HabitLog) {
            realm ?: return
            realm.writeBlocking {
                copyToRealm(habitLog, UpdatePolicy.ALL)
            }
        }

        fun end(realm : Realm?, endTime: Long, habitLogId : Long) {
            realm ?: return
            realm.writeBlocking {
                // Only the first match is changed; if none is found, the transaction commits with
                // no change.
                query<HabitLog>("id = $0 ", habitLogId)
                        .first()
                        .find()
                        ?.let {
                            it.endTime = endTime
                        }
            }
        }

    }
}
