/*
 * Realm write block that sets sex and age together on the first stored UserInfo, using the values
 * given at construction.
 */
package kr.co.evrolia.howuse.db

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query

/**
 * 유저 데이터 업데이트 write block
 *
 */
internal class UpdateUserInfoBlock(private val sex: Long, private val age: String?): (MutableRealm) -> Unit {

    override fun invoke(realm: MutableRealm) {
        // When no UserInfo is stored, nothing is written.
        realm.query<UserInfo>().first().find()?.apply {
            this.sex = this@UpdateUserInfoBlock.sex
            // age is copied even when null, which clears any stored age.
            this.age = this@UpdateUserInfoBlock.age
        }
    }

}
