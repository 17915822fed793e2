/*
 * Takes each Realm change of the lock results and hands it, on the main dispatcher, to
 * refreshLockList with the stored activity and unit, so list and calendar updates run on the UI
 * thread.
 */
package kr.co.evrolia.howuse.lock

import io.realm.kotlin.notifications.ResultsChange
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.LockUnit
import kr.co.evrolia.howuse.db.TargetLock

/**
 * 락 데이터 플로우 수집을 위한 클래스
 */
class LockFlowCollector(
    private val activity: LockTimePhoneListActivity,
    private val unit: LockUnit
) : FlowCollector<ResultsChange<TargetLock>> {
    suspend fun emitTargetLocks(lockResults: ResultsChange<TargetLock>) {
        withContext(Dispatchers.Main) {
            refreshLockList(lockResults, activity, unit)
        }
    }

    override suspend fun emit(value: ResultsChange<TargetLock>) {
        emitTargetLocks(value)
    }
}
