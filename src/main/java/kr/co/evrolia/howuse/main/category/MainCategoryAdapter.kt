/*
 * Shows categories sorted by descending use time as RecyclerView rows, each with a color dot,
 * title, duration, percentage and a collapsible list of its apps. setCategories replaces the data
 * and resets the per-position expansion flags, and getItemCount caps the rows at five until
 * expandAll is called. onBindViewHolder restores each row's open or collapsed height from
 * expandStates, which MainCategoryHolder reads on a tap and writes back through setExpanded.
 * bindAppViews builds a row's app child views, both during binding and when the holder is about to
 * animate a row open.
 */
package kr.co.evrolia.howuse.main.category

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.model.CategoryCompareItem
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.lock.CategoryDetailView
import kr.co.evrolia.howuse.lock.CategorySubView
import kr.co.evrolia.howuse.utils.ColorMapper
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.ThemeAttrs
import viewholder.EmptyViewHolder
import kotlin.math.min

class MainCategoryAdapter(lifecycleOwner: LifecycleOwner?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** 데이터 리스트 */
    private var categories = ArrayList<CategoryCompareItem>()

    /** 확장된 상태인지 */
    private var expandedAll = false

    /** 확장 적용 */
    val expandStates = SparseBooleanArray()

    /** 생명주기 전달 */
    private val lifecycleHolder: WeakReferenceHolder<out LifecycleOwner>

    init {
        // With no owner an empty holder is created, so the field is never null and app views get
        // whatever referent that holder yields.
        lifecycleHolder = lifecycleOwner?.let { WeakReferenceHolder(it) } ?: WeakReferenceHolder()
    }

    /** [position]위치의 확장여부 */
    private fun isExpanded(position: Int): Boolean {
        // SparseBooleanArray returns false for keys that were never put, so untouched rows start
        // collapsed.
        return expandStates.get(position)
    }

    /** 카테고리 데이터 설정 */
    fun setCategories(data: ArrayList<CategoryCompareItem>) {
        categories.clear()
        // Flags are stored by position, so they are cleared to keep a new list from inheriting old
        // expanded rows.
        expandStates.clear()
        // sortedWith returns a new list, so the caller's list keeps its own order.
        categories.addAll(data.sortedWith(DescendingCategoryComparator()))
        notifyDataSetChanged()
    }

    /** [position]에 확장 적용 */
    fun setExpanded(position: Int, isExpand: Boolean) {
        expandStates.put(position, isExpand)
    }

    /** 전체 확장 */
    fun expandAll() {
        expandedAll = true
        notifyDataSetChanged()
    }

    /** 전체 확장 해제 */
    fun collapseAll() {
        expandedAll = false
    }

    /** 카테고리 갯수 */
    fun getCategoryCount(): Int {
        return categories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = if (categories.isEmpty()) {
            LayoutInflater.from(parent.context).inflate(R.layout.view_log_empty, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.view_compare_cate, parent, false)
        }
        return if (categories.isEmpty()) {
            EmptyViewHolder(itemView)
        } else {
            MainCategoryHolder(itemView)
        }
    }

    /** view에서 처리해야하는 구역 */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is MainCategoryHolder) return
        val categoryItem = categories[position]
        val context = holder.itemView.context

        // 카테고리 색상 동기화
        val categoryIdx = categoryItem.idx.toInt()
        val color = ContextCompat.getColor(context, ColorMapper.getCategoryColorRes(categoryIdx))
        ThemeAttrs.tintWithColor(color, holder.circleView)

        holder.titleView.text = categoryItem.title ?: context.getString(R.string.daily_report_category_ect)
        holder.useTimeView.text = DurationFormatter.instance.formatHourMinuteSecond(categoryItem.useTime)
        holder.percentView.text = categoryItem.percent ?: "0%"

        // 앱 목록 내림차순 정렬
        categoryItem.appList?.let { list ->
            if (list.size > 1) {
                // Sorts the item's own list in place on each bind, so bindAppViews always walks
                // the apps in descending diff order.
                list.sortWith(DescendingAppUsageComparator())
            }
        }

        // 상세보기 상태 처리
        if (isExpanded(position)) {
            bindAppViews(holder, position)
            // Measuring with UNSPECIFIED gives the natural height of the rebuilt list, and fixing
            // that height shows a recycled expanded row fully open with no animation; a height of
            // 0 hides the list.
            holder.appListParent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            holder.appListParent.layoutParams.height = holder.appListParent.measuredHeight
        } else {
            holder.appListParent.layoutParams.height = 0
        }
    }

    /** 뷰 바인딩 */
    fun bindAppViews(holder: MainCategoryHolder, position: Int) {
        val categoryItem = categories[position]
        val context = holder.itemView.context
        
        // Holders are recycled, so child views from a previous binding are removed before new ones
        // are added.
        holder.appList.removeAllViews()
        holder.subList.removeAllViews()

        val list = categoryItem.appList
        // For example, 10 apps put indices 0 to 2 in appList as detail views and 3 to 7 in
        // subList, and drop 8 and 9; with 3 or fewer apps, all of them go into appList.
        if (list != null && list.size > SHOW_APP_COUNT) {
            for (index in list.indices) {
                if (index < SHOW_APP_COUNT) {
                    val appItem = list[index]
                    val categoryDetailView = CategoryDetailView(context, appItem, lifecycleHolder.referent)
                    holder.appList.addView(categoryDetailView)
                } else if (index < SHOW_MAX_COUNT) {
                    val appItem = list[index]
                    val categorySubView = CategorySubView(context, appItem, lifecycleHolder.referent)
                    holder.subList.addView(categorySubView)
                }
            }
        } else {
            list?.forEach { appItem ->
                val categoryDetailView = CategoryDetailView(context, appItem, lifecycleHolder.referent)
                holder.appList.addView(categoryDetailView)
            }
        }
    }

    /** 뷰 갯수 */
    override fun getItemCount(): Int {
        return if (expandedAll) {
            categories.size
        } else {
            // For example, 7 categories give 5 rows until expandAll, then 7.
            min(categories.size, SHOW_CATEGORY_COUNT)
        }
    }

    /** 내림차순 카테고리 */
    private class DescendingCategoryComparator: Comparator<CategoryCompareItem> {
        override fun compare(o1: CategoryCompareItem, o2: CategoryCompareItem): Int {
            // The arguments are swapped to reverse the order, so use times 10 and 30 put 30 first;
            // compareValues treats null as smallest, so null times sort last.
            return compareValues(o2.useTime, o1.useTime)
        }
    }

    /** 내림차순 앱 사용량 */
    private class DescendingAppUsageComparator: Comparator<CategoryAppItem> {
        override fun compare(o1: CategoryAppItem, o2: CategoryAppItem): Int {
            return compareValues(o2.diff, o1.diff)
        }
    }

    private companion object {
        /** 보여줄 카테고리 갯수 */
        const val SHOW_CATEGORY_COUNT = 5

        /** 보여줄 앱 갯수 */
        const val SHOW_APP_COUNT = 3

        /** 보여줄 최대 앱 갯수 */
        const val SHOW_MAX_COUNT = 8
    }
}
