package kr.co.evrolia.howuse.lock

import app.model.LockUnit
import n0.d

import kr.co.evrolia.howuse.db.TargetLock

class LockItemListLoader(
    private val lockList: d<TargetLock>,
    private val activity: LockTimePhoneListActivity,
    private val lockUnit: LockUnit
) {
    suspend fun load() {
        // Suspends until the flow ends. Every emission re-sorts the list and redraws it.
        lockList.a().collect(LockItemCollector(activity, lockUnit))
    }
}
