/*
 * Groups the parent's per-app usage totals by category and lists each category with its total time
 * and share of the whole. bindCategories looks up each package's category and merges the times of
 * the same package within a category. It then computes percentages and feeds the items, largest
 * first, to a freshly built UsageCategoryAdapter. If any category has no stored name, it asks
 * CategoryManager once per fragment and binds the same data again when the call returns while the
 * page is visible.
 */
package kr.co.evrolia.howuse.main.tab.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.tab.AppMainData
import app.main.tab.DataLoadable
import app.main.tab.MainData
import app.model.CategoryCompareItem
import app.usage.adapter.UsageCategoryAdapter
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.category.CategoryManager
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.FragmentUsageCategoryBinding
import kr.co.evrolia.howuse.db.Category
import kr.co.evrolia.howuse.db.PackageInfo
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.main.MainFragment
import kr.co.evrolia.howuse.main.category.CategoryAppItem

class UsageCategoryFragment : DbFragment(), DataLoadable {

    private lateinit var usageCategoryAdapter: UsageCategoryAdapter
    private lateinit var binding: FragmentUsageCategoryBinding
    /**
     * Set on the first fetch, so later binds never request category names again, even if titles
     * are still missing.
     */
    private var categoriesRequested = false

    /**
     * 내부 아이템 초기화
     */
    private fun setupRecycler() {
        // 카테고리 목록 설정
        usageCategoryAdapter = UsageCategoryAdapter(viewLifecycleOwner)
        binding.usageCategoryList.layoutManager = LinearLayoutManager(requireContext())
        binding.usageCategoryList.adapter = usageCategoryAdapter
    }

    private fun bindCategories(data: MainData<*>) {
        setupRecycler()
        // Expects the parent's usage data to be an AppMainData; any other MainData type fails this
        // cast.
        val timelineList = (data as AppMainData).appTotals
        val map = HashMap<Long, ArrayList<CategoryAppItem>>()
        var totalTime = 0L
        timelineList.forEach { usage ->
            val value = usage.value.diff
            // Entries without a package are skipped entirely and add nothing to totalTime.
            val pkg = usage.value.pkg ?: return@forEach
            totalTime += value
            val packageInfo = PackageInfo.findByPkg(pkg)
            // Packages with no stored info or category fall into category 0.
            val categoryIdx = packageInfo?.cateIdx ?: 0L
            // Makes sure the category has a list before the merge below reads it.
            val appTimes = map[categoryIdx] ?: ArrayList()
            map[categoryIdx] = appTimes
            // 기존 사용시간과 합침
            val oldTimes = map[categoryIdx]!!
            // Adds the time to an existing item for the same package. Otherwise a new item is
            // appended.
            if (oldTimes.filter { it.pkg == pkg }.apply {
                        forEach { it.diff += value }
                    }.isEmpty()) {
                map[categoryIdx]?.add(CategoryAppItem(pkg, value, categoryIdx))
            }
        }
        val cateItems = ArrayList<CategoryCompareItem>()
        for (idx in map.keys) {
            val appItems = map[idx] ?: continue
            var cateTime = appItems.map { it.diff }.sum()
            // Share of all counted time; for example, 30 of 120 gives 25.0%, while a zero total or
            // a zero share leaves the text null.
            var percent = (if (totalTime <= 0f) 0f else (cateTime.toDouble() / totalTime.toDouble() * 100).toFloat())
            val percentText =
                    if (percent != 0f) {
                        "%.1f%%".format(percent)
                    } else {
                        null
                    }
            // The title comes from the local database and may be null for categories not yet
            // stored, which triggers the fetch below.
            cateItems += CategoryCompareItem(idx, Category.getName(RealmUtils.realm, idx), cateTime, percentText, map[idx])
        }
        usageCategoryAdapter.setItems(cateItems.sortedWith(compareByDescending { it.useTime }))
        // Names not stored yet are fetched (once per page); a page still shown is bound again when they arrive.
        if (!categoriesRequested && cateItems.any { it.title == null }) {
            categoriesRequested = true
            CategoryManager.getInstance().fetchCategories { if (isVisible) bindCategories(data) }
        }
    }

    /**
     * 프로그레스
     */
    private fun showProgress(isProgress: Boolean) {
        binding.fragmentPrg.visibility = if (isProgress) View.VISIBLE else View.GONE
    }

    override fun loadData() {
        (parentFragment as? MainFragment)?.mainData?.usageApp?.also { bindCategories(it); showProgress(false) } ?: showProgress(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_usage_category, container, false)
        // Lets the binding observe LiveData for as long as the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty adapter is set first, so the list has one even when the parent has no data yet.
        setupRecycler()
        loadData()
    }

}
