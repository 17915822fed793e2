/*
 * Shows a daily usage bar chart followed by a timeline of app sessions in a RecyclerView. setData
 * stores the MainData and records a chart header and an item type, or a single empty type when
 * nothing is selected. addEntry narrows an AppMainData's selectedItems to one chart entry and
 * refreshes. Position 0 is the chart or empty row and each later position maps to selectedItems at
 * position minus one, so getItemCount and bindTimelineItem both derive from selectedItems.
 */
package app.usage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import viewholder.EmptyViewHolder2
import app.main.tab.AppMainData
import app.main.tab.DefaultMainData
import app.main.tab.MainData
import app.main.tab.itemsForEntry
import com.github.mikephil.charting.data.Entry
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.main.tab.holders.UsageBarChartHolder
import kr.co.evrolia.howuse.main.tab.holders.UsageTimeLineViewHolder
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter

/**
 * 일별 사용시간 차트와 타임라인
 */
class UsageDailyAdapter(lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 라이프사이클 오너 홀더.
     */
    private var lifecycleHolder: WeakReferenceHolder<LifecycleOwner> = WeakReferenceHolder(lifecycleOwner)

    /**
     * 사용 데이터 기록
     */
    private var usageData: MainData<*> = DefaultMainData()

    /**
     * 아이템 리스트.
     */
    private var items = ArrayList<DailyViewType>()

    /**
     * 아이템 뷰 항목.
     */
    data class DailyViewType(val type: Int) {

        override fun toString(): String {
            return "UsageViewType(type=$type)"
        }
    }

    override fun getItemCount(): Int {
        // One row more than selectedItems, for the chart or empty row: 4 sessions give 5 rows,
        // none gives 1.
        return usageData.selectedItems.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // items holds at most two types, so positions past it fall back to TYPE_ITEM; with the
        // header at 0 and an item at 1, position 4 is still TYPE_ITEM.
        return if (items.size > position) items[position].type else TYPE_ITEM
    }

    /**
     * 데이터 설정.
     */
    fun addEntry(entry: Entry?) {
        // Only AppMainData can be filtered by a chart entry; any other data leaves the list
        // unchanged.
        val appData = usageData as? AppMainData ?: return
        appData.selectedItems = appData.itemsForEntry(entry)
        notifyDataSetChanged()
    }

    /**
     * 데이터 설정.
     */
    fun setData(data: MainData<*>) {
        items.clear()
        usageData = data
        // An empty selection gives a single TYPE_EMPTY row at position 0, matching the count of
        // one from getItemCount.
        if (data.selectedItems.isEmpty()) {
            items.add(DailyViewType(TYPE_EMPTY))
        } else {
            items.add(DailyViewType(TYPE_HEADER))
            items.add(DailyViewType(TYPE_ITEM))
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UsageBarChartHolder -> {
                if (getItemViewType(position) == TYPE_HEADER) {
                    // The chart is redrawn from the total time, timeline map, start time and mode
                    // of the current data.
                    holder.update(usageData.totalTime, usageData.timeLineMap, usageData.startMs, usageData.mode)
                }
            }
            is UsageTimeLineViewHolder -> {
                bindTimelineItem(holder, position)
            }
        }
    }

    /**
     * 타임라인 아이템 바인딩.
     */
    private fun bindTimelineItem(holder: UsageTimeLineViewHolder, position: Int) {
        // Timeline rows are bound only for AppMainData; for other data the holder keeps whatever
        // it showed before.
        val appData = usageData as? AppMainData ?: return
        val context = holder.itemView.context
        // Position 0 is the chart, so the first session sits at position 1 and maps to index 0.
        val realPosition = position - 1
        if (realPosition in appData.selectedItems.indices) {
            val item = appData.selectedItems[realPosition]
            val startTime = DateUtils.formatTime(item.startTime)
            holder.timeTitle.text = startTime
            holder.infoTime.text = String.format(
                context.getString(R.string.time_line_info_time_format),
                startTime,
                DateUtils.formatTime(item.endTime),
                DurationFormatter.instance.formatDuration(item.diff)
            )

            // 이미지 및 타이틀 부분
            AppNameFinder.applyInfo(lifecycleHolder.getReferent(), holder.infoImage, R.drawable.ico_app_no_data, holder.infoTitle, "", item.pkg)
        }

        // 라인
        holder.topLine.visibility = if (realPosition == 0) View.GONE else View.VISIBLE
        // The connector above is hidden on the first session and the one below on the last; with 3
        // sessions, position 1 has no top line and position 3 no bottom line.
        holder.downLine.visibility = if (realPosition != appData.selectedItems.size - 1) View.VISIBLE else View.GONE
    }

    /**
     * 홀더 생성.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unknown types, including TYPE_EMPTY, get the empty layout.
        return when (viewType) {
            TYPE_HEADER -> {
                UsageBarChartHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_usage_time_line, parent, false))
            }
            TYPE_ITEM -> {
                UsageTimeLineViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_usage_time_line_item, parent, false))
            }
            else -> {
                EmptyViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.view_main_empty, parent, false))
            }
        }
    }

    companion object {

        /**
         * 데이터 없음
         */
        private const val TYPE_EMPTY = 1

        /**
         * 아이템 헤더, 그래프 보여주는 부분
         */
        private const val TYPE_HEADER = 0

        /**
         * 타임라인 아이템
         */
        private const val TYPE_ITEM = 2
    }

}
