/*
 * Lists per-app usage records from the parent MainFragment's data, heaviest first. loadData reads
 * mainData.usageApp and, when it is present, bindAppData builds a fresh adapter and sorts the
 * records with DescendingUsageComparator. bindAppData then sums the records' diff values into the
 * total passed along with the items, and gives the adapter the selected start time and mode.
 * onViewCreated sets up the list before the first load.
 */
package kr.co.evrolia.howuse.main.tab.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.usage.adapter.UsageAppAdapter
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.UsageAppBinding
import kr.co.evrolia.howuse.main.MainFragment
import app.main.tab.AppMainData
import app.main.tab.DataLoadable
import app.main.tab.MainData
import kr.co.evrolia.howuse.realm.UsageRecord

class UsageAppFragment : DbFragment(), DataLoadable {

    private lateinit var binding: UsageAppBinding
    /**
     * Replaced by setupRecyclerView on every bind, so items from a previous load are not kept.
     */
    private lateinit var usageAppAdapter: UsageAppAdapter

    /////////////////////////////////////////////////////////////////////////
    //
    // View manipulations
    //
    /////////////////////////////////////////////////////////////////////////

    private fun setupRecyclerView() {
        // Receives the view lifecycle owner, so this runs only after onCreateView has produced the
        // view.
        usageAppAdapter = UsageAppAdapter(viewLifecycleOwner)
        binding.usageAppList.layoutManager = LinearLayoutManager(requireContext())
        binding.usageAppList.adapter = usageAppAdapter
    }

    private fun bindAppData(data: MainData<*>) {
        setupRecyclerView()

        // The cast requires data to be an AppMainData; any other MainData throws
        // ClassCastException. Only the map's values are used, and its keys are dropped.
        val map = (data as AppMainData).appTotals.values
        val sortedList = map.sortedWith(DescendingUsageComparator())

        // Example: diffs 5, 20 and 10 sort to 20, 10, 5 and give a total of 35.
        val total = sortedList.sumOf { it.diff }
        usageAppAdapter.setItems(sortedList, total)
        usageAppAdapter.setSearch(data.selectedStartMs, data.mode)
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // Implementation method of DataLoadable
    //
    /////////////////////////////////////////////////////////////////////////

    override fun loadData() {
        val parent = parentFragment as? MainFragment
        val mainData = parent?.mainData
        val appData = mainData?.usageApp
        // With no usageApp data, the list keeps the adapter from onViewCreated and gets no items.
        if (appData != null) {
            bindAppData(appData)
        }
    }

    /////////////////////////////////////////////////////////////////////////
    //
    //  Override method of fragment life cycle.
    //
    /////////////////////////////////////////////////////////////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_usage_app, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        loadData()
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // Inner class
    //
    /////////////////////////////////////////////////////////////////////////

    class DescendingUsageComparator : Comparator<UsageRecord> {

        /**
         * Reverse ordering
         */
        override fun compare(o1: UsageRecord, o2: UsageRecord): Int {
            // Arguments are swapped so a larger diff sorts first; sortedWith is stable, so equal
            // diffs keep the map's iteration order.
            return compareValues(o2.diff, o1.diff)
        }
    }
}
