/*
 * Holds one usage report for a date and period, and builds the ordered view-type entries for
 * MainAdapter while it is being constructed. The firstUsageMs initializer does that building and
 * also sets the filtered item list. It therefore relies on timeLineEntries, appItems and isToday
 * being declared above it. Later setters only replace stored fields and never rebuild viewTypes or
 * recompute isToday or duration.
 */
package kr.co.evrolia.howuse.main

import app.model.Period
import app.model.UsageSource
import java.time.LocalDate
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import kr.co.evrolia.howuse.realm.UsageRecord

class UsageReport(
        items: List<UsageRecord>,
        override var totalTime: Long,
        private var timeLineMap: kotlin.collections.Map<Int, kotlin.collections.List<kr.co.evrolia.howuse.realm.UsageRecord>>,
        private var startMs: Long,
        private var mode: Period,
        private var usageFilterMode: UsageSource,
        override val date: LocalDate
) :MainOverall<UsageRecord> {

    private val startOfDayMs = date.atStartOfDay().toZonedEpochMillis()
    private var allItems = items
    private val timeLineEntries = mutableListOf<MainAdapter.UsageViewType>()
    private var appItems = emptyList<UsageRecord>()
    /**
     * This is fixed at construction and is true only for a daily report on the current date.
     * Assigning period later leaves it as it was.
     */
    private val isToday = mode == Period.DAILY && date.isEqual(LocalDate.now())
    /**
     * With no items, the entries hold a single (0, 6) pair, the filtered items are empty and
     * duration is 0. Otherwise duration is startMs as passed in, and later startTime assignments
     * do not change it.
     */
    private val firstUsageMs = if (items.isEmpty()) {
        setFilteredItems(emptyList())

        // 데이터가 없는 경우 하나의 패널만 표시하고 리스트 처리하지 않음.
        timeLineEntries += MainAdapter.UsageViewType(0, 6)

        0L
    } else {
        timeLineEntries += MainAdapter.UsageViewType(0, 0)
        timeLineEntries += MainAdapter.UsageViewType(R.string.using_app_list, 1)
        timeLineEntries += MainAdapter.UsageViewType(0, 2)

        if (items.isNotEmpty()) {
            timeLineEntries += MainAdapter.UsageViewType(R.string.compare_cate, 1)
            timeLineEntries += MainAdapter.UsageViewType(0, 3)
        }
        // The when is evaluated before += appends its result. So WEEKLY or MONTHLY appends
        // (time_line, 1), (0, 7), (day_line, 1), (0, 4), while DAILY appends (time_line, 1), (0,
        // 4).
        timeLineEntries += MainAdapter.UsageViewType(when (mode) {
            Period.DAILY -> R.string.time_line
            Period.WEEKLY, Period.MONTHLY -> {
                timeLineEntries += MainAdapter.UsageViewType(R.string.time_line, 1)
                timeLineEntries += MainAdapter.UsageViewType(0, 7)
                R.string.day_line
            }
        }, 1)
        timeLineEntries += MainAdapter.UsageViewType(0, 4)
        (if (mode == Period.DAILY) {
            filterByEntry(null).also { entry -> if (entry.isEmpty()) timeLineEntries += MainAdapter.UsageViewType(0, 9) }
        } else emptyList<UsageRecord>())
                .also { setFilteredItems(it) }

        startMs
    }

    override val dataItems: List<UsageRecord>
        get() = allItems

    override val viewTypes: MutableList<MainAdapter.UsageViewType>
        get() = timeLineEntries

    override var items: List<UsageRecord>
        get() = appItems
        set(items) {
            this.allItems = items
        }

    override var period: Period
        get() = mode
        set(period) {
            this.mode = period
        }

    override var usageMap: Map<Int, List<UsageRecord>>
        get() = timeLineMap
        set(timeLineMap) {
            this.timeLineMap = timeLineMap
        }

    override var startTime: Long
        get() = startMs
        set(startMs) {
            this.startMs = startMs
        }

    fun setEndTime(totalTime: Long) {
        this.totalTime = totalTime
    }

    override fun setFilteredItems(appItems: List<UsageRecord>) {
        this.appItems = appItems
    }

    override var periodType: UsageSource
        get() = usageFilterMode
        set(usageFilterMode) {
            this.usageFilterMode = usageFilterMode
        }

    override val isShowingChart: Boolean
        get() = isToday

    override val duration: Long
        get() = firstUsageMs

    override val selectedMillis: Long
        get() = startOfDayMs
}
