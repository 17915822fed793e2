package kr.co.evrolia.howuse.main.run

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ResourceIds.Id
import kr.co.evrolia.howuse.acomp.LazyPageFragment
import kr.co.evrolia.howuse.db.unit.ShareablePage
import kr.co.evrolia.howuse.view.BetterTextView
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Statistics page listing apps by launch count. Its two toggle buttons switch the list between raw
 * counts and percentages.
 */
class ByAppRunCntFragment : LazyPageFragment(), ShareablePage {

    override fun getListContainer(): ViewGroup? = view?.findViewById<ViewGroup>(Id.contentContainer)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_by_items,container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter and recycles its item views when the view hierarchy is torn down. A
        // recreated view gets a new adapter.
        view?.findViewById<RecyclerView>(Id.itemList)?.swapAdapter(null, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(Id.itemList)?.adapter = ByAppRunCntAdapter()
        view.findViewById<BetterTextView>(Id.percentButton)?.onClick { v -> if (v != null) updateDisplayMode(v) }
        view.findViewById<BetterTextView>(Id.valueButton)?.apply {
            onClick { v -> if (v != null) updateDisplayMode(v) }
            text = getString(R.string.by_display_count)
            // The value button starts selected, matching mode 1.
            isSelected = true
        }
    }

    override fun onPageHidden() { }

    override fun refreshStats() {

        // This does nothing until the page has been lazily loaded. Refreshes before that are
        // dropped.
        if (!isPageReady()) {
            return
        }

        // Skips the refresh if the host is not MainActivity or it has no stats yet.
        val sumStats = (activity as? MainActivity)?.useTimeStats() ?: return

        val view = view ?: return
        val adapter = view.findViewById<RecyclerView>(Id.itemList)?.adapter as? ByAppRunCntAdapter ?: return

        // The total is passed with the per-app counts so the adapter can compute percentages.
        adapter.refreshLaunchCount(sumStats.countsByTime, sumStats.totalCount)

    }

    private fun updateDisplayMode(view: View) {

        val adapter = this.view?.findViewById<RecyclerView>(Id.itemList)?.adapter
                as? ByAppRunCntAdapter ?: return

        when (view.id) {
            R.id.by_display_value, R.id.by_display_percent -> {
                // 1 shows values, 2 shows percentages
                val displayModeTag =
                        if (view.id == R.id.by_display_value) {
                            1
                        } else {
                            2
                        }

                adapter.displayMode = displayModeTag
                // Selection is read back from the adapter after assignment, so exactly one button
                // stays highlighted.
                this.view?.findViewById<BetterTextView>(Id.percentButton)?.isSelected = adapter.displayMode == 2
                this.view?.findViewById<BetterTextView>(Id.valueButton)?.isSelected = adapter.displayMode == 1

                // Every visible row changes its text format, so the whole list is rebound.
                adapter.notifyDataSetChanged()

            }
        }

    }

}
