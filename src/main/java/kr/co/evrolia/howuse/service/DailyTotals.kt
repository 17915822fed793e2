package kr.co.evrolia.howuse.service

import java.time.LocalDate

/** 오늘 기록된 두 사용 시간(ms)을 보관하는 공용 저장소 */
object DailyTotals {

    /**
     * 0 never matches a real key, so the total reads 0 until a value is set.
     */
    private var recordedDay = 0
    private var secondaryDay = 0

    private fun currentDayKey(): Int {
        val today = LocalDate.now()
        // dayOfYear is at most 366, so this key is unique for each calendar day.
        return today.year * 1000 + today.dayOfYear
    }

    /** 첫 번째 사용 시간(ms) - 갱신 시점에 오늘 날짜 키가 함께 박힌다 */
    var primaryTotal: Long = 0L
        set(value) {
            recordedDay = currentDayKey()
            field = value
        }

    /** 두 번째 사용 시간(ms) - 갱신 시점에 오늘 날짜 키가 함께 박힌다 */
    var secondaryTotal: Long = 0L
        set(value) {
            secondaryDay = currentDayKey()
            field = value
        }

    /** 오늘 기록이 있을 때에만 합산을 돌려주고, 자정이 넘어가면 0 */
    fun getTodayTotal(): Long {
        val today = currentDayKey()
        return (if (today == recordedDay) primaryTotal else 0L) + (if (today == secondaryDay) secondaryTotal else 0L)
    }
}
