/*
 * Shows traffic statistics in a RecyclerView driven by a TrafficAdapter, with two toggle buttons
 * that switch the adapter between value and percent display. onViewCreated installs the adapter
 * and wires the buttons, and onDestroyView detaches it again. refreshStats reads the
 * traffic-by-time data from the hosting MainActivity's UseTimeStats and passes it to the adapter.
 * onToggleClick sets the adapter's displayMode, keeps the buttons' selected state in step with it
 * and redraws the list.
 */
package kr.co.evrolia.howuse.fragment.traffic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ResourceIds.Id
import kr.co.evrolia.howuse.acomp.LazyPageFragment
import kr.co.evrolia.howuse.db.UseTimeStats
import kr.co.evrolia.howuse.db.unit.ShareablePage
import kr.co.evrolia.howuse.utils.psparse.PLongSparseArray
import kr.co.evrolia.howuse.utils.psparse.PSparseLongArray
import kr.co.evrolia.howuse.view.BetterTextView

import org.jetbrains.anko.sdk27.coroutines.onClick

class ByTrafficsFragment : LazyPageFragment(), ShareablePage {

    override fun getListContainer(): ViewGroup? {
        return view?.findViewById(Id.listContainer)
    }

    override fun onPageHidden() {
    }

    /**
     * Does nothing, without error, if the page isn't ready, the host isn't a MainActivity, its
     * stats are null or no TrafficAdapter is attached.
     */
    override fun refreshStats() {
        if (!isPageReady()) {
            return
        }
        val mainActivity = activity as? MainActivity
        val stats: UseTimeStats = mainActivity?.useTimeStats ?: return
        val adapter = view?.findViewById<RecyclerView>(Id.recyclerView)?.adapter as? TrafficAdapter
        if (adapter != null) {
            val trafficDays: PLongSparseArray<PSparseLongArray> = stats.trafficByTime
            adapter.setTrafficData(trafficDays)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_by_items, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing true for removeAndRecycleExistingViews recycles the current item views while the
        // adapter is detached.
        view?.findViewById<RecyclerView>(Id.recyclerView)?.swapAdapter(null, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(Id.recyclerView)?.adapter = TrafficAdapter()
        view.findViewById<TextView>(Id.displayTitle).setText(R.string.traffic_chart_title)
        view.findViewById<BetterTextView>(Id.displayValue)?.onClick {
            it?.let { clicked -> onToggleClick(clicked) }
        }
        // The percent button starts selected.
        view.findViewById<BetterTextView>(Id.displayPercent)?.also {
            it.onClick { clicked ->
                clicked?.let { target -> onToggleClick(target) }
            }
            it.text = getString(R.string.by_display_traffic)
            it.isSelected = true
        }
    }

    private fun onToggleClick(view: View) {
        // Clicks from any view other than the two display buttons are ignored.
        if (view.id != Id.displayValue && view.id != Id.displayPercent) {
            return
        }
        (this.view?.findViewById<RecyclerView>(Id.recyclerView)?.adapter as? TrafficAdapter)?.also { adapter ->
            // Mode 1 for the value button, 2 for the percent button
            adapter.displayMode = if (view.id == Id.displayValue) 1 else 2
            // Exactly one button ends up selected: mode 1 selects displayValue, mode 2 selects
            // displayPercent.
            this.view?.findViewById<BetterTextView>(Id.displayValue)?.isSelected = adapter.displayMode == 1
            this.view?.findViewById<BetterTextView>(Id.displayPercent)?.isSelected = adapter.displayMode == 2
            // Every row is rebound, because changing the mode alters how all rows are drawn.
            adapter.notifyDataSetChanged()
        }
    }
}
