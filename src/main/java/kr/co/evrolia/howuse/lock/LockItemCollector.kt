/*
 * Receives each Realm results change for TargetLock and sorts the list by startTime, breaking ties
 * by the days sort key. When a subscription is active it keeps only locks with no apps. It then
 * hands the list to updateLockList on the main thread.
 */
package kr.co.evrolia.howuse.lock

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

import io.realm.kotlin.notifications.ResultsChange
import app.model.LockUnit

import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.utils.PremiumGuard

class LockItemCollector(private val activity: LockTimePhoneListActivity, private val lockUnit: LockUnit) : FlowCollector<ResultsChange<TargetLock>> {
    override suspend fun emit(value: ResultsChange<TargetLock>) {
        var lockList = value.list.sortedWith(
            ThenByLockTimeComparator(ThenByLockNameComparator(compareBy<TargetLock> { it.startTime }))
        )

        if (PremiumGuard.isSubscriptionActive()) {
            lockList = lockList.filter { it.apps.isEmpty() }
        }

        withContext(Dispatchers.Main) { updateLockList(activity, lockList, lockUnit) }
    }
}
