/*
 * Shows per-category usage as a RecyclerView list in which each category row can be expanded to
 * reveal its apps. setItems replaces the rows with categories sorted by descending use time, or
 * with a single empty row, and resets every expansion flag. setExpanded stores a flag per adapter
 * position and rebinds that row. onBindViewHolder then fills the icon, title, time and percent,
 * and either calls bindCategoryItems to build the app views or clears them when the row is
 * collapsed. The lifecycle owner is kept in a WeakReferenceHolder and its referent is handed to
 * each app view created on expansion.
 */
package app.usage.adapter

import android.annotation.SuppressLint
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import viewholder.EmptyViewHolder2
import app.model.CategoryCompareItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.lock.CategoryDetailView
import kr.co.evrolia.howuse.lock.CategorySubView
import kr.co.evrolia.howuse.main.tab.holders.UsageCategoryHolder
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.DurationFormatter

/**
 * 카테고리별 사용 정보 보기
 */
class UsageCategoryAdapter(lifecycleOwner: LifecycleOwner?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 라이프사이클 오너 홀더.
     */
    private var lifecycleHolder: WeakReferenceHolder<LifecycleOwner> = if (lifecycleOwner != null) {
        WeakReferenceHolder(lifecycleOwner)
    } else {
        // With no owner the holder is built with the no-argument constructor, and the app views
        // created in bindCategoryItems receive its referent as it stands.
        WeakReferenceHolder()
    }

    /**
     * 아이템 리스트.
     */
    private var items = ArrayList<UsageCategoryViewType>()

    /**
     * 열림 상태를 저장해둔다. false일 경우 열리지 않음. true일 경우 열림.
     */
    val expandedStates = SparseBooleanArray()

    /**
     * 아이템 뷰 항목.
     */
    data class UsageCategoryViewType(val cateItem: CategoryCompareItem?, val type: Int) {

        override fun toString(): String {
            return "UsageViewType(cateItem=$cateItem, type=$type)"
        }
    }

    /**
     * 열기, 닫기 설정.
     */
    fun setExpanded(viewHolderPosition: Int, isExpand: Boolean) {
        // Expanded states are keyed by adapter position, not by category, so setItems clears
        // them when the list changes.
        expandedStates.put(viewHolderPosition, isExpand)
        // Rebinding only this position makes onBindViewHolder rebuild or clear that row's app
        // views according to the new flag.
        notifyItemChanged(viewHolderPosition)
    }

    /**
     * 열린 상태인지 체크.
     */
    private fun isExpanded(viewHolderPosition: Int): Boolean {
        // Positions never set read as false, so every row starts collapsed after setItems.
        return expandedStates.get(viewHolderPosition)
    }

    /**
     * 아이템 갯수.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 아이템 별 뷰 타입 리턴.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * 아이템을 세팅한다.
     */
    fun setItems(cateItem: List<CategoryCompareItem>?) {
        items.clear()
        expandedStates.clear()
        // A null or empty list still yields one TYPE_EMPTY row, so the empty layout is shown
        // instead of a blank list.
        if (cateItem.isNullOrEmpty()) {
            items.add(UsageCategoryViewType(null, TYPE_EMPTY))
        } else {
            // Categories are ordered by useTime, largest first, so a category with 90 minutes
            // lands above one with 30.
            cateItem.sortedByDescending {
                it.useTime
            }.forEach {
                items.add(UsageCategoryViewType(it, TYPE_HEADER))
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 홀더에 값을 바인딩
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty rows have nothing to bind, so only UsageCategoryHolder rows of TYPE_HEADER are
        // filled.
        if (holder is UsageCategoryHolder && getItemViewType(position) == TYPE_HEADER) {
            val item = items[position].cateItem ?: return
            val context = holder.itemView.context

            /* 카테고리 아이콘 */
            if (item.idx < 0) {
                // A negative idx has no remote icon, so the bundled not-found drawable is loaded
                // directly.
                Glide.with(holder.categoryIcon)
                    .load(R.drawable.category_not_found)
                    .apply(RequestOptions().centerInside().placeholder(R.drawable.category_nodata))
                    .into(holder.categoryIcon)
            } else {
                // Otherwise the icon is fetched from a remote image path built from idx, with the
                // not-found drawable as placeholder until it arrives.
                Glide.with(holder.categoryIcon)
                    .load("http://category-icons.example/img/category/n/icon/${item.idx}.png")
                    .apply(RequestOptions().centerInside().placeholder(R.drawable.category_not_found))
                    .into(holder.categoryIcon)
            }

            /* 제목 */
            val title = item.title
            // A null title falls back to a string resource instead of leaving the text empty.
            holder.categoryTitle.text = title ?: context.getString(R.string.daily_report_category_ect)

            /* 사용시간 */
            holder.useTimeView.text = DurationFormatter.instance
                .formatUseTime(item.useTime)

            /* 퍼센트 */
            holder.percentView.text = item.percent ?: "0%"

            /* 내부 앱 정렬 (결과는 사용되지 않음) */
            item.appList?.sortedByDescending { it.diff }

            /* 열고 닫기 설정 */
            if (isExpanded(position)) {
                // Expanded rows swap the open icon for the close icon and rebuild their app views.
                holder.openIcon.visibility = View.GONE
                holder.closeIcon.visibility = View.VISIBLE
                bindCategoryItems(holder, position)
            } else {
                // Collapsed rows clear both app containers, because a recycled holder may still
                // carry views added while it showed another expanded position.
                holder.openIcon.visibility = View.VISIBLE
                holder.closeIcon.visibility = View.GONE
                holder.subCountView.visibility = View.GONE
                // 리스트 초기화
                holder.appListLayout.removeAllViews()
                holder.subListLayout.removeAllViews()
                holder.appParentLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 앱 리스트 부분 바인딩
     */
    @SuppressLint("SetTextI18n")
    private fun bindCategoryItems(holder: UsageCategoryHolder, position: Int) {
        items[position].cateItem?.let { item ->
            val context = holder.itemView.context
            // 리스트 초기화
            holder.appListLayout.removeAllViews()
            holder.subListLayout.removeAllViews()
            holder.appParentLayout.visibility = View.GONE

            // 펼침 시 보일 아이템 수
            val openItemCount = ((DisplayUtils.getScreenWidth() - DisplayUtils.dipToPx(100f)) / DisplayUtils.dipToPx(50f)).toInt() + 3
            // openItemCount is how many apps are shown as views: if getScreenWidth returns 1080
            // and dipToPx gives 300 and 150, then (1080 - 300) / 150 = 5.2 truncates to 5, plus 3
            // gives 8.
            item.appList?.let { appListItems ->
                val sortedApps = appListItems.sortedByDescending { it.diff }

                // 앞의 3개는 첫 줄에 노출
                for (index in sortedApps.indices) {
                    // Visibility is reassigned on every pass, so only the last index decides it,
                    // and the count shows only when there are more apps than openItemCount.
                    holder.subCountView.visibility = if (index >= openItemCount) View.VISIBLE else View.GONE
                    // Indices 0 to 2 become CategoryDetailView rows and make the parent layout
                    // visible; with 10 apps and openItemCount 8, indices 3 to 7 become
                    // CategorySubView rows and indices 8 and 9 only update the count text.
                    if (index < 3) {
                        val appItem = sortedApps[index]
                        val view = CategoryDetailView(context, appItem, lifecycleHolder.getReferent())
                        holder.appListLayout.addView(view)
                        holder.appParentLayout.visibility = View.VISIBLE
                    } else if (index < openItemCount) {
                        val appItem = sortedApps[index]
                        val view = CategorySubView(context, appItem, lifecycleHolder.getReferent())
                        holder.subListLayout.addView(view)
                    } else {
                        // Each overflow index overwrites the text, so the final value is the
                        // number of apps beyond openItemCount; in the 10-app case it ends as + 2.
                        holder.subCountView.text = "+ ${index - openItemCount + 1}"
                    }
                }
            }
        }
    }

    /**
     * 홀더 생성.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_HEADER, including TYPE_EMPTY, gets the empty layout and
        // holder.
        val view = if (viewType == TYPE_HEADER) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_usage_category, parent, false)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_main_empty, parent, false)
        }
        return if (viewType == TYPE_HEADER) {
            UsageCategoryHolder(view)
        } else {
            EmptyViewHolder2(view)
        }
    }

    companion object {

        /** 카테고리 헤더 아이템 */
        private const val TYPE_HEADER = 0

        /** 데이터 없음 */
        private const val TYPE_EMPTY = 1
    }
}
