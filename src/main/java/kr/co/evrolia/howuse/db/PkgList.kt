/*
 * Maps package name strings to numeric ids kept in a Realm table. findOrInsert looks up a row by
 * pkg and, when none matches, has insertNew add one under the next free id. Both return -1 when
 * given a null realm.
 */
package kr.co.evrolia.howuse.db

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

// Schema: primary key "id" and an indexed, nullable "pkg"
public open class PkgList constructor() : RealmObject {
    @PrimaryKey
    public var id: Long = 0
    @Index
    public var pkg: String? = null

    public companion object {
        @Suppress("UNUSED")
        public fun findOrInsert(realm: MutableRealm?, pkg: String): Long {
            return if (realm == null) {
                -1L
            } else {
                // Only the first matching row's id is used; a new row is inserted only when the
                // query finds none.
                realm.query(
                    clazz = PkgList::class,
                    query = "pkg == $0",
                    pkg
                ).first()
                    .find()
                    ?.id ?: insertNew(realm, pkg)
            }
        }

        // New id is the current maximum id plus one
        private fun insertNew(realm: MutableRealm?, pkg: String): Long {
            return if (realm == null) {
                -1L
            } else {
                // On an empty table max finds null, so key is 1; with ids 3 and 7, key is 8.
                val key = (realm.query(
                    clazz = PkgList::class,
                    query = "TRUEPREDICATE"
                )
                    .max("id", Long::class)
                    .find() ?: 0L) + 1L
                // UpdatePolicy.ALL overwrites any existing object with the same primary key
                // instead of failing.
                realm.copyToRealm(PkgList().apply {
                    id = key
                    this.pkg = pkg
                }, UpdatePolicy.ALL)
                key
            }
        }

    }
}
