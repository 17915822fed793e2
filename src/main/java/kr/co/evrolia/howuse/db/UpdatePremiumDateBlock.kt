/*
 * Realm write block that overwrites premiumEnd on the first stored UserInfo with the value given
 * at construction.
 */
package kr.co.evrolia.howuse.db

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query

/**
 * 프리미엄 기간 업데이트 write block
 *
 */
internal class UpdatePremiumDateBlock(private val premiumEnd: Long): (MutableRealm) -> Unit {

    override fun invoke(realm: MutableRealm) {
        // When no UserInfo is stored, the block writes nothing and raises no error.
        realm.query<UserInfo>().first().find()?.apply {
            this.premiumEnd = this@UpdatePremiumDateBlock.premiumEnd
        }
    }

}
