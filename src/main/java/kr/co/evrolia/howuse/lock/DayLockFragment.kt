/*
 * Edits a daily usage-time lock, either for the whole phone or for the apps chosen in a parent
 * LockSettingAppFragment. onViewCreated reads lockId and groupId from the arguments, then
 * setupLayout fills the views, from the stored TargetLock when editing. The time picker reports
 * back through onTimeChanged and the date picker through onDatePicked, and each change calls
 * validate, which reports to a ValidateCallback parent. requestSave runs checkAndSave, which
 * measures today's usage and may show time-over or limit dialogs before checkGroupTimeOver and
 * saveLock store the TargetLock and any Group. All steps share the fields limitTimeMs, timeMs,
 * startDate, endDate, isLocked and isForceLocked.
 */
package kr.co.evrolia.howuse.lock

import android.app.DatePickerDialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import config.RemoteConfig
import io.realm.kotlin.ext.realmListOf
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.OneDayLockBinding
import kr.co.evrolia.howuse.db.Group
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.LockDialogs
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.PremiumGuard
import kr.co.evrolia.howuse.utils.ToastUtils
import kr.co.evrolia.howuse.R
import app.model.LockUnit as LockKind

/**
 * Serves as the LockValidator through validate and as the TimeChangeListener through
 * onTimeChanged, which the child time picker drives.
 */
class DayLockFragment : DbFragment(), LockValidator, TimeChangeListener {
    /**
     * Inflated in onCreateView; every method that touches views depends on it being set first.
     */
    private lateinit var binding: OneDayLockBinding
    /**
     * Holds the last repeat-guide or time-over dialog so that a new one first dismisses the old
     * one.
     */
    private var dialog: TimeOverDialog? = null
    /**
     * Stays false while setupLayout sets checkboxes from stored data, so updateButtonTint does not
     * pop the repeat guide for restored state; it turns true at the end of setupLayout.
     */
    private var initialized: Boolean = false
    /**
     * Daily allowed usage, 3 hours by default (3 × 3600 × 1000 = 10,800,000 ms). It is compared
     * with today's usage in checkAndSave and saved as activeMs.
     */
    private var limitTimeMs: Long = 60 * 60 * 3 * 1000L
    /**
     * Lock duration for a range lock, 30 minutes by default. It is saved as the Int lockTime and
     * added to each child Lock's start in updateLockEndTimes.
     */
    private var timeMs: Long = 60 * 30 * 1000L
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * 0 means a new lock is being created; any other value puts every method into edit mode.
     */
    private var lockId: Long = 0L
    /**
     * 0 means no group. saveLock may replace it with the id returned by Group.insert.
     */
    private var groupId: Long = 0L
    /**
     * Stored lock loaded in setupLayout when editing; checkAndSave compares its apps against the
     * current list to find newly added apps.
     */
    private var targetLock: TargetLock? = null
    private var groupLockDialog: GroupLockDialogFragment? = null
    /**
     * Set in setupLayout for an active group lock. When true, the time pickers and radios ignore
     * input and onDatePicked limits date changes.
     */
    private var isLocked = false
    /**
     * Set for an active non-group lock while a force lock is running. It limits date changes like
     * isLocked but leaves the time pickers usable.
     */
    private var isForceLocked = false
    /**
     * The default range runs from today to a week later; saves store the end as 23:59:59 of
     * endDate.
     */
    private var startDate: LocalDate = LocalDate.now()
    private var endDate: LocalDate = startDate.plusDays(7)


    /**
     * Formats a duration with DurationFormatter and makes its two numeric parts bold and
     * primary-coloured. Each part is located by the first occurrence of its digits in the
     * formatted text. For a minute value of 5 the start moves back one character and the span
     * covers two characters; for 0 the span also covers two characters from the found index. For
     * 25 the span covers exactly "25".
     */
    private fun buildTimeText(timeMs: Long): SpannableStringBuilder {
        val formatted = DurationFormatter.formatLockSetting(timeMs)
        // The two parts are the values later sent to the picker as hour and minute.
        val times = DurationFormatter.splitMillis(timeMs)
        val left = times[0]
        val right = times[1]
        val builder = SpannableStringBuilder(formatted)
        val leftIndex = formatted.indexOf(left.toString())
        val leftEndIndex = leftIndex + left.toString().length
        var rightIndex = formatted.indexOf(right.toString())

        // 분이 10보다 작은 경우 '0'이 빠지기 때문에 앞에 위치값을 조정 (0이 아닌 경우만)
        if (right < 10 && right != 0) {
            rightIndex--
        }
        // For a zero minute value the span extends one character past the digit; for two-digit
        // values it covers only the digits.
        val rightEndIndex = if (right != 0 && right >= 10) {
            rightIndex + right.toString().length
        } else {
            rightIndex + right.toString().length + 1
        }

        // index가 유효한지
        if (leftIndex < 0 || rightIndex < 0) {
            return builder
        }
        // A detached fragment has no context, so the text is returned unstyled.
        val textColor = ContextCompat.getColor(context ?: return builder, R.color.text_color_primary)
        builder.setSpan(StyleSpan(Typeface.BOLD), leftIndex, leftEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), rightIndex, rightEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The colour spans use inclusive flags and the bold spans exclusive ones. This only
        // differs for text inserted at a span edge, and this builder is not edited after styling.
        builder.setSpan(ForegroundColorSpan(textColor), leftIndex, leftEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(ForegroundColorSpan(textColor), rightIndex, rightEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return builder
    }

    /**
     * 오늘이 락의 요일/기간에 해당하는지
     */
    private fun isActiveToday(lockInfo: TargetLock): Boolean {
        val now = DateUtils.dateTimeToMillis(LocalDateTime.now())
        // A null end date means open-ended, so Long.MAX_VALUE keeps the upper bound always true.
        val end = lockInfo.endDate ?: Long.MAX_VALUE
        // The start is inclusive and the end exclusive, and the weekday test uses today's
        // LocalDate.
        return DateUtils.containsDay(lockInfo.days, LocalDate.now()) && lockInfo.startDate <= now && now < end
    }

    /**
     * When noEnd is true, the end label shows the infinite string, and both labels turn grey and
     * cannot be clicked. startDate and endDate keep their values, so unchecking restores the
     * previous range.
     */
    private fun updateDateViews(noEnd: Boolean) {
        val ctx = context ?: return
        binding.startTime.isClickable = !noEnd
        binding.endTime.isClickable = !noEnd
        if (!noEnd) {
            val startStr = DateUtils.formatDateLabel(context, startDate)
            val endStr = DateUtils.formatDateLabel(context, endDate)
            binding.startTime.text = startStr
            binding.endTime.text = endStr
            ContextCompat.getColor(ctx, R.color.text_color_primary).let {
                binding.startTime.setTextColor(it)
                binding.endTime.setTextColor(it)
            }
        } else {
            val startStr = DateUtils.formatDateLabel(context, startDate)
            binding.startTime.text = startStr
            binding.endTime.text = ctx.getString(R.string.infinite)
            ContextCompat.getColor(ctx, R.color.ub_text_color_desc).let {
                binding.startTime.setTextColor(it)
                binding.endTime.setTextColor(it)
            }
        }
    }

    /**
     * 다른 락과 겹치는지 확인 후 겹치면 안내
     */
    private fun hasConflict(lockInfo: TargetLock, apps: List<String>? = null): Boolean {
        // App locks check each package against other locks; phone locks look for one conflicting
        // lock instead.
        if (!apps.isNullOrEmpty()) {
            val conflicts = TargetLock.mapAppsToLocks(lockInfo, apps)
            if (conflicts.isNotEmpty()) {
                // Without a context it still returns true, so the save is aborted silently.
                LockDialogs.showConflictAdd(context ?: return true, conflicts)
                return true
            }
        } else {
            val conflict = TargetLock.findConflictingLock(lockInfo)
            // A conflict with the lock being edited (same id) is ignored, so an edit does not
            // clash with itself.
            if (conflict != null && lockId != conflict.id) {
                LockDialogs.showConflictGroup(context ?: return true, conflict)
                return true
            }
        }
        return false
    }

    /**
     * Recomputes the end time of each stored child Lock under this target. A full lock ends at
     * 23:59:59 today. A range lock ends at its start plus lockTime, so a child started at 14:00
     * with 30 minutes ends at 14:30. It does nothing when there are no children.
     */
    private fun updateLockEndTimes(targetLock: TargetLock) {
        val locks = Lock.queryByParentId(targetLock.id)
        if (locks.isEmpty()) {
            return
        }
        for (lock in locks) {
            val endTime = if (targetLock.lockType == LOCK_TYPE_FULL) {
                LocalDateTime.now().toLocalDate().atTime(23, 59, 59).toZonedEpochMillis()
            } else {
                lock.startTime + targetLock.lockTime
            }
            Lock.update(endTime, lock.id)
        }
    }

    private fun setupLayout() {
        val isEditing = lockId != 0L
        val ctx = context ?: return
        binding.lockSettingDayParent.setFragment(this)
        // 그룹 문구 셋팅
        val hasGroup = groupId > 0
        val parentFragment = parentFragment
        // Group and app controls appear only when the host is the app-lock screen; a phone lock
        // hides them.
        val isPhoneFragment = (parentFragment is LockSettingAppFragment)
        binding.dayLockTimeGroupParent.visibility = if (isPhoneFragment) View.VISIBLE else View.GONE
        binding.dayLockTimeGuideImage.visibility = if (isPhoneFragment) View.VISIBLE else View.GONE
        if (hasGroup && isPhoneFragment) {
            val group = Group.findGroup(groupId)
            (parentFragment as LockSettingAppFragment).showGroupName(group?.name)
        }
        // The radios cannot be clicked themselves, so every change goes through the parent rows
        // and onRadioChecked, where isLocked is honoured.
        binding.radioFull.isClickable = false
        binding.radioRange.isClickable = false
        binding.lockSettingPhoneRadioRangeParent.onClick {
            onRadioChecked(it, binding.radioRange.isChecked)
        }
        binding.lockSettingPhoneRadioFullParent.onClick {
            onRadioChecked(it, binding.radioFull.isChecked)
        }
        binding.dayLockTime.setOnClickListener {
            showTimePicker(true)
        }

        binding.lockTime.setOnClickListener {
            showTimePicker(false)
        }

        // 반복락 설정 셋팅
        binding.repeatLockCheck.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.ub_text_color_desc)
        binding.repeatLockCheck.setOnCheckedChangeListener { compoundButton, isChecked ->
            updateButtonTint(compoundButton, isChecked)
        }


        if (isEditing) {
            // 편집화면일 경우
            // 현재 락 정보 가져옴
            val targetLock = TargetLock.findById(lockId) ?: return
            this.targetLock = targetLock
            limitTimeMs = targetLock.activeMs
            timeMs = targetLock.lockTime.toLong()
            if (this.targetLock?.groupType == 1) {
                //그룹락 인디케이터
                binding.dayLockTimeGuideImageGroup.visibility = View.VISIBLE
                binding.dayLockTimeGuideImageApp.visibility = View.GONE
                binding.dayLockTimeGroup.isChecked = true
            } else {
                //앱락 인디케이터
                binding.dayLockTimeGuideImageGroup.visibility = View.GONE
                binding.dayLockTimeGuideImageApp.visibility = View.VISIBLE
                binding.dayLockTimeApp.isChecked = true
            }
            if (targetLock.lockType == LOCK_TYPE_RANGE) {
                // 설정값을 기본값으로 선택해줌
                binding.radioRange.isChecked = true
                binding.radioFull.isChecked = false
            } else {
                binding.radioRange.isChecked = false
                binding.radioFull.isChecked = true
            }
            // Lock duration and repeat apply only to range locks, so both are hidden for a
            // full-day lock.
            binding.lockTime.visibility = if (binding.radioRange.isChecked) View.VISIBLE else View.GONE
            binding.repeatLockCheck.visibility = if (binding.radioRange.isChecked) View.VISIBLE else View.GONE
            // This fires updateButtonTint, but initialized is still false, so the repeat guide is
            // not shown.
            binding.repeatLockCheck.isChecked = targetLock.isRepeat
            binding.lockSettingDayParent.setSelectedDays(targetLock.days)
            binding.howToLockEnable.isChecked = targetLock.howToLockEnabled
            val noDate = targetLock.endDate == null
            val dateNow = DateUtils.toLocalDate(targetLock.startDate)
            // With no stored end, the end is set to a week after the start, so unchecking "no
            // date" shows a sensible range.
            val endMillis = targetLock.endDate ?: run {
                DateUtils.toMillis(dateNow.plusDays(7))
            }
            val dateEnd = DateUtils.toLocalDate(endMillis)
            startDate = dateNow
            endDate = dateEnd
            binding.noDateCheck.isChecked = noDate
            updateDateViews(noDate)

            val isGroup = hasGroup && targetLock.groupType == 1
            // Number of child Lock records stored under this target, used to tell whether the lock
            // has already fired.
            val lockCount = Lock.queryByParentId(lockId).size
            // The group side requires groupType 1 here, as checkAndSave does.
            // When true, the time pickers and the range/full radios are blocked.
            isLocked = isGroup &&
                    (!TargetLock.hasNoActiveLocks(targetLock) || (!TargetLock.allAppsLocked(targetLock) && lockCount != 0))
            if (isLocked) {
                val textColorDisabled = ContextCompat.getColor(ctx, R.color.ub_input_hint)
                binding.lockSettingDayParent.setEditAble(true)
                binding.dayLockTimeGroup.isEnabled = false
                binding.dayLockTimeApp.isEnabled = false
                binding.dayLockTimeTitle.setTextColor(textColorDisabled)
                binding.radioRangeTitle.setTextColor(textColorDisabled)
                binding.lockTime.setTextColor(textColorDisabled)
                binding.dayLockTime.setTextColor(textColorDisabled)
                binding.repeatLockCheck.isEnabled = false
            } else if (lockCount != 0 && TargetLock.allAppsLocked(targetLock)) {
                binding.dayLockTimeGroup.isEnabled = false
                binding.dayLockTimeApp.isEnabled = false
                if (isGroup) {
                    binding.repeatLockCheck.isEnabled = false
                }
            } else if (!isGroup && !TargetLock.hasNoActiveLocks(targetLock)) {
                val forceLockInfo = ForceLockInfo.findLatest()
                if (ForceLockInfo.isActive(forceLockInfo)) {
                    isForceLocked = true
                    binding.lockSettingDayParent.setEditAble(true)
                    binding.dayLockTimeGroup.isEnabled = false
                    binding.dayLockTimeApp.isEnabled = false
                }
            }

        } else {
            val startStr = DateUtils.formatDateLabel(context, startDate)
            val endStr = DateUtils.formatDateLabel(context, endDate)
            binding.startTime.setText(startStr)
            binding.endTime.setText(endStr)
            // New locks default to the range type.
            binding.radioRange.isChecked = true
        }

        // Registered after the edit branch sets the initial radio, so restoring state triggers
        // neither the premium check nor the guide update.
        binding.dayLockTimeGroupParent.setOnCheckedChangeListener { _, checkId ->
            if (checkId == R.id.day_lock_time_group && PremiumGuard.isFree()) {
                // Free users cannot pick a group. The dialog explains this, and re-checking the
                // app radio runs this listener again with the app id.
                showGroupLockDialog()
                binding.dayLockTimeApp.isChecked = true
                return@setOnCheckedChangeListener
            }
            updateGuideImage(checkId)
        }

        // Labels are built last so they show edited values. validate then reports the initial
        // state to the parent.
        binding.dayLockTime.text = buildTimeText(limitTimeMs)
        binding.lockTime.text = buildTimeText(timeMs)
        initialized = true
        validate()
    }

    private fun onDatePicked(isStart: Boolean, targetView: View, view: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker months are 0-based, so month 2 with day 15 gives the 15th of March.
        val date = LocalDate.of(year, month + 1, day)
        val today = LocalDate.now()
        val todayMillis = DateUtils.toMillis(today)

        if (isStart) {
            // 마지막 시작일이 끝나는 날보다 늦으면 끝나는 날 리셋 (7일후)
            if (DateUtils.isBefore(endDate, date)) {
                // A start later than the current end pushes the end to start plus 7 days. This
                // happens before the locked check below.
                endDate = date.plusDays(7)
                val endStr = DateUtils.formatDateLabel(context, endDate)
                binding.endTime.setText(endStr)
            }

            // 기 설정된 락의 시작일을 바꿀 수 없다. (편집시)
            if (isLocked || isForceLocked) {
                // While locked, the start may not be after today and the end must be after today.
                // With today as day 10 and the end on day 15, picking day 12 as start is rejected
                // and startDate stays unchanged.
                val dateMillis = DateUtils.toMillis(date)
                val endMillis = DateUtils.toMillis(endDate)
                if (dateMillis > todayMillis || todayMillis >= endMillis) {
                    // 시작일은 오늘까지만 변경 가능하며, 종료일은 오늘보다 뒤여야 한다.
                    val ctx = context ?: return
                    LockDialogs.showTodayInDate(ctx)
                    return
                }
            }
            startDate = date
        } else {
            // 시작일이 종료일보다 늦으면 시작일을 7일 전으로 바꾼다.
            if (DateUtils.isAfter(startDate, date)) {
                // An end before the current start moves the start to the end minus 7 days.
                startDate = date.minusDays(7)
                val startStr = DateUtils.formatDateLabel(context, startDate)
                binding.startTime.setText(startStr)
            }

            if (isLocked || isForceLocked) {
                val startMillis = DateUtils.toMillis(startDate)
                val dateMillis = DateUtils.toMillis(date)
                // The same rule applies to the end: the start must be no later than today, and the
                // picked end must be after today.
                if (startMillis > todayMillis || todayMillis >= dateMillis) {
                    // 시작일은 오늘까지만 변경 가능하며, 종료일은 오늘보다 뒤여야 한다.
                    val ctx = context ?: return
                    LockDialogs.showTodayInDate(ctx)
                    return
                }
            }
            endDate = date
        }

        // The tapped label is only updated when the pick was accepted; rejected picks return
        // earlier.
        if (targetView is TextView) {
            val dateStr = DateUtils.formatDateLabel(context, date)
            targetView.setText(dateStr)
        }
    }

    /**
     * Asks before changing a lock that is already running. Confirm saves with a start at midnight
     * tomorrow so the change applies from the next day, and cancel does nothing. isUnLock only
     * chooses the message.
     */
    private fun showLockChangeDialog(isUnLock: Boolean) {
        val ctx = context ?: return
        val confirm = ctx.getString(R.string.confirm)
        val cancel = ctx.getString(R.string.cancel)
        val contents = if (isUnLock) {
            ctx.getString(R.string.unlock_update_contents)
        } else {
            ctx.getString(R.string.end_lock_contents)
        }
        TimeOverDialog(ctx, null, contents, cancel, confirm, {}, {
            saveLock(DateUtils.toMillis(LocalDate.now().plusDays(1)))
        }, null).show()
    }

    private fun showGroupLockDialog() {
        // Any previous dialog is dismissed first, so repeated taps do not stack group dialogs.
        groupLockDialog?.dismissAllowingStateLoss()
        groupLockDialog = GroupLockDialogFragment().apply {
            show(this@DayLockFragment.parentFragmentManager, "GroupLockDialogFragment")
        }
    }

    private fun showRepeatLockGuide() {
        val ctx = context ?: return
        dialog?.dismiss()
        val title = ctx.getString(R.string.repeat_lock)
        val contents = ctx.getString(R.string.lock_repeat_guide_contents)
        val image = ContextCompat.getDrawable(ctx, R.drawable.lock_repeat_guide_image)
        val confirm = ctx.getString(R.string.confirm)
        // Matching the argument order of the other dialogs here, the first action, which clears
        // repeat, belongs to the absent left button, while confirm runs the empty action and keeps
        // repeat checked.
        dialog = TimeOverDialog(
                ctx,
                title,
                contents,
                null,
                confirm,
                {
                    binding.repeatLockCheck.isChecked = false
                },
                {},
                image).apply {
                    show()
                }
    }

    /**
     * Used when an existing lock is switched to repeat while usage is already over. "Next lock"
     * saves starting tomorrow, and "start now" saves immediately.
     */
    private fun showTimeOverRepeatDialog() {
        val ctx = context ?: return
        val title = ctx.getString(R.string.time_over_title)
        val contents = ctx.getString(R.string.time_over_repeat_contents)
        val nextLock = ctx.getString(R.string.next_lock_btn)
        val startNow = ctx.getString(R.string.start_now)
        TimeOverDialog(ctx, title, contents, nextLock, startNow, {
            saveLock(DateUtils.toMillis(LocalDate.now().plusDays(1)))
        }, {
            saveLock()
        }, null).show()
    }

    private fun showTimeOverDialog(apps: Set<String>, isGroupOver: Boolean) {
        val ctx = context ?: return
        // Set.toString gives "[a, b]"; removing the brackets leaves "a, b". An empty set gives "",
        // which selects the phone message.
        val appNames = apps.toString().replace("[", "").replace("]", "")
        dialog?.dismiss()
        val title = ctx.getString(R.string.time_over_title)
        val contents = if (appNames.isEmpty()) {
            ctx.getString(R.string.time_over_phone_desc)
        } else {
            ctx.getString(R.string.time_over_app_desc, appNames)
        }
        val startNow = ctx.getString(R.string.start_now)
        // A group that is over its time may start tomorrow or now; an app or phone lock may only
        // be cancelled or started now.
        if (isGroupOver) {
            val nextDay = ctx.getString(R.string.next_day_btn)
            dialog = TimeOverDialog(ctx, title, contents, nextDay, startNow, {
                saveLock(DateUtils.toMillis(LocalDate.now().plusDays(1)))
            }, {
                saveLock()
            }, null).apply {
                show()
            }
        } else {
            val cancel = ctx.getString(R.string.cancel)
            dialog = TimeOverDialog(ctx, title, contents, cancel, startNow, {}, {
                val forceLockInfo = ForceLockInfo.findLatest()
                if (ForceLockInfo.isActive(forceLockInfo)) {
                    val endTime = forceLockInfo?.end ?: 0L
                    // 강제락 종료까지 남은 시간
                    val remainMillis = (endTime - System.currentTimeMillis()).coerceAtLeast(0L)
                    val message = getString(R.string.locker_unlock_ing, DurationFormatter.formatHoursMinutes(remainMillis))
                    ToastUtils.showText(message, 1)
                }
                saveLock()
            }, null).apply {
                show()
            }
        }
    }

    private fun showTimePicker(isLimit: Boolean) {
        // The lock settings are frozen while isLocked, so no picker opens.
        if (isLocked) {
            return
        }
        val times = if (isLimit) {
            DurationFormatter.splitMillis(limitTimeMs)
        } else {
            DurationFormatter.splitMillis(timeMs)
        }
        val fragment = LockTimePickerDialogFragment()
        // onTimeChanged treats a true type as the daily limit, matching the isLimit flag passed
        // here. The current value is split into the picker's starting hour and minute.
        fragment.arguments = bundleOf(
                "EXTRA_LOCK_TIME_TYPE" to isLimit,
                "EXTRA_TIME_HOUR" to times[0],
                "EXTRA_TIME_MINUTE" to times[1]
        )
        // Added to childFragmentManager so the picker is hosted by this fragment.
        // commitAllowingStateLoss avoids the exception a plain commit throws after state is saved.
        childFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .add(fragment, "LockTimePickerDialogFragment")
                .commitAllowingStateLoss()
    }

    /**
     * 범위 or 전체 선택
     */
    private fun onRadioChecked(view: View, checkState: Boolean) {
        if (isLocked) {
            return
        }
        if (view.id == R.id.lock_setting_phone_radio_range_parent && !checkState) {
            binding.radioRange.changeChecked(true, true)
            if (binding.radioFull.isChecked) {
                binding.radioFull.isChecked = false
            }
        } else if (view.id == R.id.lock_setting_phone_radio_full_parent && !checkState) {
            binding.radioFull.changeChecked(true, true)
            // Switching to full-day clears repeat, since repeat is only shown for range locks.
            binding.repeatLockCheck.isChecked = false
            if (binding.radioRange.isChecked) {
                binding.radioRange.isChecked = false
            }
        }
        binding.lockTime.visibility = if (binding.radioRange.isChecked) View.VISIBLE else View.GONE
        binding.repeatLockCheck.visibility = if (binding.radioRange.isChecked) View.VISIBLE else View.GONE
        validate()
    }

    /**
     * 그룹 사용시간 초과 앱이 있으면 안내 후 저장
     */
    private fun checkGroupTimeOver() {
        val parentFragment = parentFragment
        if (parentFragment is LockSettingAppFragment) {
            val apps = parentFragment.appList
            // The per-app over-time list is only built for an existing group with apps; otherwise
            // the save goes straight through.
            val overApps: List<Pair<String, String>>? = if (apps.isNotEmpty() && groupId > 0L) {
                parentFragment.buildAppLockItems(groupId, apps)
            } else {
                null
            }
            if (!overApps.isNullOrEmpty()) {
                val ctx = context ?: return
                val title = ctx.getString(R.string.time_over_title)
                val contents = ctx.getString(R.string.time_over_phone_desc)
                val ok = ctx.getString(R.string.ok)
                // Lists the over-time apps; confirming saves anyway, and the other action does
                // nothing.
                ModifyOverDialog(ctx, null, title, contents, ok, null, overApps, {}, {
                    saveLock()
                }).show()
            } else {
                saveLock()
            }
        } else {
            saveLock()
        }
    }

    /**
     * Checks today's usage against the new settings and picks the dialog path before saving.
     * activeMs is the limit under test, and a null or empty apps means a phone lock. The
     * TargetLock built here is only used for checks, because saveLock builds its own. Every path
     * ends in a dialog, in checkGroupTimeOver, or in an early return.
     */
    private fun checkAndSave(activeMs: Long, apps: List<String>? = null) {
        if (!validate()) {
            return
        }
        val ctx = context ?: return
        val today = LocalDate.now()
        val todayStart = DateUtils.toMillis(today)
        // Today runs from midnight to 23:59:59, and every usage query below covers that window.
        val todayEnd = DateUtils.dateTimeToMillis(today.atTime(23, 59, 59, 59))
        if (activity !is BaseDBActivity) {
            return
        }
        // overApps holds names of apps over the limit with no child lock yet, overLockedApps those
        // that already have child locks, and limitOverApps packages over the remote-config limit.
        val overApps = LinkedHashSet<String>()
        val overLockedApps = LinkedHashSet<String>()
        val limitOverApps = ArrayList<String>()
        val limitMs = if (!apps.isNullOrEmpty()) RemoteConfig.appLimitMs() else RemoteConfig.phoneLimitMs()
        val lock = TargetLock()
        lock.id = lockId
        lock.groupId = groupId
        if (!apps.isNullOrEmpty()) {
            val packages = realmListOf<String>()
            packages.addAll(apps)
            lock.apps = packages
            lock.app = packages.firstOrNull()
        } else {
            lock.app = null
            lock.apps = realmListOf()
        }
        // groupType 1 means group when the app radio is not checked, the same rule saveLock uses.
        lock.groupType = if (!binding.dayLockTimeApp.isChecked) 1 else 0
        lock.isRepeat = binding.repeatLockCheck.isChecked
        lock.days = binding.lockSettingDayParent.getSelectedDays()
        lock.startDate = DateUtils.toMillis(startDate)
        lock.endDate = if (binding.noDateCheck.isChecked) {
            null
        } else {
            DateUtils.dateTimeToMillis(endDate.atTime(23, 59, 59, 59))
        }
        lock.lockType = if (!binding.radioRange.isChecked) LOCK_TYPE_FULL else LOCK_TYPE_RANGE
        val savedLock = TargetLock.findById(lockId)
        // isChanged is false only when a saved lock exists with the same limit, duration and type.
        // A new lock, or a limit changed from 2 to 3 hours, makes it true.
        val isChanged = !(savedLock != null && savedLock.activeMs == limitTimeMs &&
                savedLock.lockTime.toLong() == timeMs && savedLock.lockType == lock.lockType)
        if (!lock.isRepeat) {
            // A non-repeat lock that is active now, where the limit changed and a force lock runs,
            // asks to apply the change from tomorrow.
            if (!TargetLock.hasNoActiveLocks(lock) && (savedLock == null || savedLock.activeMs != limitTimeMs)) {
                if (ForceLockInfo.isActive(ForceLockInfo.findLatest())) {
                    showLockChangeDialog(true)
                    return
                }
            }
            // A non-repeat lock whose apps are all locked, with changed settings and no force
            // lock, asks to end the lock and restart it tomorrow.
            if (TargetLock.allAppsLocked(lock) && isChanged) {
                if (!ForceLockInfo.isActive(ForceLockInfo.findLatest())) {
                    showLockChangeDialog(false)
                    return
                }
            }
        }
        val isGroup = groupId > 0L && lock.groupType == 1
        val lockCount = Lock.queryByParentId(lock.id).size
        val usage: Long
        if (!apps.isNullOrEmpty()) {
            // 편집시 새로 추가된 앱
            val addedApps = ArrayList<String>()
            // When editing, packages that were not in the stored lock are collected as newly added
            // apps.
            if (lockId != 0L) {
                if (!targetLock?.apps.isNullOrEmpty()) {
                    for (app in apps) {
                        val packages = targetLock?.apps
                        if (packages != null && !packages.contains(app)) {
                            addedApps.add(app)
                        }
                    }
                }
            }
            val targetApps: List<String> =
                    if (isGroup || addedApps.isEmpty() || savedLock == null || !TargetLock.hasMatchingLocks(savedLock)) {
                        if (isLocked) emptyList() else apps
                    } else {
                        addedApps
                    }
            var groupUsage = 0L
            for (app in targetApps) {
                val appUsage = TargetLock.getUsageTime(ctx, app, lock.groupId, false, todayStart, todayEnd)
                // In a group, each app is queried for the group total until one returns a positive
                // value. After that, the remaining apps fall through to the per-app check.
                if (isGroup && groupUsage <= 0L) {
                    groupUsage = TargetLock.getUsageTime(ctx, app, lock.groupId, true, todayStart, todayEnd)
                } else {
                    val appLockCount = Lock.queryByParentAndApp(lock.id, app).size
                    if (appUsage > activeMs) {
                        val appName = AppNameFinder.getAppNameByPackage(app)
                        if (appLockCount <= 0) {
                            overApps.add(appName)
                        } else {
                            overLockedApps.add(appName)
                        }
                    }
                }
                // Every checked app is also tested against the remote limit, whether it is in a
                // group or not.
                if (appUsage > limitMs) {
                    limitOverApps.add(app)
                }
            }
            // A group over its limit that has never fired lists all its apps as over.
            if (groupUsage > activeMs && lockCount == 0) {
                for (app in apps) {
                    overApps.add(AppNameFinder.getAppNameByPackage(app))
                }
            }
            // For a non-group app lock groupUsage stays 0, so only overApps can mark it over time.
            usage = groupUsage
        } else {
            // A phone lock uses total device usage for today, with no app or group filter.
            usage = TargetLock.getUsageTime(ctx, null, null, false, todayStart, todayEnd)
        }
        val isForceLockActive = ForceLockInfo.isActive(ForceLockInfo.findLatest())
        // Time-over needs a new lock, no running children or no force lock, plus a lock that
        // applies today and usage over the limit. For example, a new phone lock with a 2-hour
        // limit after 2.5 hours of use today is over time.
        val isTimeOver = (lockId == 0L || Lock.queryRunningByParent(lockId).isEmpty() || !isForceLockActive) &&
                (isActiveToday(lock) && (usage > activeMs && lockCount == 0 || overApps.isNotEmpty()))
        // Only when a saved non-repeat lock becomes repeat. Because && binds tighter than ||, this
        // reads as (force lock and overApps) or overLockedApps or usage over the limit.
        val isRepeatOver = lock.isRepeat && savedLock != null && !savedLock.isRepeat &&
                (isForceLockActive && overApps.isNotEmpty() || overLockedApps.isNotEmpty() || usage > activeMs)
        if (PremiumGuard.isDisableRestricted()) {
            val title = ctx.getString(R.string.lock_add_modify_dialog_title)
            val contents = if (!apps.isNullOrEmpty()) {
                ctx.getString(R.string.lock_add_modify_day_disable_app_contents)
            } else {
                ctx.getString(R.string.lock_add_modify_day_disable_phone_contents)
            }
            val isPhoneOver = apps.isNullOrEmpty() && usage > limitMs
            // The limit dialog is considered only with a positive remote limit and a lock duration
            // below a fixed threshold.
            val isLimitApplicable = limitMs > 0L && timeMs < 85800000L
            // By precedence this reads as (phone not over and no app over the limit) or limit not
            // applicable. Either case skips the limit dialog and goes straight to the normal
            // chain.
            if (!isPhoneOver && limitOverApps.size <= 0 || !isLimitApplicable) {
                if (isRepeatOver) {
                    if (TargetLock.allAppsLocked(lock) || !TargetLock.hasNoActiveLocks(lock)) {
                        showTimeOverRepeatDialog()
                        return
                    }
                }
                if (isTimeOver) {
                    showTimeOverDialog(overApps, isGroup)
                } else {
                    checkGroupTimeOver()
                }
            } else {
                // Lists the apps over the remote limit; confirming continues with the same repeat,
                // time-over and group chain.
                ModifyOverDialog(ctx, viewLifecycleOwner, title, contents, null, limitOverApps, null, {}, {
                    if (isRepeatOver && (TargetLock.allAppsLocked(lock) || !TargetLock.hasNoActiveLocks(lock))) {
                        showTimeOverRepeatDialog()
                    } else if (isTimeOver) {
                        showTimeOverDialog(overApps, isGroup)
                    } else {
                        checkGroupTimeOver()
                    }
                }).show()
            }
        } else {
            if (isRepeatOver) {
                if (TargetLock.allAppsLocked(lock) || !TargetLock.hasNoActiveLocks(lock)) {
                    showTimeOverRepeatDialog()
                    return
                }
            }
            if (isTimeOver) {
                showTimeOverDialog(overApps, isGroup)
            } else {
                checkGroupTimeOver()
            }
        }
    }

    /**
     * Tints the repeat and no-date checkboxes with the theme's primary colour when checked and the
     * description colour otherwise. The repeat guide opens only after setup has finished, so
     * restored state does not trigger it.
     */
    private fun updateButtonTint(buttonView: CompoundButton, isChecked: Boolean) {
        val ctx = context ?: return
        val resourceId = if (isChecked) {
            if (buttonView.id == R.id.repeat_lock_check && initialized) {
                showRepeatLockGuide()
            }
            val value = TypedValue()
            ctx.theme.resolveAttribute(R.attr.ubColorPrimary, value, true)
            value.resourceId
        } else {
            R.color.ub_text_color_desc
        }
        buttonView.buttonTintList = ContextCompat.getColorStateList(ctx, resourceId)
    }

    /**
     * Rejects a zero limit with a toast. It then passes the parent's app list, or null for a phone
     * lock, to checkAndSave.
     */
    fun requestSave() {
        if (limitTimeMs <= 0L) {
            ToastUtils.showResource(R.string.habit_target_time_no_data, 0)
            return
        }
        val parentFragment = parentFragment
        val apps = if (parentFragment is LockSettingAppFragment) parentFragment.appList else null
        checkAndSave(limitTimeMs, apps)
    }

    fun updateGuideImage(viewId: Int? = null) {
        val ctx = context ?: return
        val checkedId = viewId ?: binding.dayLockTimeGroupParent.checkedRadioButtonId
        if (checkedId == R.id.day_lock_time_group) {
            val parentFragment = parentFragment
            // A group needs at least two apps. With fewer, the choice reverts to app, which runs
            // the radio listener again, and a message is shown.
            if (parentFragment is LockSettingAppFragment && parentFragment.appList.size < 2) {
                binding.dayLockTimeApp.isChecked = true
                LockDialogs.showMessageWithConfirm(ctx, null, ctx.getString(R.string.group_app_not_enough))
                return
            }
        }
        when (checkedId) {
            R.id.day_lock_time_app -> {
                binding.dayLockTimeGuideImageGroup.visibility = View.GONE
                binding.dayLockTimeGuideImageApp.visibility = View.VISIBLE
            }
            R.id.day_lock_time_group -> {
                binding.dayLockTimeGuideImageGroup.visibility = View.VISIBLE
                binding.dayLockTimeGuideImageApp.visibility = View.GONE
            }
            else -> {
                binding.dayLockTimeGuideImageGroup.visibility = View.GONE
                binding.dayLockTimeGuideImageApp.visibility = View.VISIBLE
            }
        }
    }

    fun onDateClick(view: View?) {
        if (view == null) {
            return
        }
        // Only the start_time view edits startDate; any other view edits endDate.
        val isStart = view.id == R.id.start_time
        val currentDate = if (isStart) startDate else endDate
        val year = currentDate.year
        val month = currentDate.monthValue - 1
        val dayOfMonth = currentDate.dayOfMonth
        val listener = DatePickerDialog.OnDateSetListener { picker, y, m, d ->
            onDatePicked(isStart, view, picker, y, m, d)
        }
        // An open picker is cancelled first, so there is only ever one picker.
        if (datePickerDialog?.isShowing == true) {
            datePickerDialog?.cancel()
            datePickerDialog = null
        }
        // LocalDate months are 1-based and DatePickerDialog months 0-based, hence monthValue - 1
        // above.
        datePickerDialog = DatePickerDialog(view.context, R.style.DatePickerStyle, listener, year, month, dayOfMonth).apply {
            show()
        }
    }

    override fun onTimeChanged(hour: Int, minute: Int, type: Boolean) {
        // 1 hour and 30 minutes give 3,600,000 + 1,800,000 = 5,400,000 ms.
        val hourMs = TimeUnit.HOURS.toMillis(hour.toLong())
        val minuteMs = TimeUnit.MINUTES.toMillis(minute.toLong())
        if (type) {
            limitTimeMs = hourMs + minuteMs
            binding.dayLockTime.text = buildTimeText(limitTimeMs)
        } else {
            timeMs = hourMs + minuteMs
            binding.lockTime.text = buildTimeText(timeMs)
        }
        validate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_oneday_lock, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.oneDayLock = this
        // The arguments must be read before setupLayout, since lockId decides between new and edit
        // mode.
        arguments?.let {
            lockId = it.getLong("extraLockId", 0L)
            groupId = it.getLong("extraGroupId", 0L)
        }
        binding.noDateCheck.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.ub_text_color_desc)
        // Registered before setupLayout, so the edit path's programmatic isChecked also updates
        // the date labels.
        binding.noDateCheck.setOnCheckedChangeListener { compoundButton, isChecked ->
            updateButtonTint(compoundButton, isChecked)
            updateDateViews(isChecked)
        }
        setupLayout()
    }

    /**
     * isNextDay, when given, replaces the start date in epoch millis; passing midnight tomorrow
     * defers the lock by a day. Without it the chosen startDate is used.
     */
    fun saveLock(isNextDay: Long? = null) {
        val ctx = context ?: return
        val kind = LockKind.DAY.index
        val isEditing = lockId != 0L
        val activeMs = limitTimeMs
        val isRepeat = binding.repeatLockCheck.isChecked
        val lockType = if (!binding.radioRange.isChecked) LOCK_TYPE_FULL else LOCK_TYPE_RANGE
        val lockTime = timeMs
        val howToLockEnabled = binding.howToLockEnable.isChecked
        val startMillis = DateUtils.toMillis(startDate)
        // A checked "no date" box stores a null end, which isActiveToday treats as no upper bound.
        val endMillis = if (binding.noDateCheck.isChecked) {
            null
        } else {
            DateUtils.dateTimeToMillis(endDate.atTime(23, 59, 59, 59))
        }
        val lock = TargetLock()
        lock.targetType = kind
        lock.activeMs = activeMs
        lock.isRepeat = isRepeat
        lock.lockType = lockType
        // Stored as Int; 30 minutes is 1,800,000 ms.
        lock.lockTime = lockTime.toInt()
        lock.startDate = isNextDay ?: startMillis
        lock.endDate = endMillis
        lock.howToLockEnabled = howToLockEnabled
        lock.days = binding.lockSettingDayParent.getSelectedDays()
        if (isEditing) {
            lock.id = lockId
        }
        val parentFragment = parentFragment
        if (parentFragment is LockSettingAppFragment) {
            val groupName = parentFragment.groupName
            // A non-empty group name saves one group lock covering all the apps.
            if (groupName.isNotEmpty()) {
                lock.groupType = if (!binding.dayLockTimeApp.isChecked) 1 else 0
                val group = Group()
                group.name = groupName
                // A name already used by another group stops the save and shows the parent's
                // dialog.
                if (Group.isGroupNameTaken(groupName, groupId)) {
                    parentFragment.showGroupAlreadyNameDialog()
                    return
                }
                val packages = realmListOf<String>()
                packages.addAll(parentFragment.appList)
                lock.apps = packages
                lock.app = packages.firstOrNull()
                if (hasConflict(lock, parentFragment.appList)) {
                    return
                }
                // A new group gets its id here, and the field keeps it for later saves.
                if (groupId == 0L) {
                    groupId = Group.insert(group)
                } else {
                    TargetLock.updateGroupApps(groupId, packages)
                    group.id = groupId
                    Group.saveGroup(group)
                }
                lock.groupId = groupId
                if (isEditing) {
                    // Child lock end times are updated before the target, so running children
                    // follow the new settings.
                    updateLockEndTimes(lock)
                    TargetLock.update(lock, ctx)
                } else {
                    TargetLock.insert(lock)
                }
            } else {
                if (hasConflict(lock, parentFragment.appList)) {
                    return
                }
                // 그룹명이 없으면 앱별로 각각 저장
                for (app in parentFragment.appList) {
                    lock.groupId = null
                    lock.apps = realmListOf()
                    lock.groupType = -1
                    lock.app = app
                    if (isEditing) {
                        val savedLock = TargetLock.findById(lockId)
                        // When editing, only the app matching the stored lock updates it; the
                        // other apps get new locks.
                        if (savedLock?.app == app) {
                            updateLockEndTimes(lock)
                            TargetLock.update(lock, ctx)
                        } else {
                            TargetLock.insert(lock)
                        }
                    } else {
                        TargetLock.insert(lock)
                    }
                    // A former group is deleted once its apps are saved as separate locks.
                    if (groupId > 0L) {
                        Group.deleteGroup(groupId)
                    }
                }
            }
        } else {
            if (hasConflict(lock)) {
                return
            }
            if (isEditing) {
                updateLockEndTimes(lock)
                TargetLock.update(lock, ctx)
            } else {
                TargetLock.insert(lock)
            }
        }
        TargetLock.notifyChanged(ctx)
        // When the host is LockTimePhoneListActivity, it gets the group name, or the app name for
        // an ungrouped lock, plus the group id (0 when none).
        val activity = ctx as? AppCompatActivity
        if (activity is LockTimePhoneListActivity) {
            val savedGroupId = lock.groupId ?: 0L
            val name = if (savedGroupId > 0L) {
                Group.findGroup(savedGroupId)?.name
            } else {
                lock.app
            }
            activity.onLockSaved(name, savedGroupId)
        }
        (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * Valid needs a selected day, a positive limit, and either full-day or a positive duration.
     * App locks also need at least one app, and non-free users with more than one app need a group
     * name. Range with timeMs 0 is invalid, while full with timeMs 0 is valid. The result also
     * goes to a ValidateCallback parent.
     */
    override fun validate(): Boolean {
        val isDaySelected = !binding.lockSettingDayParent.noneSelected()
        val isTimeValid = binding.radioFull.isChecked || timeMs > 0L
        var isValid = true
        val parentFragment = parentFragment
        if (parentFragment is LockSettingAppFragment) {
            // 그룹 이름이 필요한 경우
            val needsGroupName = !PremiumGuard.isFree() && parentFragment.appList.size > 1
            val hasGroupName = parentFragment.groupName.isNotEmpty()
            if (needsGroupName) {
                if (parentFragment.appList.isEmpty() || !isDaySelected || limitTimeMs <= 0L ||
                        !hasGroupName || !isTimeValid) {
                    isValid = false
                }
            } else if (parentFragment.appList.isEmpty() || !isDaySelected || limitTimeMs <= 0L || !isTimeValid) {
                isValid = false
            }
        } else if (!isDaySelected || limitTimeMs <= 0L || !isTimeValid) {
            isValid = false
        }
        if (parentFragment is ValidateCallback) {
            parentFragment.onValidated(isValid)
        }
        return isValid
    }

    companion object {
        const val EXTRA_PHONE_DAY_LOCK = "phoneDayLockExtra"
        /**
         * These values are stored in TargetLock.lockType and tested in updateLockEndTimes and
         * setupLayout.
         */
        const val LOCK_TYPE_RANGE = 0
        const val LOCK_TYPE_FULL = 1
    }
}
