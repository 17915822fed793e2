/*
 * Stores memos as Realm objects keyed by a Long id, with static helpers to list, add, replace,
 * look up and delete them. Insert, update and lookup use the shared Realm from RealmUtils, while
 * findAll and delete use the Realm passed in and do nothing when it is null.
 */
package kr.co.evrolia.howuse.db

import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class Memo : RealmObject {
    @PrimaryKey
    var id: Long = 0
    var content: String? = null


    companion object {
        fun findAll(realm: Realm?) = realm?.query<Memo>()?.find()

        fun insert(memo: Memo) {
            RealmUtils.instance.getRealm().writeBlocking {
                // Next id is one past the current maximum, or 1 when there are no memos yet
                val lastLong = query<Memo>().max("id", Long::class).find() ?: 0L
                memo.id = lastLong + 1L

                copyToRealm(memo, UpdatePolicy.ALL)
            }
        }

        fun update(memo: Memo) {
            RealmUtils.instance.getRealm().writeBlocking {
                // The memo's existing id picks which stored object is replaced; an unknown id adds
                // a new memo.
                copyToRealm(memo, UpdatePolicy.ALL)
            }
        }

        fun findById(memoId: Long) : Memo?{
            // Returns null when no memo has this id.
            return RealmUtils.instance.getRealm().query<Memo>("id == \$0", memoId).first().find()
        }

        fun delete(realm: Realm?, memoId: Long) {
            realm?.writeBlocking {
                // An unknown id ends the transaction without deleting anything.
                val memo = query<Memo>("id == \$0", memoId).first().find() ?: return@writeBlocking
                delete(memo)
            }
        }

    }


}
