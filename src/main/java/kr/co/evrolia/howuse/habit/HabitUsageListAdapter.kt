/*
 * Shows usage records ranked by diff, largest first, each with its share of a daily total and a
 * color dot that fades with rank. submitList replaces the rows and the total together, and an
 * empty list yields a single placeholder row. The lifecycle owner found on attach is handed to
 * each row's bind and dropped again on detach.
 */
package kr.co.evrolia.howuse.habit

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.ThemeAttrs
import viewholder.EmptyViewHolder

class HabitUsageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Denominator for every row's percentage; only submitList sets it.
     */
    private var everyDayTotal = 0L
    private var items: ArrayList<UsageRecord> = arrayListOf()


    /**
     * Weak holders keep the adapter from holding the view or its lifecycle owner alive; attach
     * replaces them and detach empties them.
     */
    private var recyclerRef = WeakReferenceHolder<RecyclerView?>()
    private var lifecycleRef = WeakReferenceHolder<LifecycleOwner?>()

    fun submitList(list: ArrayList<UsageRecord>, usageTimeFirstDay: Long) {

        items.clear()

        //합산 시간 추출
        everyDayTotal = usageTimeFirstDay

        //내림차순으로 정렬
        val listSort = list.sortedWith(compareByDescending { it.diff })

        items.addAll(listSort)

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // An empty list still reports one item so that the placeholder row is created.
        return if (items.isEmpty()) 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 is the placeholder and 0 is a record row; onCreateViewHolder chooses the layout
        // by checking items again.
        return if (items.isEmpty()) 1 else 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerRef = WeakReferenceHolder(recyclerView)
        // When no lifecycle owner is found on the view tree, an empty holder is kept and rows get
        // a null owner.
        lifecycleRef = recyclerView.findViewTreeLifecycleOwner()?.let { WeakReferenceHolder(it) } ?: WeakReferenceHolder()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder holders skip this block, so they get no binding.
        if (holder is HabitUsageViewHolder) {
            val item = items[position]
            val context = holder.itemView.context
            val pColor = ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary)
            val red = Color.red(pColor)
            val green = Color.green(pColor)
            val blue = Color.blue(pColor)
            // 순위가 낮을수록 더 투명하게
            val color = when (position) {
                0 -> pColor
                // Alpha drops by 51 per rank from 204 down to 51, then stays at 25 from position 5
                // on; position 0 keeps the theme color's own alpha.
                1 -> Color.argb(204, red, green, blue)
                2 -> Color.argb(153, red, green, blue)
                3 -> Color.argb(102, red, green, blue)
                4 -> Color.argb(51, red, green, blue)
                else -> Color.argb(25, red, green, blue)
            }
            ThemeAttrs.tintWithColor(color, holder.circleView)
            // Passes the owner captured on attach, which can be null.
            holder.bind(lifecycleRef.referent,item, everyDayTotal)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (items.isEmpty()) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_log_empty, parent, false)
            EmptyViewHolder(view)
        }else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_habit_detail_usage_item, parent, false)
            HabitUsageViewHolder(view)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerRef = WeakReferenceHolder()
        lifecycleRef = WeakReferenceHolder()
    }
}
