/*
 * Empty placeholder tab data with no records, zero totals and offsets, a DAILY period, the APP
 * source and today's date. The date and dayStartMs are fixed when the instance is created, and
 * isToday is always true regardless of that date.
 */
package app.main.tab

import app.model.Period
import app.model.UsageSource
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import kr.co.evrolia.howuse.realm.UsageRecord
import java.time.LocalDate

class DefaultMainData : MainData<UsageRecord>{

    override var totalTime: Long = 0L
    override var startMs: Long = 0L
    override var items: List<UsageRecord> = listOf()
    override val appTotals: HashMap<String, UsageRecord> = HashMap()
    override var timeLineMap: Map<Int, List<UsageRecord>> = mapOf()
    override var mode: Period = Period.DAILY
    override var usageFilterMode: UsageSource = UsageSource.APP
    override val date: LocalDate = LocalDate.now()
    override val dayStartMs = date.atStartOfDay().toZonedEpochMillis()
    override var selectedItems: List<UsageRecord> = listOf()
    override val selectedStartMs: Long = 0L
    override val isToday = true
}
