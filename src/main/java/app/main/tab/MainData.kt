/*
 * Shared contract for tab data, implemented by AppMainData and DefaultMainData; items and
 * selectedItems use T, while timeLineMap and appTotals always hold UsageRecord.
 */
package app.main.tab

import app.model.Period
import app.model.UsageSource
import kr.co.evrolia.howuse.realm.UsageRecord
import java.time.LocalDate

interface MainData<T> {
    var items: List<T>
    var totalTime: Long
    var startMs: Long
    var timeLineMap: Map<Int, List<UsageRecord>>
    var mode: Period
    var usageFilterMode: UsageSource
    val date: LocalDate
    val dayStartMs: Long
    val appTotals: HashMap<String, UsageRecord>
    var selectedItems: List<T>
    val selectedStartMs: Long
    val isToday: Boolean
}
