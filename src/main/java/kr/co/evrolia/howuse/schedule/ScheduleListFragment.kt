/*
 * Lists every stored schedule and keeps the list live. onViewCreated installs a
 * ScheduleListAdapter and starts collecting a Realm query flow on an IO coroutine tied to the view
 * lifecycle. Each emitted result set moves to the main thread, goes into the adapter and decides
 * whether the empty-state view shows. If the host activity implements ScheduleSelectionListener,
 * the confirm button tells it of an empty selection by passing null.
 */
package kr.co.evrolia.howuse.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.query.RealmResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.ScheduleListBinding
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.Schedules
import kr.co.evrolia.howuse.internals.onClick

class ScheduleListFragment : Fragment() {

    private lateinit var binding: ScheduleListBinding

    interface ScheduleSelectionListener {
        fun onScheduleSelected(data: Schedules?)
    }

    private fun clearActivitySelection() {
        (activity as? ScheduleSelectionListener)?.onScheduleSelected(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule_list, container, false)
        // The layout's viewModel variable is bound to the fragment itself.
        binding.viewModel = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.scheduleListRecycler.layoutManager = LinearLayoutManager(view.context)
        binding.scheduleListRecycler.adapter = ScheduleListAdapter()
        binding.scheduleListConfirm.onClick {
            clearActivitySelection()
        }

        // Launched in viewLifecycleOwner's scope, so collection is cancelled when the fragment's
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // TRUEPREDICATE matches every Schedules object; the flow emits the initial results and
            // again after each change.
            RealmUtils.instance.realm.query(Schedules::class, "TRUEPREDICATE")
                .asFlow()
                .collect(ScheduleResultsCollector())
        }
    }

    private fun showResults(results: RealmResults<Schedules>) {
        // If the recycler holds no ScheduleListAdapter, nothing is updated, not even the empty
        // view.
        val adapter = binding.scheduleListRecycler.adapter as? ScheduleListAdapter ?: return
        adapter.submitSchedules(results)
        binding.scheduleListEmpty.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
    }

    private inner class ScheduleResultsCollector : FlowCollector<ResultsChange<Schedules>> {
        override suspend fun emit(value: ResultsChange<Schedules>) {
            handleResults(value)
        }

        private suspend fun handleResults(change: ResultsChange<Schedules>) {
            // Adapter and view updates must run on the main thread, while collection happens on
            // IO.
            withContext(Dispatchers.Main) {
                showResults(change.list)
            }
        }
    }
}
