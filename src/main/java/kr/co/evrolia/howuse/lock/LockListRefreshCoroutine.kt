/*
 * Rebuilds the list from a Realm change. It keeps locks whose days include the selected date,
 * sorts them by startTime (stable, so ties keep their order) and gives them to the adapter if one
 * exists. Calendar marks are refreshed afterwards.
 */
package kr.co.evrolia.howuse.lock

import io.realm.kotlin.notifications.ResultsChange
import app.model.LockUnit
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.utils.DateUtils

/**
 * 락 리스트 새로고침을 비동기로 처리하는 코루틴
 */
suspend fun refreshLockList(
    lockResults: ResultsChange<TargetLock>,
    activity: LockTimePhoneListActivity,
    unit: LockUnit
) {
    lockResults.list.filter { p -> DateUtils.isDayIncluded(p.days, activity.selectedDate) }
            .sortedWith(TargetLockSortByRank()).also {
                activity.lockListAdapter?.setItems(it, unit)
            }
    activity.setCalendarMark(activity.selectedCalendarDay)
}
