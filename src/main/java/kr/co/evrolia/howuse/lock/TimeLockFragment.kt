/*
 * Edits a time-of-day lock: the user picks a start and end clock time, weekdays and a date range
 * that can be left open-ended, and the result is saved as one or more TargetLock records.
 * onViewCreated reads the lock and group ids from the arguments, then bindLockData fills the
 * fields from the stored lock or from defaults. The time picker and the date picker both write to
 * the same startTime, endTime, startDate and endDate fields, and each time change reruns validate,
 * which reports to the parent. submitLock branches on the parent fragment: a
 * LockSettingAppFragment parent leads to one group lock or to one lock per app, and any other
 * parent leads to a single lock. Each path goes through conflict dialogs and an optional next-day
 * prompt before applyLockList or saveLockAndNotify writes the locks, notifies the host and closes
 * the enclosing dialog.
 */
package kr.co.evrolia.howuse.lock

import android.app.DatePickerDialog
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import app.model.LockUnit
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.FragmentTimeLockBinding
import kr.co.evrolia.howuse.db.Group
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.main.detail.DetailUsageActivity
import kr.co.evrolia.howuse.main.lock.MainLockFragment
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.PremiumGuard

/**
 * 시간 잠금 설정. 부모가 폰 잠금이면 앱 리스트 + 그룹, 그렇지 않으면 단일 앱.
 */
@Suppress("UselessCallOnNotNull")
class TimeLockFragment : DbFragment(), LockValidator, TimeChangeListener {

    /**
     * Declares the callback that carries the lock just written and a count: the batch size from
     * applyLockList, or 0 from saveLockAndNotify.
     */
    interface LockUpdateListener {
        fun onTargetCountChanged(targetLock: TargetLock, count: Int)
    }

    companion object {
        const val PHONE_TIME_LOCK_EXTRA = "phoneTimeLockExtra"
    }

    /**
     * 복수 lock 일괄 적용.
     */
    private fun applyLockList(lockInfoList: ArrayList<Pair<TargetLock, Boolean>>, isFromNextDay: Boolean = false) {
        // Writes every pair, refreshes the host screen and closes the enclosing dialog; it does
        // nothing when the fragment is detached.
        val c = context ?: return
        // Per-app locks replace any group being edited, so the group is deleted and groupId is
        // reset; later checks in this fragment then no longer treat the lock as a group lock.
        if (groupId > 0) {
            Group.deleteGroup(groupId)
            groupId = 0
        }
        lockInfoList.forEach { (info, isValid) ->
            if (isFromNextDay) {
                // Next-day mode overrides the chosen start date on every lock with tomorrow's
                // date, so a batch applied on day 10 starts on day 11.
                info.startDate = DateUtils.toMillis(LocalDate.now().plusDays(1L))
            }
            // A pair flagged true goes through saveAndBroadcast; a pair flagged false goes through
            // removeLock.
            if (isValid) TargetLock.saveAndBroadcast(info, c)
            else TargetLock.removeLock(info)
        }
        // first() throws on an empty list. submitLock reaches here only after validate, which
        // requires at least one app. The first lock represents the whole batch for the header and
        // the host notification.
        val firstInfo = lockInfoList.first().first
        updatePhoneListActivity(firstInfo)
        // When the host is not a BaseDBActivity, the enclosing dialog is left open.
        if (!notifyParentList(firstInfo, lockInfoList.size)) return
        (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * 호스트 화면에 잠금 변경을 알린다. 호스트가 BaseDBActivity 가 아니면 false.
     */
    private fun notifyParentList(lockInfo: TargetLock, count: Int): Boolean {
        // Dispatches on the concrete host type. A BaseDBActivity that matches no branch still
        // returns true, so callers still dismiss the dialog. MainActivity is notified only when
        // its current fragment is a MainLockFragment.
        val act = (context as? BaseDBActivity) ?: return false
        when (act) {
            is MainActivity -> (act.currentFragment as? MainLockFragment)?.onTargetCountChanged(lockInfo, count)
            is LockTimePhoneListActivity -> act.onTargetCountChanged(lockInfo, count)
            is LockTimeAppListActivity -> act.onTargetCountChanged(lockInfo, count)
            is DetailUsageActivity -> act.onTargetCountChanged(lockInfo, count)
        }
        return true
    }

    private fun updatePhoneListActivity(lockInfo: TargetLock) {
        // Only the phone-list host has a header that depends on the saved lock.
        val act = context as? AppCompatActivity ?: return
        if (act is LockTimePhoneListActivity) {
            val groupId = lockInfo.groupId ?: 0L
            // A group lock titles the header with the group name, which is null if the group is no
            // longer found; any other lock uses its single app.
            val title = if (groupId > 0) Group.findGroup(groupId)?.name else lockInfo.app
            act.setupAppHeader(title, groupId)
        }
    }

    /**
     * Assigned in onCreateView, so any method that touches it must run after the view exists.
     */
    private lateinit var binding: FragmentTimeLockBinding

    /**
     * A nonzero lockId means an existing lock is being edited; 0 means a new lock is being
     * created.
     */
    private var lockId: Long = 0
    /**
     * A positive groupId selects group mode. submitLock can set it after inserting a group, and
     * applyLockList resets it to 0.
     */
    private var groupId: Long = 0

    /**
     * Both times are milliseconds since midnight, so 13:30 is 48,600,000. endTime may be earlier
     * than startTime, but validate rejects equal values.
     */
    private var startTime: Long = 0
    private var endTime: Long = TimeUnit.HOURS.toMillis(2)
    /**
     * The default range runs from the day the fragment was created to seven days later; an edit
     * replaces it with the stored range.
     */
    private var startDate = LocalDate.now()
    private var endDate = startDate.plusDays(7)

    /**
     * Kept so that a picker still showing is cancelled before another one opens.
     */
    private var datePickerDialog: DatePickerDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_time_lock, container, false)
        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // Exposes this fragment to the layout binding, so the layout can call its public methods
        // such as showDatePicker.
        binding.lockItem = this

        // Without arguments both ids stay at 0, which means a new lock that is not a group lock.
        arguments?.let {
            lockId = it.getLong("extraLockId", 0L)
            groupId = it.getLong("extraGroupId", 0L)
        }

        // true edits the start time and false edits the end time; onTimeChanged receives the same
        // flag as lockTimeType.
        binding.startTimeTime.setOnClickListener { showTimePicker(true) }
        binding.endTimeTime.setOnClickListener { showTimePicker(false) }

        // Starts with the unchecked tint; the listener below updates it on every change.
        binding.noDateCheck.buttonTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.ub_text_color_desc)

        binding.noDateCheck.setOnCheckedChangeListener { button, checked ->
            tintCheckButton(button, checked)
            // A checked box makes the range open-ended and disables the date fields.
            updateDateViews(checked)
        }

        // Runs after the ids are read, because bindLockData branches on both of them.
        bindLockData()
    }

    private fun bindLockData() {
        val isUpdate = lockId != 0L
        val groupMode = groupId > 0

        // Gives the day selector a reference to this fragment. In group mode the parent is also
        // shown the stored group name, which may be null.
        binding.lockSettingDayParent.setFragment(this)
        (parentFragment as? LockSettingAppFragment)
            ?.takeIf { groupMode }
            ?.let { Group.findGroup(groupId)?.name.let(it::showGroupName) }

        if (isUpdate) {
            // If no lock is stored under lockId, the method returns before validate and the
            // default fields stay as they were.
            val lockInfo = TargetLock.findById(lockId) ?: return
            startTime = lockInfo.startTime
            endTime = lockInfo.endTime

            binding.startTimeTime.text = DurationFormatter.instance.formatHourMinuteLocale(startTime)
            binding.endTimeTime.text = DurationFormatter.instance.formatHourMinuteLocale(endTime)

            binding.lockSettingDayParent.setSelectedDays(lockInfo.days)

            // A null end date means the lock never ends. endDate still gets start plus seven days,
            // so unchecking the box shows a usable end date.
            val noEndDate = lockInfo.endDate == null
            startDate = DateUtils.toLocalDate(lockInfo.startDate)
            val endD = lockInfo.endDate ?: DateUtils.toMillis(startDate.plusDays(7))
            endDate = DateUtils.toLocalDate(endD)

            // setChecked calls the listener only when the state actually changes, so
            // updateDateViews is also called directly to cover an unchanged box.
            binding.noDateCheck.isChecked = noEndDate
            updateDateViews(noEndDate)
        } else {
            // A new lock starts ten minutes from now and lasts two hours, wrapping past midnight
            // and ignoring seconds. At 23:00 the start is 23:10 (83,400,000) and the raw end is
            // 25:10 (90,600,000), which becomes 01:10 (4,200,000).
            val curTime = LocalDateTime.now().plusMinutes(10)
            startTime = TimeUnit.HOURS.toMillis(curTime.hour.toLong()) +
                TimeUnit.MINUTES.toMillis(curTime.minute.toLong())
            val rawEnd = TimeUnit.HOURS.toMillis(curTime.hour.toLong() + 2) +
                TimeUnit.MINUTES.toMillis(curTime.minute.toLong())
            endTime = if (rawEnd >= TimeUnit.DAYS.toMillis(1)) rawEnd - TimeUnit.DAYS.toMillis(1) else rawEnd

            // The date fields show the default week, and the no-end-date box stays unchecked.
            binding.startTimeDate.text = DateUtils.formatDate(context, startDate)
            binding.endTimeDate.text = DateUtils.formatDate(context, endDate)
            binding.endTimeTime.text = DurationFormatter.instance.formatHourMinuteLocale(endTime)
            binding.startTimeTime.text = DurationFormatter.instance.formatHourMinuteLocale(startTime)
        }
        // Sends the initial validity to the parent through validate.
        validate()
    }

    @Suppress("UNUSED_PARAMETER")
    fun showDatePicker(v: View?) {
        // The clicked view decides which end is edited: start_time_date edits startDate, and any
        // other id edits endDate.
        v ?: return
        val c = context ?: return
        val isStart = v.id == R.id.start_time_date
        val initDate = if (isStart) startDate else endDate
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            val pick = LocalDate.of(year, month + 1, day)
            if (isStart) {
                // When DateUtils.isBefore(endDate, pick) holds, the end moves to seven days after
                // the picked start, so a start picked on day 10 gives an end on day 17.
                if (DateUtils.isBefore(endDate, pick)) {
                    endDate = pick.plusDays(7)
                    binding.endTimeDate.text = DateUtils.formatDate(c, endDate)
                }
                startDate = pick
            } else {
                // Mirror case: when the picked end fails DateUtils.isAfter against startDate, the
                // start moves to seven days before the picked end.
                if (DateUtils.isAfter(startDate, pick)) {
                    startDate = pick.minusDays(7)
                    binding.startTimeDate.text = DateUtils.formatDate(c, startDate)
                }
                endDate = pick
            }
            // The tapped view shows the picked date; the other date view changes only when it was
            // moved above.
            if (v is TextView) v.text = DateUtils.formatDate(c, pick)
        }

        // Cancels a picker that is still showing, so only one picker is ever open.
        datePickerDialog?.let { if (it.isShowing) { it.cancel(); datePickerDialog = null } }
        datePickerDialog = DatePickerDialog(
            v.context,
            R.style.DatePickerStyle,
            listener,
            initDate.year, initDate.monthValue - 1, initDate.dayOfMonth,
        ).apply { show() }
    }

    private fun showTimePicker(lockTimeType: Boolean) {
        // splitMillis is read as hour at index 0 and minute at index 1, and both are passed to the
        // picker as its starting values.
        val time = if (lockTimeType) {
            DurationFormatter.instance.splitMillis(this.startTime)
        } else {
            DurationFormatter.instance.splitMillis(this.endTime)
        }
        val dialog = LockTimePickerDialogFragment().apply {
            arguments = bundleOf(
                "EXTRA_LOCK_TIME_TYPE" to lockTimeType,
                "EXTRA_TIME_HOUR" to time[0],
                "EXTRA_TIME_MINUTE" to time[1],
            )
        }
        // commitAllowingStateLoss lets the dialog be added even after state is saved, but the
        // dialog is then lost if the fragment state is restored.
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(dialog, "LockTimePickerDialogFragment")
            .commitAllowingStateLoss()
    }

    /**
     * 복수 앱 등록 시 다른 일자 잠금과 충돌 확인.
     */
    private fun checkAppConflicts(items: List<String>, lockInfo: TargetLock) {
        // Works in two stages. An enabled day-unit lock of this group that overlaps the apps shows
        // a dialog whose buttons do nothing, and the flow stops there. Otherwise, conflicts with
        // lockInfo itself show a dialog whose apply button continues the flow.
        val c = context ?: return
        val isUpdate = lockId != 0L

        val dayLocks = TargetLock.queryByTypeAndGroup(LockUnit.DAY, groupId)
        dayLocks.forEach { dayLock ->
            if (dayLock.isEnable) {
                val results = TargetLock.mapAppsToLocks(dayLock, items)
                if (results.isNotEmpty()) {
                    val mapString = TargetLock.buildLockSummary(results, c)
                    val contents = getString(R.string.conflict_date_contents, mapString)
                    val close = getString(R.string.close_dialog)
                    val apply = getString(R.string.add2)
                    TimeOverDialog(c, null, contents, close, apply, {}, {}, null).show()
                    // This return leaves checkAppConflicts from inside forEach, so only the first
                    // conflicting day lock is reported and nothing is saved.
                    return
                }
            }
        }

        val results = TargetLock.mapAppsToLocks(lockInfo, items)
        if (results.isNotEmpty()) {
            val mapString = TargetLock.buildLockSummary(results, c)
            val contents = getString(R.string.conflict_date_contents, mapString)
            val close = getString(R.string.close_dialog)
            val apply = c.getString(R.string.add2)
            TimeOverDialog(c, null, contents, close, apply, {},
                {
                    // After the user confirms, a lock that would already be in force today goes to
                    // the next-day prompt; any other lock is saved directly.
                    if (isActiveToday(lockInfo)) showNextDayDialog(lockInfo, isUpdate)
                    else saveLockAndNotify(lockInfo, isUpdate)
                }, null).show()
        } else {
            if (isActiveToday(lockInfo)) showNextDayDialog(lockInfo, isUpdate)
            else saveLockAndNotify(lockInfo, isUpdate)
        }
    }

    /**
     * 복수 앱 등록 시 다른 시간 잠금과 충돌 확인.
     */
    private fun checkPhoneConflicts(lockInfo: TargetLock) {
        // Used for the group path of submitLock. Overlaps found by the parent's buildAppLockItems
        // are shown first, and confirming that dialog continues into checkAppConflicts.
        val parent = parentFragment as? LockSettingAppFragment ?: return
        val items = parent.appList
        // The overlap check runs only when there are apps and a group id; otherwise overAppList is
        // null and the dialog is skipped.
        val overAppList = if (items.isNotEmpty() && groupId > 0)
            parent.buildAppLockItems(groupId, items) else null

        if (overAppList != null && overAppList.isNotEmpty()) {
            val c = context ?: return
            ModifyOverDialog(c, null,
                c.getString(R.string.time_over_title),
                c.getString(R.string.time_over_phone_desc),
                c.getString(R.string.ok),
                null,
                overAppList,
                {},
                { checkAppConflicts(items, lockInfo) },
            ).show()
        } else {
            checkAppConflicts(items, lockInfo)
        }
    }

    /**
     * 익일 잠금 안내 다이얼로그 표시.
     * @param lockInfoList 복수 앱 일괄 적용 시 전달; null 이면 단일 적용.
     */
    private fun showNextDayDialog(
        lockInfo: TargetLock,
        isUpdate: Boolean,
        lockInfoList: ArrayList<Pair<TargetLock, Boolean>>? = null,
    ) {
        // The first button starts the lock or locks tomorrow, and the second button keeps the
        // chosen start date.
        val c = context ?: return
        TimeOverDialog(c, null,
            c.getString(R.string.create_time_pack_over_time),
            c.getString(R.string.next_day_btn),
            c.getString(R.string.start_now),
            {
                if (lockInfoList != null) {
                    applyLockList(lockInfoList, isFromNextDay = true)
                } else {
                    // The single-lock path sets tomorrow's start here; the list path sets it
                    // inside applyLockList.
                    lockInfo.startDate = DateUtils.toMillis(LocalDate.now().plusDays(1))
                    saveLockAndNotify(lockInfo, isUpdate)
                }
            },
            {
                if (lockInfoList != null) applyLockList(lockInfoList)
                else saveLockAndNotify(lockInfo, isUpdate)
            },
            null,
        ).show()
    }

    /**
     * All three checks must pass: today's weekday is in the selected days, isActiveOn accepts the
     * start of today, and isInDailyLockWindow holds. The result decides whether the next-day
     * prompt is shown.
     */
    private fun isActiveToday(lockInfo: TargetLock): Boolean {
        val today = LocalDate.now()
        val startOfDay = DateUtils.toMillis(today)
        return DateUtils.isDayActive(lockInfo.days, today) &&
            TargetLock.isActiveOn(startOfDay, lockInfo) &&
            TargetLock.isInDailyLockWindow(lockInfo)
    }

    /**
     * Open-ended mode keeps the start date visible but greys out both fields and shows the
     * infinite label in place of the end. endDate is kept, so unchecking the box restores it.
     */
    private fun updateDateViews(isUnlimited: Boolean) {
        val c = context ?: return
        // Non-clickable date views ignore taps, so the picker cannot open while the range is
        // open-ended.
        binding.startTimeDate.isClickable = !isUnlimited
        binding.endTimeDate.isClickable = !isUnlimited
        if (isUnlimited) {
            binding.startTimeDate.text = DateUtils.formatDate(context, startDate)
            binding.endTimeDate.text = getString(R.string.infinite)
            val subColor = ContextCompat.getColor(c, R.color.ub_text_color_desc)
            binding.startTimeDate.setTextColor(subColor)
            binding.endTimeDate.setTextColor(subColor)
        } else {
            binding.startTimeDate.text = DateUtils.formatDate(context, startDate)
            binding.endTimeDate.text = DateUtils.formatDate(context, endDate)
            val priColor = ContextCompat.getColor(c, R.color.text_color_primary)
            binding.startTimeDate.setTextColor(priColor)
            binding.endTimeDate.setTextColor(priColor)
        }
    }

    /**
     * Deletes the lock being edited by its id and closes the enclosing dialog; host screens are
     * not notified from here.
     */
    private fun deleteLock() {
        val c = context ?: return

        TargetLock.deleteLock(lockId, c)

        (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * In group mode, the group's stored app list is replaced with the parent's current app list
     * before the lock is written.
     */
    private fun saveLockAndNotify(lockInfo: TargetLock, isUpdate: Boolean) {
        val c = context ?: return
        val updatePhoneParent = parentFragment as? LockSettingAppFragment
        if (groupId > 0 && updatePhoneParent != null) {
            val apps = realmListOf<String>()
            apps.addAll(updatePhoneParent.appList)
            TargetLock.updateGroupApps(groupId, apps)
        }
        if (isUpdate) {
            TargetLock.saveAndBroadcast(lockInfo, c)
        } else {
            TargetLock.removeLock(lockInfo)
        }
        updatePhoneListActivity(lockInfo)
        // Hosts receive a count of 0 from this path. The dialog stays open when the host is not a
        // BaseDBActivity.
        if (!notifyParentList(lockInfo, 0)) return
        (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * A checked box takes the theme's ubColorPrimary as a resource id; resolveAttribute with
     * resolveRefs set to true follows the reference to that resource. An unchecked box takes the
     * muted description color.
     */
    private fun tintCheckButton(buttonView: CompoundButton, isChecked: Boolean) {
        val c = context ?: return
        val tintResId = if (isChecked) {
            val typedValue = TypedValue()
            c.theme.resolveAttribute(R.attr.ubColorPrimary, typedValue, true)
            typedValue.resourceId
        } else {
            R.color.ub_text_color_desc
        }
        buttonView.buttonTintList = ContextCompat.getColorStateList(c, tintResId)
    }

    /**
     * Runs before submitLock. Without the premium theme it submits at once. Otherwise it builds a
     * probe lock from the current fields, and when computeLockState returns non-null it asks the
     * user to confirm before submitting.
     */
    fun confirmAndSubmit() {
        if (!validate()) return
        val c = context ?: return

        if (!PremiumGuard.isPremiumThemeAllowed()) {
            submitLock()
            return
        }

        val startCal = TimeUnit.HOURS.toMillis(24).let {
            if (startTime > endTime) it else it
        }

        val dialogTitle = c.getString(R.string.lock_add_modify_dialog_title)
        val dialogContent = c.getString(R.string.lock_add_modify_time_disable_contents)

        val targetDays = binding.lockSettingDayParent.getSelectedDays()

        val saveAndValidateLock = TargetLock().apply {
            lockId = 0L
            targetType = LockUnit.TIME.index
            startTime = this@TimeLockFragment.startTime
            endTime = this@TimeLockFragment.endTime
            days = targetDays
            // app is an empty string under a LockSettingAppFragment parent and null under any
            // other parent.
            this.app = if (parentFragment is LockSettingAppFragment) "" else null
            this.startDate = DateUtils.toMillis(this@TimeLockFragment.startDate)
            this.endDate = DateUtils.toMillis(this@TimeLockFragment.endDate)
        }

        val futureLock = TargetLock.computeLockState(saveAndValidateLock, c, false)

        val checkFuture = futureLock != null

        if (checkFuture) {
            ModifyOverDialog(c, null,
                dialogTitle,
                dialogContent,
                null,
                null,
                null,
                {},
                { submitLock() },
            ).show()
        } else {
            submitLock()
        }
    }

    /**
     * submitLock is public and also called from confirmAndSubmit, so validate runs again here.
     */
    fun submitLock() {
        if (!validate()) return
        val c = context ?: return
        val isUpdate = lockId != 0L

        val unitIndex = LockUnit.TIME.index
        val startCal: Long = startTime
        val endCal: Long = endTime
        val startD = DateUtils.toMillis(startDate)
        // A checked no-end-date box stores a null end date, which bindLockData reads back as
        // open-ended.
        val endD = if (binding.noDateCheck.isChecked) null else DateUtils.toMillis(endDate)

        val saveAndValidateLock = TargetLock().apply {
            this.targetType = unitIndex
            this.startTime = startCal
            this.endTime = endCal
            this.startDate = startD
            this.endDate = endD
            this.days = binding.lockSettingDayParent.getSelectedDays()

            // Only an edit carries the stored id; a new lock keeps the id that TargetLock gets by
            // default.
            if (isUpdate) this.lockId = this@TimeLockFragment.lockId
        }

        val updatePhoneParent = parentFragment as? LockSettingAppFragment

        val lockInfoList = ArrayList<Pair<TargetLock, Boolean>>()

        if (updatePhoneParent != null) {
            val groupName = updatePhoneParent.groupName
            // A non-empty group name selects group mode, in which a single lock carries all the
            // selected apps.
            if (groupName.isNotEmpty()) {
                val group = Group().apply { name = groupName }
                val nameAlreadyExists = groupName.let { name -> Group.isGroupNameTaken(name, groupId) }
                // A group name that is already taken stops the save before anything is written.
                if (nameAlreadyExists) {
                    updatePhoneParent.showGroupAlreadyNameDialog()
                    return
                }
                val realmGroupApps = realmListOf<String>()
                realmGroupApps.addAll(updatePhoneParent.appList)
                // A new group is inserted and its returned id is kept in groupId, so later steps
                // such as saveLockAndNotify and validate see group mode.
                if (groupId == 0L) {
                    groupId = group.let { Group.insert(it) }
                } else {
                    group.id = groupId
                    group.let { Group.saveGroup(it) }
                }
                saveAndValidateLock.groupId = groupId
                saveAndValidateLock.apps = realmGroupApps
                // first() needs a non-empty list; validate already requires at least one app.
                saveAndValidateLock.app = realmGroupApps.first()

                // The group path continues inside the conflict dialogs, which may return before
                // anything is saved.
                checkPhoneConflicts(lockInfo = saveAndValidateLock)
            } else {
                // Without a group name, each selected app gets its own copy of the settings, with
                // its group fields cleared.
                updatePhoneParent.appList.forEach { app ->
                    val nLockInfo = TargetLock().apply {
                        this.lockId = saveAndValidateLock.lockId
                        this.targetType = unitIndex
                        this.startTime = startCal
                        this.endTime = endCal
                        this.startDate = startD
                        this.endDate = endD
                        this.days = binding.lockSettingDayParent.getSelectedDays()

                        this.app = app

                        this.groupId = null
                        this.apps = realmListOf()
                        this.groupType = -1
                        this.app = app
                    }

                    // Loads the stored lock being edited, or null when no lock matches the id.
                    val dbLock = RealmUtils.instance.realm
                        .query<TargetLock>("id = $0", lockId)
                        .first()
                        .find()

                    // Only a pair flagged true is saved over the stored lock by applyLockList; any
                    // other is stored as a new lock. The flag is true only when editing and the
                    // stored lock's app matches this app, and never for a lock of the group that
                    // applyLockList deletes.
                    val isValid = isUpdate && dbLock?.app == app && (groupId == 0L || dbLock?.groupId != groupId)

                    lockInfoList.add(Pair(nLockInfo, isValid))
                }

                // Conflicts are checked once, for the shared settings against all selected apps.
                // The pairs are applied after the user confirms the dialog, or at once when there
                // is no conflict.
                val results = TargetLock.mapAppsToLocks(saveAndValidateLock, updatePhoneParent.appList)
                if (results.isNotEmpty()) {
                    val mapString = TargetLock.buildLockSummary(results, c)
                    val contents = c.getString(R.string.conflict_date_contents, mapString)
                    val apply = c.getString(R.string.add2)
                    val close = c.getString(R.string.close_dialog)
                    TimeOverDialog(c, null, contents, close, apply, {},
                        {
                            if (isActiveToday(saveAndValidateLock)) showNextDayDialog(saveAndValidateLock, isUpdate, lockInfoList)
                            else applyLockList(lockInfoList)
                        }, null).show()
                } else {
                    if (isActiveToday(saveAndValidateLock)) showNextDayDialog(saveAndValidateLock, isUpdate, lockInfoList)
                    else applyLockList(lockInfoList)
                }
            }
        } else {
            // With any other parent, at most one conflicting lock is reported, and it is described
            // through describeLock.
            val overAppInfo = TargetLock.findConflictingLock(saveAndValidateLock)

            if (overAppInfo != null) {
                val mapString = TargetLock.describeLock(overAppInfo, c)
                val contents = c.getString(R.string.conflict_date_contents, mapString)
                val close = c.getString(R.string.close_dialog)
                val apply = c.getString(R.string.add2)
                TimeOverDialog(c, null, contents, close, apply, {},
                    {
                        if (isActiveToday(saveAndValidateLock)) showNextDayDialog(saveAndValidateLock, isUpdate)
                        else saveLockAndNotify(saveAndValidateLock, isUpdate)
                    }, null).show()
            } else {
                if (isActiveToday(saveAndValidateLock)) showNextDayDialog(saveAndValidateLock, isUpdate)
                else saveLockAndNotify(saveAndValidateLock, isUpdate)
            }
        }
    }

    override fun onTimeChanged(hour: Int, minute: Int, lockTimeType: Boolean) {
        // For example, 7:45 gives 25,200,000 + 2,700,000 = 27,900,000 ms.
        val hourMillis = TimeUnit.HOURS.toMillis(hour.toLong())
        val minuteMillis = TimeUnit.MINUTES.toMillis(minute.toLong())
        if (lockTimeType) {
            startTime = hourMillis + minuteMillis
            // The label is formatted from the raw hour and minute with setting_lock_time_range,
            // not with formatHourMinuteLocale as in bindLockData.
            binding.startTimeTime.text = context?.getString(R.string.setting_lock_time_range, hour, minute)
        } else {
            endTime = hourMillis + minuteMillis
            binding.endTimeTime.text = context?.getString(R.string.setting_lock_time_range, hour, minute)
        }
        validate()
    }

    override fun validate(): Boolean {
        // At least one day must be selected and the start and end times must differ. Under a
        // LockSettingAppFragment parent at least one app is also required, plus a group name when
        // there is no active subscription and more than one app is selected. For example, a
        // non-subscriber with three apps and a blank name gets false.
        var result = !binding.lockSettingDayParent.noneSelected()
        val parent = parentFragment
        if (parent is LockSettingAppFragment) {
            if (!PremiumGuard.isSubscriptionActive() && parent.appList.size > 1) {
                val filledGroupName = parent.groupName.isNotEmpty()
                result = parent.appList.isNotEmpty() && result && startTime != endTime && filledGroupName
            } else {
                result = parent.appList.isNotEmpty() && result && startTime != endTime
            }
        } else {
            result = result && startTime != endTime
        }
        (parent as? ValidateCallback)?.onValidated(result)
        return result
    }
}
