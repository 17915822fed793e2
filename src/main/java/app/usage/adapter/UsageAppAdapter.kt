/*
 * Lists per-app usage records, each with its share of the total, or a single empty-state row when
 * the list is empty, and opens a detail screen for a tapped app. setItems builds the rows and
 * their percent labels. setSearch sets the date and period that openDetail passes on. usedPercent
 * keeps running across setItems calls and only setUsedPercent resets it. It lets the last row show
 * whatever share remains.
 */
package app.usage.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.model.Period
import app.model.UsageSource
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.data.DetailTargetInfo
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.main.detail.DetailUsageActivity
import kr.co.evrolia.howuse.main.tab.holders.UsageAppHolder
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.Utils
import viewholder.EmptyViewHolder2

class UsageAppAdapter(lifecycleOwner: LifecycleOwner?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Held weakly so the adapter does not keep the owner alive; bind gets whatever get() returns,
     * possibly null.
     */
    private val lifecycleRef: WeakReferenceHolder<out LifecycleOwner> =
        if (lifecycleOwner != null) WeakReferenceHolder(lifecycleOwner) else WeakReferenceHolder()
    private val items = arrayListOf<UsageViewType>()
    private var usedPercent = 0F
    private var searchDate = 0L // The time you want to get detailed data
    private var mode = Period.DAILY
    
    override fun getItemCount() = items.size
    
    override fun getItemViewType(position: Int) = items[position].type
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_APP) {
            val contentView = LayoutInflater.from(parent.context).inflate(R.layout.view_usage_time_item, parent, false)
            UsageAppHolder(contentView)
        } else {
            EmptyViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.view_main_empty, parent, false))
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This skips the empty-state row, which has no app item or percent to bind.
        if (holder !is UsageAppHolder || getItemViewType(position) != TYPE_APP) {
            return
        }
        val item = items[position].appItem ?: return
        val percentPair = items[position].percent ?: return
        holder.bind(lifecycleRef.get(), item, percentPair)
    }
    
    fun setItems(list: List<UsageRecord>, usageTotal: Long) {
        items.clear()
        if (list.isEmpty()) {
            items.add(UsageViewType(null, TYPE_EMPTY))
            notifyDataSetChanged()
            return
        }
        // Each share is rounded to four decimals. The total is clamped to at least 1, so a zero
        // total cannot divide by zero: a diff of 1500 out of 6000 gives 0.25.
        list.forEachIndexed { index, usageUnit ->
            val usagePercent = Math.round(usageUnit.diff / Math.max(usageTotal, 1).toFloat() * 10000.0).toDouble() / 10000
            val remain = 1F - usedPercent
            // The last row shows the remainder, taken before its own share is added. If earlier
            // rows sum to 0.75, remain is 0.25 and the pair is 0.25 formatted with 25. Other rows
            // use percentPairPrecise.
            val pair = if (index == list.size - 1 && remain > 0F) Pair(Utils.percentFormatTwoDigits.format(remain), (remain * 100).toInt()) else Utils.percentPairPrecise(usageUnit.diff, usageTotal)
            usedPercent += usagePercent.toFloat()
            items.add(UsageViewType(usageUnit, TYPE_APP, pair))
        }
        notifyDataSetChanged()
    }
    
    fun openDetail(v: View?, position: Int) {
        val context = v?.context ?: return
        val appItem = items.getOrNull(position) ?: return
        if (getItemViewType(position) == TYPE_APP) {
            // The date and period come from setSearch, with the app's package, tagged as an app
            // source.
            val detailTargetInfo = DetailTargetInfo(searchDate, mode.index, appItem.appItem?.pkg, UsageSource.APP.index)
            val intent = Intent(context, DetailUsageActivity::class.java)
            intent.putExtra("detailTargetExtra", detailTargetInfo)
            context.startActivity(intent)
        }
    }
    
    fun setSearch(searchDate: Long, mode: Period) {
        this.searchDate = searchDate
        this.mode = mode
    }
    
    fun getUsedPercent() = usedPercent
    
    fun setUsedPercent(usedPercent: Float) {
        this.usedPercent = usedPercent
    }
    
    data class UsageViewType(val appItem: UsageRecord?, val type: Int, var percent: Pair<String, Int>? = null)
    
    companion object {
        
        private const val TYPE_APP = 0
        
        private const val TYPE_EMPTY = 1
        
    }
    
}
