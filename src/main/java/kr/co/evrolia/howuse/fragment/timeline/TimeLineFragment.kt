/*
 * Shows the timeline list: a RecyclerView backed by a TimeLineAdapter made in onViewCreated, with
 * ascending and descending buttons that switch the adapter's display between 3 and 4. refreshStats
 * takes usage stats from MainActivity and hands them to the adapter. It then maps every app-total
 * key through CategoryManager, removes duplicates and registers a CategoriesRequest whose updates
 * redraw the list while the fragment is visible. onDestroyView detaches the adapter and cancels
 * the category subscription.
 */
package kr.co.evrolia.howuse.fragment.timeline

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ResourceIds
import kr.co.evrolia.howuse.acomp.LazyPageFragment
import kr.co.evrolia.howuse.category.CategoryGetter
import kr.co.evrolia.howuse.category.CategoryManager
import kr.co.evrolia.howuse.utils.psparse.StatsParser
import kr.co.evrolia.howuse.view.BetterTextView
import org.jetbrains.anko.sdk27.coroutines.onClick
import rx.Observable
import rx.Subscription

/**
 * Returns null when the view has no timeline list, so every caller chains with ?. and does nothing
 * in that case.
 */
private fun View.timeLineRecyclerView(): RecyclerView? = findViewById(ResourceIds.Id.timeLineList)

/**
 * Time line fragment
 * show all data of time line view.
 */
class TimeLineFragment : LazyPageFragment() {

    // Holds the category lookup started by the latest refreshStats so onDestroyView can cancel it.
    private var categorySubscription: Subscription? = null

    private inner class ChangeSortOrder : View.OnClickListener {
        override fun onClick(v: View) {
            view?.timeLineRecyclerView()?.run {
                (adapter as? TimeLineAdapter)?.also { adapter ->
                    scrollToPosition(0)
                    // 3 for the ascending button, otherwise 4
                    val display = if (v.id == ResourceIds.Id.sortAscButton) 3 else 4
                    // Clicking the already selected button returns here, so the scroll reset is
                    // its only effect and the cached state is kept.
                    if (display == adapter.display) {
                        return
                    }
                    view?.findViewById<BetterTextView?>(ResourceIds.Id.sortAscButton)?.isSelected = display == 3
                    view?.findViewById<BetterTextView?>(ResourceIds.Id.sortDescButton)?.isSelected = display == 4
                    // The per-app and per-position caches are cleared before the display changes,
                    // so no entries from the previous order carry over.
                    adapter.cntByApp.clear()
                    adapter.cntByPosition.clear()
                    adapter.isCreated.clear()
                    adapter.isExpanded.clear()
                    adapter.display = display
                }
            }
        }

    }

    private inner class CategoriesRequest(categories: List<String?>) : CategoryGetter(categories) {

        override fun onUpdated() {
            // Updates may arrive after the fragment is hidden; the list is only redrawn while
            // visible.
            if (!isVisible) return
            view?.timeLineRecyclerView()?.run {
                adapter?.notifyDataSetChanged()
            }
        }

    }

    private fun loadCategories(categories: List<String?>) {
        // A hidden fragment registers no getter, so categories from a refresh done while hidden
        // are never requested.
        if (!isVisible) return
        CategoryManager.getInstance().addGetter(CategoriesRequest(categories))
    }

    /**
     * Container of the time line list
     */
    override fun getListContainer(): ViewGroup? {
        return view?.findViewById(ResourceIds.Id.timeLineContainer)
    }

    override fun refreshStats() {
        // Exits before the page is ready or while the activity or its stats are missing; the
        // activity must be a MainActivity.
        if (!isPageReady()) return
        val activity = activity ?: return
        val stats = (activity as MainActivity).getUseTimeStats() ?: return
        view?.timeLineRecyclerView()?.run {
            (adapter as? TimeLineAdapter)?.setData(stats.items, stats.appTotals, stats.totalTime)
        }
        val appTotals = stats.appTotals
        val cm = CategoryManager.getInstance()
        // Each app-total key is mapped through getPkgByCateIdx, duplicates are dropped, and toList
        // emits everything as one list, so keys mapping to a, b, a reach loadCategories once as a,
        // b.
        categorySubscription = Observable.from(StatsParser.keys(appTotals)).map {
            cm.getPkgByCateIdx(it)
        }.distinct().toList().subscribe {
            loadCategories(it)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_by_items, container, false)
    }

    // Nothing is paused or released when the page is hidden.
    override fun onPageHidden() {}

    override fun onDestroyView() {
        super.onDestroyView()
        view?.timeLineRecyclerView()?.apply {
            // Passing null with true detaches the adapter and recycles its existing row views.
            swapAdapter(null, true)
        }
        categorySubscription?.unsubscribe()
        categorySubscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh adapter per view; its starting display value decides which sort button begins
        // selected.
        val adapter = TimeLineAdapter()
        view.timeLineRecyclerView()?.run {
            setAdapter(adapter)
        }
        view.findViewById<BetterTextView?>(ResourceIds.Id.sortAscButton)?.run {
            // Each click builds a new ChangeSortOrder, which picks the mode from the clicked
            // view's id.
            onClick { v ->
                if (v != null) ChangeSortOrder().onClick(v)
            }
            text = getString(R.string.timeline_txt_asc)
            isSelected = adapter.display == 3
        }
        view.findViewById<BetterTextView?>(ResourceIds.Id.sortDescButton)?.run {
            onClick { v ->
                if (v != null) ChangeSortOrder().onClick(v)
            }
            text = getString(R.string.timeline_txt_desc)
            isSelected = adapter.display == 4
        }
    }

}
