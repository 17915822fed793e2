package kr.co.evrolia.howuse.main

import app.model.Period
import app.model.UsageSource
import java.time.LocalDate
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import kr.co.evrolia.howuse.realm.UsageRecord

/**
 * Report for today with no data: lists start empty and times at zero until the setters fill them.
 */
class DefaultUsageReport : MainOverall<UsageRecord> {

    private var items = emptyList<UsageRecord>()
    private var timeLineMap = emptyMap<Int, List<UsageRecord>>()
    private var period = Period.DAILY
    private var periodType = UsageSource.APP
    private var startOfDay: Long = 0
    private var acquireTime: Long = 0
    /**
     * Captured at construction, so an instance kept past midnight still reports the earlier day in
     * getDate and getSelectedMillis.
     */
    private val currentPeriod: LocalDate = LocalDate.now()
    private var duration: Long = 0
    private val startOfDayMs = currentPeriod.atStartOfDay().toZonedEpochMillis()
    /**
     * Nothing here adds view types; callers get this same mutable list.
     */
    private val timeLineEntries = ArrayList<MainAdapter.UsageViewType>()
    private var appItems = emptyList<UsageRecord>()
    /**
     * The date is always today, so the chart is always shown.
     */
    private val isToday = true

    override fun getDataItems(): List<UsageRecord> {
        return items
    }

    override fun getViewTypes(): ArrayList<MainAdapter.UsageViewType> {
        return timeLineEntries
    }

    override fun setItems(items: List<UsageRecord>) {
        this.items = items
    }

    override fun getPeriod(): Period {
        return period
    }

    override fun setUsageMap(timeLineMap: kotlin.collections.Map<Int, List<UsageRecord>>) {
        this.timeLineMap = timeLineMap
    }

    override fun setStartTime(startMs: Long) {
        this.startOfDay = startMs
    }

    override fun setEndTime(totalTime: Long) {
        this.acquireTime = totalTime
    }

    override fun setFilteredItems(appItems: List<UsageRecord>) {
        this.appItems = appItems
    }

    override fun setPeriod(period: Period) {
        this.period = period
    }

    override fun getPeriodType(): UsageSource {
        return periodType
    }

    override fun getUsageMap(): kotlin.collections.Map<Int, List<UsageRecord>> {
        return timeLineMap
    }

    override fun getTotalTime(): Long {
        return acquireTime
    }

    override fun isShowingChart(): Boolean {
        return isToday
    }

    override fun getStartOfDay(): Long {
        return startOfDay
    }

    override fun setPeriodType(usageFilterMode: UsageSource) {
        this.periodType = usageFilterMode
    }

    override fun getDate(): LocalDate {
        return currentPeriod
    }

    override fun getItems(): List<UsageRecord> {
        return appItems
    }

    /**
     * Nothing here assigns duration, so it stays zero.
     */
    override fun getDuration(): Long {
        return duration
    }

    override fun getSelectedMillis(): Long {
        return startOfDayMs
    }
}
