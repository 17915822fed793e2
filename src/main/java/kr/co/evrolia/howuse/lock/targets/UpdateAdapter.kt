package kr.co.evrolia.howuse.lock.targets

import androidx.recyclerview.widget.RecyclerView
import kotlin.Pair
import kr.co.evrolia.howuse.realm.TargetTime

/**
 * 어댑터 업데이트
 * @param rv 리사이클러 뷰
 * @param items 아이템 목록
 */
internal fun updateAdapter(rv: RecyclerView, items: List<Pair<TargetTime, Long>>) {
    ((rv.adapter as? AppGoalListAdapter))?.setItems(items)
}
