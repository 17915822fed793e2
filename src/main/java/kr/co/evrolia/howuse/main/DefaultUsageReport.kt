/*
 * Supplies a fixed MainOverall for a day with no loaded report: daily period, app source, today's
 * date, zero duration and the chart flag on. Each setter only stores its value in a private field
 * that the matching getter returns, with no recomputation. viewTypes starts empty and nothing in
 * this class adds to it. Reading items returns the list passed to setFilteredItems, while
 * assigning items replaces the list that dataItems returns.
 */
package kr.co.evrolia.howuse.main

import app.model.Period
import app.model.UsageSource
import java.time.LocalDate
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import kr.co.evrolia.howuse.realm.UsageRecord

class DefaultUsageReport : MainOverall<UsageRecord> {

    private var allItems = emptyList<UsageRecord>()
    private var timeLineMap = emptyMap<Int, List<UsageRecord>>()
    override var period = Period.DAILY
    override var periodType = UsageSource.APP
    private var startOfDay: Long = 0
    private var acquireTime: Long = 0
    /**
     * This is captured once at construction, so date and selectedMillis stay on that day even if
     * the object is still in use after midnight.
     */
    private val currentPeriod: LocalDate = LocalDate.now()
    override val duration: Long = 0
    /**
     * This is midnight of currentPeriod in epoch milliseconds, converted by toZonedEpochMillis.
     * selectedMillis returns it unchanged.
     */
    private val startOfDayMs = currentPeriod.atStartOfDay().toZonedEpochMillis()
    private val timeLineEntries = ArrayList<MainAdapter.UsageViewType>()
    private var appItems = emptyList<UsageRecord>()
    private val isToday = true

    override val dataItems: List<UsageRecord>
        get() = allItems

    override val viewTypes: ArrayList<MainAdapter.UsageViewType>
        get() = timeLineEntries

    override var items: List<UsageRecord>
        get() = appItems
        set(items) {
            this.allItems = items
        }

    override var usageMap: Map<Int, List<UsageRecord>>
        get() = timeLineMap
        set(timeLineMap) {
            this.timeLineMap = timeLineMap
        }

    override var startTime: Long
        get() = startOfDay
        set(startMs) {
            this.startOfDay = startMs
        }

    /**
     * totalTime reads back the value stored in acquireTime, and this is the only way to change it
     * here.
     */
    fun setEndTime(totalTime: Long) {
        this.acquireTime = totalTime
    }

    override fun setFilteredItems(appItems: List<UsageRecord>) {
        this.appItems = appItems
    }

    override val totalTime: Long
        get() = acquireTime

    override val isShowingChart: Boolean
        get() = isToday

    override val date: LocalDate
        get() = currentPeriod

    override val selectedMillis: Long
        get() = startOfDayMs
}
