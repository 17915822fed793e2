/*
 * Maps URL strings to numeric ids stored as Realm objects and back, giving a new URL the next id
 * after the current maximum.
 */
package kr.co.evrolia.howuse.db

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

open class UrlList : RealmObject {

    @PrimaryKey
    var id: Long = 0
    @Index
    var url: String? = null

    companion object {
        private fun addUrl(realm: MutableRealm?, url: String): Long {
            if (realm == null) return -1
            // An empty table yields 0, so ids start at 1; with ids 1 to 3 stored, the new row gets
            // 4.
            val id = realm.query<UrlList>().max("id", Long::class).find() ?: 0L
            val newIntId = id + 1
            realm.copyToRealm(UrlList().also {
                it.id = newIntId
                it.url = url
            }, UpdatePolicy.ALL)
            return newIntId
        }

        fun getOrAddId(realm: MutableRealm?, url : String) : Long {
            // A null realm returns -1, distinct from the 0 that findId returns for an unknown URL.
            if (realm == null) return -1
            return realm.query<UrlList>("url == \$0", url).first().find()?.id ?: addUrl(realm, url)
        }

        fun findId(realm: TypedRealm, url : String?) : Long {
            return realm.query<UrlList>("url == \$0", url).first().find()?.id ?: 0
        }

        fun findUrl(realm: TypedRealm?, id: Long): String {
            // Returns an empty string when the realm is null or no row has this id.
            return realm?.query<UrlList>("id == \$0", id)?.first()?.find()?.url ?: ""
        }
    }
}
