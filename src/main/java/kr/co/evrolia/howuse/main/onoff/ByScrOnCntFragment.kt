/*
 * Shows launch counts from the hosting MainActivity's usage stats in a list, with two buttons that
 * switch the adapter's display mode. onViewCreated installs a ScrOnCntAdapter and the click
 * handlers. refreshStats pushes launchCounts and launchTotal into that adapter, and onDestroyView
 * detaches it. Both refreshStats and updateDisplayMode look up the adapter through the view, so
 * they do nothing without it.
 */
package kr.co.evrolia.howuse.main.onoff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.acomp.LazyPageFragment
import kr.co.evrolia.howuse.db.unit.ShareablePage
import kr.co.evrolia.howuse.view.BetterTextView
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * (프래그먼트) 화면 켜짐 횟수 표시
 *
 */
class ByScrOnCntFragment : LazyPageFragment(), ShareablePage {

    override fun getListContainer(): ViewGroup? {
        return view?.findViewById(R.id.list_container)
    }

    /**
     * Returns without changes when the page isn't ready, the host isn't MainActivity, or its stats
     * are null.
     */
    override fun refreshStats() {
        if (!isPageReady()) {
            return
        }
        val main = activity as? MainActivity ?: return
        val stats = main.useTimeStats ?: return
        val counts = stats.launchCounts
        (view?.findViewById<RecyclerView?>(R.id.list)?.adapter as? ScrOnCntAdapter)
            ?.setData(counts, stats.launchTotal)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_by_items, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing true removes and recycles the existing item views as the adapter is dropped.
        view?.findViewById<RecyclerView?>(R.id.list)?.swapAdapter(null, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<RecyclerView?>(R.id.list)?.run {
            adapter = ScrOnCntAdapter()
        }

        this.view?.findViewById<BetterTextView?>(R.id.by_display_value)?.onClick {
            if (it != null) {
                updateDisplayMode(it)
            }
        }
        // The percent button starts out selected and shows the count label.
        this.view?.findViewById<BetterTextView?>(R.id.by_display_percent)?.run {
            onClick { clicked ->
                if (clicked != null) {
                    updateDisplayMode(clicked)
                }
            }
            text = getString(R.string.by_display_count)
            this.isSelected = true
        }
    }

    /**
     * Handles taps from either display button; views with other ids are ignored.
     */
    private fun updateDisplayMode(view: View) {
        val adapter = this.view?.findViewById<RecyclerView?>(R.id.list)
            ?.adapter as? ScrOnCntAdapter
            ?: return
        if (view.id == R.id.by_display_value || view.id == R.id.by_display_percent) {
            // 어댑터 표시 방식: 1 또는 2
            adapter.displayMode = when (view.id) {
                R.id.by_display_value -> 1
                else -> 2
            }
            adapter.notifyDataSetChanged()
            // Selection goes to the button that was not tapped: tapping the value button sets mode
            // 1, which selects the percent button and deselects the value button.
            this.view?.findViewById<BetterTextView?>(R.id.by_display_value)?.isSelected =
                adapter.displayMode == 2
            this.view?.findViewById<BetterTextView?>(R.id.by_display_percent)?.isSelected =
                adapter.displayMode == 1
        }
    }

}
