/*
 * Shows the parent main screen's app usage data in one list whose adapter depends on the period
 * mode. onViewCreated wires up the list and then calls loadData, so the binding exists before
 * loadData touches it. loadData reads the data from the parent MainFragment. While that data is
 * null, only the progress view is shown; otherwise setupAdapter installs a fresh adapter filled
 * with the data and the progress view is hidden. Because each call builds a new adapter, earlier
 * rows are not carried over.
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
import app.usage.adapter.UsageChartAdapter
import app.usage.adapter.UsageDailyAdapter
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.UsageLineChartBinding
import kr.co.evrolia.howuse.main.MainFragment

class UsageTimeFragment : DbFragment(), DataLoadable {

    private lateinit var binding: UsageLineChartBinding

    private lateinit var dailyAdapter: UsageDailyAdapter

    private lateinit var weekAdapter: UsageChartAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_usage_line_chart, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dailyAdapter = UsageDailyAdapter(viewLifecycleOwner)
        binding.usageTimeList.layoutManager = LinearLayoutManager(requireContext())
        binding.usageTimeList.adapter = dailyAdapter

        weekAdapter = UsageChartAdapter()
        binding.usageTimeList.layoutManager = LinearLayoutManager(requireContext())
        binding.usageTimeList.adapter = weekAdapter

        loadData()
    }

    private fun showProgress(isProgress: Boolean) {
        binding.fragmentPrg.visibility = if (isProgress) View.VISIBLE else View.GONE
    }

    /**
     * Period.DAILY gets the daily adapter, which is given the view lifecycle owner; every other
     * mode falls through to the chart adapter.
     */
    private fun setupAdapter(data: MainData<*>) {
        when(data.mode) {
            Period.DAILY -> {
                dailyAdapter = UsageDailyAdapter(viewLifecycleOwner)
                binding.usageTimeList.layoutManager = LinearLayoutManager(requireContext())
                binding.usageTimeList.adapter = dailyAdapter
                dailyAdapter.setData(data)
            }
            else -> {
                weekAdapter = UsageChartAdapter()
                binding.usageTimeList.layoutManager = LinearLayoutManager(requireContext())
                binding.usageTimeList.adapter = weekAdapter
                weekAdapter.setData(data)
            }
        }
    }

    override fun loadData() {
        // Yields null when the parent is not a MainFragment or has no usageApp yet, which leaves
        // the progress view showing.
        val data = (parentFragment as? MainFragment)?.mainData?.usageApp
        when(data) {
            null -> {
                showProgress(true)
            } else -> {
            setupAdapter(data)
            showProgress(false)
            }
        }

    }
}
