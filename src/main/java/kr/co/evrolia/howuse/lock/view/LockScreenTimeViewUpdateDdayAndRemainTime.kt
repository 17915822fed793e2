package kr.co.evrolia.howuse.lock.view

import kr.co.evrolia.howuse.lock.LockInfo

fun lockScreenTimeViewUpdateDdayAndRemainTime(dday: Boolean, view: LockScreenTimeView, hms: IntArray, targetRemain: String) {
    if (dday) {
        // The D-day part is only refreshed when the day has changed
        val lockInfo: LockInfo? = view.lockType
        // Without a lock type, the D-day display is left unchanged.
        if (lockInfo != null) {
            view.updateDday(lockInfo.ddayStart, lockInfo.ddayEnd)
        }
    }
    // Remaining time updates on every call, whether or not dday is set.
    view.updateRemainTime(hms, targetRemain)
}
