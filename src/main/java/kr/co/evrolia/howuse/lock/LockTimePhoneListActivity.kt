/*
 * Shows the locks for one app, one app group or the whole phone (when no package is given), as a
 * list or as a calendar, split into DAY and TIME tabs. onCreate reads the target from the intent,
 * and setupAppHeader fills the header and starts the first list load. After that, the fields
 * appPkg, groupId, lockType, viewMode and selectedDate drive every query. Database reads for the
 * list and for the month markers finish on a background coroutine and are applied on the main
 * thread; a new load cancels the job still running. The class also keeps the premium fixed-lock
 * durations in preferences and passes billing callbacks to the emergency-unlock dialog.
 */
package kr.co.evrolia.howuse.lock

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.billing.Payment
import kr.co.evrolia.howuse.billing.PurchaseListener
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.databinding.LockTimeListBinding
import kr.co.evrolia.howuse.db.Group
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.habit.HabitAppListAdapter
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.PremiumGuard
import kr.co.evrolia.howuse.utils.ThemeAttrs
import kr.co.evrolia.howuse.utils.ToastUtils
import app.model.LockUnit
import app.model.ViewMode
import kr.co.evrolia.howuse.sheets.PickerSheets
import app.ui.SwipeGestureListener
import prefs.AppPreferences

/**
 * Besides drawing the screen, the class receives swipe gestures, lock callbacks and billing
 * events; it registers as a Payment listener in onCreate and removes itself in onDestroy.
 */
class LockTimePhoneListActivity : BaseDBActivity(), SwipeGestureListener.OnSwipeListener, LockListCallback , TimeLockFragment.LockUpdateListener, PurchaseListener{

    // Binding
    internal lateinit var binding: LockTimeListBinding

    // Fragment
    private var phoneSettingFragment: LockSettingPhoneFragment? = null // 전화
    /**
     * Held only so the most recently shown settings sheet can be reached; showSettingDialog sets
     * one of these two by whether appPkg is null.
     */
    private var appSettingFragment: LockSettingAppFragment? = null    // 앱

    // Adapter
    internal var lockListAdapter: LockTimeListAdapter? = null    // 리스트 어댑터
    /**
     * Created the first time a group header is shown and reused afterward, so later header
     * refreshes only replace its items.
     */
    private var groupAdapter: HabitAppListAdapter? = null       // 그룹

    // Dialog
    private var forceUnLockDialog: AppForceUnLockDialogFragment? = null // 긴급 실행

    // Coroutines
    private var listLoadJob: Job? = null
    /**
     * Each of these two jobs is cancelled before it is replaced, so a slow earlier load cannot
     * write its result over a newer one.
     */
    private var calendarMarkJob: Job? = null

    // data
    private var appPkg: String? = null  // 앱
    /**
     * Zero means "not a group": every query below picks the group variant only when this is
     * non-zero.
     */
    private var groupId: Long = 0   // 그룹
    /**
     * In the phone-wide DAY branch of showTimePicker, a non-null value whose lock state computes
     * to non-null blocks editing of the fixed target duration.
     */
    var lockTarget: TargetLock? = null  // 락

    // UI
    private var timeSheetController: ItemClickForwarder? = null
    /**
     * Built in onCreate over the layout's sheet and cleared in onDestroy; showTimePicker does
     * nothing when it is null.
     */
    private var bottomSheet: PickerSheets? = null

    // Date
    internal var selectedDate: LocalDate = LocalDate.now()
    /**
     * Holds the month the calendar is showing, updated from the month-change listener.
     */
    internal var selectedCalendarDay: CalendarDay = CalendarDay.today()

    // Type
    private var lockType: LockUnit = LockUnit.DAY
    /**
     * LIST or CALENDAR; changed only through onClickedModeChange, and it picks both the query and
     * the loader in loadLockList.
     */
    private var viewMode: ViewMode = ViewMode.LIST
    /**
     * Mirrors the calendar's display mode so that onSwipe commits a change only when the mode
     * really flips.
     */
    private var calendarMode: CalendarMode = CalendarMode.MONTHS
    /**
     * Lazy, so the detector is built on the first touch in calendar mode.
     */
    private val swipeListener by lazy { SwipeGestureListener(this, this) }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch in calendar mode is also fed to the swipe detector before normal dispatch,
        // so swipes over child views still register; the result comes from super alone, so the
        // detector never consumes events.
        if (viewMode == ViewMode.CALENDAR) swipeListener.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Payment.addListener(this)
        // Must run before any other binding access below; every later step reads views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_time_list)
        binding.setBindingActivity(this)
        binding.lifecycleOwner = this
        binding.bindingCalendarView = binding.calendarView

        // The keys match those written by start(); a null package selects the phone-wide screen.
        appPkg = intent.getStringExtra("extraDetailLockId")
        // A group id that is absent from the intent reads as 0, which means "not a group".
        groupId = intent.getLongExtra("extraDetailIsGroup", 0)
        lockType = LockUnit.fromIndex(intent.getIntExtra("extraDetailLockType", 0))

        AppPreferences.instance.run {
            // The tooltip is shown at most once: the preference flag is cleared at the moment it
            // is shown, and only on group screens while lock editing is enabled.
            if (groupId != 0L && isModifyTooltip && modifyLockEnable) {
                isModifyTooltip = false
                binding.lockModifyTooltip.visibility = View.VISIBLE
            } else {
                binding.lockModifyTooltip.visibility = View.GONE
            }
        }

        // The calendar's own top bar is hidden; a separate header view takes its place in calendar
        // mode.
        binding.calendarView.setTopbarVisible(false)

        // 오늘이 포함된 현재 달 마커 표시
        setCalendarMark(CalendarDay.today(), true)

        //Lock Title 표시
        binding.lockListTitle.visibility = View.VISIBLE

        //리스트 설정
        setupAppHeader(appPkg, groupId)

        //Toolbar 설정
        setSupportActionBar(binding.lockListToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        //ActionBar Back Button 설정
        configureActivityHomeUp()

        //하단 여백 추가
        binding.lockModifyContentsParent.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // Runs once, after the first layout pass, when the panel's height is known; it
                // removes itself first so the padding is not recomputed on later layouts.
                override fun onGlobalLayout() {
                    binding.lockModifyContentsParent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Leaves space under the list's last row equal to the panel's height plus 40
                    // dp.
                    binding.lockListRecycler.setPadding(
                        0,
                        0,
                        0,
                        binding.lockModifyContentsParent.height + DisplayUtils.dipToPxInt(40)
                    )
                }
            }
        )

        // Starts the calendar on today, matching the default of selectedDate.
        binding.calendarView.setSelectedDate(CalendarDay.today())

        /**
         * 날짜 선택 리스너
         */
        binding.calendarView.setOnDateChangedListener { widget, date, selected ->
            if (selected) {
                // The code treats the calendar's month as zero-based and adds one, so month 2, day
                // 5 becomes March 5 for the list query.
                selectedDate = LocalDate.of(date.year, date.month + 1, date.day)
                // Only a selection reloads the list; deselecting a date leaves the current list as
                // it is.
                loadLockList(lockType)
            }
        }

        /**
         * 월 변경 리스너
         */
        binding.calendarView.setOnMonthChangedListener { widget, date ->
            selectedCalendarDay = date
            // Paging to another month loads that month's markers; isInitialize is false, so this
            // is not treated as the first load.
            setCalendarMark(date, false)
        }

        /**
         * [binding.lockListForceUnLock] - 긴급 실행
         */
        binding.lockListForceUnLock.onClick {
            // Any earlier unlock dialog is closed before a new one is shown, so the field always
            // points at the dialog currently on screen.
            forceUnLockDialog?.dismissAllowingStateLoss()
            // The field keeps the new dialog so the billing callbacks below can update its
            // progress and errors.
            AppForceUnLockDialogFragment().also { forceUnLockDialog = it }
                .show(
                    supportFragmentManager,
                    "AppForceUnLockDialogFragment"
                )
        }

        binding.lockAppParent.layoutParams = binding.lockAppParent.layoutParams.apply {
            // The header is 160 dp narrower than the screen; on a 1080 px screen at three pixels
            // per dp, the width is 1080 − 480 = 600 px.
            width = DisplayUtils.screenWidth - DisplayUtils.dipToPxInt(160)
        }


        val controller = ItemClickForwarder(this)
        // The sheet is built on the layout's bottom-sheet view with the forwarder; both are kept
        // in fields and dropped in onDestroy.
        val sheet = PickerSheets.create(binding.targetTimeBs, controller)
        bottomSheet = sheet
        timeSheetController = controller

        binding.lockModifyContentsParent.onClick {
            // Tapping the fixed-lock panel opens the duration sheet; showTimePicker applies the
            // premium and active-lock checks.
            this@LockTimePhoneListActivity.showTimePicker()
        }

        // Sets the first mode's views, which also colors the tabs, fills the fixed-lock text and
        // reloads the list; that reload cancels the one started by setupAppHeader above.
        updateViewModeVisibility()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops billing callbacks from reaching this activity once it is gone.
        Payment.removeListener(this)
        // The list job is cancelled explicitly; calendarMarkJob is left to lifecycleScope, which
        // cancels its children when the activity is destroyed.
        listLoadJob?.cancel()
        listLoadJob = null
        bottomSheet = null
        timeSheetController = null
    }

    /**
     * 남은 락이 없으면 종료
     */
    private fun finishIfNoLocks(app: String?, groupId: Long?) {
        // Returns without checking when there is no package, so the phone-wide screen is never
        // closed here.
        if (app == null) {
            return
        }
        // Any groupId other than 0, including null, takes the group query; the type argument is
        // null in both calls.
        val locks = if (groupId != 0L) {
            TargetLock.queryLocksForGroup(null, groupId)
        } else {
            TargetLock.queryLocksForApp(null, app)
        }
        // Closes the screen when the app or group has no locks left.
        if (locks.isEmpty()) {
            finish()
        }
    }

    /**
     * 고정 락 시간 편집 바텀 시트
     */
    private fun showTimePicker() {
        // 프리미엄이 아닌경우 예외처리
        if (PremiumGuard.isPremiumThemeAllowed().not()) {
            return
        }

        // App and group screens both have a package, so both count as app type here; only the
        // phone-wide screen reads the phone preferences.
        val isAppType = appPkg != null

        val lockTime = when (lockType) {
            // TIME tab: editing the reserve duration is refused while any TIME lock of the same
            // kind (app locks here, phone-wide locks below) has a computed lock state.
            LockUnit.TIME -> {    // 차단 예비
                val data = arrayListOf<TargetLock>()

                if (isAppType) {
                    // Queries every TIME lock and keeps only those bound to an app whose state
                    // computes to non-null.
                    TargetLock.queryByUnit(LockUnit.TIME)
                        .forEach {
                            TargetLock.computeLockState(
                                it,
                                context = this@LockTimePhoneListActivity,
                                isModifySetting = true
                            )?.also { _ ->
                                if (it.app != null) {
                                    data.add(it)
                                }
                            }
                        }
                } else {
                    // Uses the active TIME locks and keeps only those with no app, which are the
                    // phone-wide ones.
                    TargetLock.queryActiveTimeLocks()
                        .forEach {
                            TargetLock.computeLockState(
                                it,
                                context = this@LockTimePhoneListActivity,
                                isModifySetting = true
                            )?.also { _ ->
                                if (it.app == null) {
                                    data.add(it)
                                }
                            }
                        }
                }

                // One matching lock is enough to show the toast and leave without opening the
                // sheet.
                if (data.isNotEmpty()) {
                    ToastUtils.show(getString(R.string.lock_fix_block_disable_time_contents), 1)
                    return
                }
                // When nothing blocks editing, the current reserve value is the starting point the
                // sheet shows.
                if (isAppType) {
                    AppPreferences.instance.fixBlockAppReserveMillis
                } else {
                    AppPreferences.instance.fixBlockReserveMillis
                }
            }

            else -> { // 차단 예상
                // DAY tab: on app screens, any DAY lock with a computed state blocks editing,
                // whether or not it is bound to an app.
                if (isAppType) {
                    val dayLockData = arrayListOf<TargetLock>()
                    TargetLock.queryByUnit(LockUnit.DAY)
                        .forEach {
                            TargetLock.computeLockState(
                                it,
                                context = this@LockTimePhoneListActivity,
                                isModifySetting = true
                            )?.also { _ ->
                                dayLockData.add(it)
                            }
                        }
                    // One such lock is enough to refuse the edit and leave.
                    if (dayLockData.isNotEmpty()) {
                        ToastUtils.show(getString(R.string.lock_fix_block_disable_day_contents), 1)
                        return
                    }
                } else {
                    // On the phone-wide screen only lockTarget is checked, and only when it is
                    // set.
                    lockTarget?.also {
                        TargetLock.computeLockState(
                            it,
                            context = this@LockTimePhoneListActivity,
                            isModifySetting = true
                        )?.also { _ ->
                            ToastUtils.show(getString(R.string.lock_fix_block_disable_day_contents), 1)
                            // This return leaves showTimePicker itself, not only the lambda,
                            // because also is inline.
                            return

                        }
                    }
                }

                // Nothing blocked the edit, so the sheet starts from the saved target duration.
                if (isAppType) {
                    AppPreferences.instance.fixBlockAppTargetMillis
                } else {
                    AppPreferences.instance.fixBlockTargetMillis
                }
            }
        }

        // The first two parts of the split duration go to the sheet; onTimeAdjusted later builds
        // the value back from the hours and minutes read from the sheet.
        val time = DurationFormatter.instance.splitMillis(lockTime)
        bottomSheet?.showDuration(time[0], time[1])
    }

    /**
     * 월별 마커 로드
     */
    internal fun setCalendarMark(currentDate: CalendarDay, isInitialize: Boolean = false) {
        // The progress indicator appears at once, before the query; clearing it is left to
        // markCalendarDays.
        binding.calendarProgress.visibility = View.VISIBLE
        // Only the latest month request survives, so fast paging does not let an older month's
        // markers land on a newer page.
        calendarMarkJob?.cancel()

        calendarMarkJob = lifecycleScope.launch(Dispatchers.Default) {
            val calendarView = binding.calendarView
            // Same zero-based month handling as the date listener: a month value of 1 means
            // February.
            val date = LocalDate.of(currentDate.year, currentDate.month + 1, currentDate.day)
            val todayString = DateUtils.formatDate(24, DateUtils.startOfDayMillis(date))
            val firstOfMonth = date.withDayOfMonth(1)
            // lengthOfMonth handles leap years: February 2024 gives the 29th and February 2023
            // gives the 28th.
            val lastOfMonth = date.withDayOfMonth(date.lengthOfMonth())
            val rangeStart = DateUtils.startOfDayMillis(firstOfMonth)
            // The range runs from the start of the month's first day to the start of its last day;
            // both are epoch milliseconds.
            val rangeEnd = DateUtils.startOfDayMillis(lastOfMonth)
            // Group screens query by group id; all other screens query by package, where a null
            // package means the phone-wide screen.
            val list = if (groupId != 0L) {
                TargetLock.queryOverlappingGroupRange(rangeStart, rangeEnd, groupId)
            } else {
                TargetLock.queryOverlappingAppRange(rangeStart, rangeEnd, appPkg)
            }
            // The markers are applied on the main thread because they change the calendar view.
            withContext(Dispatchers.Main) {
                markCalendarDays(
                    calendarView,
                    date,
                    list,
                    this@LockTimePhoneListActivity,
                    isInitialize,
                    todayString
                    )
            }
        }
    }

    /**
     * 락 시간 정보 업데이트
     */
    private fun updateLockInfo() {
        // 프리미엄 리스트 모드에서만 표시
        if (PremiumGuard.isPremiumThemeAllowed() && viewMode == ViewMode.LIST) {
            // The fixed-lock panel is visible only for premium users in list mode; INVISIBLE
            // rather than GONE keeps its space in the layout.
            binding.lockModifyContentsParent.visibility = View.VISIBLE
        } else {
            binding.lockModifyContentsParent.visibility = View.INVISIBLE
        }

        val isAppType = appPkg != null

        // The first value of the pair decides whether the "not set" icon shows; the second is the
        // text to display.
        val (lockData, data) = if (lockType == LockUnit.DAY) {
            val dayData = if (isAppType) AppPreferences.instance.fixBlockAppTargetMillis
            else AppPreferences.instance.fixBlockTargetMillis

            // A saved value of 0 means no fixed duration was set, and this test comes before the
            // screen-type tests.
            val text = if (dayData == 0L) {
                getString(R.string.lock_modify_no_setting_contents)
            } else if (groupId != 0L) {
                // Group screens also have a package, so the group test must come before the app
                // test or they would get the app wording.
                getString(R.string.lock_modify_day_group_contents, DurationFormatter.instance.formatMainLock(dayData))
            }
            else if (isAppType) {
                getString(R.string.lock_modify_day_app_contents, DurationFormatter.instance.formatMainLock(dayData))
            } else {
                getString(R.string.lock_modify_day_phone_contents, DurationFormatter.instance.formatMainLock(dayData))
            }
            Pair(dayData, text)

        } else {
            val timeData = if (isAppType) AppPreferences.instance.fixBlockAppReserveMillis
            else AppPreferences.instance.fixBlockReserveMillis

            // TIME uses one wording for every screen type; only the preference key differs between
            // app and phone.
            val text = if (timeData == 0L) {
                getString(R.string.lock_modify_no_setting_contents)
            } else {
                getString(R.string.lock_modify_time_contents, DurationFormatter.instance.formatMainLock(timeData))
            }

            Pair(timeData, text)
        }

        binding.lockModifyContents.text = data
        // The warning icon shows only when nothing is set, for example when the TIME tab's reserve
        // value is 0.
        if (lockData == 0L) {
            binding.lockModifyIcon.visibility = View.VISIBLE
        } else {
            binding.lockModifyIcon.visibility = View.GONE
        }
    }

    /**
     * 리스트 카운트
     */
    internal fun updateCountViews(dayCount: Int?, timeCount: Int?) {
        // A null count leaves that tab's current number unchanged, so a caller can update just one
        // of the two tabs.
        dayCount?.also { count ->
            val countString = SpannableString(count.toString())
            // The underline covers the whole number: for 12, the span runs from index 0 to 2.
            countString.setSpan(UnderlineSpan(), 0, countString.length, 0)
            binding.dayLockCount.text = countString
        }
        timeCount?.also { count ->
            val countString = SpannableString(count.toString())
            countString.setSpan(UnderlineSpan(), 0, countString.length, 0)
            binding.timeLockCount.text = countString
        }
    }

    /**
     * 락 리스트 로드
     */
    private fun loadLockList(type: LockUnit) {
        // The adapter and its layout manager are created on the first load only; later loads reuse
        // them.
        if (lockListAdapter == null) {
            lockListAdapter = LockTimeListAdapter().also {
                binding.lockListRecycler.layoutManager = LinearLayoutManager(this)
                binding.lockListRecycler.adapter = it
            }
        }

        // Four queries: group or app, crossed with a single calendar day or the full list for the
        // type; a null package selects phone-wide locks.
        val targetList = if (groupId != 0L) {
            if (viewMode == ViewMode.CALENDAR) {
                val dateStart = DateUtils.startOfDayMillis(selectedDate)
                // The day window runs from 00:00:00 to 23:59:59 of the selected date, so for March
                // 5 only locks overlapping that day are returned.
                val dateEnd = DateUtils.toEpochMillis(selectedDate.atTime(23, 59, 59))
                TargetLock.queryOverlappingForGroup(dateStart, dateEnd, type, groupId)
            } else {
                TargetLock.queryLocksForGroup(type, groupId)
            }
        } else {
            if (viewMode == ViewMode.CALENDAR) {
                val dateStart = DateUtils.startOfDayMillis(selectedDate)
                val dateEnd = DateUtils.toEpochMillis(selectedDate.atTime(23, 59, 59))
                TargetLock.queryOverlappingForApp(dateStart, dateEnd, type, appPkg)
            } else {
                TargetLock.queryLocksForApp(type, appPkg)
            }
        }

        // The query above runs on the calling thread; only the collection or loading below moves
        // to the Default dispatcher, after the previous job is cancelled.
        listLoadJob?.cancel()
        if (viewMode == ViewMode.CALENDAR) {
            listLoadJob = lifecycleScope.launch(Dispatchers.Default) {
                // Calendar mode gathers the day's locks with collectLockList; list mode uses
                // LockItemListLoader with the same list and type.
                collectLockList(targetList, this@LockTimePhoneListActivity, type)
            }
        } else {
            listLoadJob = lifecycleScope.launch(Dispatchers.Default) {
                LockItemListLoader(targetList, this@LockTimePhoneListActivity, type).load()
            }
        }
    }

    /**
     * 락 삭제 버튼 컬러 세팅
     */
    fun refreshDeleteButtonColor(): LockTimeListAdapter? {
        // Returns null, leaving the color as it is, when the recycler's adapter is not a
        // LockTimeListAdapter.
        return (binding.lockListRecycler.adapter as? LockTimeListAdapter)?.let {
            // Red when at least one item is checked, and the inactive color otherwise.
            if (it.getCheckedItems().isNotEmpty()) {
                binding.lockListDeleteButton.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.ub_btn_danger)
                )
            } else {
                binding.lockListDeleteButton.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.ub_btn_in_active)
                )
            }

            it
        }
    }

    /**
     * 락 삭제 버튼 클릭
     */
    fun onClickedLockListDelete(view: View) {
        lockListAdapter?.getCheckedItems()?.also {
            // With no item checked, no confirmation dialog appears.
            if (it.isEmpty()) {
                return
            }

            // The checked items are read again when the user confirms, so checks changed while the
            // dialog was open are still applied.
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.confirm_delete))
                .setPositiveButton(getString(R.string.delete)) { _, _ ->
                    deleteSelectedLocks()
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .show()
        }
    }

    /**
     * 선택된 락 삭제
     */
    private fun deleteSelectedLocks() {
        lockListAdapter?.getCheckedItems()?.also {
            // Each checked lock is deleted by its id, one at a time.
            it.forEach { lock -> TargetLock.deleteLock(lock.lockId, context = this@LockTimePhoneListActivity) }
            // Toggling the mode here takes the list out of selection mode after the deletion.
            updateLockListButtons()
        }
    }

    /**
     * A lock saved from the setting sheet: an app screen follows the saved group (its header shows
     * [name]) and the list reloads.
     */
    fun onLockSaved(name: String?, savedGroupId: Long) {
        if (appPkg != null) {
            // A null name keeps the current package; the header then shows whichever value
            // remains.
            appPkg = name ?: appPkg
            groupId = savedGroupId
            setupAppHeader(appPkg, groupId)
        }
        // setupAppHeader has already started a load on app screens; this second call cancels that
        // job and starts again.
        loadLockList(lockType)
    }

    /** 새 락 설정 다이얼로그 표시 */
    fun showSettingDialogDefault() {
        // A null id makes the settings sheet open for a new lock.
        showSettingDialog(null)
    }

    /** 시간 선택 결과 저장 */
    fun onTimeAdjusted(attached: View, type: Int) = when (type) {
        // Only picker type 4 is handled; any other type does nothing.
        4 -> {

            val isAppType = appPkg != null

            val (h, m) = PickerSheets.readTime(attached)
            // Seconds are always 0: 1 hour 30 minutes is stored as 5,400,000 ms.
            val time = DurationFormatter.instance.toMillis(h, m, 0)

            // The tab decides which preference is written: TIME writes the reserve value and DAY
            // writes the target value, each with separate app and phone keys.
            if (lockType == LockUnit.TIME) {
                // 예비 락
                if (isAppType) {
                    AppPreferences.instance.fixBlockAppReserveMillis = time
                } else {
                    AppPreferences.instance.fixBlockReserveMillis = time
                }
            } else {
                // 예상 락
                if (isAppType) {
                   AppPreferences.instance.fixBlockAppTargetMillis = time
                } else {
                    AppPreferences.instance.fixBlockTargetMillis = time
                }
            }

            // Refreshes the panel text right away, so the new duration shows without a reload.
            updateLockInfo()
        }
        else -> Unit
    }

    /**
     * 월간 캘린더에서 스와이프시 주간 캘린더로 변경, 반대는 반대로 설정
     */
    override fun onSwipe(isUp: Boolean) {
        val calendarView = binding.calendarView
        // An upward swipe shrinks a month view to a week and a downward swipe expands it again; a
        // swipe in the current direction does nothing.
        if (isUp) {
            if (calendarMode == CalendarMode.MONTHS) {
                calendarMode = CalendarMode.WEEKS
                calendarView.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit()
            }
        } else {
            if (calendarMode == CalendarMode.WEEKS) {
                calendarMode = CalendarMode.MONTHS
                calendarView.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS).commit()
            }
        }
    }

    /** 남은 시간 알림 */
    override fun onTargetCountChanged(targetLock: TargetLock, count: Int) {
        // Shows the same remaining-time toast as the companion helper, using this activity as the
        // context.
        notifyRemainingTime(this@LockTimePhoneListActivity, targetLock, count)
    }

    /** 헤더 셋팅 */
    fun setupAppHeader(appPkg: String?, groupId: Long?) {
        // This screen closes only when it was showing a group and the new value is an explicit 0;
        // a null group does not trigger it.
        if (this.groupId != 0L && groupId != null && groupId == 0L) {
            finish()
        }
        // A null group is stored as 0, so later queries treat the screen as a single app or the
        // phone.
        this.groupId = groupId ?: 0
        this.appPkg = appPkg
        binding.lockListApp.visibility = if (groupId == 0L) View.GONE else View.VISIBLE

        // Three header forms: a plain app is looked up by package, a group shows the stored name
        // with a folder icon and its apps, and the phone shows a fixed title.
        if (appPkg != null) {
            if (groupId == 0L) {
                // The package is passed both as the package to look up and as the fallback title.
                AppNameFinder.applyInfo(
                    this,
                    binding.lockListAppIcon,
                    R.drawable.ico_app_no_data,
                    binding.lockListTitle,
                    appPkg,
                    appPkg
                )
            } else {
                // On group screens appPkg holds the group's name (onLockSaved stores it there), so
                // it is shown as-is.
                binding.lockListTitle.text = appPkg
                val folderIcon = ContextCompat.getDrawable(this, R.drawable.folder_ico)
                binding.lockListAppIcon.setImageDrawable(folderIcon)
                if (groupAdapter == null) {
                    groupAdapter = HabitAppListAdapter().also {
                        binding.lockListApp.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                        binding.lockListApp.adapter = it
                    }
                }

                val data = Group.getLockedPackages(groupId)

                // A null or empty package list leaves whatever items the adapter already had.
                if (data != null && data.isNotEmpty()) {
                    groupAdapter?.setItems(data)
                }
            }
            binding.lockListAppIcon.visibility = View.VISIBLE
        } else {
            binding.lockListTitle.text = getString(R.string.lock_phone)
        }

        // Each header change reloads the list for the current type.
        loadLockList(lockType)
    }

    /**
     * 액티비티 리줌시 업데이트
     **/
    override fun onResume() {
        // The unlock button state is refreshed before super.onResume, each time the screen
        // returns.
        onUpdate()
        super.onResume()
    }

    /**
     * 긴급 실행 버튼 갱신
     */
    override fun onUpdate() {
        // Hidden first; one of the branches below shows it again if there is a reason to.
        binding.lockListForceUnLock.visibility = View.GONE

        val forceUnLockInfo = ForceLockInfo.findLatest()

        // An unlock that is already running takes priority: the button shows how long it has left
        // and cannot be pressed.
        if (forceUnLockInfo != null && ForceLockInfo.isActive(forceUnLockInfo)) {
            binding.lockListForceUnLock.visibility = View.VISIBLE
            // The time left until the unlock ends. The button is disabled while the unlock is
            // active.
            val endMillies = (forceUnLockInfo.end - System.currentTimeMillis()).coerceAtLeast(0L)
            // The remaining time cannot go below zero: an end time 5 s in the past shows as 0.
            val msg = DurationFormatter.instance.formatHourMinuteSecond(endMillies)

            ThemeAttrs.tintWithColor(ContextCompat.getColor(this, R.color.app_force_un_lock_use_bg), binding.lockListForceUnLock)
            binding.lockListForceUnLock.text = getString(R.string.point_force_app_un_lock_use, msg)
            binding.lockListForceUnLock.isEnabled = false
        } else {

            val targetList = ArrayList<TargetLock>()
            // Otherwise, the enabled app locks are gathered in order to find one whose child lock
            // is active right now.
            TargetLock.queryAppLocks().forEach { targetLock ->
                if (targetLock.isEnable) {
                    targetList.add(targetLock) // 앱 락
                }
            }

            targetList.forEach {
                // Any child lock active at the current time is enough; each match sets the same
                // enabled state, so several matches give the same result as one.
                Lock.queryByParentId(it.lockId)
                    .filter { lock -> Lock.isActiveAt(lock, System.currentTimeMillis()) }
                    .forEach { _ ->
                        val buttonColor = ThemeAttrs.resolveAttrData(this, R.attr.ubColorPrimary)
                        ThemeAttrs.tintWithColor(buttonColor, binding.lockListForceUnLock)
                        binding.lockListForceUnLock.text = getString(R.string.un_lock_title)
                        binding.lockListForceUnLock.visibility = View.VISIBLE
                        binding.lockListForceUnLock.isEnabled = true
                    }
            }

        }
    }

    /** 락 설정 다이얼로그 표시 */
    fun showSettingDialog(lockId: Long?) {
        // 전화 락
        if (appPkg == null) {
            val fragment = LockSettingPhoneFragment().apply {
                // The phone-wide sheet gets no group id; the lock id is null for a new lock.
                arguments = bundleOf(
                    "extraLockId" to lockId,
                    "extraLockType" to lockType.index,
                    "extraLockApp" to appPkg
                )
            }
            phoneSettingFragment = fragment
            val tag = "LockSettingPhoneFragment"
            fragment.show(supportFragmentManager, tag)
        } else {
            val fragment = LockSettingAppFragment().apply {
                // App and group sheets also get the group id, which is 0 for a single app.
                arguments = bundleOf(
                    "extraLockId" to lockId,
                    "extraLockType" to lockType.index,
                    "extraLockApp" to appPkg,
                    "extraDetailIsGroup" to groupId
                )
            }

            appSettingFragment = fragment
            val tag = "LockSettingPhoneFragment"
            fragment.show(supportFragmentManager, tag)
        }
    }

    /**
     * 포인트 구입 실패 처리
     */
    override fun onPurchaseFailed(
        purchase: Purchase?,
        failType: Payment.FailType,
        message: String?,
        responseCodeInt: Int?
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The work runs on the main thread; the dialog's progress is cleared before the
            // failure is shown.
            forceUnLockDialog?.setProgressVisible(false)
            when (failType) {
                Payment.FailType.LOAD_ITEMS_FAIL -> {
                    forceUnLockDialog?.showBillingInitError(message, responseCodeInt)
                }

                Payment.FailType.PAYMENT_FAIL -> {
                    forceUnLockDialog?.showBillingError(message)
                }

                Payment.FailType.RESPONSE_NULL -> {
                    // A null response only stops the purchase screen's loading state, with no
                    // error message.
                    forceUnLockDialog?.pointPurchaseFragment?.setLoading(false)
                }

                Payment.FailType.RETRY_PURCHASE -> {
                    // Without a purchase object there is nothing to approve, so the launched block
                    // ends without doing anything.
                    forceUnLockDialog?.showPurchaseApproveError(purchase ?: return@launch)
                }

                else -> Unit
            }
        }
    }

    /**
     * 도움말 호출
     */
    fun showModifyHelpDialog() {
        LockModifyHelpDialogFragment().apply {
            // Only the DAY tab passes the group id; the TIME help opens with no arguments.
            if (lockType == LockUnit.DAY) {
                arguments = bundleOf(
                    "extraGroupId" to groupId,
                )
            }
        }.show(supportFragmentManager, "LockModifyHelpDialogFragment")
    }

    /**
     * 락 체크박스 출력 클릭
     */
    fun updateLockListButtons(): LockTimeListAdapter? {
        // Each call flips selection mode and switches the visible buttons to match the new mode.
        return (binding.lockListRecycler.adapter as? LockTimeListAdapter)?.also { adapter ->
            adapter.isSelectionMode = !adapter.isSelectionMode

            // The fixed-lock panel is visible only for premium users, outside selection mode, in
            // list mode.
            if (PremiumGuard.isPremiumThemeAllowed() && adapter.isSelectionMode.not() && viewMode == ViewMode.LIST) {
                binding.lockModifyContentsParent.visibility = View.VISIBLE
            } else {
                binding.lockModifyContentsParent.visibility = View.INVISIBLE
            }
            // 리스트 모드 버튼 visibility
            binding.lockListDelete.visibility =
                if (adapter.isSelectionMode) View.GONE
                else View.VISIBLE
            // In selection mode, the delete-toggle button and the add button are hidden, and close
            // and confirm-delete appear instead.
            binding.fab.visibility = if (adapter.isSelectionMode) View.GONE else View.VISIBLE

            // 선택 모드 버튼 visibility
            binding.lockListClose.visibility = if (adapter.isSelectionMode) View.VISIBLE else View.GONE
            binding.lockListDeleteButton.visibility = if (adapter.isSelectionMode) View.VISIBLE else View.GONE

            // 모드 전환 버튼 visibility
            if (binding.calendarView.visibility == View.VISIBLE) {
                // When the calendar is visible, lockListView is the button that switches back to
                // the list, so that one is hidden during selection.
                binding.lockListView.visibility = if (adapter.isSelectionMode) View.INVISIBLE else View.VISIBLE
            } else {
                binding.lockCalView.visibility = if (adapter.isSelectionMode) View.INVISIBLE else View.VISIBLE
            }
        }
    }


    /** 포인트 소비 */
    override fun onConnectionStateChanged(state: Payment.ConsumeState) {
        lifecycleScope.launch(Dispatchers.Main) {
            forceUnLockDialog?.setProgressVisible(false)
            // Only a point consumption refreshes the balance and tells the purchase screen it
            // succeeded; other states just clear the progress indicator.
            if (state == Payment.ConsumeState.POINT_CONSUME) {
                forceUnLockDialog?.fetchPoints()
                forceUnLockDialog?.pointPurchaseFragment?.onConsumeSuccess()
            }
        }
    }

    /** 결제 로딩 표시 */
    override fun onBillingReset() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Both the purchase screen's loading state and the dialog's progress are turned on
            // together.
            forceUnLockDialog?.pointPurchaseFragment?.setLoading(true)
            forceUnLockDialog?.setProgressVisible(true)
        }
    }

    /**
     *  리스트형, 캘린더 show/hide 제어
     **/
    fun onClickedModeChange(view: View) {
        // Any view other than the list button selects calendar mode.
        viewMode = if (view.id == R.id.lock_list_view) ViewMode.LIST else ViewMode.CALENDAR
        updateViewModeVisibility()
    }

    private fun updateViewModeVisibility() {
        // The fixed-lock title depends only on premium; the panel under it also depends on the
        // mode.
        binding.lockModifyTitle.visibility = if (PremiumGuard.isPremiumThemeAllowed()) View.VISIBLE else View.GONE

        if (viewMode == ViewMode.LIST) {
            binding.lockModifyContentsParent.visibility = if (PremiumGuard.isPremiumThemeAllowed()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            binding.calendarView.visibility = View.GONE
            binding.calendarViewHeader.visibility = View.GONE
            // Each mode shows the button that switches to the other mode and hides its own.
            binding.lockListView.visibility = View.INVISIBLE
            binding.lockCalView.visibility = View.VISIBLE
        } else {
            // Calendar mode always hides the fixed-lock panel, keeping its space.
            binding.lockModifyContentsParent.visibility = View.INVISIBLE
            binding.calendarView.visibility = View.VISIBLE
            binding.calendarViewHeader.visibility = View.VISIBLE
            binding.lockCalView.visibility = View.INVISIBLE
            binding.lockListView.visibility = View.VISIBLE
        }

        // Every mode change goes on to recolor the tabs, refresh the fixed-lock text and reload
        // the list.
        updateTypeViews()
    }

    /**
     *  일간, 예비 락 타입 show/hide 제어
     **/
    fun onClickedTypeChange(view: View) {
        // Any view other than the day tab selects TIME.
        lockType = if (view.id == R.id.day_lock) LockUnit.DAY else LockUnit.TIME
        updateTypeViews()
    }

    private fun updateTypeViews() {
        val defTextColor = ContextCompat.getColor(this, R.color.text_color_primary)
        val primaryColor40 = ThemeAttrs.resolveAttrData(this, R.attr.ubPrimaryOpacity40)
        val tabBackColor = ContextCompat.getColor(this, R.color.text_color_primary_inverse)
        val daysLeftTextColor = ContextCompat.getColor(this, R.color.ub_input_hint)

        // The active tab gets the primary text color and a 40% primary divider; the other tab gets
        // the hint color and a divider in the inverse text color.
        if (lockType == LockUnit.DAY) {
            binding.dayLockTitle.setTextColor(defTextColor)
            binding.timeLockTitle.setTextColor(daysLeftTextColor)
            binding.dayLockCount.setTextColor(defTextColor)
            binding.timeLockCount.setTextColor(daysLeftTextColor)
            ThemeAttrs.tintWithColor(primaryColor40, binding.dayLockDivider)
            ThemeAttrs.tintWithColor(tabBackColor, binding.timeLockDivider)
        } else {
            binding.dayLockTitle.setTextColor(daysLeftTextColor)
            binding.timeLockTitle.setTextColor(defTextColor)
            binding.dayLockCount.setTextColor(daysLeftTextColor)
            binding.timeLockCount.setTextColor(defTextColor)
            ThemeAttrs.tintWithColor(tabBackColor, binding.dayLockDivider)
            ThemeAttrs.tintWithColor(primaryColor40, binding.timeLockDivider)
        }

        updateLockInfo()
        // The list is reloaded for the tab now selected.
        loadLockList(lockType)
    }

    companion object {
        fun start(
            context: Context?,
            appPkg: String?,
            groupId: Long? = null,
            type: Int = 0,
        ) {
            // A null context opens nothing.
            context?.also {
                val intent = Intent(context, LockTimePhoneListActivity::class.java)
                intent.putExtra("extraDetailLockId", appPkg)
                // A null group is written as null, and onCreate then reads the group id as 0.
                intent.putExtra("extraDetailIsGroup", groupId)
                intent.putExtra("extraDetailLockType", type)
                context.startActivity(intent)
            }
        }

        /** Opens the list of a saved lock's app, group or the phone, telling how long until it starts. */
        fun start(context: Context, targetLock: TargetLock, count: Int) {
            // The remaining-time toast is shown before the activity opens.
            notifyRemainingTime(context, targetLock, count)
            startWithTarget(context, targetLock, 0)
        }

        /**
         * Prefers the lock's own app when it is non-empty, then the first of its apps; with
         * neither, the package is null and the phone-wide list opens.
         */
        fun startWithTarget(context: Context, targetLock: TargetLock, haveAdminPermission: Int) =
            start(context, targetLock.app?.takeIf { it.isNotEmpty() } ?: targetLock.apps.firstOrNull(), targetLock.groupId, targetLock.targetType)

        fun notifyRemainingTime(
            context: Context,
            targetLock: TargetLock,
            count: Int,
        ) {
            // Nothing is shown when notifications are off overall, or off for this kind of lock
            // (phone-wide when app is null, app lock otherwise).
            if (!AppPreferences.instance.notificationEnable) return

            val prefs = AppPreferences.instance
            if (targetLock.app == null && !prefs.allLockBeforeNotiEnable) {
                return
            }
            if (targetLock.app != null && !prefs.appLockBeforeNotiEnable) {
                return
            }

            val today = LocalDate.now()
            val startMillis = DateUtils.startOfDayMillis(today)
            // The lock must be active today and must include today in its days.
            if (!TargetLock.isActiveOn(startMillis, targetLock)) {
                return
            }
            if (!DateUtils.isDayIncluded(targetLock.days, today)) {
                return
            }

            val now = System.currentTimeMillis()
            // startTime is added to today's midnight: a start of 09:00 checked at 08:55 leaves
            // 300,000 ms.
            val remaining = startMillis + targetLock.startTime - now
            // Only a remaining time from 30 s to 10 min produces a toast; 15 s left, or a start
            // already past, gives nothing.
            if (remaining < 30000) return
            if (remaining > 600000) return

            val groupId = targetLock.groupId ?: 0L
            // A positive group id counts as a group, and 0 or a missing id does not.
            val isGroup = groupId > 0L

            // With more than one lock, one combined message shows the count instead of a name.
            if (count > 1) {
                val time = DurationFormatter.instance.splitMillis(remaining)
                ToastUtils.show(context.getString(R.string.multi_lock_remaining_time, time[1], time[2], count), 1)
            } else {
                if (isGroup) {
                    val time = DurationFormatter.instance.splitMillis(remaining)
                    val groupName = Group.findGroup(groupId)?.name
                    // The group name is shown in brackets, looked up by the lock's group id.
                    ToastUtils.show(context.getString(R.string.lock_remaining_time, "[$groupName]", time[1], time[2]), 1)
                } else {
                    val time = DurationFormatter.instance.splitMillis(remaining)
                    // App locks show the app name in brackets; with no app the name part is an
                    // empty string.
                    ToastUtils.show(context.getString(R.string.lock_remaining_time, targetLock.app?.let { "[${AppNameFinder.getAppNameByPackage(it)}]" } ?: "", time[1], time[2]), 1)
                }
            }
        }
    }
}
