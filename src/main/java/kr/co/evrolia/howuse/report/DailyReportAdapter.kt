/*
 * Shows one day's usage report as a RecyclerView list of cards, one card per view-type code.
 * updateItemList loads usage logs for the selected day and for the day before on the IO
 * dispatcher. It then picks the card list: a single empty card, or the report cards, with ad cards
 * mixed in when PremiumGuard.isRestricted() is true. Back on the main thread it swaps in the list
 * and redraws everything. Every bound holder reads the same shared calendar, so shiftDate moves
 * that calendar and reloads right away. The activity, RecyclerView and lifecycle owner are held
 * only weakly, and detaching from the RecyclerView cancels any pending load.
 */
package kr.co.evrolia.howuse.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.model.Period
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.utils.PremiumGuard
import kr.co.evrolia.howuse.utils.DateUtils
import java.text.DecimalFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * 일일 이용 통계를 보여주는 어댑터 처리
 */
class DailyReportAdapter(activity: DailyReportActivity)

    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val activityRef = WeakReferenceHolder(activity)
    /**
     * Starts at the beginning of the current day. It is shared mutable state: each holder reads it
     * when it is bound, so it must only change together with a reload.
     */
    private val calendar = Calendar.getInstance().also { DateUtils.moveToStart(it, Period.DAILY) }

    /**
     * View-type codes in display order. The whole list is replaced on the main thread rather than
     * changed in place.
     */
    private var itemTypes = listOf<Int>()

    private var recyclerViewRef = WeakReferenceHolder<RecyclerView>()
    private var lifecycleOwnerRef = WeakReferenceHolder<LifecycleOwner>()

    /**
     * Tracks only the newest load, so an older, slower load cannot overwrite a newer result.
     */
    private var updateJob: Job? = null

    override fun getItemCount() = itemTypes.size

    override fun getItemViewType(position: Int) = itemTypes[position]

    /**
     * Moves the calendar one day in the direction given by isPrev, then reloads so that the cards
     * never show a stale day.
     */
    fun shiftDate(isPrev: Boolean) {
        DateUtils.shiftDay(calendar, isPrev, Period.DAILY)
        updateItemList()
    }

    fun updateItemList() {
        // If the activity is gone, nothing happens at all, not even the progress indicator.
        val activity = activityRef.get() ?: return

        updateJob?.cancel()
        activity.setProgressVisible(true)

        updateJob = activity.lifecycleScope.launch(Dispatchers.IO) {
            val startTime = calendar.timeInMillis
            val endTime = DateUtils.getPeriodEnd(startTime, calendar, Period.DAILY)
            // The previous window is the same window moved back exactly 24 hours; for example, a
            // start of today 00:00 becomes yesterday 00:00.
            val previousStartTime = startTime - TimeUnit.DAYS.toMillis(1L)
            val previousEndTime = endTime - TimeUnit.DAYS.toMillis(1L)
            val currentLogs = AppLogQuery.getAppUsageLogs(activity.getDatabase(), startTime, endTime)
            val previousLogs = AppLogQuery.getAppUsageLogs(activity.getDatabase(), previousStartTime, previousEndTime)
            // 로그 정보
            val currentPlayTime = currentLogs.fold(0L) { acc, log -> acc + log.diff }
            val previousPlayTime = previousLogs.fold(0L) { acc, log -> acc + log.diff }
            // 통계 정보가 없는지 여부를 체크
            val isEmpty = currentPlayTime + previousPlayTime < TimeUnit.SECONDS.toMillis(1L)
            val updatedItems = arrayListOf<Int>().also {
                if (isEmpty) {
                    it.add(TYPE_EMPTY)
                } else if (PremiumGuard.isRestricted()) {
                    // Restricted users get 7 cards, with ads at positions 1 and 4; everyone else
                    // gets the 5 report cards.
                    it.addAll(listOf(TYPE_TIME, TYPE_AD, TYPE_TIME_USAGE, TYPE_APP_TIME, TYPE_AD, TYPE_TRAFFIC, TYPE_CATEGORY))
                } else {
                    it.addAll(listOf(TYPE_TIME, TYPE_TIME_USAGE, TYPE_APP_TIME, TYPE_TRAFFIC, TYPE_CATEGORY))
                }
            }

            // UI changes must run on the main thread. notifyDataSetChanged is used because the
            // whole list may differ in length and order.
            withContext(Dispatchers.Main) {
                activity.applyDayStyle(isEmpty, calendar)
                itemTypes = updatedItems
                notifyDataSetChanged()
                activity.setProgressVisible(false)
            }
        }

        // Runs at once on the caller's thread, before the background load finishes.
        activity.updateUsageText(calendar)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewRef = WeakReferenceHolder(recyclerView)
        // findViewTreeLifecycleOwner may return null. Only ReportTimeHolder receives this owner.
        lifecycleOwnerRef = WeakReferenceHolder(recyclerView.findViewTreeLifecycleOwner())
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerViewRef = WeakReferenceHolder()
        lifecycleOwnerRef = WeakReferenceHolder()
        // Stops a load still running so that it does not touch the adapter after it is detached.
        updateJob?.cancel()
    }

    /**
     * TYPE_TIME_USAGE and TYPE_TIME_USAGE_DETAIL share one layout and holder class and differ only
     * in the flag passed at bind time. Any unknown code falls back to DailyReportViewHolder with
     * the ad layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TIME -> DailyReportViewHolder(inflater.inflate(R.layout.view_daily_report_time, parent, false))
            TYPE_TIME_USAGE -> ReportTimeHolder(inflater.inflate(R.layout.view_daily_report_time_usage, parent, false))
            TYPE_APP_TIME -> ReportCountHolder(inflater.inflate(R.layout.view_daily_report_app_time, parent, false))
            TYPE_TIME_USAGE_DETAIL -> ReportTimeHolder(inflater.inflate(R.layout.view_daily_report_time_usage, parent, false))
            TYPE_TRAFFIC -> ReportTrafficHolder(inflater.inflate(R.layout.view_daily_report_traffic, parent, false))
            TYPE_CATEGORY -> ReportCategoryHolder(inflater.inflate(R.layout.view_daily_report_category, parent, false))
            TYPE_HABIT -> ReportHabitHolder(inflater.inflate(R.layout.view_daily_report_habit, parent, false))
            TYPE_SCREEN_ON -> ReportScreenOnHolder(inflater.inflate(R.layout.view_daily_report_scr_on, parent, false))
            TYPE_EMPTY -> EmptyReportHolder(inflater.inflate(R.layout.view_daily_report_empty, parent, false))
            TYPE_AD -> DailyAdViewHolder(inflater.inflate(R.layout.view_daily_report_ad, parent, false))
            TYPE_LOCK -> ReportLockHolder(inflater.inflate(R.layout.view_daily_report_lock, parent, false))
            else -> DailyReportViewHolder(inflater.inflate(R.layout.view_daily_report_ad, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val activity = activityRef.get() ?: return
        val owner = activity.lifecycleScope
        // Uses the activity's background color when it has one, and otherwise a color derived from
        // the selected date.
        val defaultColor = activity.backgroundColor ?: DateUtils.colorForDate(calendar.timeInMillis, activity)
        when (holder) {
            is DailyReportViewHolder -> {
                holder.bindData(calendar, owner)
            }
            is ReportTimeHolder -> {
                // The holder class alone can't tell the two time-usage modes apart, so the view
                // type decides detail mode.
                val viewType = getItemViewType(position)
                holder.bindData(lifecycleOwnerRef.get(), calendar, viewType == TYPE_TIME_USAGE_DETAIL, owner, defaultColor)
            }
            is ReportCountHolder -> {
                holder.bindData(calendar, activity, defaultColor)
            }
            is ReportTrafficHolder -> {
                holder.bindData(calendar, owner, defaultColor)
            }
            is ReportCategoryHolder -> {
                holder.bindData(calendar, owner, defaultColor)
            }
            is ReportHabitHolder -> {
                holder.bindData(calendar, activity)
            }
            is ReportScreenOnHolder -> {
                holder.bindData(calendar, owner)
            }
            is DailyAdViewHolder -> holder.loadAd()
            is ReportLockHolder -> holder.bind(owner, defaultColor)
        }
    }

    companion object {
        const val TYPE_TIME = 0
        const val TYPE_TIME_USAGE = 1
        const val TYPE_APP_TIME = 2
        const val TYPE_TIME_USAGE_DETAIL = 3
        const val TYPE_TRAFFIC = 4
        const val TYPE_CATEGORY = 5
        const val TYPE_HABIT = 6
        const val TYPE_SCREEN_ON = 7
        const val TYPE_EMPTY = 8
        const val TYPE_AD = 9
        const val TYPE_LOCK = 10

        /**
         * Binary multiples: KILOBYTE = 1024, MEGABYTE = 1,048,576, GIGABYTE = 1,073,741,824.
         */
        private const val KILO_DIVISOR = 1024.0

        const val KILOBYTE = KILO_DIVISOR
        const val MEGABYTE = KILOBYTE * KILO_DIVISOR
        const val GIGABYTE = MEGABYTE * KILO_DIVISOR

        /**
         * Shows at most one fractional digit and no trailing zero: 2.0 gives "2", and 1.25 gives
         * "1.2" under DecimalFormat's default half-even rounding.
         */
        val decimalFormat = DecimalFormat("#.#")
    }

}
