/*
 * Realm-stored quote entry with a numeric id and text content, where ids are assigned in rising
 * order on insert. findFirst reads back the entry with the highest id, which is the most recently
 * inserted one.
 */
package kr.co.evrolia.howuse.db

import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

@Suppress("unused")
open class WiseSay() : RealmObject {
    @PrimaryKey
    var id: Long = 0

    var content: String? = null

    companion object {
        fun insert(realm: Realm?, wiseSay: WiseSay) {
            realm?.writeBlocking {
                // The new entry takes the next id after the current highest one
                val value = query<WiseSay>()
                        .max("id", Long::class)
                        .find() ?: 0L
                // The max is read inside the same write transaction as the copy, so each insert
                // sees the ids of earlier inserts. An empty table gives id 1.
                wiseSay.id = value + 1
                copyToRealm(wiseSay, UpdatePolicy.ALL)
            }
        }

        fun findFirst(realm: Realm?): WiseSay? {
            if (realm == null) {
                return null
            }

            // Finding the maximum id first and then matching it selects the newest entry, not the
            // oldest.
            val value = realm.query<WiseSay>()
                    .max("id", Long::class)
                    .find()
            return realm.query<WiseSay>("id = $0", value)
                    .first()
                    .find()
        }
    }
}
