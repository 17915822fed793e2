/*
 * Shows the parent screen's usageApp data as a timeline list. loadData reads usageApp from the
 * parent MainFragment's mainData and shows the progress indicator while it is null. Once usageApp
 * is present, a non-DAILY mode gets a new adapter that is filled with the data, while DAILY keeps
 * the empty adapter. In both cases the spinner is then hidden.
 */
package kr.co.evrolia.howuse.main.tab.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.tab.DataLoadable
import app.main.tab.MainData
import app.model.Period
import app.usage.adapter.UsageTimelineAdapter
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.UsageDayBinding
import kr.co.evrolia.howuse.main.MainFragment

class UsageDayFragment : DbFragment(), DataLoadable {

    private lateinit var binding: UsageDayBinding
    private lateinit var usageDayAdapter: UsageTimelineAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<UsageDayBinding>(inflater, R.layout.fragment_usage_day, container, false).apply {
        binding = this
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before loadData, so the list has one even when loadData skips
        // showUsageData.
        setupRecyclerView()
        loadData()
    }

    override fun loadData() {
        val usageApp = (parentFragment as? MainFragment)?.mainData?.usageApp
        // A parent that is not a MainFragment, or a mainData that is not loaded yet, also counts
        // as null here.
        when (usageApp) {
            null -> setProgressVisible(true)
            else -> {
                when (usageApp.mode) {
                    Period.DAILY -> { }
                    else         -> showUsageData(usageApp)
                }
                setProgressVisible(false)
            }
        }
    }

    private fun setupRecyclerView() {
        usageDayAdapter                     = UsageTimelineAdapter()
        binding.usageDayList.layoutManager  = LinearLayoutManager(requireContext())
        binding.usageDayList.adapter        = usageDayAdapter
    }

    private fun showUsageData(data: MainData<*>) {
        // Every call replaces the adapter, so rows from an earlier load never remain in the list.
        setupRecyclerView()
        usageDayAdapter.setData(data)
    }

    private fun setProgressVisible(isProgress: Boolean) {
        // GONE removes the indicator from the layout entirely, not just from view.
        binding.fragmentPrg.visibility = if (isProgress) android.view.View.VISIBLE else android.view.View.GONE
    }
}
