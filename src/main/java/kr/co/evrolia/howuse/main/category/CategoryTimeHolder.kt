/*
 * Binds one list row that shows usage time per category as a pie chart and as an expandable
 * category list. bind turns raw usage records into per-category totals, sorts them, keeps the ten
 * largest and folds any others into one extra slice. It then colours each slice by category index
 * and hands the same items to MainCategoryAdapter. The adapter is created once in init and
 * collapsed again on each bind. The more button expands it and hides itself until the next bind
 * decides its visibility.
 */
package kr.co.evrolia.howuse.main.category

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.CategoryCompareItem
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.model.GradientColor
import io.realm.kotlin.Realm
import kotlin.math.max
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Category
import kr.co.evrolia.howuse.db.PackageInfo
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.ColorMapper
import kr.co.evrolia.howuse.utils.Utils

/**
 * 카테고리 ViewHolder
 */
internal class CategoryTimeHolder(view: View, lifecycleOwner: LifecycleOwner?): RecyclerView.ViewHolder(view) {

    /**
     * 사용 카테고리 차트.
     */
    private val chart = view.findViewById<PieChart>(R.id.using_category_chart)

    /**
     * 사용 리스트.
     */
    private val appList = view.findViewById<RecyclerView>(R.id.using_app_cate_list)

    /**
     * more.
     */
    private val moreButton = view.findViewById<View>(R.id.using_category_more)

    /**
     * The layout manager and adapter are set only here, so bind just feeds new data to the
     * existing adapter.
     */
    init {
        appList.layoutManager = LinearLayoutManager(view.context)
        appList.adapter = MainCategoryAdapter(lifecycleOwner)
        moreButton.setOnClickListener(this::onMoreClick)
    }

    /**
     * 더보기 클릭
     *
     * @param view 더보기 버튼 레이아웃.
     */
    private fun onMoreClick(view: View) {
        // Hiding the button keeps it gone until the next bind sets its visibility from the
        // category count.
        view.visibility = View.GONE
        collapseAdapter()
    }

    /**
     * 어댑터 펼치기.
     */
    private fun collapseAdapter() {
        val adapter = appList.adapter
        (adapter as? MainCategoryAdapter)?.expandAll()
    }

    /**
     * 데이터 바인딩.
     *
     * @param appItems 앱 아이템.
     */
    fun bind(appItems: List<UsageRecord>?, realm: Realm?) {

        // A null list or realm leaves the chart and list showing whatever the previous bind drew.
        if (appItems == null) return
        if (realm == null) return

        /**
         * 카테고리와 카테고리 하우투 아이템 맵
         */
        val categoryMap = HashMap<Long, ArrayList<CategoryAppItem>>()

        /**
         * 총사용 시간.
         */
        var sumDiff = 0L

        val appItemMap = HashMap<String, UsageRecord>()

        val context = itemView.context ?: return

        // 맵 작성
        appItems.forEach {
            // 체크용 타임스템프.
            val timeStamp = it.endTime - it.startTime

            // 종료 시간 - 시작 시간이 0보다 큰것.
            if (0 >= timeStamp) return@forEach
            // 패키지 이름.
            val pkgName = it.pkg

            // 패키지 이름 없으면 패스
            if (pkgName.isNullOrEmpty()) {
                return@forEach
            }

            // 총 시간 계산.
            sumDiff += timeStamp
            // Each counted record's diff is overwritten with its own span. Records with a zero or
            // negative span, or with no package, are skipped and add nothing to sumDiff.
            it.diff = timeStamp

            if (pkgName.isNotEmpty()) {
                // 패키지 정보.
                val pkgInfo = PackageInfo.findByPkg(pkgName)
                // Packages with no stored info are grouped under category 0.
                val realmResult = pkgInfo?.cateIdx ?: 0L
                // The first record seen for a package is kept, and its diff grows by each later
                // record's span for that package, so the caller's UsageRecord objects are changed.
                if (appItemMap[pkgName] == null) {
                    it.diff = timeStamp
                    appItemMap[pkgName] = it
                } else {
                    appItemMap[pkgName]!!.diff = appItemMap[pkgName]!!.diff + timeStamp
                }
                // Within a category, one CategoryAppItem per package collects time. A new item is
                // added only when no matching item had time added to it.
                val packageNameList = categoryMap.getOrPut(realmResult) { ArrayList() }
                var isExist = 0
                packageNameList.forEach app@{ usageRecord->
                    if (usageRecord.pkg == pkgName) {
                        if (usageRecord.diff == 0L) {
                            return@app
                        }
                        usageRecord.diff += timeStamp
                        isExist++
                    }
                }
                if (isExist == 0) {
                    val newItem = CategoryAppItem(pkgName, timeStamp, realmResult)
                    categoryMap[realmResult]?.add(newItem)
                }
            }
        }

        /**
         * PieChart 에 들어갈 데이터.
         */
        var entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()
        val colorSet = ArrayList<GradientColor>()
        val categoryItems = ArrayList<CategoryCompareItem>()

        categoryMap.keys.forEach {
            // diff.
            var diff = 0L

            val list = categoryMap[it] ?: return@forEach
            list.forEach { categoryAppItem-> diff += categoryAppItem.diff }
            // The share of total time: for example, 300 of 1200 gives 25.0 and the label "25.0%",
            // formatted with the default locale. A zero share gets a null label.
            val percent = if (sumDiff > 0) ((diff.toDouble() / sumDiff.toDouble()) * 100).toFloat() else 0f
            val percentValue = if (percent == 0f) null else String.format("%.1f%%", percent)
            val categoryName = Category.getName(realm, it) ?: context.getString(R.string.daily_report_category_ect)
            val categoryItem = CategoryCompareItem(it, categoryName, diff, percentValue, categoryMap[it])

            // The slice value is at least 1. The category item travels as entry data so the marker
            // and the adapter can read it.
            entries.add(PieEntry(max(diff.toFloat(), 1f), percentValue, categoryItem))
        }

        // 파이 엔트리 정렬
        if (entries.size > 1) {
            // Sorting largest first means the ten-entry cut below keeps the biggest categories,
            // and slices are drawn in descending order.
            entries.sortWith(compareByDescending { it.value })
        }

        // 항목이 10개를 초과하는 경우 처리
        if (entries.size > 10) {
            // 정렬된 엔트리에서 상위 10개만 선택
            val limitedEntries = ArrayList<PieEntry>()
            val topEntries = minOf(entries.size, 10)
            var topSum = 0L

            for (i in 0 until topEntries) {
                val pieEntry = entries[i]
                categoryItems.add(pieEntry.data as CategoryCompareItem)
                limitedEntries.add(pieEntry)
                topSum += (pieEntry.data as CategoryCompareItem).useTime
            }

            // 나머지 항목들을 "기타"로 묶어줌
            val otherSum = sumDiff - topSum
            val otherName = context.getString(R.string.category_other_list)
            val otherPercent = Utils.percentPairPrecise(otherSum, sumDiff).first
            val otherItem = CategoryCompareItem(-1L, otherName, otherSum, otherPercent, ArrayList())

            // "기타" 항목 추가
            categoryItems.add(otherItem)
            limitedEntries.add(PieEntry(max(otherSum.toFloat(), 1f), otherName, otherItem))

            entries = limitedEntries
        } else {
            for (pieEntry in entries) {
                (pieEntry.data as? CategoryCompareItem)?.let { categoryItems.add(it) }
            }
        }

        // 색상 처리
        for (pieEntry in entries) {
            // Each slice gets a gradient whose start and end are one colour, so colorSet and
            // colors stay index-aligned with entries.
            val data = pieEntry.data as CategoryCompareItem
            // 색상 리소스 설정.
            val colorInt = ContextCompat.getColor(context, ColorMapper.getCategoryColorRes(data.idx.toInt()))
            val colorPair = GradientColor(colorInt, colorInt)
            colorSet.add(colorPair)
            colors.add(colorInt)
        }

        // 데이터 셋 구성.
        val dataSet = PieDataSet(entries, null)
        dataSet.setSliceSpace(1f)
        dataSet.setDrawIcons(false)
        dataSet.setGradientColors(colorSet)
        dataSet.setColors(colors)
        dataSet.setDrawValues(false)
        // A zero selection shift keeps a tapped slice from moving outward.
        dataSet.setSelectionShift(0f)

        // 차트 데이터 감싸기.
        val data = PieData(dataSet)

        // 차트 퍼센트 표시
        chart.setUsePercentValues(true)
        // 차트 하단 설명 비활성화.
        chart.description.setEnabled(false)
        // 오프셋 설명.
        chart.setExtraOffsets(5f, 10f, 5f, 5f)
        // 차트 마찰.
        chart.setDragDecelerationFrictionCoef(0.95f)

        // 차트 최초 회전후 추가 회전 비활성화.
        chart.rotationAngle = -90f
        chart.setRotationEnabled(false)

        // 차트 데이터를 터치할 경우 하이라이트 여부.
        chart.setHighlightPerTapEnabled(true)
        // 파이 차트 라벨.
        chart.setDrawEntryLabels(false)
        // 차트 아래의 범위 표시 기호 비활성화.
        chart.legend.setEnabled(false)

        // 차트 마커 설정.
        val markerView = CategoryMarkerView(context, R.layout.view_category_marker)
        chart.marker = markerView
        chart.data = data
        // Clears any highlight left from a previous bind, so an old marker is not drawn over the
        // new data.
        chart.highlightValues(null)
        chart.invalidate()
        chart.animateY(1400, Easing.EaseInOutQuad)

        // Collapsing before setCategories means new data always starts in collapsed form.
        val adapter = appList.adapter
        (adapter as? MainCategoryAdapter)?.let {
            // 어댑터 접기.
            it.collapseAll()
            // 카테고리 아이템 등록
            it.setCategories(categoryItems)
            // 카테고리 아이템이 기준치 초과했을 때 더보기 버튼 활성화
            moreButton.visibility = if (it.getCategoryCount() > 5) View.VISIBLE else View.GONE
        }
    }
}
