/*
 * Logout write block that keeps the stored UserInfo object but resets its identity: it gets a
 * freshly generated googleID and an id of 0.
 */
package kr.co.evrolia.howuse.db

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query

/**
 * 로그아웃 처리 write block
 *
 */
internal object LogOutBlock: (MutableRealm) -> Unit {

    override fun invoke(realm: MutableRealm) {
        // Does nothing when no UserInfo is stored.
        realm.query<UserInfo>().first().find()?.apply {
            googleID = UserInfo.generateId()
            id = 0L
        }
    }

}
