/*
 * Lists one usage row per day, or a single empty row when there is no usage. setSearchDate must
 * run before setUsageData: it stores the mode and moves startMs back one day, so the first row
 * lands on the given date. setUsageData then pairs each map value with the next day, for example
 * three values starting from date D give rows for D, D plus one day and D plus two days. startMs
 * is not reset there, so a second setUsageData call without setSearchDate continues after the last
 * day.
 */
package app.usage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.constants.AppConstants
import viewholder.EmptyViewHolder2
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.main.tab.holders.UsageCountHolder

/**
 * 일별 사용 데이터 바인딩을 하기 위한 [RecyclerView.Adapter]
 */
class UsageCountAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_COUNT = 0
        private const val TYPE_EMPTY = 1
    }

    private var items = arrayListOf<UsageViewType>()

    /**
     * Copied into each row and passed unchanged to the holder.
     */
    private var mode: Int = 2

    // Start of the day for the next item; advanced by one day per added item
    private var startMs: Long = 0
    /**
     * Total passed to every row's bind together with that row's own value.
     */
    private var timeCount: Long = 0

    fun setSearchDate(date: Long, mode: Int) {
        this.mode = mode
        this.startMs = date - AppConstants.ONE_DAY_MS
    }

    fun setUsageData(hourDataMap: Map<Int, Long>?, totalTime: Long) {
        items.clear()
        timeCount = totalTime
        // A null map, an empty map or a total of zero or less produces a single empty row that
        // carries the current mode.
        if (hourDataMap == null || hourDataMap.isEmpty() || totalTime <= 0L) {
            items.add(UsageViewType(TYPE_EMPTY, mode, null, null))
        } else {
            // Map keys are ignored; the values are taken in the map's iteration order.
            for (value in hourDataMap.values) {
                startMs += AppConstants.ONE_DAY_MS
                items.add(UsageViewType(TYPE_COUNT, mode, value, startMs))
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Positions past the end report TYPE_COUNT.
        return if (items.size > position) items[position].type else TYPE_COUNT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UsageCountHolder && getItemViewType(position) == TYPE_COUNT) {
            items[position].let {
                // Null fields fall back to 0.
                holder.bind(it.data ?: 0L, timeCount, it.startMs ?: 0L, it.mode)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_COUNT) {
            UsageCountHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_usage_count, parent, false))
        } else {
            EmptyViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.view_main_empty, parent, false))
        }
    }


    data class UsageViewType(val type: Int, val mode: Int, val data: Long?, val startMs: Long?)

}
