/*
 * Saves each given TargetTime under its package name within one Realm transaction.
 */
package kr.co.evrolia.howuse.lock.targets

import io.realm.Realm
import kr.co.evrolia.howuse.prefs.AppPrefs2
import kr.co.evrolia.howuse.realm.TargetTime

/**
 * 아이템들 저장
 */
class SaveItemsTransaction(private val items:List<TargetTime>) : Realm.Transaction {

    /**
     * 트랜젝션
     */
    override fun execute(realm: Realm) {
       // All saves use the transaction's realm, so they commit together.
       items.forEach {
           AppPrefs2.targetsIn(realm).save(it.packageName, it)
       }
    }
}
