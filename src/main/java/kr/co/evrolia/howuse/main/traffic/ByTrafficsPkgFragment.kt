package kr.co.evrolia.howuse.main.traffic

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
import kr.co.evrolia.howuse.db.unit.ShareablePage
import kr.co.evrolia.howuse.view.BetterTextView
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Statistics page listing traffic by category. It can show either raw amounts or percentages.
 */
class ByTrafficsPkgFragment : LazyPageFragment(), ShareablePage {

    override fun getListContainer(): ViewGroup? = view?.findViewById<ViewGroup>(Id.contentContainer)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_by_items, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter and recycles item views when the view is destroyed. The next
        // onViewCreated installs a new adapter.
        view?.findViewById<RecyclerView>(Id.itemList)?.swapAdapter(null, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<RecyclerView>(Id.itemList)?.adapter = ByTrafficsPkgAdapter(context)
        view.findViewById<TextView>(Id.displayTitle).text = getString(R.string.traffic_chart_title)
        view.findViewById<BetterTextView>(Id.percentButton)?.onClick { v -> if (v != null) updateDisplayMode(v) }
        view.findViewById<BetterTextView>(Id.valueButton)?.apply {
            onClick { v -> if (v != null) updateDisplayMode(v) }
            text = getString(R.string.by_display_traffic)
            // The value button starts selected, matching mode 1.
            isSelected = true
        }
    }

    override fun onPageHidden() { }

    override fun refreshStats() {

        // Refreshes are ignored until the lazy page has loaded.
        if (!isPageReady()) {
            return
        }

        val stats = (activity as? MainActivity)?.useTimeStats() ?: return

        // Returns quietly when the view is gone or holds another adapter type.
        val adapter = view?.findViewById<RecyclerView>(Id.itemList)?.adapter?.let {
            it as? ByTrafficsPkgAdapter
        } ?: return

        adapter.refresh(stats.trafficByCategory)

    }

    private fun updateDisplayMode(view: View) {

        // Only the two toggle button ids change the display mode. Any other view id leaves
        // everything unchanged.
        if (view.id != R.id.by_display_value && view.id != R.id.by_display_percent) {
            return
        }

        val adapter = this.view?.findViewById<RecyclerView>(Id.itemList)?.adapter

        val byTrafficsPkgAdapter = adapter as? ByTrafficsPkgAdapter ?: return

        val displayModeTag: Int

        when (view.id) {

            R.id.by_display_value, R.id.by_display_percent -> {
                // 1 shows values, 2 shows percentages
                displayModeTag = if (view.id == R.id.by_display_value) {
                    1
                } else {
                    2
                }

                // Both buttons' selection is derived from the adapter's mode, keeping them
                // mutually exclusive.
                byTrafficsPkgAdapter.displayMode = displayModeTag
                this.view?.findViewById<BetterTextView>(Id.percentButton)?.isSelected = byTrafficsPkgAdapter.displayMode == 2
                this.view?.findViewById<BetterTextView>(Id.valueButton)?.isSelected = byTrafficsPkgAdapter.displayMode == 1

                // A mode switch changes every row's text, so all rows are rebound.
                byTrafficsPkgAdapter.notifyDataSetChanged()
            }

        }

    }

}
