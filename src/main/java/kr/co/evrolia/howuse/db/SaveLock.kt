/*
 * Stores lock records as Realm objects keyed by a Long primary key and exposes static helpers that
 * read them from RealmUtils.realm or change them inside blocking write transactions. Each write
 * helper looks a record up by id first, so an id with no stored record makes it do nothing;
 * inserts instead upsert the whole object by primary key.
 */
package kr.co.evrolia.howuse.db

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import kr.co.evrolia.howuse.utils.DateUtils

open class SaveLock : RealmObject {

    @PrimaryKey
    var id : Long = 0

    var version : Int = 0

    var name : String? = null

    var parentId : Int? = null

    /**
     * Epoch milliseconds, set by setRecentDate; the bulk and single update helpers leave it and
     * parentId unchanged.
     */
    var recentTime = 0L

    var date : Long = 0L

    var lockList : String? = null

    /**
     * Renders date through DateUtils.toLocalDate, while recentTime is printed as raw milliseconds.
     */
    override fun toString(): String {
        return "$id / $version / $name / $parentId / $recentTime / ${DateUtils.toLocalDate(date)} / $lockList"
    }

    companion object {
        fun findById(id: Long?): SaveLock? {
            return RealmUtils.realm.query<SaveLock>("id = $0", id).find().firstOrNull()
        }

        fun getNameById(id: Long?): String? {
            return RealmUtils.realm.query<SaveLock>("id = $0", id).find().firstOrNull()?.name
        }

        fun setRecentDate(id: Long?) {
            RealmUtils.realm.writeBlocking {
                val cur = query<SaveLock>("id = $0", id).find().firstOrNull()
                cur?.recentTime = System.currentTimeMillis()
            }
        }

        fun updateParentId(id: Long?, parentId: Int) {
            RealmUtils.realm.writeBlocking {
                val cur = query<SaveLock>("id = $0", id).find().firstOrNull()
                cur?.parentId = parentId
            }
        }

        fun deleteById(id: Long?) {
            RealmUtils.realm.writeBlocking {
                val cur = query<SaveLock>("id = $0", id).find().firstOrNull() ?: return@writeBlocking
                delete(cur)
            }
        }

        fun deleteAll() {
            RealmUtils.realm.writeBlocking {
                delete(query<SaveLock>().find())
            }
        }

        /**
         * Runs all three sets in one transaction in the order insert, update, delete, so an id
         * present in both insert and delete ends up removed; updated records take version, name,
         * date and lockList from the incoming copy.
         */
        fun insertOrUpdateOrDelete(insert: Set<SaveLock>, update: Set<SaveLock>, delete: Set<SaveLock>) {
            RealmUtils.realm.writeBlocking {
                for (item in insert) {
                    copyToRealm(item, UpdatePolicy.ALL)
                }
                for (item in update) {
                    query<SaveLock>("id = $0", item.id).first().find()?.let { realmItem ->
                        realmItem.version = item.version
                        realmItem.name = item.name
                        realmItem.date = item.date
                        realmItem.lockList = item.lockList
                    }
                }
                for (item in delete) {
                    delete(query<SaveLock>("id = $0", item.id).find())
                }
            }
        }

        /**
         * UpdatePolicy.ALL overwrites every field of an existing record with the same id,
         * including parentId and recentTime.
         */
        fun insert(saveLock: SaveLock) {
            RealmUtils.realm.writeBlocking {
                copyToRealm(saveLock, UpdatePolicy.ALL)
            }
        }

        /**
         * Unlike the bulk update, a null incoming name keeps the stored name rather than clearing
         * it.
         */
        fun update(saveLock: SaveLock) {
            RealmUtils.realm.writeBlocking {
                query<SaveLock>("id = $0", saveLock.id).first().find()?.let { setLock ->
                    setLock.version = saveLock.version
                    setLock.name = saveLock.name ?: setLock.name
                    setLock.date = saveLock.date
                    setLock.lockList = saveLock.lockList
                }
            }
        }

        fun findAll(): RealmResults<SaveLock> {
            return RealmUtils.realm.query<SaveLock>().find()
        }
    }
}
