package kr.co.evrolia.howuse.habit

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.decorator.EventDecorator
import app.model.HabitMaker
import app.model.Period
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.databinding.HabitDetailActivityBinding
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.db.HabitLog
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.ThemeAttrs

/**
 * One habit in detail: its apps, today against the day before, the selected day's use by app, and
 * the days of the calendar's month on which the target time was reached (calendar marks and the
 * achievement chart). A habit's time on a day is the use of its apps plus the logs added by hand.
 */
class HabitDetailActivity : BaseDBActivity() {

    /**
     * Starts the screen for one habit: `HabitDetailActivity.launcher.start(context, habitId)`.
     */
    companion object launcher {
        const val EXTRA_HABIT_ID = "extraHabitId"
        private const val ACTION_HABIT_UPDATE = "kr.co.evrolia.howuse.action.ACTION_HABIT_UPDATE"

        fun start(context: Context, habitId: Long) {
            context.startActivity(Intent(context, HabitDetailActivity::class.java).putExtra(EXTRA_HABIT_ID, habitId))
        }
    }

    private lateinit var binding: HabitDetailActivityBinding
    private var habitId = 0L
    private var habit: Habit? = null
    private var month: LocalDate = LocalDate.now().withDayOfMonth(1)
    private var selectedDate: LocalDate = LocalDate.now()
    private var period = Period.DAILY
    private val appAdapter = HabitAppListAdapter()
    private val usageAdapter = HabitUsageListAdapter()
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) = refresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_habit_detail)
        binding.setHabitDetailActivity(this)
        // The header's previous and next buttons move this calendar.
        binding.setCalendarView(binding.habitDetailCalendarView)
        binding.lifecycleOwner = this
        setSupportActionBar(binding.habitToolbar)
        configureActivityHomeUp()
        habitId = intent.getLongExtra(EXTRA_HABIT_ID, 0L)

        binding.habitAppList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.habitAppList.adapter = appAdapter
        binding.habitDetailUsageList.layoutManager = LinearLayoutManager(this)
        binding.habitDetailUsageList.adapter = usageAdapter
        binding.habitDetailAchievementChart.marker = HabitMarkerView(this, R.layout.view_habit_marker)

        binding.habitDetailCalendarView.setOnMonthChangedListener { _, date ->
            month = LocalDate.of(date.year, date.month + 1, 1)
            updateMonth()
        }
        binding.habitDetailCalendarView.setOnDateChangedListener { _, date, _ ->
            selectedDate = LocalDate.of(date.year, date.month + 1, date.day)
            updateUsage()
        }
        binding.habitAchievementModeSpinner.setOnSpinnerItemSelectedListener<String> { _, _, newIndex, _ ->
            period = if (newIndex == 1) Period.WEEKLY else Period.DAILY
            updateAchievementChart(monthTotals())
        }
        binding.habitDetailEditButton.setOnClickListener {
            HabitAddFragment().apply {
                arguments = bundleOf(HabitAddFragment.EXTRA_HABIT_ID_KEY to habitId)
            }.show(supportFragmentManager, HabitAddFragment.TAG)
        }
        binding.habitStatusAdd.setOnClickListener {
            HabitAddMyselfFragment().apply {
                arguments = bundleOf("extraHabitId" to habitId)
            }.show(supportFragmentManager, "HabitAddMyselfFragment")
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, IntentFilter(ACTION_HABIT_UPDATE))
        refresh()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver)
        super.onDestroy()
    }

    /**
     * Reads the habit again and redraws every part; a habit that is gone closes the screen.
     */
    fun refresh() {
        val current = Habit.findById(RealmUtils.instance.realm, habitId)
        if (current == null) {
            finish()
            return
        }
        habit = current
        binding.habitDetailTitle.text = current.name
        appAdapter.setItems(current.apps.toList())
        updateCompare()
        updateUsage()
        updateMonth()
    }

    /**
     * A tap on one of the habit's apps opens it, if it can be launched.
     */
    fun openUsedApp(pkg: String) {
        packageManager.getLaunchIntentForPackage(pkg)?.let { startActivity(it) }
    }

    /**
     * The habit's records of one day: its apps' use and the logs added by hand.
     */
    private fun dayRecords(date: LocalDate): List<UsageRecord> {
        val habit = habit ?: return emptyList()
        val start = DateUtils.startOfDayMillis(date)
        val end = DateUtils.toMillis(date.atTime(23, 59, 59))
        return HabitLog.usages(RealmUtils.instance.realm, getDatabase(), start, end, habit.id, habit.apps.toList())
    }

    private fun dayTotal(date: LocalDate): Long = dayRecords(date).sumOf { it.endTime - it.startTime }

    private fun isScheduled(habit: Habit, date: LocalDate): Boolean {
        val start = DateUtils.startOfDayMillis(date)
        val endDate = habit.endDate
        return DateUtils.isDayScheduled(habit.days, date) && habit.startDate <= start + TimeUnit.DAYS.toMillis(1) - 1 &&
                (endDate == null || endDate >= start)
    }

    private fun percentOfTarget(total: Long): Int {
        val target = habit?.targetTime ?: 0L
        return if (target <= 0L) 0 else (total * 100 / target).toInt().coerceAtMost(100)
    }

    /**
     * Today against the day before.
     */
    private fun updateCompare() {
        val today = LocalDate.now()
        val todayTotal = dayTotal(today)
        val beforeTotal = dayTotal(today.minusDays(1))
        binding.habitDetailTodayTime.text = DurationFormatter.formatHabitDetail(todayTotal)
        binding.habitDetailTodayProgress.text = getString(R.string.habit_detail_percent, percentOfTarget(todayTotal))
        binding.habitDetailBeforeTime.text = DurationFormatter.formatHabitDetail(beforeTotal)
        binding.habitDetailBeforeProgress.text = getString(R.string.habit_detail_percent, percentOfTarget(beforeTotal))
        val hasData = todayTotal > 0L || beforeTotal > 0L
        binding.habitDetailCompareNoDataParent.visibility = if (hasData) View.GONE else View.VISIBLE
    }

    /**
     * The selected day's time by app (logs added by hand count as "etc"), as a pie and a list.
     */
    private fun updateUsage() {
        val byApp = dayRecords(selectedDate)
            .groupBy { it.pkg ?: "etc" }
            .map { (pkg, records) ->
                UsageRecord().apply {
                    this.pkg = pkg
                    diff = records.sumOf { it.endTime - it.startTime }
                }
            }
            .filter { it.diff > 0L }
        val total = byApp.sumOf { it.diff }
        usageAdapter.submitList(ArrayList(byApp), total)
        binding.habitDetailUsageNoDataParent.visibility = if (byApp.isEmpty()) View.VISIBLE else View.GONE
        binding.habitDetailUsageParent.visibility = if (byApp.isEmpty()) View.GONE else View.VISIBLE
        val entries = byApp.map { PieEntry(it.diff.toFloat(), it.pkg, it) }
        binding.habitDetailUsageChart.data = PieData(PieDataSet(entries, "").apply {
            setColor(ThemeAttrs.resolveAttrData(this@HabitDetailActivity, R.attr.ubColorPrimary))
        })
        binding.habitDetailUsageChart.invalidate()
    }

    /**
     * The calendar month: each day's total, the days that reached the target, the achievement
     * rate of this month and of the month before.
     */
    private fun monthTotals(): List<Long> = (1..month.lengthOfMonth()).map { dayTotal(month.withDayOfMonth(it)) }

    private fun updateMonth() {
        val habit = habit ?: return
        binding.calendarViewDate.text = DateUtils.formatDate(month)
        val totals = monthTotals()
        val achieved = totals.indices.filter { habit.targetTime > 0L && totals[it] >= habit.targetTime }
            .map { CalendarDay.from(month.year, month.monthValue - 1, it + 1) }
        binding.habitDetailCalendarView.removeDecorators()
        val color = ThemeAttrs.resolveAttrData(this, R.attr.ubColorPrimary)
        binding.habitDetailCalendarView.addDecorator(EventDecorator(arrayListOf(color), HashSet(achieved)))
        val current = achievementRate(habit, month, totals)
        val previousMonth = month.minusMonths(1)
        val previous = achievementRate(habit, previousMonth, (1..previousMonth.lengthOfMonth()).map { dayTotal(previousMonth.withDayOfMonth(it)) })
        binding.habitDetailAchievementCurrentChart.progress = current
        binding.habitDetailAchievementCurrentText.text = getString(R.string.habit_detail_percent, current)
        binding.habitDetailAchievementPrevChart.progress = previous
        binding.habitDetailAchievementPrevText.text = getString(R.string.habit_detail_percent, previous)
        updateAchievementChart(totals)
    }

    /**
     * Share of the month's scheduled days, up to today, on which the target was reached.
     */
    private fun achievementRate(habit: Habit, month: LocalDate, totals: List<Long>): Int {
        val today = LocalDate.now()
        val days = totals.indices.map { month.withDayOfMonth(it + 1) }.filter { !it.isAfter(today) && isScheduled(habit, it) }
        if (days.isEmpty() || habit.targetTime <= 0L) return 0
        return days.count { totals[it.dayOfMonth - 1] >= habit.targetTime } * 100 / days.size
    }

    /**
     * Minutes per day of the month, or per week (week starts as day offsets from the first).
     */
    private fun updateAchievementChart(totals: List<Long>) {
        val entries = if (period == Period.WEEKLY) {
            totals.indices.chunked(7).map { week ->
                val sum = week.sumOf { totals[it] }
                BarEntry(week.first().toFloat(), TimeUnit.MILLISECONDS.toMinutes(sum).toFloat()).apply {
                    data = HabitMaker(DateUtils.startOfDayMillis(month.withDayOfMonth(week.first() + 1)), sum.toFloat())
                }
            }
        } else {
            totals.indices.map { index ->
                BarEntry((index + 1).toFloat(), TimeUnit.MILLISECONDS.toMinutes(totals[index]).toFloat()).apply {
                    data = HabitMaker(DateUtils.startOfDayMillis(month.withDayOfMonth(index + 1)), totals[index].toFloat())
                }
            }
        }
        val chart = binding.habitDetailAchievementChart
        chart.xAxis.valueFormatter = DateAxisFormatter(this).apply {
            baseTime = DateUtils.startOfDayMillis(month)
            granularity = period
        }
        chart.axisLeft.valueFormatter = DurationAxisFormatter().apply { granularity = period }
        chart.data = BarData(listOf(BarDataSet(entries, "").apply {
            setColor(ThemeAttrs.resolveAttrData(this@HabitDetailActivity, R.attr.ubColorPrimary))
        }))
        chart.invalidate()
    }
}
