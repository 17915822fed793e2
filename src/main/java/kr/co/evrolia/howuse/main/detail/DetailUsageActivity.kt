/*
 * Shows how much one app or one website was used over a day, week or month, as a bar chart, totals
 * and a share of all usage. In onCreate, setDetailData reads the target, usage type, period and
 * start day from the intent extra, then the listeners and fixed chart styling are set up. Each
 * onResume and each date change runs refreshData. It queries app records through the database or
 * web records through Realm. applyAppUsage or applyWebUsage fill the shared fields usageByPeriod,
 * appUsageMs, totalUsageMs, appUsageCount and maxUsageMs, and updateChart and bindAppHeader then
 * render those fields.
 */
package kr.co.evrolia.howuse.main.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.main.tab.AppMainData
import app.model.Period
import app.model.UsageSource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import io.realm.kotlin.ext.query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ad.BannerLifeCycle
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.data.DetailTargetInfo
import kr.co.evrolia.howuse.databinding.DetailUsageBinding
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.db.UrlList
import kr.co.evrolia.howuse.db.WebLog
import kr.co.evrolia.howuse.habit.HabitActivity
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.LockSettingAppFragment
import kr.co.evrolia.howuse.lock.LockTimePhoneListActivity
import kr.co.evrolia.howuse.lock.TimeLockFragment
import kr.co.evrolia.howuse.realm.ExcludeApp
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.ChartDataMapper
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.ThemeAttrs
import kr.co.evrolia.howuse.utils.Utils
import kr.co.evrolia.howuse.view.HabitStatusView
import kr.co.evrolia.howuse.habit.DateAxisFormatter
import kr.co.evrolia.howuse.habit.DurationAxisFormatter
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Usage detail activity.
 */
class DetailUsageActivity : BaseDBActivity(), TimeLockFragment.LockUpdateListener {

    /**
     * Target label from the intent: a package name for app targets, and the value passed to the
     * favicon lookup and UrlList.findId for web targets.
     */
    private var packageName : String? = null
    /**
     * Id returned by UrlList.findId for packageName; web records belong to the target only when
     * their url field equals it.
     */
    private var logTargetId: Long = 0L
    /**
     * Number of target records in the current range, used as the divisor for the average.
     */
    private var appUsageCount: Int = 0
    private var appUsageMs = 0L
    /**
     * Sum of every record with a positive duration in the range, for all targets; it is the
     * denominator of the usage percentage.
     */
    private var totalUsageMs = 0L
    /**
     * Latest start time among the target's records, or 0 when there are none; the header shows "-"
     * when this is 0 or less.
     */
    private var maxUsageMs = 0L
    /**
     * Holds the last sheet that was added, so that opening a new one first dismisses the old one.
     */
    private var lockSettingSheet: LockSettingAppFragment? = null

    /**
     * Maps a bucket index (an hour or a day within the range) to the target's records; updateChart
     * turns it into bars through ChartDataMapper.toBarEntries.
     */
    private var usageByPeriod = hashMapOf<Int, List<UsageRecord>>()
    /**
     * Start of the range on screen; the date buttons and mode changes change it in place.
     */
    private val currentDay = Calendar.getInstance()
    private var usageTargetType = UsageSource.APP
    private var period = Period.DAILY
    private val xAxisFormatter = DateAxisFormatter(this)
    private val valueFormatter = DurationAxisFormatter()
    private lateinit var binding: DetailUsageBinding
    /**
     * Captured when the activity is created and cut to midnight in setupListeners; the Next button
     * is shown only while currentDay is before it.
     */
    private val latestDay = Calendar.getInstance()

    /**
     * Realm collection job for the habit list; it is replaced on every refresh.
     */
    private var habitLoadJob: Job? = null
    private var adBanner: BannerLifeCycle? = null

    /** Load habit data for this target and bind the list section. */
    private fun applyHabit() {
        val query = Habit.queryByApp(RealmUtils.realm, packageName)
        // Cancels the previous collector so that repeated refreshes do not leave several flows
        // updating the same list.
        habitLoadJob?.cancel()
        habitLoadJob = lifecycleScope.launch(Dispatchers.IO) {
            // The flow emits the current query result and then emits again on each change; each
            // emission rebuilds the whole list on the main thread.
            query.asFlow().collect {
                withContext(Dispatchers.Main) {
                    // Clears the views from the previous emission so that habits are not listed
                    // twice.
                    binding.detailUsingTimeHabitList.removeAllViews()
                    binding.detailUsingTimeHabitList.visibility = when {
                        it.list.isNotEmpty() -> View.VISIBLE
                        else -> View.GONE
                    }
                    val views = it.list.map { item ->
                        val habitStatusView = HabitStatusView(this@DetailUsageActivity)
                        habitStatusView.applyHabitInfo(item)
                        return@map habitStatusView
                    }
                    views.forEach {
                        binding.detailUsingTimeHabitList.addView(it)
                    }
                }
            }
        }
    }


    private fun bindAppHeader() {
        val durationText = DurationFormatter

        binding.detailUsingTimeTotal.text = durationText.formatHourMinuteSecond(appUsageMs)
        // Guards the average against division by zero when the range has no target records.
        binding.detailUsingTimeAverageValue.text = if (appUsageCount > 0) {
            durationText.formatHourMinuteSecond(appUsageMs / appUsageCount)
        } else {
            durationText.formatHourMinuteSecond(0)
        }
        val date = DateUtils.formatElapsed(23, maxUsageMs)
        binding.detailUsingTimeCountValue.text = getString(R.string.format_count, appUsageCount)
        binding.detailUsingTimeRecentExecuteDate.text = if (maxUsageMs <= 0) {
            "-"
        } else {
            date
        }

        when (usageTargetType) {
            UsageSource.APP -> {
                // Without a package name the placeholder icon is shown with an empty title, and no
                // app lookup is made.
                val pkg = packageName.orEmpty()
                if (pkg.isEmpty()) {
                    binding.detailUsingIcon.setImageResource(R.drawable.ico_app_no_data)
                    binding.detailUsingTitle.text = pkg
                } else {
                    AppNameFinder.applyInfo (this, binding.detailUsingIcon, R.drawable.ico_app_no_data, binding.detailUsingTitle, pkg, pkg)
                }
            }
            UsageSource.WEB -> {
                // Web targets load a favicon, cropped and given 9 dp rounded corners, and fall
                // back to the no-data icon on error.
                Glide.with(this).load(Utils.faviconUrl(packageName.orEmpty()))
                    .error(R.drawable.ico_favicon_no_data)
                    .transform(MultiTransformation(CenterCrop(), RoundedCorners(DisplayUtils.dipToPxInt(9))))
                    .into(binding.detailUsingIcon)

                binding.detailUsingTitle.text = packageName
            }
        }
    }

    /**
     * Sets chart styling that stays the same for every range and disables touch, zoom and scaling;
     * updateChart sets the data and axis ranges on each refresh.
     */
    private fun setupBarChart() {
        val barChart = binding.detailUsingTimeChart
        barChart.setFitBars(true)
        barChart.description.isEnabled = false
        barChart.setMaxVisibleValueCount(31)
        barChart.setPinchZoom(false)
        barChart.setScaleEnabled(false)
        barChart.setDrawBarShadow(false)
        barChart.setDrawGridBackground(false)
        barChart.setTouchEnabled(false)

        // The right axis draws nothing, but updateChart still gives it the same range as the left
        // axis so the two stay in line.
        with(barChart.axisRight) {
            axisMinimum = 0f
            axisLineColor = ContextCompat.getColor(this@DetailUsageActivity, R.color.daily_active_color)
            gridColor = ContextCompat.getColor(this@DetailUsageActivity, R.color.daily_active_color)
            spaceBottom = 0f
            spaceTop = 0f
            setDrawGridLines(false)
            setDrawLabels(false)
            setDrawAxisLine(false)
        }

        with(barChart.axisLeft) {
            axisMinimum = 0f
            valueFormatter = this@DetailUsageActivity.valueFormatter
            setDrawGridLines(true)
            setDrawLabels(true)
            setDrawAxisLine(true)
            axisLineColor = ContextCompat.getColor(this@DetailUsageActivity, R.color.daily_active_color)
            gridColor = ContextCompat.getColor(this@DetailUsageActivity, R.color.daily_active_color)
            textColor = ContextCompat.getColor(this@DetailUsageActivity, R.color.ub_text_color_desc)
            textSize = 10f
            spaceBottom = 0f
            spaceTop = 0f
        }

        with(barChart.xAxis) {
            position = XAxisPosition.BOTTOM
            setDrawGridLines(true)
            setDrawAxisLine(true)
            axisLineColor = ContextCompat.getColor(this@DetailUsageActivity, R.color.daily_active_color)
            gridColor = ContextCompat.getColor(this@DetailUsageActivity, R.color.daily_active_color)
            textColor = ContextCompat.getColor(this@DetailUsageActivity, R.color.ub_text_color_desc)
            valueFormatter = xAxisFormatter
            textSize = 10f
        }
        barChart.animateY(1000)
        barChart.legend.isEnabled = false
    }


    private fun setupListeners() {
        val dateCategory = binding.detailUsingDateCategory
        dateCategory.selectDateMode(period)
        // Cuts latestDay to midnight, so that a range starting today equals it and hides the Next
        // button.
        latestDay.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // Switching between day, week and month moves currentDay to the start of the new period
        // before reloading.
        dateCategory.dateChangeListener = {
            this.period = binding.detailUsingDateCategory.currentDateMode
            DateUtils.moveToStart(currentDay, period)
            refreshData()
        }

        // Previous and Next share the same steps and differ only in the direction flag passed to
        // DateUtils.shiftDay.
        binding.detailUsingDatePrev.setOnClickListener {
            this.period = binding.detailUsingDateCategory.currentDateMode
            DateUtils.shiftDay(currentDay, true, period)
            refreshData()
        }

        binding.detailUsingDateNext.setOnClickListener {
            this.period = binding.detailUsingDateCategory.currentDateMode
            DateUtils.shiftDay(currentDay, false, period)
            refreshData()
        }

        binding.detailUsingClose.setOnClickListener {
            finish()
        }
    }

    /**
     * Update chart graph.
     */
    private fun updateChart() {
        val barChart = binding.detailUsingTimeChart
        // The unit caption is minutes for the daily chart and hours for the weekly and monthly
        // charts.
        binding.detailUsingTimeText.text = when (period) {
            Period.DAILY -> getString(R.string.using_timeline_minute)
            else -> getString(R.string.using_timeline_hour)
        }
        val barDataSet = BarDataSet(ChartDataMapper.toBarEntries(usageByPeriod), "DataSet")
        barDataSet.color = ThemeAttrs.resolveAttrData(this, R.attr.ubColorPrimary)
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(barDataSet)
        val barData = BarData(dataSets)
        barData.setDrawValues(false)
        barData.barWidth = 0.6f

        with(barChart.axisRight) {
            // Both axes take the same maximum from ChartDataMapper so their scales match.
            axisMaximum = ChartDataMapper.getBarAxisMaximum(barDataSet, period)
            axisMinimum = 0f
        }

        with(barChart.axisLeft) {
            // Forces exactly 7 evenly spaced labels from 0 to the maximum.
            setLabelCount(7, true)
            axisMaximum = ChartDataMapper.getBarAxisMaximum(barDataSet, period)
            axisMinimum = 0f
        }

        // Daily charts pad half a bar on each side of the data, so bars at x 0 and 23 fit in a
        // range of -0.5 to 23.5 without clipping. Other periods start at 0 and let the library
        // find the maximum.
        if (period == Period.DAILY) {
            barChart.xAxis.axisMinimum = barData.xMin - 0.5f
            barChart.xAxis.axisMaximum = barData.xMax + 0.5f
            barChart.xAxis.setLabelCount(ChartDataMapper.getDayCount(period), true)
        } else {
            barChart.xAxis.axisMinimum = 0f
            barChart.xAxis.resetAxisMaximum()
            barChart.xAxis.setLabelCount(ChartDataMapper.getDayCount(period), true)
        }
        barChart.data = barData
        barChart.invalidate()

        // Yields a pair of display text and a progress value; for example, 30 minutes out of 120
        // minutes gives a share of 25.
        val usagePercent = Utils.percentPairRounded(appUsageMs, totalUsageMs)
        binding.detailUsingTimePercentChart.setProgress(usagePercent.second)
        binding.detailUsingTimePercentText.text = usagePercent.first
    }

    /** Show lock setting sheet for current target. */
    private fun showLockSettingSheet(pkg: String?) {
        // Dismisses any earlier sheet so that two lock sheets never stack.
        lockSettingSheet?.dismissAllowingStateLoss()
        val lockSettingPhoneFragment = LockSettingAppFragment()
        // Passes the target label and a detail flag as the fragment's arguments.
        lockSettingPhoneFragment.arguments = bundleOf("extraLockApp" to pkg, "extraLockIsDetail" to true)
        supportFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .add(lockSettingPhoneFragment, "LockSettingPhoneFragment")
                .commitAllowingStateLoss()
        lockSettingSheet = lockSettingPhoneFragment
    }

    /** Move to habit screen with the target package. */
    private fun openHabitActivity(pkg: String?) {
        Intent(this, HabitActivity::class.java).apply {
            putExtra("extraDetailPkg", pkg)
        }.let {
            startActivity(it)
        }
    }

    /**
     * Central reload: it labels the range, computes its bounds, loads and aggregates records for
     * the usage type, updates the formatters, then redraws the chart and header. The formatter
     * updates must come before updateChart.
     */
    private fun refreshData() {
        val currentPeriod = period
        val dailyClipClick = binding.detailUsingDailyDate
        dailyClipClick.text = DateUtils.formatDateLabel(currentDay, currentPeriod)

        val startTime = currentDay.timeInMillis
        // Next is hidden once the range reaches latestDay, so navigation cannot go past the
        // current day.
        binding.detailUsingDateNext.visibility = when (startTime < latestDay.timeInMillis) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        val endTime = DateUtils.periodEndMillis(startTime, currentDay, currentPeriod)

        when (usageTargetType) {
            UsageSource.APP -> {
                // getDatabase comes from BaseDBActivity; records are then filtered in memory to
                // the target package.
                val appLogs = AppLogQuery.getAppUsageLogs(getDatabase(), startTime, endTime)
                applyAppUsage(appLogs, startTime)
            }
            UsageSource.WEB -> {
                // Only finished web records (end not 0) that lie strictly inside the range are
                // kept; one that starts exactly at startTime or crosses either bound is left out.
                val webLogs = RealmUtils.realm
                        .query<WebLog>("end != 0 AND start > $0 AND end < $1", startTime, endTime)
                        .find()
                // Copies the Realm results into an ArrayList, because applyWebUsage takes that
                // type.
                val realmList = ArrayList<WebLog>()
                realmList.addAll(webLogs)
                applyWebUsage(realmList, startTime)

            }
        }

        // The formatters read granularity and baseTime when the chart draws, so they are set
        // before updateChart.
        xAxisFormatter.granularity = currentPeriod
        valueFormatter.granularity = currentPeriod
        xAxisFormatter.baseTime = startTime

        updateChart()
        bindAppHeader()

        // Habits and the exclude toggle exist only for apps; for web targets setDetailData hides
        // them.
        if (usageTargetType == UsageSource.APP) {
            applyHabit()
            setExcludeSetting(packageName)
        }

        with(binding.detailUsingTimeDay) {
            val resId = when (currentPeriod) {
                Period.DAILY -> R.string.using_detail_time_total_day
                Period.WEEKLY -> R.string.using_detail_time_total_week
                Period.MONTHLY -> R.string.using_detail_time_total_month
            }
            text = getString(resId)
        }
    }

    /** Collect app usage metrics and grouped intervals for the active period. */
    private fun applyAppUsage(appLogs: List<UsageRecord>?, startTime: Long) {
        // Resets the totals before aggregating; when the list is null the method returns after
        // this reset, and usageByPeriod stays empty.
        usageByPeriod.clear()
        totalUsageMs = 0L
        appUsageMs = 0L
        val targetLogs = ArrayList<UsageRecord>()
        if (appLogs == null) return
        // Skips records with no package name or with a duration that is not positive. The rest all
        // add to the total, and only records for the target package add to the target time and
        // list.
        appLogs.forEach { log ->
            if (log.pkg?.isNotEmpty() == true && log.diff > 0) {
                if (log.pkg == packageName) {
                    targetLogs.add(log)
                    appUsageMs += log.diff
                }
                totalUsageMs += log.diff
            }
        }
        // groupByMode returns a pair; its second element is the bucket map, cast to the HashMap
        // type of the field.
        usageByPeriod = AppMainData.groupByMode(period, targetLogs, startTime).second as HashMap<Int, List<UsageRecord>>
        appUsageCount = targetLogs.size
        maxUsageMs = targetLogs.maxOfOrNull { it.startTime } ?: 0
    }

    private fun setDetailData() {
        // A missing extra leaves target null, so the current time is used and null is passed to
        // the fromIndex lookups.
        val target = intent.getParcelableExtra<DetailTargetInfo>("detailTargetExtra")
        binding.detailUsingTimeLockSetting.onClick {
            showLockSettingSheet(target?.getTargetLabel())
        }
        binding.detailUsingTimeHabitSetting.onClick {
            openHabitActivity(target?.getTargetLabel())
        }
        currentDay.timeInMillis = target?.getDateValue() ?: System.currentTimeMillis()
        usageTargetType = UsageSource.fromIndex(target?.getUsageMode())
        period = Period.fromIndex(target?.getModeIndex())
        packageName = target?.getTargetLabel()
        // Resolves the id that applyWebUsage compares against WebLog.url; the call is made for app
        // targets as well.
        logTargetId = UrlList.findId(RealmUtils.realm, packageName)

        when(usageTargetType) {
            UsageSource.APP -> {
                binding.detailUsingTimeLockSetting.text = getString(R.string.using_detail_time_limit_app)
                // Hides the lock button when the target label equals this code's own package
                // string.
                binding.detailUsingTimeLockSetting.visibility = when(target?.getTargetLabel() != "kr.co.evrolia.howuse") {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
                binding.detailUsingTimeHabitList.visibility = View.VISIBLE
                binding.detailUsingTimeHabitSetting.visibility = View.VISIBLE
                binding.detailUsingExcludeSetting.visibility = View.VISIBLE
            }
            UsageSource.WEB -> {
                binding.detailUsingTimeLockSetting.text = getString(R.string.using_detail_time_limit_web)
                binding.detailUsingTimeLockSetting.visibility = View.GONE
                binding.detailUsingTimeHabitList.visibility = View.GONE
                binding.detailUsingTimeHabitSetting.visibility = View.GONE
                binding.detailUsingExcludeSetting.visibility = View.GONE
            }
        }
    }


    /**
     * Set exclude button state for app.
     * @param pkg is package name.
     */
    private fun setExcludeSetting(pkg: String?) {
        // Redraws the toggle for the current exclude state and installs a click handler that flips
        // the state and calls this method again. Each call therefore replaces the previous
        // handler, and a null pkg makes the click do nothing.
        if (ExcludeApp.isExcluded(pkg)) {
            val offDrawable = ContextCompat.getDrawable(this, R.drawable.rounded_btn_background)
            val offTextColor = ContextCompat.getColor(this, R.color.white)
            binding.detailUsingExcludeSetting.background = offDrawable
            binding.detailUsingExcludeSetting.text = getString(R.string.exclude_app_off)
            binding.detailUsingExcludeSetting.setTextColor(offTextColor)
            binding.detailUsingExcludeSetting.onClick {
                pkg?.let {
                    ExcludeApp.removeExclude(it)
                    setExcludeSetting(pkg)
                }
            }
        } else {
            val onDrawable = ContextCompat.getDrawable(this, R.drawable.rounded_background_stroke)
            val onTextColor = ThemeAttrs.resolveAttrData(this, R.attr.ubColorPrimary)
            binding.detailUsingExcludeSetting.background = onDrawable
            binding.detailUsingExcludeSetting.text = getString(R.string.exclude_app_on)
            binding.detailUsingExcludeSetting.setTextColor(onTextColor)
            binding.detailUsingExcludeSetting.onClick {
                pkg?.let {
                    // New exclusions are added under the group name "default".
                    ExcludeApp.addExclude(appGroupName = "default", excludeNames = listOf(it))
                    setExcludeSetting(pkg)
                }
            }
        }
    }

    /** Build bar chart points from web-log samples and count web usage summary. */
    private fun applyWebUsage(webLogs: ArrayList<WebLog>, startTime: Long) {
        usageByPeriod.clear()
        totalUsageMs = 0L
        appUsageMs = 0L
        val targetWebLogs = ArrayList<WebLog>()
        // Same totals rule as for apps: only positive durations count, and only records whose url
        // matches logTargetId add to the target.
        webLogs.forEach { log ->
            val diff = log.end - log.start
            if (diff > 0) {
                if (log.url == logTargetId) {
                    appUsageMs += diff
                    targetWebLogs.add(log)
                }
                totalUsageMs += diff
            }
        }

        appUsageCount = targetWebLogs.size
        maxUsageMs = targetWebLogs.maxOfOrNull { it.start } ?: 0

        // Picks the bucket width and count: 24 one-hour buckets, 7 one-day buckets, or one-day
        // buckets for each day of the month that holds startTime, so a 30-day month gives 30.
        val (step, count) = when (period) {
            Period.DAILY -> TimeUnit.HOURS.toMillis(1) to 24
            Period.WEEKLY -> TimeUnit.DAYS.toMillis(1) to 7
            Period.MONTHLY -> TimeUnit.DAYS.toMillis(1) to Calendar.getInstance().also {
                it.timeInMillis = startTime
            }.getActualMaximum(Calendar.DAY_OF_MONTH)
        }

        // Bucket i covers startTime + step·i inclusive up to startTime + step·(i+1) exclusive; in
        // daily mode, index 3 covers the fourth hour. A target record is placed by its start time
        // alone.
        for (index in 0 until count) {
            val end = startTime + step * (index + 1)
            val start = startTime + step * index
            val periodWebLogs = ArrayList<UsageRecord>()
            webLogs.forEach { log ->
                if (start <= log.start && log.start < end) {
                    if (log.url == logTargetId) {
                        // Wraps each matching web record as a UsageRecord so that the chart code
                        // can handle apps and websites alike.
                        periodWebLogs.add(UsageRecord().apply {
                            pkg = packageName
                            this.startTime = log.start
                            endTime = log.end
                            diff = log.end - log.start
                        })
                    }
                }
            }
            // Every index gets an entry, even an empty one, so the chart has a slot for each
            // bucket.
            usageByPeriod[index] = periodWebLogs
        }
    }

    override fun onTargetCountChanged(targetLock: TargetLock, count: Int) {
        // Lock count changes from the time-lock fragment are passed straight to
        // LockTimePhoneListActivity.notifyRemainingTime.
        LockTimePhoneListActivity.notifyRemainingTime(this, targetLock, count)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything else here. setDetailData must run before
        // setupListeners because setupListeners uses the period it sets, and the first data load
        // happens in onResume.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_usage_detail)
        binding.activity = this
        binding.lifecycleOwner = this
        adBanner = BannerLifeCycle(findViewById(R.id.detail_using_ad_banner),findViewById(R.id.detail_using_ad_root))
        setDetailData()
        setupListeners()
        setupBarChart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad banner and drops the reference once the activity is destroyed.
        adBanner?.onDestroy()
        adBanner = null
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume brings in usage, habit and exclude changes made on screens
        // opened from here.
        refreshData()
    }
}
