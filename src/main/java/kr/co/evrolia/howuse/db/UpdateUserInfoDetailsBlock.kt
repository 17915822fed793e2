/*
 * Realm write block for user details: id and point always overwrite the first stored UserInfo,
 * while googleID changes only when a non-null value is given.
 */
package kr.co.evrolia.howuse.db

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query

/**
 * 유저 포인트, 대표 sns ID, 유저 아이디 업데이트
 *
 */
internal class UpdateUserInfoDetailsBlock(private val googleId: String?, private val userId: Long, private val point: Int): (MutableRealm) -> Unit {

    override fun invoke(realm: MutableRealm) {
        // When no UserInfo is stored, nothing is written.
        realm.query<UserInfo>().first().find()?.apply {
            // A null googleId keeps the stored googleID, so callers can update only id and point.
            if (this@UpdateUserInfoDetailsBlock.googleId != null) {
                this.googleID = this@UpdateUserInfoDetailsBlock.googleId
            }
            this.id = this@UpdateUserInfoDetailsBlock.userId
            this.point = this@UpdateUserInfoDetailsBlock.point
        }
    }

}
