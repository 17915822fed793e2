/*
 * Shows one day's app usage alongside the stored schedules on a scrollable timeline. Each request
 * cancels the previous job and runs loadSchedules on the IO dispatcher. loadSchedules updates the
 * date header on Main, places the day's usage logs into an AppPlacementManager, and then collects
 * a Realm flow of all Schedules. ScheduleFlowCollector passes the initial result and each later
 * update to scheduleContents.setData on Main. The first result also hides the progress bar and
 * posts a scroll to the current time.
 */
package kr.co.evrolia.howuse.schedule

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import io.realm.kotlin.ext.query
import io.realm.kotlin.notifications.InitialResults
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.notifications.UpdatedResults
import java.time.LocalDate
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.databinding.ScheduleBinding2
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.Schedules
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import kr.co.evrolia.howuse.utils.DateUtils

/**
 * 스케줄 표시화면
 */
class ScheduleActivity : BaseDBActivity() {

    private lateinit var binding: ScheduleBinding2
    /**
     * Only postScrollToNow sets this, and nothing here clears it, so the scroll to the current
     * time is posted at most once per activity instance.
     */
    private var isRefreshPending = false
    /**
     * Captured once at creation; loadSchedules compares currentDate to it to hide the next button,
     * so the next button is not offered on today.
     */
    private var today: LocalDate = LocalDate.now()
    private var currentDate: LocalDate = today
    private val scrollToNowRunnable: Runnable = Runnable { scrollToCurrentTime() }
    private var requestJob: Job? = null

    private val isProgressVisible: Boolean
        get() = binding.scheduleProgress.visibility == VISIBLE

    private fun requestData() {
        // The previous job must be cancelled because its Realm collect never finishes on its own;
        // otherwise an older day's collector would keep calling setData with its own start time.
        requestJob?.cancel()
        requestJob = lifecycleScope.launch(Dispatchers.IO) {
            loadSchedules()
        }
    }


    private fun scrollToCurrentTime() {
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val min = calendar[Calendar.MINUTE]
        // Centres the current time in the viewport: with an offset of 1200 and a scroll height of
        // 800, the scroll goes to 800; near midnight the result is clamped to 0.
        val offset = ScheduleView.toOffset(hour, min)
        binding.scheduleScroll.scrollTo(
            0,
            Math.max(offset - binding.scheduleScroll.height / 2, 0)
        )
    }

    private fun postScrollToNow() {
        if (!isRefreshPending) {
            isRefreshPending = true
            binding.scheduleContents.post(scrollToNowRunnable)
        }
    }

    private fun setProgressVisibility(value: Boolean) {
        binding.scheduleProgress.visibility = if (value) VISIBLE else GONE
    }

    /**
     * 스케줄을 표시한다.
     */
    private suspend fun loadSchedules() {
        withContext(Dispatchers.Main) {
            setProgressVisibility(true)
            binding.schedulePrev.visibility = VISIBLE
            binding.scheduleDate.text = DateUtils.formatDate(DateUtils.toDateMillis(currentDate))
            binding.scheduleNext.visibility = if (currentDate == today) GONE else VISIBLE
        }
        val start = currentDate.atStartOfDay().toZonedEpochMillis()
        // The last millisecond of the day, which is the next midnight minus 1, so the range covers
        // exactly currentDate.
        val end = currentDate.plusDays(1L).atStartOfDay().toZonedEpochMillis() - 1L
        val placementManager = ScheduleView.AppPlacementManager()
        // Keeps only sessions with a diff of at least 30000 ms (30 seconds); entries with a null
        // pkg are skipped.
        AppLogQuery.getAppUsageLogs(getDatabase(), start, end)//일간 사용기록 가져오기
            .filter { it.diff >= 30000L } // 최소 사용 시간
            .forEach {
                val packageName = it.pkg ?: return@forEach
                placementManager.addPlacement(packageName, it.startTime, it.endTime)
            }
        RealmUtils.realm.run {
            // The flow emits an initial result and then every change to Schedules; this collect
            // suspends until requestJob is cancelled.
            val list = query<Schedules>().asFlow()
            list.collect(ScheduleFlowCollector(this@ScheduleActivity, start, placementManager))
        }
    }

    /**
     * 날짜를 누를 때 호출, 오늘 날짜로 돌아간다
     */
    fun onClickedDate(view: View) {
        // Resets to the date captured at creation, which may differ from the real date if the
        // activity outlives midnight.
        currentDate = today
        requestData()
    }

    /**
     * Call when pressing the help button.
     */
    fun onClickedHelp(view: View) {
        AlertDialog.Builder(this@ScheduleActivity)
            .setMessage(R.string.schedule_help_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * 만들기를 누를 때 호출
     */
    fun onClickedMake(view: View) {
        ScheduleManageActivity.launch(this)
    }

    /**
     * 다음 날짜로 이동하는 버튼을 누를 때 호출
     */
    fun onClickedNext(view: View) {
        // The next button is hidden when currentDate equals today, so this handler is not
        // reachable from today.
        currentDate = currentDate.plusDays(1)
        requestData()
    }

    /**
     * Prev 날짜로 이동하는 버튼을 누를 때 호출
     */
    fun onClickedPrev(view: View) {
        currentDate = currentDate.minusDays(1)
        requestData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_schedule)
        binding.bindingActivity = this
        binding.lifecycleOwner = this
        setSupportActionBar(binding.scheduleToolbar)
        configureActivityHomeUp()
        requestData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending scroll so it does not run against the view after the activity is
        // destroyed.
        binding.scheduleContents.removeCallbacks(scrollToNowRunnable)
    }

    /**
     * 스케줄 변경을 받아 화면에 반영한다.
     */
    private class ScheduleFlowCollector(
        private val activity: ScheduleActivity,
        private val start: Long,
        private val placementManager: ScheduleView.AppPlacementManager
    ) : FlowCollector<ResultsChange<out Schedules>> {

        override suspend fun emit(value: ResultsChange<out Schedules>) {
            // Only the first emission hides the progress bar and triggers the scroll;
            // UpdatedResults just redraws with the same start and placementManager.
            if (value is InitialResults<out Schedules>) {
                withContext(Dispatchers.Main) {
                    activity.setProgressVisibility(false)
                    activity.binding
                        .scheduleContents
                        .setData(activity, start, placementManager, value.list)
                    activity.postScrollToNow()
                }
            }
            if (value is UpdatedResults) {
                withContext(Dispatchers.Main) {
                    activity.binding
                        .scheduleContents
                        .setData(activity, start, placementManager, value.list)
                }
            }
        }

    }
}
