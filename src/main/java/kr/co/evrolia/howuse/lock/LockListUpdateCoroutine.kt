/*
 * Pushes the items into the adapter and fills only the count slot for the given unit, passing null
 * for the other, then picks a lock target.
 */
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
    activity.lockListAdapter?.setItems(items, unit)
    when(unit) {
        LockUnit.DAY -> activity.updateCountViews(items.size, null)
        else -> activity.updateCountViews(null, items.size)
    }
    // The loop never stops early, so the last currently locked item wins; with no match,
    // lockTarget keeps its earlier value.
    items.forEach { target ->
        if (TargetLock.isCurrentlyLocked(target) && PremiumGuard.isPremiumThemeAllowed()) {
            activity.lockTarget = target
        }
    }
}
