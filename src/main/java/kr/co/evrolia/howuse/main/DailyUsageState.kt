/*
 * Holds one day's web or app usage for the main screen and, when constructed, works out which rows
 * the list shows, whether the chart is shown and the epoch millis of the start of the selected
 * day. The values declared with initializers are computed once from the constructor arguments.
 * Later assignments to items, period or periodType do not change them.
 */
package kr.co.evrolia.howuse.main

import app.model.Period
import app.model.UsageSource
import java.time.LocalDate
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.WebLog
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import kr.co.evrolia.howuse.realm.UsageRecord

internal class DailyUsageState(
    override var items: List<WebLog>,
    override var totalTime: Long,
    override var usageMap: Map<Int, List<UsageRecord>>,
    override var startTime: Long,
    override var period: Period,
    override var periodType: UsageSource,
    override val date: LocalDate
) : MainOverall<WebLog> {

    private var filteredItems: List<WebLog> = emptyList()

    override val dataItems: List<WebLog>
        get() = items

    override fun setFilteredItems(items: List<WebLog>) {
        filteredItems = items
    }

    override val isShowingChart: Boolean = date.isEqual(LocalDate.now())

    override val selectedMillis: Long = date.atStartOfDay().toZonedEpochMillis()

    /**
     * Builds pairs of a title resource and a view-type code. With no items, only the single code 6
     * row is added. For example, a DAILY web day with items gives (0,0), (rank,1), (0,2),
     * (time_line,1), (0,5). WEEKLY or MONTHLY also adds (time_line,1) and (0,7) before the last
     * header, and that header then uses day_line.
     */
    override val viewTypes = ArrayList<MainAdapter.UsageViewType>().apply {
        val isWeb = periodType == UsageSource.WEB
        if (items.isEmpty()) {
            add(MainAdapter.UsageViewType(0, 6))
        } else {
            val rankTitle = if (isWeb) {
                R.string.using_web_list
            } else {
                R.string.using_app_list
            }
            add(MainAdapter.UsageViewType(0, 0))
            add(MainAdapter.UsageViewType(rankTitle, 1))
            add(MainAdapter.UsageViewType(0, 2))
            var timeLineTitle = R.string.time_line
            when (period) {
                Period.DAILY -> {

                }
                Period.WEEKLY,
                Period.MONTHLY-> {
                    add(MainAdapter.UsageViewType(R.string.time_line, 1))
                    add(MainAdapter.UsageViewType(0, 7))
                    timeLineTitle = R.string.day_line
                }
            }
            add(MainAdapter.UsageViewType(timeLineTitle, 1))
            when (isWeb) {
                true -> add(MainAdapter.UsageViewType(0, 5))
                else -> add(MainAdapter.UsageViewType(0, 4))
            }
        }
    }

    /**
     * An empty day reports zero duration whatever startTime holds.
     */
    override val duration: Long = if (items.isEmpty()) 0L else startTime

}
