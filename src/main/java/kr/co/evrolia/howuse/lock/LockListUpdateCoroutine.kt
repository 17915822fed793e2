package kr.co.evrolia.howuse.lock

import app.model.LockUnit
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.utils.PremiumGuard

/**
 * 락 리스트 UI 업데이트 관련 비동기 처리 코루틴
 */
fun updateLockList(
    activity: LockTimePhoneListActivity,
    items: List<TargetLock>,
    unit: LockUnit
) {
    // The list state is applied before the new items are set.
    LockTimePhoneListActivity.applyListState(activity, LockTimePhoneListActivity.getListState(activity), LockTimePhoneListActivity.isDateMode(activity))
    LockTimePhoneListActivity.getLockAdapter(activity)?.setItems(items, unit)
    when(unit) {
        // Only this unit's count is given. The other count is passed as null.
        LockUnit.DAY -> LockTimePhoneListActivity.updateCountViewsStatic(activity, items.size, null)
        else -> LockTimePhoneListActivity.updateCountViewsStatic(activity, null, items.size)
    }
    // setLockTarget is called for each currently locked target, and only when the premium theme is
    // allowed.
    items.forEach { target ->
        if (TargetLock.isCurrentlyLocked(target) && PremiumGuard.isPremiumThemeAllowed()) {
            activity.setLockTarget(target)
        }
    }
}
