package kr.co.evrolia.howuse.lock.targets

import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.realm.TargetTime
import kr.co.evrolia.howuse.utils.AppNameFinder

/**
 * 새로운 아이템 적용
 */
internal suspend fun AppGoalListFragment.applyNewItems(pkgList: List<String>,
                                         dows: Long,
                                         duration: Long,
                                         limitMap: MutableMap<String, Long>,
                                         usageMap: MutableMap<String, Long>) {
        // 모델 구성
        val selectedTimes = mutableListOf<TargetTime>()
        // 수정 불가
        val unModifiableList = mutableListOf<String>()
        // 변경 사항 적용 및 출력 구성
        for (packageName in pkgList) {
            // 선택된 조건에 대한 결과 발생
            val targetTime = createTargetTime(packageName, dows, duration)
            // A package with no limit entry counts as unlimited (Long.MAX_VALUE), and one with no
            // usage entry counts as zero usage.
            val end = limitMap[packageName]
            val endMax = end?: Long.MAX_VALUE
            val endMin = usageMap[packageName]?: 0L
            // The comparison is strict, so usage equal to the limit blocks the change: limit 3600
            // with usage 3600 is not saved, and the app's name is listed instead.
            if (endMax > endMin) {
                // 적용
                selectedTimes.add(targetTime)
            } else {
                // 사용량이 제한을 넘어 수정할 수 없는 앱 이름 수집
                unModifiableList.add(AppNameFinder.getAppName(packageName) ?: "")
            }
        }
        // 실제 기록
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction(SaveItemsTransaction(selectedTimes))
        }
        // 수정불가 출력용
        val msg = if (unModifiableList.size > 0) Application.context().getString(R.string.reserve_pass_cant_modify, unModifiableList.joinToString(",")) else null
        // ui 작업 재개
        withContext(Dispatchers.Main) {
            // The message is null only when every package was applied; it is shown before the list
            // is refreshed.
            if (msg != null) {
                // 할수 없는 시도
                requireActivity().showToast(msg)
            }
            // 새로운 아이템이 반영된 정보로 변경
            setItems()
        }
}
