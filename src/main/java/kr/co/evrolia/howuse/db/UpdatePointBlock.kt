/*
 * Realm write block that replaces the point value of the first stored UserInfo with the given
 * total; it does not add to the old value.
 */
package kr.co.evrolia.howuse.db

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query

/**
 * 포인트 업데이트 write block
 *
 */
internal class UpdatePointBlock(private val point: Int): (MutableRealm) -> Unit {

    override fun invoke(realm: MutableRealm) {
        // When no UserInfo is stored, nothing is written.
        realm.query<UserInfo>().first().find()?.apply {
            this.point = this@UpdatePointBlock.point
        }
    }

}
