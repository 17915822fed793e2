/*
 * Collects the results' change flow into a LockFlowCollector, so the calling coroutine stays
 * suspended while changes arrive.
 */
package kr.co.evrolia.howuse.lock

import io.realm.kotlin.query.RealmResults
import app.model.LockUnit
import kr.co.evrolia.howuse.db.TargetLock

/**
 * 락 리스트 데이터 수집을 비동기로 처리하는 코루틴
 */
suspend fun collectLockList(
    lockResults: RealmResults<TargetLock>,
    activity: LockTimePhoneListActivity,
    unit: LockUnit
) {
    val flowCollector = LockFlowCollector(activity, unit)
    lockResults.asFlow().collect(flowCollector)
}
