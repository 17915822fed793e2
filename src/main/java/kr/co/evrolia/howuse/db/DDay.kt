/*
 * Keeps titled, dated entries in Realm. The companion helpers insert an entry with the next free
 * id, read all entries, delete all entries, or fetch the entry with the highest id. When the realm
 * is null, each helper does nothing or returns null.
 */
package kr.co.evrolia.howuse.db

import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import kr.co.evrolia.howuse.utils.DateUtils

class DDay : RealmObject {
    @PrimaryKey
    var id: Long = 0

    var title: String? = null

    var date: Long? = null

    companion object {
        fun insert(realm: Realm?, dDay: DDay) {
            realm?.writeBlocking {
                // The max id is read inside the same write block as the copy. On an empty table
                // the max is null, so the first id is 1. With ids 1 and 4, the next id is 5.
                dDay.id = (query<DDay>().max("id", Long::class).find() ?: 0) + 1
                copyToRealm(dDay, UpdatePolicy.ALL)
            }
        }

        fun findAll(realm: Realm?): RealmResults<DDay>? =
                realm?.query<DDay>()?.find()

        fun deleteAll(realm: Realm?) {
            realm?.writeBlocking {
                delete(query<DDay>().find())
            }
        }

        // Returns the entry with the highest id.
        fun findLast(realm: Realm?): DDay? =
                realm?.query<DDay>("id = \$0", realm.query<DDay>().max("id", Long::class).find())?.first()?.find()
    }

    override fun toString(): String {
        // A null date is formatted as 0L.
        return "$id / $title / ${DateUtils.formatDate(date ?: 0L)}"
    }
}
