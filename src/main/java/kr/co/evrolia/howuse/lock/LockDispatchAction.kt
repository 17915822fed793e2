package kr.co.evrolia.howuse.lock

import kr.co.evrolia.howuse.db.TargetLock

/**
 * 잠금 디스패치 처리 로직.
 *
 * @param phoneDayLock 일 잠금 모드 이면 true
 * @param lock 타겟
 * @param fragment 다이얼로그를 표시할 프래그먼트
 * @param showDialog 파라미터로 전달된 앱 이름 리스트에 대한 다이얼로그 오픈 여부
 * @param appNameList 잠긴 다이얼로그를 표시해줄 앱 이름 리스트
 * @param mobileTimeType 앱 이름 다이얼로그에 함께 전달되는 값
 */
internal class LockDispatchAction(
        private val phoneDayLock: Boolean,
        private val lock: TargetLock?,
        private val fragment: DayLockFragment,
        private val showDialog: Boolean,
        private val appNameList: Set<String>,
        private val mobileTimeType: Boolean
) : () -> Unit {

    override fun invoke() {
        if (phoneDayLock) {
            val all = TargetLock.allAppsLocked(lock)
            // In day-lock mode, when allAppsLocked is true or hasNoActiveLocks is false, only the
            // time-over dialog opens. The return keeps the app or phone dialog below from also
            // opening.
            if (all || TargetLock.hasNoActiveLocks(lock).not()) {
                fragment.showTimeOverDialogFromLambda()
                return
            }
        }
        if (showDialog) {
            fragment.showTimeOverAppDialogFromLambda(appNameList, mobileTimeType)
        } else {
            fragment.showPhoneOverDialogFromLambda()
        }
    }
}
