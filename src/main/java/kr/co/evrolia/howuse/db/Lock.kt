/*
 * Stores lock records in a Realm database and provides the writes and lookups that create, change,
 * remove and find them. Each record holds start and end times in milliseconds, its start day as
 * text, a type index and an optional app package. Most lookups combine that day text with an end
 * time compared to the current moment. Every companion function fetches the realm from RealmUtils
 * itself and wraps changes in writeBlocking. Lookups that span two days query yesterday's start
 * day first, keep only the records that end today, then append today's records.
 */
package kr.co.evrolia.howuse.db

import android.content.Context
import android.content.Intent
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.time.LocalDate
import java.time.LocalDateTime
import app.model.LockUnit as LockType
import kr.co.evrolia.howuse.service.MeasureService
import kr.co.evrolia.howuse.utils.DateUtils

/**
 * Realm model of one lock entry; its natural order comes from compareTo at the bottom.
 */
open class Lock : RealmObject, Comparable<Lock> {

    /**
     * Primary key; insert assigns it as the current maximum plus one, and upsert with an existing
     * id replaces that record.
     */
    @PrimaryKey
    var id: Long = 0
    /**
     * The ByParent lookups filter on this value.
     */
    var parentId: Long? = null

    /**
     * Start and end instants in milliseconds; queries compare endTime with
     * DateUtils.toMillis(LocalDateTime.now()) or System.currentTimeMillis(), and isActiveAt treats
     * the range as start inclusive, end exclusive.
     */
    var startTime: Long = 0
    var endTime: Long = 0

    /**
     * Queries match this against LocalDate.toString(), so it must be stored in that same ISO text
     * form for the day lookups to find the record.
     */
    var date: String? = null // 시작 날짜
    /**
     * Compared with LockType.QUICK.index and LockType.TIME.index by the type-specific queries.
     */
    var type: Int = 0 // LockType

    /**
     * findTodayWithoutApp selects the records where this is null, and findTodayQuick requires it
     * to be set.
     */
    var app: String? = null // 잠글 앱 패키지명.

    /**
     * Only disableById sets it to 1; queries filtering on isDisable = 0 then skip the record while
     * it stays stored.
     */
    var isDisable = 0 // 명령이 비활성화 되었는지 여부 - 0( 비활성화 아님) 1( 비활성화 됨)

    /**
     * Each data access function obtains the realm from RealmUtils on every call rather than
     * keeping it.
     */
    companion object : LockRules() {

        /** 데이터 생성. */
        fun insert(lockItem: Lock): Long {
            val realm = RealmUtils.instance.realm
            realm.writeBlocking {
                // The maximum is read inside the same write transaction as the insert. On an empty
                // table max returns null, so the first id is 1; with a largest id of 7 the new
                // record gets 8.
                val lastId = query(Lock::class).max("id", Long::class).find() ?: 0L
                lockItem.id = lastId + 1
                // UpdatePolicy.ALL overwrites any record that already has this id instead of
                // failing.
                copyToRealm(lockItem, UpdatePolicy.ALL)
            }
            // The generated id is also written back into the caller's object.
            return lockItem.id
        }

        /**
         * Sends the ids to MeasureService under the QUICK_LOCK action; with a null context nothing
         * is started.
         */
        fun startQuickLockService(context: Context?, lockIds: ArrayList<Int>) {
            val serviceIntent = Intent(context, MeasureService::class.java).apply {
                action = "kr.co.evrolia.howuse.action.QUICK_LOCK"
                putIntegerArrayListExtra("extraQuickLockId", lockIds)
            }
            context?.startService(serviceIntent)
        }

        fun findById(lockId: Long): Lock? {
            val realm = RealmUtils.instance.realm
            // Returns null when no record has this id.
            return realm.query(Lock::class,"id = $0", lockId).first().find()
        }

        /**
         * Inserts or fully replaces by primary key; no id is generated here, so the caller must
         * already have set it.
         */
        fun upsert(lockItem: Lock) {
            val realm = RealmUtils.instance.realm
            realm.writeBlocking {
                copyToRealm(lockItem, UpdatePolicy.ALL)
            }
        }

        /**
         * An id with no matching record is ignored.
         */
        fun deleteById(lockId: Long) {
            val realm = RealmUtils.instance.realm
            realm.writeBlocking {
                query(Lock::class,"id = $0", lockId).first().find()?.let {
                    delete(it)
                }
            }
        }

        /**
         * Removes quick locks whose start day is not today and whose end time has passed; a quick
         * lock started today stays even after it ends.
         */
        fun deleteEndQuickLock() {
            val realm = RealmUtils.instance.realm
            val today = LocalDate.now()
            val millis = DateUtils.toMillis(LocalDateTime.now())
            realm.writeBlocking {
                val query =
                    query(Lock::class,"date != $0 AND endTime < $1 AND type = $2", today.toString(), millis, LockType.QUICK.index)
                        .find()
                delete(query)
            }
        }

        /**
         * Removes every lock that is not a quick lock, whatever its day or disabled state.
         */
        fun deleteLock(){
            val realm = RealmUtils.instance.realm
            realm.writeBlocking {
                val query =
                    query(Lock::class, "type != $0", LockType.QUICK.index).find()
                delete(query)
            }
        }

        fun disableById(lockId: Long) {
            val realm = RealmUtils.instance.realm
            realm.writeBlocking {
                query(Lock::class,"id = $0", lockId).first().find()?.let {
                    it.isDisable = 1
                }
            }
        }

        /**
         * Replaces only endTime of the matching record and leaves date and startTime as they were;
         * a missing id changes nothing.
         */
        fun update(lockTime: Long, lockId : Long) {
            val realm = RealmUtils.instance.realm
            realm.writeBlocking {
                query(Lock::class,"id = $0 ", lockId).first().find()?.let {
                    it.endTime = lockTime
                }
            }
        }

        fun deleteTimeLock(){
            val realm = RealmUtils.instance.realm
            realm.writeBlocking {
                query(Lock::class,"type = $0 ", LockType.TIME.index).find()?.let {
                    delete(it)
                }
            }
        }

        /**
         * Deletes the record only if it has this id and is of the time type; otherwise nothing
         * changes.
         */
        fun deleteTimeLockById(lockId: Long){
            val realm = RealmUtils.instance.realm
            realm.writeBlocking {
                query(Lock::class,"type = $0 AND id == $1", LockType.TIME.index,lockId).find()?.let {
                    delete(it)
                }
            }
        }


        /**
         *  parentId에 해당하는 비활성화되지 않은 잠금 조회
         *  1. 어제 시작해서 endTime이 오늘인 잠금
         *  2. 오늘 시작하는 잠금
         */
        fun findTodayByParent(parentId: Long): List<Lock> {
            val realm = RealmUtils.instance.realm
            val list = mutableListOf<Lock>()
            val today = LocalDate.now()
            realm.run {
                // The result lists yesterday's records first, then today's, each part ordered by
                // startTime.
                query(Lock::class,"date = $0 AND parentId = $1 AND isDisable = 0",
                  today.minusDays(1).toString(),parentId)
                    .sort("startTime", Sort.ASCENDING)
                    .find()
                    .filter {
                        // A lock begun yesterday is kept only if DateUtils places its end on
                        // today: one running 23:00 to 01:00 is kept, one running 20:00 to 22:00 is
                        // not.
                        today.isEqual(DateUtils.toLocalDate(it.endTime))
                    }.let {
                        list.addAll(it)
                    }
                query(Lock::class,"date = $0 AND parentId = $1 AND isDisable = 0",
                    today.toString(),parentId)
                    .sort("startTime", Sort.ASCENDING)
                    .find()
                    .run {
                        list.addAll(this)
                    }
            }

            return list
        }

        /**
         * Matches records whose start day is yesterday and whose end is still in the future; locks
         * started today are not included.
         */
        fun queryTodayRunningByParent(parentId: Long): RealmResults<Lock> {
            val realm = RealmUtils.instance.realm
            val today = LocalDate.now()
            val millis = System.currentTimeMillis()
            return realm.query(Lock::class, "date = $0 AND parentId = $1 AND endTime > $2 AND isDisable = 0",
                today.minusDays(1).toString(),parentId,millis)
                .find()
        }

        /**
         * Like queryRunningByParent, but disabled records are also returned.
         */
        fun queryQuickRunningByParent(parentId: Long): RealmResults<Lock> {
            val realm = RealmUtils.instance.realm
            val today = LocalDate.now()
            val millis = DateUtils.toMillis(LocalDateTime.now())
            return realm.query(Lock::class, "date = $0 AND parentId = $1 AND endTime > $2", today.toString(), parentId, millis)
                .find()
        }

        fun queryRunningByParent(parentId: Long): RealmResults<Lock> {
            val realm = RealmUtils.instance.realm
            val today = LocalDate.now()
            val millis = DateUtils.toMillis(LocalDateTime.now())
            return realm.query(Lock::class, "date = $0 AND parentId = $1 AND endTime > $2 AND isDisable = 0", today.toString(), parentId, millis)
                .find()
        }

        /**
         * Passing a null pkg matches records whose app is null.
         */
        fun queryEndedByParentAndApp(parentId: Long, pkg: String?): RealmResults<Lock> {
            val realm = RealmUtils.instance.realm
            val today = LocalDate.now()
            val millis = DateUtils.toMillis(LocalDateTime.now())
            return realm.query(Lock::class, "date = $0 AND parentId = $1 AND endTime < $2 AND app == $3", today.toString(),parentId,millis,pkg)
                .find()
        }

        fun queryEndedByParent(parentId: Long): RealmResults<Lock> {
            val realm = RealmUtils.instance.realm
            val today = LocalDate.now()
            val millis = DateUtils.toMillis(LocalDateTime.now())
            return realm.query(Lock::class, "date = $0 AND parentId = $1 AND endTime < $2", today.toString(), parentId, millis)
                .find()
        }

        /**
         * app이 null이고 비활성화되지 않은 잠금 조회
         * - 어제 시작해서 endTime이 오늘인 잠금
         * - 오늘 시작하는 잠금
         */
        fun findTodayWithoutApp(): List<Lock> {
            // Uses findTodayByParent's two-step scheme across all parents, keeping only records
            // with no app.
            val realm = RealmUtils.instance.realm
            val list = mutableListOf<Lock>()
            val today = LocalDate.now()

            realm.run {
                query(Lock::class,"date = $0 AND app = $1 AND isDisable = 0",
                    today.minusDays(1).toString(),null)
                    .sort("startTime", Sort.ASCENDING)
                    .find()
                    .filter {
                        today.isEqual(DateUtils.toLocalDate(it.endTime))
                    }
                    .run {
                        list.addAll(this)
                    }

                query(Lock::class,"date = $0 AND app = $1 AND isDisable = 0",today.toString(),null)
                    .sort("startTime", Sort.ASCENDING)
                    .find()
                    .run {
                        list.addAll(this)
                    }
            }
            return list
        }

        /**
         * With start 100 and end 200, 100 is active and 200 is not; a null lock is never active.
         */
        fun isActiveAt(lock: Lock?, millis : Long) = lock != null && lock.startTime <= millis && millis < lock.endTime

        /**
         * Collects only records started yesterday that end later today; records started today are
         * not queried here, unlike findTodayRunningAll.
         */
        fun findTodayRunning(): List<Lock> {
            val realm = RealmUtils.instance.realm
            val list = mutableListOf<Lock>()
            val today = LocalDate.now()
            val millis = DateUtils.toMillis(LocalDateTime.now())

            realm.run {
                query(Lock::class,"date = $0 AND endTime > $1 AND isDisable = 0",
                    today.minusDays(1).toString(),millis)
                    .sort("startTime", Sort.ASCENDING)
                    .find()
                    .filter {
                        today.isEqual(DateUtils.toLocalDate(it.endTime))
                    }.let {
                        list.addAll(it)
                    }

            }
            return list
        }

        fun findTodayRunningAll(): List<Lock> {
            val realm = RealmUtils.instance.realm
            val list = mutableListOf<Lock>()
            val today = LocalDate.now()
            val millis = DateUtils.toMillis(LocalDateTime.now())

            realm.run {
                query(Lock::class,"date = $0 AND endTime > $1 AND isDisable = 0",
                    today.minusDays(1).toString(),millis)
                    .sort("startTime", Sort.ASCENDING)
                    .find()
                    .filter {
                        today.isEqual(DateUtils.toLocalDate(it.endTime))
                    }.let {
                        list.addAll(it)
                    }


                // This second part is not sorted, so only the yesterday part of the list is in
                // startTime order.
                query(Lock::class,"date = $0 AND endTime > $1 AND isDisable = 0",today.toString(),millis)
                    .find()
                    .run {
                        list.addAll(this)
                    }
            }

            return list
        }

        /**
         * 실행중인 잠금 중 QuickLock만 추출
         */
        fun findTodayQuick(): List<Lock> {
            // Running quick locks with an app, from yesterday (ending today) and from today;
            // isDisable is not checked here.
            val realm = RealmUtils.instance.realm
            val list = mutableListOf<Lock>()
            val today = LocalDate.now()
            val millis = DateUtils.toMillis(LocalDateTime.now())
            val type = LockType.QUICK.index
            realm.run {
                query(Lock::class,"date = $0 AND app != null AND endTime > $1 AND type = $2",
                    today.minusDays(1).toString(),millis,type)
                    .find()
                    .filter {
                        today.isEqual(DateUtils.toLocalDate(it.endTime))
                    }.let {
                        list.addAll(it)
                    }

                query(Lock::class,"date = $0 AND app != null AND endTime > $1 AND type = $2",
                    today.toString(),millis,type)
                    .find().run {
                        list.addAll(this)
                    }
            }

            return list
        }
    }

    /**
     * Orders by startTime, then endTime: (100, 300) comes before (100, 400), which comes before
     * (200, 250). Two records compare equal when both times match, whatever their ids.
     */
    override fun compareTo(other: Lock): Int {
        return when {
            startTime == other.startTime && endTime == other.endTime -> 0
            startTime < other.startTime || (startTime == other.startTime && endTime < other.endTime) -> -1
            else -> 1
        }
    }
}
