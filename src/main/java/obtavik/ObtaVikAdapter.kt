/*
 * Feeds a RecyclerView with either app usage records or per-URL web usage totals, and shows a
 * single placeholder row when there is nothing to list. setAppUsage and setWebUsage each rebuild
 * the item list, store the total used for percentages and call notifyDataSetChanged.
 * onCreateViewHolder and onBindViewHolder then choose an ObtaVikHolder or an EmptyViewHolder from
 * each item's stored type. Rows are capped at six until enableShowAll is called. openDetail
 * forwards the date and period set by updateSearch, so without that call the detail screen
 * receives 0 and Period.DAILY.
 */
package obtavik

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import viewholder.EmptyViewHolder
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.data.DetailTargetInfo
import kr.co.evrolia.howuse.db.WebLog
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.main.detail.DetailUsageActivity
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.ChartDataMapper
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.Utils
import app.model.Period
import app.model.UsageSource
import java.util.concurrent.TimeUnit

/**
 * 사용 시간 목록용 어댑터
 */
class ObtaVikAdapter(
    owner: LifecycleOwner?,
    private val clickable: Boolean = true,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These values are stored in MainLogViewType.type and returned by getItemViewType; APP and WEB
     * rows share one layout.
     */
    companion object {
        private const val VIEW_TYPE_APP = 0
        private const val VIEW_TYPE_WEB = 1
        private const val VIEW_TYPE_EMPTY = 2
    }

    // 전체보기 여부
    private var showAll = false

    // 전체 사용 시간 합계
    private var totalUsage: Long = 0

    // 퍼센트 계산용 전체 합계
    var percentSum = 0f

    // 기본 데이터 (상세용)
    private var searchDate = 0L
    /**
     * Set only by updateSearch and read only by openDetail.
     */
    private var mode: Period = Period.DAILY

    // 라이프 사이클 오너
    private var lifecycleRef: WeakReferenceHolder<out LifecycleOwner> =
        if (owner != null) WeakReferenceHolder(owner) else WeakReferenceHolder<LifecycleOwner>()

    // 아이템 데이터
    private var items: List<MainLogViewType> = ArrayList()

    /**
     * 목록 펼치기
     */
    fun enableShowAll() {
        showAll = true
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // With 10 items and showAll false, 6 rows are shown while countItems still reports 10.
        return if (showAll) items.size else items.size.coerceAtMost(6)
    }

    override fun getItemViewType(position: Int): Int {
        // Positions passed in stay below items.size because getItemCount never exceeds it.
        return items[position].type
    }

    /**
     * 아이템 갯수 반환
     */
    fun countItems(): Int = items.size

    /**
     * 데이터 상세 화면 열기
     */
    fun openDetail(v: View?, position: Int) {
        // Returns without action when the view has no context or the position is out of range,
        // such as -1 from a holder that lost its position.
        val context = v?.context ?: return
        val item = items.getOrNull(position) ?: return
        // The detail target id is the package name for apps and the URL for websites; either may
        // be null and is passed on as is.
        val target = when (getItemViewType(position)) {
            VIEW_TYPE_APP -> {
                DetailTargetInfo(this.searchDate, this.mode.index, item.appItem?.pkg, UsageSource.APP.index)
            }
            VIEW_TYPE_WEB -> {
                DetailTargetInfo(this.searchDate, this.mode.index, item.webItem?.url, UsageSource.WEB.index)
            }
            else -> return // 빈 아이템은 액션 없음
        }
        context.startActivity(Intent(context, DetailUsageActivity::class.java).apply {
            putExtra("detailTargetExtra", target)
        })
    }

    /**
     * 닫기
     */
    fun disableShowAll() {
        showAll = false
        notifyDataSetChanged()
    }

    /**
     * 앱 사용 기록 설정
     */
    fun setAppUsage(logList: List<UsageRecord>) {
        val items = mutableListOf<MainLogViewType>()

        // 전체 사용 시간 합산 (0 이하 제거)
        var totalUsage = 0L
        // An empty list yields one placeholder row and leaves the stored total at 0.
        if (logList.isEmpty()) {
            items.add(MainLogViewType(null, null, VIEW_TYPE_EMPTY))
        } else {
            logList.forEach {
                // Only records with a non-empty package and positive duration count toward the
                // total, although every record still gets a row below.
                if (!it.pkg.isNullOrEmpty() && it.diff > 0) {
                    totalUsage += it.diff
                }
            }
            // Reset so that a repeated call does not add to fractions left from the previous list.
            percentSum = 0f
            // 정렬 후 목록 생성
            logList.sortedWith(AppUsageComparator()).forEachIndexed { index, item ->
                val fraction = item.diff.toFloat() / totalUsage.coerceAtLeast(1L)
                val rest = 1f - percentSum
                // 마지막 항목은 남은 비율을 그대로 사용
                val percent = if (index == logList.size - 1 && rest > 0f) {
                    // The pair holds display text and an integer percent for the progress bar;
                    // toInt truncates, so 0.199 gives 19.
                    Utils.percentFormatTwoDigits.format(rest) to (rest * 100).toInt()
                } else {
                    Utils.percentPairPrecise(item.diff, totalUsage)
                }
                // The fraction is added after the percent is chosen, so rest covers only the
                // earlier rows.
                percentSum += fraction
                items.add(MainLogViewType(item, null, VIEW_TYPE_APP, percent))
            }
        }

        // App rows carry a precomputed percent, while web rows divide by this total later in
        // bindWeb.
        this.totalUsage = totalUsage
        this.items = items
        this.notifyDataSetChanged()
    }

    /**
     * No notify here: the new values only affect later clicks.
     */
    fun updateSearch(searchDate: Long, mode: Period) {
        this.searchDate = searchDate
        this.mode = mode
    }

    /**
     * 웹 사용 기록 설정
     */
    fun setWebUsage(logList: List<WebLog>) {
        val items = mutableListOf<MainLogViewType>()

        // 화면에 표시할 데이터로 변경
        val urlTimes = HashMap<String, Long>()
        logList.forEach {
            ChartDataMapper.addUsageMillis(urlTimes, it) // 중복을 제거하면서 시간 더하기
        }
        // 1초 이하의 URL은 전부 삭제
        val itemMap = urlTimes.toList()
            .filter { it.second > TimeUnit.SECONDS.toMillis(1) }
            .sortedWith(WebUsageComparator())
            .toMap()

        // The total includes only URLs kept by the one-second filter, so a URL with 800 ms neither
        // gets a row nor counts.
        var totalTimes = 0L
        if (itemMap.isEmpty()) {
            items.add(MainLogViewType(null, null, VIEW_TYPE_EMPTY))
        } else {
            // toMap keeps the sorted insertion order, so rows come out in descending time order.
            itemMap.forEach { (url, sum) ->
                if (sum > 0) {
                    items.add(MainLogViewType(null, WebLogData(url, sum), VIEW_TYPE_WEB))
                    totalTimes += sum
                }
            }
        }

        this.totalUsage = totalTimes
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 사용 시간 처리
        kotlin.run {
            // Each run block casts the holder, and only the block matching its class does any
            // work.
            val usingHolder = holder as? ObtaVikHolder ?: return@run
            // Setting this after the holder attached its listener stops taps from reaching
            // openDetail when the adapter is not clickable.
            usingHolder.itemView.isClickable = clickable
            when (getItemViewType(position)) {
                VIEW_TYPE_APP -> {
                    val app = items[position].appItem ?: return@run
                    val percent = items[position].percent ?: return@run
                    // The owner may be null because the adapter keeps it only through a weak
                    // reference holder.
                    usingHolder.bindApp(lifecycleRef.get(), app, percent)
                }
                VIEW_TYPE_WEB -> {
                    val webItem = items[position].webItem ?: return@run
                    usingHolder.bindWeb(webItem, totalUsage)
                }
            }
        }

        // 사용시간 비어있을 때 표시
        kotlin.run {
            val emptyHolder = holder as? EmptyViewHolder ?: return@run
            val context = emptyHolder.itemView.context
            emptyHolder.emptyText.textSize = DisplayUtils.pxToDp(40F)
            emptyHolder.emptyText.setTextColor(
                ContextCompat.getColor(
                    context, R.color.ub_h3_light_text_color
                )
            )
        }
    }

    /**
     * Any type other than APP or WEB, including EMPTY, gets the placeholder layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_APP, VIEW_TYPE_WEB -> LayoutInflater.from(parent.context)
                .inflate(R.layout.view_using_time_item, parent, false)
                .run { ObtaVikHolder(this) }
            else -> LayoutInflater.from(parent.context)
                .inflate(R.layout.view_log_empty, parent, false)
                .run { EmptyViewHolder(this) }
        }
    }

    /**
     * 앱 사용 기록 정렬용 비교자
     */
    class AppUsageComparator : Comparator<UsageRecord> {
        override fun compare(o1: UsageRecord, o2: UsageRecord): Int {
            // o2 is compared first, so records sort by duration in descending order.
            return o2.diff.compareTo(o1.diff)
        }
    }

    /**
     * 웹 사용 기록 정렬용 비교자
     */
    class WebUsageComparator : Comparator<Pair<String, Long>> {
        override fun compare(o1: Pair<String, Long>, o2: Pair<String, Long>): Int {
            // Sorts URL pairs by summed time in descending order, matching the app comparator.
            return o2.second.compareTo(o1.second)
        }
    }

    /**
     * 화면 표시용 객체
     */
    data class MainLogViewType(
        val appItem: UsageRecord?,
        val webItem: WebLogData?,
        val type: Int,
        var percent: Pair<String, Int>? = null
    )

    /**
     * 웹 사이트 사용 기록
     */
    data class WebLogData(
        val url: String,
        val sum: Long,
        val start: Long = 0L,
        val end: Long = 0L
    )
}
