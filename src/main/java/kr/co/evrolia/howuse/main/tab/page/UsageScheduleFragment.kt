/*
 * Shows one day's app usage next to the stored schedules in a scrolling timeline, then scrolls
 * once to the current time. loadData takes the day start from the parent MainFragment. requestData
 * then reads that day's usage logs on the IO dispatcher, keeps those of at least 30 seconds and
 * hands them to a placement manager. It then collects a Realm query of Schedules, and each initial
 * or updated result is pushed to the schedule view on the main thread. Only the initial result
 * hides the progress bar and posts the scroll.
 */
package kr.co.evrolia.howuse.main.tab.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import io.realm.kotlin.ext.query
import io.realm.kotlin.notifications.InitialResults
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.notifications.UpdatedResults
import java.util.Calendar
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.FragmentUsageScheduleBinding
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.Schedules
import kr.co.evrolia.howuse.main.MainFragment
import kr.co.evrolia.howuse.schedule.ScheduleManageActivity
import kr.co.evrolia.howuse.schedule.ScheduleView
import kr.co.evrolia.howuse.utils.DateUtils
import app.model.Period
import app.main.tab.DataLoadable

class UsageScheduleFragment : DbFragment(), DataLoadable {

    private lateinit var binding: FragmentUsageScheduleBinding
    private var helpDialog: UsageDialog? = null
    /**
     * Only ever set to true here, so the scroll to now runs at most once per fragment instance,
     * even if the view is recreated.
     */
    private var scrollScheduled = false
    private var requestJob: Job? = null
    private var selectedDate: Long? = null

    private val isProgressVisible get() = binding.scheduleProgress.visibility == View.VISIBLE

    /**
     * Kept in a field so the same instance that was posted can be removed in onDestroyView.
     */
    private val scrollRunnable = Runnable(::scrollToCurrentTime)

    override fun loadData() {
        val fragment = parentFragment as? MainFragment
        selectedDate = fragment?.mainData?.startMs
        // Without a day start, the progress bar stays visible until loadData is called again with
        // data available.
        if (selectedDate == null) {
            setProgressVisible(true)
        } else {
            requestData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentUsageScheduleBinding>(
            inflater,
            R.layout.fragment_usage_schedule,
            container,
            false
        ).apply {
            lifecycleOwner = this@UsageScheduleFragment
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.scheduleContents.removeCallbacks(scrollRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.usageScheduleModel = this
        loadData()
        if (selectedDate != null) requestData()
    }

    /**
     * The passed view supplies the context used later to build the help dialog.
     */
    fun bindHelpButton(view: View) {
        binding.scheduleHelp.setOnClickListener {
            onHelpClick(view, it)
        }
    }

    private fun onHelpClick(view: View, v: View) {
        // Any dialog still open is closed first, so repeated clicks leave only one visible.
        helpDialog?.dismiss()
        val context = view.context
        helpDialog = UsageDialog(context, getString(R.string.schedule_help_message)).apply {
            show()
        }
    }

    fun onAddScheduleClick(view: View) {
        ScheduleManageActivity.launch(requireContext())
    }

    private fun setProgressVisible(value: Boolean) {
        binding.scheduleProgress.visibility = if(value) View.VISIBLE else View.GONE
    }

    private fun requestData() {
        // The Realm flow keeps emitting until its job is cancelled, so the earlier job is
        // cancelled to keep a single collector updating the view.
        requestJob?.cancel()
        requestJob = lifecycleScope.launch(Dispatchers.IO) {
            suspendRequestData()
        }
    }

    private suspend fun suspendRequestData() {
        withContext(Dispatchers.Main) {
            setProgressVisible(true)
        }
        // A null day start falls back to 0L, so the day's end is computed from that value.
        val currentStart = selectedDate ?: 0L
        val currentEnd = DateUtils.getPeriodEnd(currentStart, Period.DAILY)
        // The filter keeps logs whose diff is at least 30,000 ms: a 29-second log is dropped and a
        // 30-second one is kept.
        val allLogs = AppLogQuery.getAppUsageLogs(activityDatabase, currentStart, currentEnd)
            .filter { (it.diff) >= (1000L * 30L) }
        val placements = ScheduleView.AppPlacementManager()
        // Records without a package name are skipped and never placed.
        allLogs.forEach { usageRecord ->
            val pkg = usageRecord.pkg ?: return@forEach
            placements.addPlacement(pkg, usageRecord.startTime, usageRecord.endTime)
        }
        // collect suspends for as long as the flow lives and handles each change as it arrives.
        RealmUtils.getInstance().query<Schedules>()
            .asFlow()
            .collect(ScheduleCollector(currentStart, placements))
    }

    private inner class ScheduleCollector(
        private val longValue: Long,
        private val placements: ScheduleView.AppPlacementManager
    ) : FlowCollector<ResultsChange<Schedules>> {
        override suspend fun emit(value: ResultsChange<Schedules>) {
            handleSchedules(value)
        }

        /**
         * Change types other than initial and updated results are ignored.
         */
        private suspend fun handleSchedules(change: ResultsChange<Schedules>) = when {
        change is InitialResults -> withContext(Dispatchers.Main) {
            setProgressVisible(false)
            binding.scheduleContents.setData(this@UsageScheduleFragment, longValue, placements, change.list)
            scheduleScrollToNow()
        }
        // Updates only refresh the data; the progress bar and scroll position are left as they
        // are.
        change is UpdatedResults -> withContext(Dispatchers.Main) {
            binding.scheduleContents.setData(this@UsageScheduleFragment, longValue, placements, change.list)
        }
        else -> {}
    }
    }

    private fun scrollToCurrentTime() {
        val calendar = Calendar.getInstance()
        val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val offset = ScheduleView.toOffset(hourOfDay, minute)
        // Centers the current time in the viewport: an offset of 1200 with a height of 800 gives
        // 800. Near the top of the day the result clamps to 0.
        val scrollY = max(offset - binding.scheduleScroll.height / 2, 0)
        binding.scheduleScroll.scrollTo(0, scrollY)
    }

    private fun scheduleScrollToNow() {
        if (!scrollScheduled) {
            scrollScheduled = true
            // Posting defers the scroll until queued UI work, such as layout, has run, so the
            // scroll view's height is set.
            binding.scheduleContents.post(scrollRunnable)
        }
    }
}
