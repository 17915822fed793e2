package kr.co.evrolia.howuse.fragment.category

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.acomp.LazyPageFragment
import kr.co.evrolia.howuse.category.CategoryGetter
import kr.co.evrolia.howuse.category.CategoryManager
import kr.co.evrolia.howuse.db.unit.ByApp
import kr.co.evrolia.howuse.db.unit.ShareablePage
import kr.co.evrolia.howuse.main.MainFragment
import kr.co.evrolia.howuse.utils.psparse.PSparseArray
import kr.co.evrolia.howuse.utils.psparse.StatsParser
import kr.co.evrolia.howuse.view.BetterTextView

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 분류별 사용시간 페이지
 */
class ByCategoryFragment : LazyPageFragment(), ShareablePage {

    private var mGetter: CategoryGetter? = null

    // handler
    private var mHandler: Handler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? =
        inflater.inflate(R.layout.fragment_by_items, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mHandler = Handler(Looper.getMainLooper())
        // 어댑터 설정
        view.findViewById<RecyclerView?>(R.id.by_items_list)?.adapter = CategoryAdapter()
        // 버튼 클릭 리스너 설정
        view.findViewById<BetterTextView?>(R.id.percent_mode_button)?.onClick { it?.let { view -> selectDisplayMode(view) } }
        view.findViewById<BetterTextView?>(R.id.value_mode_button)?.apply {
            onClick { it?.let { view -> selectDisplayMode(view) } }
            text = getString(R.string.by_display_time)
            // The value button starts selected.
            isSelected = true
        }
    }

    /**
     * 데이터 로드
     */
    override fun refreshStats() {
        if (!isPageReady()) return
        val useTimeStats = (activity as? MainActivity)?.getUseTimeStats() ?: return
        val manager = CategoryManager.getInstance()
        // Drops the getter from the previous load before registering a new one, so a repeated load
        // never leaves an older getter posting stale keys.
        manager.removeGetter(mGetter)
        val byAppsSummaryMap = useTimeStats.getAppTotals()
        val keys = StatsParser.toKeyArray(byAppsSummaryMap)
        val appNeedToFindCat = HashSet<String>(keys.size)
        val appCategories = ArrayList<String>(keys.size)
        for (appId in keys) {
            val appPackageName = manager.getPkgByCateIdx(appId)
            appCategories.add(appPackageName)
        }
        // The set collapses duplicate results, so each is requested only once however many keys
        // share it.
        appCategories.toCollection(appNeedToFindCat)
        val getter = object : CategoryGetter(appNeedToFindCat) {
            override fun onUpdated() {
                // The update is posted to the main-looper handler, so the view work runs on the UI
                // thread. The lambda keeps the keys and map from this load.
                mHandler?.post {
                    showCategorySummary(keys, byAppsSummaryMap)
                }
            }
        }
        mGetter = getter
        manager.addGetter(getter)
    }

    /**
     * 분류를 구별해 헤더에 우선순위가 가장 높은 카테고리를 뿌려준다.
     */
    private fun showCategorySummary(keys: IntArray, byAppsSummaryMap: PSparseArray<ByApp>) {
        // 카테고리 매니저
        val manager = CategoryManager.getInstance()
        // 카테고리 타이머 생성
        val timers = SparseArray<RefreshTimer>()
        // 해당 시스템 카테고리에 해당되는 타이머가 있으면 업데이트 없으면 생성
        for (i in keys) {
            val category = manager.getAppIdByCateIdx(i)
            // Keys that map to the same category share one timer. The first key creates it, named
            // from that key, and later keys add their ByApp to it.
            val timer = timers[category]
            if (timer == null) {
                timers.put(category, RefreshTimer(manager.getCategoryName(i), category, byAppsSummaryMap[(i)]))
            } else {
                timer.add(byAppsSummaryMap[i])
            }
        }
        val summaryList = StatsParser.toValueList(timers)
        if (summaryList.size > 0) {
            // Descending order, so index 0 is the top entry shown in the header. An empty list
            // skips the header but still reaches the adapter.
            Collections.sort(summaryList, Collections.reverseOrder())
            (activity?.supportFragmentManager?.findFragmentById(R.id.main_fragment_holder) as? MainFragment)
                ?.let { (it.view?.findViewById<TextView>(R.id.main_header_title) as TextView).text = summaryList[0].name }
        }
        (view?.findViewById<RecyclerView?>(R.id.by_items_list)?.adapter as? CategoryAdapter)
            ?.setItems(summaryList)
    }

    /**
     * 상단 선택 색깔 바꾸기
     */
    private fun selectDisplayMode(v: View) {
        // 어댑터 얻기
        val adapter = view?.findViewById<RecyclerView?>(R.id.by_items_list)?.adapter as? CategoryAdapter ?: return
        when (v.id) {
            R.id.by_display_value, R.id.by_display_percent -> {
                // Mode 1 is value and mode 2 is percent. Both buttons' selection follows this
                // value.
                adapter.displayMode = if (v.id == R.id.by_display_value) 1 else 2
                view?.findViewById<BetterTextView?>(R.id.percent_mode_button)?.isSelected = adapter.displayMode == 2
                view?.findViewById<BetterTextView?>(R.id.value_mode_button)?.isSelected = adapter.displayMode == 1
                // 갱신
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun getListContainer(): ViewGroup? = view?.findViewById(R.id.by_items_container)

    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<RecyclerView?>(R.id.by_items_list)?.swapAdapter(null, true)
        mGetter?.let { CategoryManager.getInstance().removeGetter(it) }
        mGetter = null
        // Drops pending summary posts so none runs after the view is torn down.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }

}
