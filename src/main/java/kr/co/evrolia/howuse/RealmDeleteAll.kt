package kr.co.evrolia.howuse

import io.realm.kotlin.MutableRealm

/**
 * Write-block function that deletes every object in the realm.
 */
internal object RealmDeleteAll : (MutableRealm) -> Unit {
    override fun invoke(it: MutableRealm) {
        it.deleteAll()
    }
}
