/*
 * Shows the locks that apply on one chosen day, and lets the user step that day back and forth by
 * the current period unit. Once the view exists, click handlers and the list adapter are set up,
 * the calendar is aligned to the period, and refreshData starts a coroutine that collects
 * lock-query changes off the main thread. Each change is filtered, split into uninstalled,
 * ungrouped and grouped lists, and handed to the adapter on the main thread. The calendar and
 * dataJob are shared state: every date change cancels the old collector before starting a new one,
 * and onDestroyView cancels it and drops the binding.
 */
package kr.co.evrolia.howuse.main.lock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Calendar
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.MainLockActivityBinding
import kr.co.evrolia.howuse.db.Group
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.lock.LockTimePhoneListActivity
import kr.co.evrolia.howuse.lock.TimeLockFragment
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.KoreanStringComparator
import kr.co.evrolia.howuse.utils.PremiumGuard
import app.model.Period

/**
 * 선택한 날짜의 락 목록을 보여주는 [androidx.fragment.app.Fragment].
 */
class MainLockFragment : DbFragment(), TimeLockFragment.LockUpdateListener {

    /**
     * 뷰 바인딩 인스턴스 캐시.
     */
    private var _binding: MainLockActivityBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding: MainLockActivityBinding
        get() = _binding!!

    /**
     * 현재 데이터 옵저버 작업.
     */
    private var dataJob: Job? = null

    /**
     * 메인 락 리스트 어댑터 [MainLockAdapter].
     */
    private var adapter: MainLockAdapter? = null

    /**
     * 기본 달력 객체.
     */
    private var calendar: Calendar = Calendar.getInstance()

    /**
     * 조회 기간 단위.
     */
    private var periodType = Period.DAILY

    /**
     * 다음 날짜 버튼을 클릭했을 때.
     */
    private fun onNextDateClick(v: View) {
        // Moves the calendar one period unit with the flag false, then reloads the date text and
        // the list.
        DateUtils.shiftDate(calendar, false, periodType)
        refreshData()
    }

    /**
     * 이전 날짜 버튼을 클릭했을 때.
     */
    private fun onPrevDateClick(v: View) {
        // Same as the next-date handler but passes true, moving the other way.
        DateUtils.shiftDate(calendar, true, periodType)
        refreshData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.activity_main_lock, container, false)
        binding.handlers = this
        // Uses the view's lifecycle, so bindings stop observing when the view is destroyed rather
        // than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dataJob?.cancel()      // 현재 작업중인 작업 종료.
        dataJob = null
        // After this, any binding access throws, so the fragment holds no views past their
        // destruction.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.newUsingLockDatePrev.setOnClickListener { onPrevDateClick(it) }
        binding.newUsingLockDateNext.setOnClickListener { onNextDateClick(it) }

        // Runs before refreshData so the adapter exists when the first result arrives.
        initMainLockList() // 메인 락 리스트 초기화

        // 날짜 정보 초기화.
        DateUtils.normalizeDate(calendar, periodType)
        // Normalizing first makes the first query use a period-aligned time.
        refreshData()
    }

    /**
     * 메인 락 리스트의 어댑터와 레이아웃 매니저를 설정한다.
     */
    private fun initMainLockList() {
        adapter = MainLockAdapter(viewLifecycleOwner, childFragmentManager)
        val context = requireContext()
        binding.mainLockList.layoutManager = LinearLayoutManager(context)
        binding.mainLockList.adapter = adapter
    }

    /**
     * 리스트를 최신 데이터로 갱신한다.
     */
    private fun refreshData() {
        // Returns quietly when the fragment is detached.
        val context = context ?: return
        binding.newUsingLockDailyDate.text = DateUtils.getPeriodText(calendar, periodType)
        // The one captured instant is both start and end of the overlap query, so only locks
        // covering that moment are returned; the same value goes to the adapter.
        val calendarLong = calendar.timeInMillis
        // Cancelling first keeps results for an older date from overwriting those for the newer
        // one.
        dataJob?.cancel()
        dataJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            TargetLock.queryOverlapping(calendarLong, calendarLong).asFlow()
                .collect { change ->
                    withContext(Dispatchers.Main) { setProgressVisible(true) }

                    // Keeps only enabled locks whose day set contains the calendar's day.
                    val lockItems = change.list.filter {
                        DateUtils.containsDay(it.days.toSet(), calendar) && it.isEnable
                    }

                    val installedLockItems = ArrayList<TargetLock>()
                    // Locks with no app form their own list, ordered by start time.
                    val uninstalledLockItems = lockItems.filter { it.app == null }.sortedBy { it.startTime }

                    // 그룹 이름을 한글 정렬 순서로 유지한다.
                    val groupedLockItems = TreeMap<String, ArrayList<TargetLock>>(
                        compareBy { KoreanStringComparator.SortKey(it!!) }
                    )

                    // Sorted by the Korean sort key of the app label, then by package name, so
                    // equal labels keep a fixed order before being split.
                    lockItems.filter { it.app != null }
                        .sortedWith(
                            compareBy(
                                { KoreanStringComparator.SortKey(AppNameFinder.loadInfo(context.packageManager, it.app).name) },
                                { it.app })
                        ).forEach { item ->
                            val groupId = item.groupId
                            if (groupId != null) {
                                // Grouped locks go into the map only when isSubscriptionActive
                                // returns false.
                                if (!PremiumGuard.isSubscriptionActive()) {
                                    val groupName = Group.findGroup(groupId)?.name
                                    // The first lock of a group creates its list and later ones
                                    // append. For example, two locks in group "A" give "A" ->
                                    // [first, second] in the sorted app order.
                                    if (groupName != null && groupedLockItems.contains(groupName).not()) {
                                        groupedLockItems[groupName] = arrayListOf(item)
                                    } else if (groupName != null) {
                                        groupedLockItems[groupName]?.add(item)
                                    }
                                }
                            } else {
                                installedLockItems.add(item)
                            }
                        }


                    // The adapter update and progress bar change are made on the main thread,
                    // where views may be touched.
                    withContext(Dispatchers.Main) {
                        adapter?.updateLockItems(calendarLong, uninstalledLockItems, installedLockItems, groupedLockItems)
                        setProgressVisible(false)
                    }
                }
        }
    }

    /**
     * 프로그레스바를 설정한다.
     */
    private fun setProgressVisible(isProgress: Boolean) {
        // GONE hides the bar without reserving its space.
        binding.mainLockPrg.visibility = if (isProgress) View.VISIBLE else View.GONE
    }

    /**
     * [TimeLockFragment.LockUpdateListener] 인터페이스 구현 메소드.
     * [LockTimePhoneListActivity] 가 알리는 남은 시간 알림을 보낸다.
     */
    override fun onTargetCountChanged(targetLock: TargetLock, count: Int) {
        val context = context ?: return
        // Passes the lock and its new count on unchanged.
        LockTimePhoneListActivity.notifyRemainingTime(context, targetLock, count)
    }
}
