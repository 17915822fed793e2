/*
 * Shows one row per counted day, with that day's count, the overall total, the day's start time
 * and the mode. A total of zero or less gives one empty-state row instead. setSearch must come
 * before updateCounts, since it sets the mode and the day before the first row.
 */
package app.usage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.main.tab.holders.UsageCountHolder
import viewholder.EmptyViewHolder2

class UsageCountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    private val items = arrayListOf<UsageViewType>()
    private var startMs = 0L
    private var totalCount = 0L
    private var mode = 1
    
    override fun getItemCount() = items.size
    
    /**
     * Positions out of range fall back to the count type.
     */
    override fun getItemViewType(position: Int) = if (items.size > position) items[position].type else TYPE_COUNT
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_COUNT) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_usage_count, parent, false)
            UsageCountHolder(view)
        } else {
            EmptyViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.view_main_empty, parent, false))
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is UsageCountHolder || getItemViewType(position) != TYPE_COUNT) {
            return
        }
        val item = items[position]
        holder.bind(item.loadCount ?: 0L, totalCount, item.startMs ?: 0L, item.mode)
    }
    
    fun updateCounts(countMap: Map<Int, Long>, totalCount: Long) {
        items.clear()
        this.totalCount = totalCount
        // A positive total with an empty map yields no rows at all.
        if (totalCount <= 0L) {
            items.add(UsageViewType(TYPE_EMPTY, mode, null, null))
        } else {
            countMap.values.forEach {
                // startMs moves forward before it is used, so the first row starts at searchDate
                // and the third at searchDate plus two days. Only the map's values are read, in
                // its iteration order. Nothing here resets startMs, so a later call without
                // setSearch carries on from the last day.
                startMs += TimeUnit.DAYS.toMillis(1L)
                items.add(UsageViewType(TYPE_COUNT, mode, it, startMs))
            }
        }
        notifyDataSetChanged()
    }
    
    fun setSearch(searchDate: Long, mode: Int) {
        this.mode = mode
        startMs = searchDate - TimeUnit.DAYS.toMillis(1L)
    }
    
    data class UsageViewType(val type: Int,
                             val mode: Int,
                             val loadCount: Long?,
                             val startMs: Long?)
    
    companion object {
        
        private const val TYPE_COUNT = 0
        
        private const val TYPE_EMPTY = 1
        
    }
    
}
