/*
 * Turns the given Realm results into a flow and collects it with a LockItemCollector, so load
 * suspends while collection continues.
 */
package kr.co.evrolia.howuse.lock

import app.model.LockUnit
import io.realm.kotlin.query.RealmResults

import kr.co.evrolia.howuse.db.TargetLock

class LockItemListLoader(
    private val lockList: RealmResults<TargetLock>,
    private val activity: LockTimePhoneListActivity,
    private val lockUnit: LockUnit
) {
    suspend fun load() {
        lockList.asFlow().collect(LockItemCollector(activity, lockUnit))
    }
}
