package kr.co.evrolia.howuse.main

import app.model.Period
import app.model.UsageSource
import kr.co.evrolia.howuse.realm.UsageRecord
import java.time.LocalDate

/**
 * 메인 화면에서 사용되는 데이터들을 가져온다.
 */
interface MainOverall<T> {

    /**
     * 데이터 아이템들
     */
    var items: List<T>

    /**
     * 데이터 기간
     */
    var period: Period

    /**
     * 현재 사용중인 usage map
     */
    var usageMap: Map<Int, List<UsageRecord>>

    /**
     * 데이터 가져오기 타입
     */
    var periodType: UsageSource

    /**
     * 시작 시간을 가져온다.
     */
    var startTime: Long

    /**
     * 전체 사용 시간
     */
    val totalTime: Long

    /**
     * 차트를 보여줄 경우 true
     */
    val isShowingChart: Boolean

    /**
     * 날짜 가져오기
     */
    val date: LocalDate

    /**
     * 기간 가져오기
     */
    val duration: Long

    /**
     * 선택된 날짜
     */
    val selectedMillis: Long

    /**
     * 데이터 아이템들
     */
    val dataItems: List<T>

    /**
     * 해당 리스트에서 필터링된 값을 저장한다.
     */
    fun setFilteredItems(items: List<T>)

    /**
     * 사용할 뷰타입들
     */
    val viewTypes: MutableList<MainAdapter.UsageViewType>
}
