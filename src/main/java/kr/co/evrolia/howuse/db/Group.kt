package kr.co.evrolia.howuse.db

import android.database.sqlite.SQLiteDatabase
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.time.LocalDate
import java.time.LocalDateTime
import kr.co.evrolia.howuse.utils.DateUtils

open class Group : RealmObject {
    @PrimaryKey
    var id: Long = 0

    var name: String? = null

    override fun toString(): String = "id: $id, name: $name"

    companion object {
        const val SCHEMA_VERSION_NEXT = 1

        const val SCHEMA_VERSION = 0

        /**
         * query all
         */
        fun queryAll (): RealmResults<Group> {
            val realm = RealmUtils.instance.realm
            return realm.query(Group::class).find()
        }

        /**
         * Save group information to realm
         */
        fun saveGroup(groupInfo: Group) {
            val realm = RealmUtils.instance.realm
            realm.writeBlocking {
                // An existing group with the same id is overwritten.
                copyToRealm(groupInfo, UpdatePolicy.ALL)
            }
        }

        /**
         * Insert group
         * @param groupInfo group data
         * @return new group id (max id + 1)
         */
        fun insert(groupInfo: Group): Long {
            var newId:Long = 0
            val realm = RealmUtils.instance.realm
            realm.writeBlocking {
                // The max id is read inside the write transaction, so two inserts cannot get the
                // same id. With no groups the max is null and the first id is 1; with ids 1, 2 and
                // 5 the next is 6.
                val maxId = query<Group>().max("id", Long::class).find() ?: 0L
                newId = maxId + 1
                groupInfo.id = newId
                copyToRealm(groupInfo, UpdatePolicy.ALL)
            }
            return newId
        }

        /**
         * Assign the next group id to the given group without saving it
         * @param groupInfo group data
         * @return group max id + 1
         */
        fun getMaxGroupId(groupInfo: Group): Long {
            var newId:Long = 0
            val realm = RealmUtils.instance.realm
            // Nothing is written to the database here; only the unmanaged object gets its id, so
            // another insert can later take the same value.
            realm.writeBlocking {
                val maxId = query<Group>().max("id", Long::class).find() ?: 0L
                newId = maxId + 1
                groupInfo.id = newId
            }
            return newId
        }

        /**
         * Replace all stored groups with the given ones
         * @param list groups to save
         */
        fun saveUpdateGroup(list: List<Group>) {
            val realm = RealmUtils.instance.realm
            realm.writeBlocking {
                // Deleting and re-adding in one transaction means readers never see an empty
                // table. Groups missing from the list are removed.
                delete(query<Group>().find())
                list.forEach { copyToRealm(it, UpdatePolicy.ALL) }
            }
        }

        /**
         * Check group duplication
         */
        fun isGroupNameTaken(groupName: String, groupId: Long): Boolean {
            // The group's own id is excluded, so keeping its current name does not count as a
            // duplicate.
            return RealmUtils.instance.realm.query(Group::class, "name = $0 AND id != $1", groupName, groupId)
                .first().find() != null
        }

        /**
         * Find group by group id
         */
        fun findGroup(groupId: Long): Group? {
            return RealmUtils.instance.realm.query(Group::class, "id = $0", groupId)
                .first().find()
        }

        /**
         * Delete group together with its target locks and their locks
         */
        fun deleteGroup(groupId: Long) {
            RealmUtils.instance.realm.writeBlocking {
                val group = query(Group::class, "id = $0", groupId).find()
                val targetLocks = query(TargetLock::class, "groupId = $0", groupId).find()
                // Each target lock's lockId is needed to find its child locks, so the children go
                // first, then the target locks, then the group.
                targetLocks.forEach { targetLock ->
                    val locks = query(Lock::class, "parentId == $0", targetLock.lockId).find()
                    delete(locks)
                }
                delete(targetLocks)
                delete(group)
            }
        }

        /**
         * Get all locked packages of the target group.
         */
        fun getLockedPackages(groupId: Long?): List<String>? {
            // A null group id is looked up as id 0, which insert never assigns.
            val targetLock = TargetLock.findFirstByGroup(groupId ?: 0)
            return targetLock?.apps?.toList()
        }

        /**
         * Today's total usage time of the group's locked apps,
         * excluding the given package.
         */
        fun getTodayUsageTime(database: SQLiteDatabase?, groupId: Long?, pkg: String?): Long {
            var time = 0L
            // A null group, no target lock or no app list each give 0.
            if (groupId == null) return time
            val targetLock = TargetLock.findFirstByGroup(groupId) ?: return time
            val lockedPackages = targetLock.apps?.filter { it != pkg } ?: return time
            val today = LocalDate.now()
            val startTime = DateUtils.dateToMillis(today)
            // The day ends at 23:59:59, not at the next midnight.
            val time2359: LocalDateTime = today.atTime(23, 59, 59)
            val endTime = DateUtils.dateTimeToMillis(time2359)
            val usageRecord = AppLogQuery.getUsageLogsForPackages(database, startTime, endTime, lockedPackages)
            usageRecord.forEach { time += it.endTime - it.startTime }
            return time
        }
    }
}
