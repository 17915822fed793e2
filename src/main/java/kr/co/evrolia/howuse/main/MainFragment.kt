/*
 * Shows usage statistics for a selected day, week or month, and recomputes them whenever the date
 * or period changes. The prev/next buttons, the period spinner, the date picker and onResume all
 * adjust selectedCalendar and mode, then call onDateChanged. onDateChanged restarts dateJob: it
 * swaps the statistics child page and tab mode on the main thread, works out the start and end
 * millis, and runs loadMainData only for the app usage source. loadMainData combines app logs,
 * traffic totals, screen counts and target locks into one MainDataBundle, which the data-bound
 * layout reads through the model variable. On each PackageInfo flow emission it refreshes the
 * bindings and asks DataLoadable child fragments to reload.
 */
package kr.co.evrolia.howuse.main

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.DatePicker
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.skydoves.powerspinner.OnSpinnerOutsideTouchListener
import com.skydoves.powerspinner.PowerSpinnerView
import app.model.Period
import app.model.UsageSource
import app.main.tab.DataLoadable
import app.main.tab.AppMainData
import app.main.tab.MainData
import app.main.tab.TabItemView
import app.usage.adapter.MainPagerAdapter
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ad.BannerLifeCycle
import kr.co.evrolia.howuse.category.CategoryManager
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.MainUsageBinding
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.db.Category
import kr.co.evrolia.howuse.db.PackageInfo
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.ScreenStatus
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.db.TrafficQuery
import kr.co.evrolia.howuse.main.tab.page.StatisticsDailyFragment
import kr.co.evrolia.howuse.main.tab.page.StatisticsTypeListener
import kr.co.evrolia.howuse.main.tab.page.StatisticsWeekFragment
import kr.co.evrolia.howuse.main.tab.page.UsageTab
import kr.co.evrolia.howuse.traffic.TrafficHelperM
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.Utils
import kr.co.evrolia.howuse.internals.getDay
import kr.co.evrolia.howuse.internals.getMonth
import kr.co.evrolia.howuse.internals.getYear
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import kr.co.evrolia.howuse.internals.onClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * 메인 페이지 프래그먼트
 */
class MainFragment : DbFragment(), StatisticsTypeListener {

    /**
     * Non-null only between onCreateView and onDestroyView; getBindingInternal throws outside that
     * window.
     */
    private var binding: MainUsageBinding? = null

    /**
     * 날짜 변경에 따른 데이터 로딩 작업
     */
    private var dateJob: Job? = null

    private var trafficJob: Job? = null

    /**
     * 배너 광고
     */
    private var adBanner: BannerLifeCycle? = null

    /**
     * 휴대전화 데이터 사용량
     */
    private var dataUsageRange: Pair<Long, Long>? = null

    /**
     * wifi 데이터 사용량
     */
    private var wifiUsageRange: Pair<Long, Long>? = null

    /**
     * 날짜 선택 dialog
     */
    private var datePickerDialog: DatePickerDialog? = null

    /**
     * The date being viewed, mutated in place by DateUtils.addDays, DateUtils.setMode and
     * onDatePicked, and read from the background coroutine in onDateChanged.
     */
    private var selectedCalendar = Calendar.getInstance()
    private val todayCalendar = Calendar.getInstance()

    /** Period 모드  : 기본값(일간) */
    private var mode = Period.DAILY

    /** 메인 화면 페이저 어댑터 */
    private val mainPagerAdapter = lazy { MainPagerAdapter(this) }

    /**
     * Replaced as a whole by loadMainData, then read by the layout after invalidateAll; private
     * set keeps every write inside this fragment.
     */
    var mainData = MainDataBundle()
        private set

    /** Usage 데이터 모델  */
    data class MainDataBundle(
        val startMs: Long? = null,
        val usageApp: MainData<*>? = null,
        val usageData: Pair<Long, Map<Int, Long>>? = null,
        val dataUsage: Pair<Long, Long>? = null,
        val wifiUsage: Pair<Long, Long>? = null,
        val screenCount: Int? = null,
        val total: Long? = null,
        val remain: Pair<String, String>? = null,
        var average: Long? = null,
        var appCount: Int? = null,
        var cateFav: String? = null,
        var pkgFav: List<Pair<String, Long>>? = null,
        var remainMs: Long? = null,
        val isToday: Boolean? = null
    )


    /**
     * Override Function
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        /**
         * model = this exposes the fragment itself to layout expressions, so bindings read
         * mainData through it.
         */
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_usage, container, false)
        getBindingInternal().model = this
        getBindingInternal().lifecycleOwner = viewLifecycleOwner
        return getBindingInternal().root
    }

    /**
     * Cancelling dateJob here stops a running load from reaching getBindingInternal after binding
     * is set to null below.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adBanner?.onDestroy()
        adBanner = null
        dateJob?.cancel()
        dateJob = null
        trafficJob?.cancel()
        trafficJob = null
        this.binding = null
    }

    /**
     * Runs after onViewCreated on first show, so the first data load for the initial mode starts
     * here rather than in onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        updateNewPermissionVisibility() //접근성 권한 유무 체크
        refreshBannerAndDate()    //광고 및 날짜 갱신
    }

    /**
     * Paired with onResume: the load is dropped while the fragment is stopped and restarted
     * through refreshBannerAndDate on return.
     */
    override fun onStop() {
        super.onStop()
        dateJob?.cancel()
        dateJob = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A detached fragment gets none of the listeners below.
        val context = context ?: return
        getBindingInternal().newMainPager.adapter = mainPagerAdapter.value
        //앱 변수 설정
        getBindingInternal().newUsingAppDatePrev.setOnClickListener {
            // The step size depends on the current mode, for example a day in DAILY mode, and the
            // reload follows immediately.
            DateUtils.addDays(selectedCalendar, isPrev = true, mode = mode)
            onDateChanged()
        }
        getBindingInternal().newUsingAppDateNext.setOnClickListener {
            DateUtils.addDays(selectedCalendar, isPrev = false, mode = mode)
            onDateChanged()
        }
        getBindingInternal().newUsingAppDailyDate.onClick {
            // Weekly and monthly views can only be moved with the arrow buttons.
            if (mode != Period.DAILY) return@onClick
            showDatePicker()
        }
        // TabLayout 설정
        TabLayoutMediator(getBindingInternal().newMainTab, getBindingInternal().newMainPager, true, true) { tab: TabLayout.Tab, position: Int ->
            tab.customView = TabItemView(context, mainPagerAdapter.value.getPageTitle(requireContext(), position))
            tab.text = mainPagerAdapter.value.getPageTitle(requireContext(), position)
        }.attach()
        // TabLayout 컬럼 선택 이벤트 설정
        getBindingInternal().newMainTab.addOnTabSelectedListener(TabSelectedListener())
        //power spinner
        initSpinner()
        // 선택된 모드에 맞게 날짜 설정
        DateUtils.setMode(selectedCalendar, mode)
    }

    /**
     * Private Fun
     */
    private class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.customView?.isSelected = true
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.isSelected = false
        }

        /**
         * Reselecting a tab changes nothing.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }


    private fun initSpinner() {
        val pwSpinner = getBindingInternal().newUsingAppDateSpinner
        // Index 0 matches the initial DAILY mode, and selecting it before the listener is attached
        // keeps this call from triggering a reload.
        pwSpinner.selectItemByIndex(0)
        pwSpinner.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            // 같은 항목을 다시 선택한 경우 무시
            if (oldIndex == newIndex && oldItem == newItem) return@setOnSpinnerItemSelectedListener
            // The index order must match the spinner item order: 1 becomes WEEKLY, and an unknown
            // index falls back to DAILY.
            val newMode = when (newIndex) {
                0 -> Period.DAILY
                1 -> Period.WEEKLY
                2 -> Period.MONTHLY
                else -> Period.DAILY
            }
            mode = newMode
            DateUtils.setMode(selectedCalendar, mode)
            // Besides reloading, this also creates a new banner and re-truncates todayCalendar.
            refreshBannerAndDate()
        }
        // Closes the dropdown when the user touches outside it.
        pwSpinner.setOnSpinnerOutsideTouchListener(SpinnerOutsideTouchListener(pwSpinner)::onSpinnerOutsideTouch)
    }

    private class SpinnerOutsideTouchListener(val spinner: PowerSpinnerView) : OnSpinnerOutsideTouchListener {
        override fun onSpinnerOutsideTouch(view: View, event: MotionEvent) {
            spinner.dismiss()
        }
    }


    /**
     * 날짜 변경 리스너
     */
    private fun onDateChanged() {
        // Cancelling first means only the latest request writes mainData; three quick taps on next
        // leave just the third load running.
        dateJob?.cancel()
        dateJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // Captured once, so the page swap, end time and grouping all use the same mode even if
            // the spinner changes during the load.
            val pMode = mode
            // The progress indicator, tab mode and child page change on the main thread before the
            // heavy work starts on Dispatchers.Default.
            withContext(Dispatchers.Main) {
                setProgressVisible(true)
                updateTabMode(pMode)
                showPageForMode(pMode)
            }
            // Truncates selectedCalendar to local midnight, so the range always starts at the
            // beginning of whatever day the calendar holds.
            val localDate = DateUtils.toLocalDate(selectedCalendar.timeInMillis)
            val startDate = localDate.atStartOfDay()
            val startMs = startDate.toZonedEpochMillis()
            // 종료시점
            val endMs = DateUtils.getUsageEndTime(startMs, pMode)
            //현재 프래그먼트에 해당하는 값인지 체크
            val usageTabIndex = arguments?.getInt("mainUsageTypeExtra")
            // Pages for any other source only switch child page and tab mode, then hide the
            // progress without loading.
            if (usageTabIndex == null || usageTabIndex != UsageSource.APP.index) {
                withContext(Dispatchers.Main) { setProgressVisible(false) }
                return@launch
            }
            //데이터 로딩 후 결과값 화면에 적용
            loadMainData(pMode, localDate, startMs, endMs)
        }
    }

    /** Loads the day on show again (the apps page's share, before it captures the list). */
    fun reloadData() = onDateChanged()

    /**
     * 데이터 로딩
     */
    private suspend fun loadMainData(mode: Period, localDate: LocalDate, startMs: Long, endMs: Long) {
        // A set, so each package is reported at most once per load.
        val requireFetchApps = hashSetOf<String>()
        //앱 사용 정보 가져오기
        val appUsage = AppLogQuery.getAppUsageLogs(activityDatabase, startMs, endMs)

        for (appUsageData in appUsage) {
            val pkgName = appUsageData.pkg ?: continue
            if (pkgName.isEmpty()) continue
            // Logs without a package name or with no positive duration are not checked for
            // category info.
            if (appUsageData.diff <= 0) continue
            //packageinfo db 값 없으면 조회 목록 추가
            val mInfo = PackageInfo.findByPkg(pkgName)
            // A package is queued when it has no PackageInfo row or its row has no category index.
            if (mInfo?.cateIdx == null) requireFetchApps.add(pkgName)
        }

        // 패키지 정보가 없는 앱 목록 전달
        CategoryManager.getInstance().sendPackagesToServer(requireFetchApps)
        // The first value is the total duration and the second maps each time bucket to its log
        // list.
        val appUsageData = AppMainData.groupByMode(mode, appUsage, startMs)
        val total = appUsageData.first
        val usageData = appUsageData.second

        // Must run before the bundle is built because it sets dataUsageRange and wifiUsageRange;
        // outside DAILY mode it returns early and the previous values stay.
        refreshUsageRange(startMs, mode)
        val usageByHour = loadUsageByHour(startMs, endMs, mode)
        // 남은 사용시간 계산용 목표 잠금 확인
        var targetLockInfo: TargetLock? = null
        // The activity check uses today's date, not the selected one, and when several locks
        // qualify the last one in query order wins.
        for (lock in TargetLock.queryEnabledAppLocks()) {
            if (DateUtils.isActiveNow(lock.days.toList(), LocalDate.now())) targetLockInfo = lock
        }

        val remainMillis = targetLockInfo?.activeMs
        val pair = kotlin.run {
            buildRemainText(total, targetLockInfo)
        }
        val remainText = pair.first
        val remainDesc = pair.second
        // 스크린 체크 횟수 구하기
        val screenCount = ScreenStatus.queryDateRange(RealmUtils.realm, startMs, endMs)?.sumOf { it.count } ?: 0
        // 데이터 있는 시간대 체크
        var usageVisibleCount = 0
        for (usage in usageData) {
            if (usage.value.isNotEmpty()) {
                for (appUsageData in usage.value) {
                    if (appUsageData.diff > 0) {
                        usageVisibleCount++
                        break
                    }
                }
            }
        }
        // The max with 1 avoids dividing by zero: a total of 9000 over 3 buckets gives 3000, and a
        // total over 0 buckets is divided by 1.
        val average = total / Math.max(usageVisibleCount, 1)
        // 시간대별 앱 기록 수 합계
        var appCount = 0
        // Sums the list sizes across buckets, so an app logged in two buckets counts twice.
        for (usage in usageData) {
            appCount += usage.value.size
        }
        // 자주사용하는 카테고리 확인
        var mostInPkgData: List<Pair<String, Long>> = emptyList()
        var favCategory: String? = null
        if (appUsage.isNotEmpty()) {
            //패키지별 사용량 최종 값을 구한다.
            val pkgUse = hashMapOf<String, Long>()
            val pkgStatistics = hashMapOf<Long, Long>()
            for (log in appUsage) {
                val pkg = log.pkg ?: continue
                val beforeValue = pkgUse[pkg] ?: 0L
                pkgUse[pkg] = beforeValue + (log.diff)
            }
            // 패키지별 사용량 최신 값을 가진 리스트로 변환 및 리스트를 사용량순으로 재배치
            val pkgsUsage = pkgUse.toList().sortedWith(PackageUsageComparator())
            // 패키지별 사용량을 분류별 사용량으로 변환
            for (usage in pkgsUsage) {
                // 패키지의 분류 키를 구한다.
                val pkgInfo = PackageInfo.findByPkg(usage.first)
                // Packages without a category are all summed under key 0.
                val correctId = pkgInfo?.cateIdx ?: 0L

                val safePrev = pkgStatistics[correctId] ?: 0L
                pkgStatistics[correctId] = safePrev + usage.second
            }
            // 가장 많이 사용한 목록과 가장 자주 사용한 분류 확인
            val maxKey = pkgStatistics.values.max()
            val mostUsageCate = mutableMapOf<Long, Long>()
            for (usage in pkgStatistics) {
                if (usage.value == maxKey) mostUsageCate[usage.key] = usage.value
            }
            // On a tie, the first matching key in pkgStatistics' hash iteration order is taken;
            // two categories at 600000 ms each give no fixed winner.
            val categoryKey = mostUsageCate.keys.first()

            favCategory = Category.getName(RealmUtils.realm, categoryKey)
            // A missing category name falls back to the generic other-category string, which is
            // itself null if the fragment is detached.
            if (favCategory == null) {
                favCategory = context?.getString(R.string.category_other_list)
            }
            // The whole sorted package list is kept, not just the top entry.
            mostInPkgData = pkgsUsage
        }
        // isToday is true only for the daily view of the current date.
        mainData = MainDataBundle(
            startMs = startMs,
            usageApp = AppMainData(
                appUsage,
                total,
                usageData,
                startMs,
                mode,
                UsageSource.APP,
                localDate
            ),
            usageData = usageByHour,
            dataUsage = dataUsageRange,
            wifiUsage = wifiUsageRange,
            screenCount = screenCount,
            total = total,
            remain = Pair(remainText, remainDesc),
            average = average,
            appCount = appCount,
            cateFav = favCategory,
            pkgFav = mostInPkgData,
            remainMs = remainMillis,
            isToday = mode == Period.DAILY && localDate.isEqual(LocalDate.now())
        )

        // collect returns only when the flow completes, so until then this coroutine stays
        // suspended and dateJob stays active. Each emission refreshes the UI again until the next
        // date change, onStop or view destruction cancels it.
        PackageInfo.queryAll().asFlow().collect {
            withContext(Dispatchers.Main) {
                setProgressVisible(false)
                getBindingInternal().invalidateAll()
                // Children that implement DataLoadable pull the new mainData themselves.
                childFragmentManager.fragments.forEach { (it as? DataLoadable)?.loadData() }
            }
        }
    }


    /**
     * 앱 사용량별 패키지 정렬기
     */
    private class PackageUsageComparator : Comparator<Pair<String, Long>> {
        /**
         * Descending by usage: ("a", 100) and ("b", 300) sort as b then a.
         */
        override fun compare(p0: Pair<String, Long>, p1: Pair<String, Long>): Int = p1.second.compareTo(p0.second)
    }

    /**
     * Reads the field mode, not the captured mode. With a 2 h lock, 2.5 h of use gives "30m" with
     * the over title, and 1 h of use gives "1h" remaining. No lock gives a dash, non-daily modes
     * give empty strings, and a detached fragment gives an empty pair.
     */
    private fun buildRemainText(totalTime: Long, targetLockInfo: TargetLock?): Pair<String, String> {
        val context = context ?: return "" to ""
        val remainText: String
        val remainDescr: String
        if (mode == Period.DAILY) {
            if (targetLockInfo != null && targetLockInfo.activeMs < totalTime) {
                // 목표 잠금 시간 < 총사용시간
                remainText = DurationFormatter.formatHourMinuteSecond(totalTime - targetLockInfo.activeMs)
                remainDescr = context.getString(R.string.usage_statistics_contents_over_title)
            } else {
                // 설정값이 아무것도 없거나 아직 목표시간까지는 여유가 있음
                remainText = if (targetLockInfo == null) {
                    // 설정값이 없는경우 '-'으로 표현
                    context.getString(R.string.dash)
                } else {
                    // 아직 여유있는 상태
                    DurationFormatter.formatHourMinuteSecond(targetLockInfo.activeMs - totalTime)
                }
                // 남은시간 제목
                remainDescr = context.getString(R.string.widget_remain_time)
            }
        } else {
            remainText = ""
            remainDescr = ""
        }
        return remainText to remainDescr
    }

    /**
     * 모드별 통계 페이지 교체
     */
    private fun showPageForMode(mode: Period) {
        // A new child instance is created on every date change; commitAllowingStateLoss lets the
        // swap go through even after state has been saved, when this is called from the coroutine.
        when (mode) {
            Period.DAILY -> {
                childFragmentManager
                    .beginTransaction()
                    .replace(R.id.statistics_layout, StatisticsDailyFragment())
                    .commitAllowingStateLoss()
            }
            // Weekly and monthly views share one statistics page type.
            Period.WEEKLY,
            Period.MONTHLY -> {
                childFragmentManager
                    .beginTransaction()
                    .replace(R.id.statistics_layout, StatisticsWeekFragment())
                    .commitAllowingStateLoss()
            }
        }

    }

    /**
     * Moves to the tab whose title matches the chosen type.
     */
    override fun onTypeSelected(type: UsageTab) {
        selectPageByTitle(type.getTitleRes())
    }

    /**
     * Despite its name, this only recolors the top bar and hides the period spinner when isEmpty
     * is true.
     */
    fun setProgressVisibleFor(bgColorRes: Int, textColorRes: Int, isEmpty: Boolean) {
        val context = context ?: return
        val color = ContextCompat.getColor(context, textColorRes)
        // 상단 백그라운드 변경
        getBindingInternal().newUsingAppTopWrap.setBackgroundResource(bgColorRes)
        // 상단바 글자 색 적용
        getBindingInternal().newUsingAppDailyDate.setTextColor(color)
        getBindingInternal().newUsingAppDateSpinner.arrowTint = color
        getBindingInternal().newUsingAppDateSpinner.setTextColor(color)
        //이전 다음 화살표 색 변경
        val whiteColor = ColorStateList.valueOf(color)
        getBindingInternal().newUsingAppDatePrev.imageTintList = whiteColor
        getBindingInternal().newUsingAppDateNext.imageTintList = whiteColor
        getBindingInternal().newUsingAppDateSpinner.visibility = if (!isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * 오늘 날짜의 시분초를 초기화하고 배너를 로딩한 뒤 데이터를 갱신한다.
     */
    private fun refreshBannerAndDate() {
        // Truncates today to local midnight on every refresh.
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0)
        todayCalendar.set(Calendar.MINUTE, 0)
        todayCalendar.set(Calendar.SECOND, 0)
        todayCalendar.set(Calendar.MILLISECOND, 0)
        // 광고 배너뷰 호출
        adBanner = BannerLifeCycle(activity?.findViewById<ViewGroup>(R.id.main_usage_ad_banner), activity?.findViewById<View>(R.id.main_usage_ad_banner_root))
        onDateChanged()
    }

    /**
     * DB 에서 바로 시간대별 사용량 가져오는 함수
     * @param startMs 시작, endMs 종료 mode 기간 설정값 [ 일별 / 주별 / 월별 ]
     */
    private fun loadUsageByHour(startMs: Long, endMs: Long, mode: Period): Pair<Long, Map<Int, Long>> {
        // A host that is not a BaseDBActivity passes a null database to the traffic queries.
        val activity = context as? BaseDBActivity
        // 데이터 사용량 시작 값 구하기
        val startTraffic = TrafficQuery.getTrafficTotals(activity?.getDatabase(), startMs, endMs)
        // The baseline is the smallest traffic total in the whole range, or 0 when there are none.
        val realmStartTraffic = if (startTraffic.isNotEmpty()) startTraffic.min() else 0L

        val usageMap = HashMap<Int, Long>()
        val loopSize: Int
        var start: Long

        val divideMs: Long
        when (mode) {
            Period.DAILY -> {
                start = startMs
                // With loopSize 0 the daily map stays empty and only the baseline is returned.
                loopSize = 0
                divideMs = TimeUnit.HOURS.toMillis(1L)
            }
            Period.WEEKLY -> {
                start = startMs
                loopSize = 7
                divideMs = TimeUnit.DAYS.toMillis(1L)
            }
            Period.MONTHLY -> {
                start = startMs
                val cal = Calendar.getInstance()
                cal.timeInMillis = startMs
                // One bucket per day of startMs's month, so a 30-day month gives keys 0 to 29.
                loopSize = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
                divideMs = TimeUnit.DAYS.toMillis(1L)
            }
        }
        for (i in 0 until loopSize) {
            // Bucket i covers [start + i*d, start + (i+1)*d); in weekly mode bucket 2 spans from
            // 48 h to 72 h after start.
            val newStart = start + (i * divideMs)
            val newEnd = start + ((i + 1) * divideMs)
            val to = TrafficQuery.getTrafficTotals(activity?.getDatabase(), newStart, newEnd)
            val smallData = if (to.isNotEmpty()) {
                // Each bucket stores its smallest traffic total, or 0 when empty.
                to.min()
            } else {
                0L
            }

            usageMap[i] = smallData
        }
        return (realmStartTraffic to usageMap)
    }

    /**
     * 모드 / 날짜 변경시
     * 데이터 사용량 범위 값 초기화 / 변경
     */
    private fun refreshUsageRange(startMs: Long, mode: Period) {
        // 주별, 월별 선택시 리턴
        if (mode != Period.DAILY) return
        val activity = context as? BaseDBActivity
        // Queries from the midnight after the selected day, that is startMs plus 24 h.
        val dataStart = startMs + TimeUnit.DAYS.toMillis(1L)
        // A null result leaves both ranges as they were.
        val trafficQueryTotals = TrafficHelperM.loadTraffics(activity?.getDatabase(), dataStart) ?: return
        val dateNow = LocalDate.now()
        var dataTotalEnd = 0L
        var totalData = 0L
        // Only a result with exactly two rows is read: the second row's [1] becomes the end value
        // and its [0] minus [1] becomes the total; otherwise both stay 0.
        if (trafficQueryTotals.size == 2) {
            val dataTrafficValue = trafficQueryTotals[1]
            dataTotalEnd = dataTrafficValue[1]
            totalData = dataTrafficValue[0] - dataTotalEnd
        }
        // The month bounds come from the current date, not from the selected day.
        val monthStart = dateNow.withDayOfMonth(1)
        val monthEnd = dateNow.withDayOfMonth(dateNow.lengthOfMonth())
        val startMillis = DateUtils.toMillis(monthStart)
        val endMillis = DateUtils.toMillis(monthEnd)
        val monthTrafficValue = TrafficQuery.getTrafficTotals(activity?.getDatabase(), startMillis, endMillis)
        var dataMonthStart = 0L
        var data = 0L
        // With at least two values, the month figure is [0] minus [1]; otherwise it stays 0.
        if (monthTrafficValue.size > 1) {
            val dataMonthEnd = monthTrafficValue[0]
            dataMonthStart = monthTrafficValue[1]
            data = dataMonthEnd - dataMonthStart
        }

        // Pairs the values as (dataTotalEnd, dataMonthStart) and (totalData, data); the layout and
        // children read them through mainData.
        dataUsageRange = dataTotalEnd to dataMonthStart
        wifiUsageRange = totalData to data
    }


    private fun setProgressVisible(isProgress: Boolean) {
        getBindingInternal().mainPrg.visibility = if (isProgress) View.VISIBLE else View.GONE
    }

    private fun updateTabMode(mode: Period) {
        // The adapter learns the mode first, so its page set and titles match the tab mode chosen
        // below.
        mainPagerAdapter.value.setMode(mode)
        if (mode == Period.DAILY) getBindingInternal().newMainTab.tabMode = TabLayout.MODE_FIXED
        else getBindingInternal().newMainTab.tabMode = TabLayout.MODE_SCROLLABLE
    }

    private fun selectPageByTitle(@StringRes titleResId: Int) {
        val position = mainPagerAdapter.value.findPositionOfTitle(titleResId)
        // A title that no page has leaves the pager unchanged.
        if (position < 0) return
        getBindingInternal().newMainPager.setCurrentItem(position, false)
        // Collapsing the app bar gives the selected page the full screen.
        getBindingInternal().mainUsageAppbar.setExpanded(false) // 상단 앱바 접기
    }

    fun showDatePicker() {
        val context = context ?: return
        val listener = DatePickerDialog.OnDateSetListener { datePicker, year, monthOfYear, dayOfMonth -> onDatePicked(datePicker, year, monthOfYear, dayOfMonth) }
        // Cancels any dialog already on screen so only one picker is open at a time.
        if (datePickerDialog != null && datePickerDialog!!.isShowing) {
            datePickerDialog!!.cancel()
            datePickerDialog = null
        }
        datePickerDialog = DatePickerDialog(context, R.style.DatePickerStyle, listener, selectedCalendar.getYear(), selectedCalendar.getMonth(), selectedCalendar.getDay())
        datePickerDialog?.show()
    }

    private fun onDatePicked(
        datePicker: DatePicker,
        year: Int,
        month: Int,
        day: Int
    ) {
        // DatePicker months are 0-based and LocalDate months 1-based, so month 0 becomes January;
        // a future day is ignored without any message.
        if (LocalDate.of(year, month + 1, day).isAfter(LocalDate.now())) {
            return
        }
        // Only the date fields change; the time of day stays as it was until onDateChanged
        // truncates it.
        selectedCalendar[Calendar.YEAR] = year
        selectedCalendar[Calendar.MONTH] = month
        selectedCalendar[Calendar.DAY_OF_MONTH] = day
        onDateChanged()
    }

    /**
     * 접근성 권한 UI 갱신
     */
    private fun updateNewPermissionVisibility() {
        // Only the web usage page shows the accessibility prompt.
        val usageTabIndex = arguments?.getInt("mainUsageTypeExtra")
        if (usageTabIndex == null || usageTabIndex != UsageSource.WEB.index) return
        val context = context ?: return
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return
        // Only services registered with spoken feedback are listed, so this app's service counts
        // only if it is registered with that feedback type.
        val enabledServices = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
        var isRegistered = false
        for (enabledService in enabledServices) {
            val serviceInfo = enabledService.resolveInfo?.serviceInfo
            if (serviceInfo?.packageName == context.packageName) {
                isRegistered = true
                break
            }
        }
        // The permission banner stays visible until this app's service is found among the enabled
        // ones.
        getBindingInternal().newMainRequirePermission.visibility = if (isRegistered) View.GONE else View.VISIBLE
    }

    /**
     * 접근성 권한 설정으로 이동
     */
    public fun openAccessibilitySettings() {
        // If no activity can handle the settings intent, the user gets a long toast instead.
        try {
            startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
        } catch (e: Exception) {
            Utils.showToastFromResource(R.string.accessibility_dialog_content, Toast.LENGTH_LONG)
        }
    }

    /**
     * Throws if called before onCreateView or after onDestroyView.
     */
    private fun getBindingInternal() = binding!!

}
