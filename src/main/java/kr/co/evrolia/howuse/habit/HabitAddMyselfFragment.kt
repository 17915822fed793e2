/*
 * Shows a bottom sheet where the user logs one session of a habit by hand, for a chosen date and a
 * start and end time held as milliseconds since midnight. onViewCreated reads the habit id and
 * date from the arguments, then bindData loads the habit and fills in a 30-minute window that ends
 * at the current clock time. The date picker and the lock time picker change selectedDate and the
 * two times; the picker's result comes back through onTimeChanged. The fragment is handed to the
 * layout as binding.viewModel. saveLog checks the date, the time order and whether an identical
 * log already exists. It then either inserts the log and closes the sheet, or shows
 * HabitConflictDialogFragment with the reason.
 */
package kr.co.evrolia.howuse.habit

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.HabitAddMyselfBinding
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.db.HabitLog
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.lock.LockTimePickerDialogFragment
import kr.co.evrolia.howuse.lock.TimeChangeListener
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.Utils

class HabitAddMyselfFragment : BottomSheetDialogFragment(), TimeChangeListener {

 companion object {
  const val TAG = "HabitAddMyselfFragment"
 }

 private lateinit var binding: HabitAddMyselfBinding

 private var habitId = 0L
 /**
  * These are defaults only, because bindData overwrites all three before the user sees them; the
  * times count milliseconds from midnight.
  */
 private var selectedDate = LocalDate.now()
 private var startTimeMillis = 0L
 private var endTimeMillis = TimeUnit.HOURS.toMillis(2)

 /**
  * Set by bindData; while it is null, saveLog returns without doing anything.
  */
 private var habit: Habit? = null

 private var conflictDialog: HabitConflictDialogFragment? = null

 override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
  // setStyle has to run before super.onCreateDialog so that the dialog is built with the chosen
  // theme.
  val bottomSheetTheme = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
   R.style.MaterialRoundedBottomSheetDialogTheme
  } else {
   R.style.RoundedBottomSheetDialogTheme
  }
  setStyle(STYLE_NORMAL, bottomSheetTheme)
  val dialog = super.onCreateDialog(savedInstanceState)
  // Expanding waits for the show event because the bottom sheet's view is only laid out by then.
  dialog.setOnShowListener(this::onDialogShow)
  return dialog
 }

 private fun onDialogShow(dialog: DialogInterface) {
  expandBottomSheet(dialog as BottomSheetDialog)
 }

 private fun bindData() {
  habit = Habit.findById(RealmUtils.getRealm(), habitId)
  binding.habitTitle.text = habit?.name
  binding.habitSettingDate.text = DateUtils.formatDate(context, selectedDate)
  // The selected date is combined with the current time, so the window is set relative to now. For
  // example, at 00:10 the start becomes 23:40 (85,200,000 ms) and the end 00:10 (600,000 ms);
  // saveLog then rejects the pair until one time is changed.
  val now = LocalDateTime.of(selectedDate, LocalDateTime.now().toLocalTime())
  val startTimeApplyPanel = now.minusMinutes(30)
  val hoursNow = TimeUnit.HOURS.toMillis(now.hour.toLong())
  val minutesNow = TimeUnit.MINUTES.toMillis(now.minute.toLong())
  val hoursStartTimeApplyPanel = TimeUnit.HOURS.toMillis(startTimeApplyPanel.hour.toLong())
  val minutesStartTimeApplyPanel = TimeUnit.MINUTES.toMillis(startTimeApplyPanel.minute.toLong())
  endTimeMillis = hoursNow + minutesNow
  startTimeMillis = hoursStartTimeApplyPanel + minutesStartTimeApplyPanel
  binding.startTime.text = DurationFormatter.instance.formatHourMinuteLocale(startTimeMillis)
  binding.endTime.text = DurationFormatter.instance.formatHourMinuteLocale(endTimeMillis)
  binding.startTime.setOnClickListener(this::onStartTimeClick)
  binding.endTime.setOnClickListener(this::onEndTimeClick)
 }

 private fun onStartTimeClick(view: View) {
  showLockTimePicker(true)
 }

 private fun onEndTimeClick(view: View) {
  showLockTimePicker(false)
 }

 /**
  * BottomSheet를 확장합니다.
  */
 private fun expandBottomSheet(bottomSheetDialog: BottomSheetDialog) {
  val bottomSheet = bottomSheetDialog.findViewById<View>(com.fsn.cauly.R.id.design_bottom_sheet)!!
  // The height is set to 85% of the usable screen height, for example 2000 px gives 1700 px. If
  // that height is null, the height is left as it is but the sheet is still expanded.
  val context = context ?: return
  val screenHeight = Utils.getUsableScreenHeight(context)
  //85%만큼입니다.
  screenHeight?.let {
   val params = bottomSheet.layoutParams
   params.height = screenHeight * 85 / 100
   bottomSheet.layoutParams = params
  }
  val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
  behavior.state = BottomSheetBehavior.STATE_EXPANDED
 }

 override fun onCreateView(
  inflater: LayoutInflater, container: ViewGroup?,
  savedInstanceState: Bundle?
 ): View {
  binding = DataBindingUtil.inflate(
   inflater,
   R.layout.fragment_habit_add_myself,
   container,
   false
  )
  return binding.root
 }

 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
  super.onViewCreated(view, savedInstanceState)
  binding.lifecycleOwner = viewLifecycleOwner
  binding.viewModel = this
  //습관정보 저장
  arguments?.let {
   // A missing date argument, or a date of 0, means today.
   habitId = it.getLong("extraHabitId", 0)
   val habitDate = it.getLong("extraHabitDate", 0).let { value ->
    if (value == 0L) {
     LocalDate.now()
    } else {
     DateUtils.millisToLocalDate(value)
    }
   }
   selectedDate = habitDate
  }
  // Must run after the arguments are read, so that the habit and date come from them.
  bindData()
 }

 private var datePickerDialog: DatePickerDialog? = null

 fun showDatePicker(view: View?) {
  // 현재 선택된 날짜(selectedDate)에서 연, 월, 일을 분리합니다.
  view ?: return
  val year = selectedDate.year
  // DatePickerDialog takes months from 0, so January is passed as 0; onDateSelected adds the 1
  // back.
  val monthOffset = selectedDate.monthValue - 1
  val day = selectedDate.dayOfMonth

  // 날짜 선택 콜백 리스너를 정의합니다.
  val dateSetListener = DatePickerDialog.OnDateSetListener { picker, pickedYear, pickedMonthOffset, pickedDay ->
   onDateSelected(view, picker, pickedYear, pickedMonthOffset, pickedDay)
  }

  // Any picker that is still open is cancelled first, so only one is ever shown.
  if (datePickerDialog?.isShowing == true) {
   datePickerDialog?.cancel()
   datePickerDialog = null
  }

  // DatePickerDialog를 초기화합니다.
  datePickerDialog = DatePickerDialog(
   view.context,
   dateSetListener,
   year,
   monthOffset,
   day
  ).apply {
   show()
  }
  // getButton only returns the buttons after show(); if the fragment is detached, the picker stays
  // open with the default button colours.
  val context = context ?: return

  datePickerDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
   ?.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
  datePickerDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)
   ?.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
 }

 // 날짜가 선택되었을 때 호출되는 콜백 함수
 private fun onDateSelected(view: View, picker: DatePicker, year: Int, month: Int, day: Int) {
  // month는 0(1월)부터 시작하므로 +1을 해줍니다.
  val newDate = LocalDate.of(year, month + 1, day)
  // selectedDate changes whatever the view is; only a TextView gets the new label.
  selectedDate = newDate
  if (view is TextView) {
   val formattedDate = DateUtils.formatDate(context, newDate)
   view.text = formattedDate
  }
 }

 private fun showConflictDialog(
  contents: String?
 ) {
  val dialog = HabitConflictDialogFragment()
  dialog.arguments = bundleOf(
   "extraHabitDialogContents" to contents
  )
  conflictDialog = dialog
  dialog.show(
   childFragmentManager,
   "HabitConflictDialogFragment"
  )
 }

 /**
  * true asks for the start time and false for the end time; onTimeChanged receives the same flag.
  * The picker opens at the currently stored hour and minute.
  */
 private fun showLockTimePicker(lockTimeType: Boolean) {
  // Lock시간 초기화
  val lockTime = if(lockTimeType) {
    DurationFormatter.instance.splitMillis(startTimeMillis)
   } else {
    DurationFormatter.instance.splitMillis(endTimeMillis)
   }
  val (hour, minute) = lockTime
  val dialog = LockTimePickerDialogFragment().apply {
   arguments = bundleOf(
    "EXTRA_LOCK_TIME_TYPE" to lockTimeType,
    "EXTRA_TIME_HOUR" to hour ,
    "EXTRA_TIME_MINUTE" to minute
   )
  }
  // commitAllowingStateLoss lets the picker be added even after the state has been saved, without
  // throwing.
  childFragmentManager.beginTransaction()
   .setReorderingAllowed(true)
   .add(dialog, "LockTimePickerDialogFragment")
   .commitAllowingStateLoss()
 }

 /**
  * For example, 9 and 30 give 32,400,000 + 1,800,000 = 34,200,000 ms.
  */
 override fun onTimeChanged(hour: Int, minute: Int, type: Boolean) {
  val hoursMillis = TimeUnit.HOURS.toMillis(hour.toLong())
  val minutesMillis = TimeUnit.MINUTES.toMillis(minute.toLong())
  if (type) {
   startTimeMillis = hoursMillis + minutesMillis
   binding.startTime.text = getString(R.string.setting_lock_time_range, hour, minute)
  } else {
   endTimeMillis = hoursMillis + minutesMillis
   binding.endTime.text = getString(R.string.setting_lock_time_range, hour, minute)
  }
 }

 fun dismissSheet() {
  dismiss()
 }

 fun saveLog() {
  val habitModel = habit ?: return
  val activity = requireActivity()
  val log = HabitLog()
  // A habit with no end date is treated as open-ended.
  val habitEndDate = habitModel.endDate ?: Long.MAX_VALUE
  val todayStart = DateUtils.toStartOfDayMillis(selectedDate)

  val habitStartDate = DateUtils.millisToLocalDate(habitModel.startDate)
  // For a one-day habit, the bound moves to 23:59:59 of that day. The todayStart <= end test keeps
  // the habit's last day in range.
  val habitTodayEndDate = if (habitEndDate == habitModel.startDate) {
   val date = habitStartDate.atTime(23, 59, 59)
   DateUtils.toEpochMillis(date)
  } else {
   habitEndDate
  }
  val dayInfo = DateUtils.isDayScheduled(habitModel.days, selectedDate)
  // A log is allowed only if the habit is scheduled on that weekday and the start of the selected
  // day lies between the habit's start and its upper bound.
  val isCheckRange = dayInfo && (habitModel.startDate <= todayStart && todayStart <= habitTodayEndDate)
  if (isCheckRange.not()) {
   showConflictDialog(context?.getString(R.string.add_log_disable_date))
   return
  }

  // The checks run in order (range, future date, time order, duplicate), and only the first one
  // that fails is reported.
  if (selectedDate.isAfter(LocalDate.now())) {
   showConflictDialog(context?.getString(R.string.add_log_after_date))
   return
  }

  // Equal start and end times pass this check.
  if (startTimeMillis > endTimeMillis) {
   showConflictDialog(context?.getString(R.string.add_log_error_time))
   return
  }
  log.date = todayStart
  log.startTime = startTimeMillis
  log.endTime = endTimeMillis
  log.parentId = habitId
  // A log whose fields match an existing one is reported as a conflict instead of being inserted.
  // On success the user gets a toast, a HabitDetailActivity host is refreshed and the sheet
  // closes.
  if (HabitLog.findFirstWith(RealmUtils.getRealm(), log) == null) {
   HabitLog.insert(RealmUtils.getRealm(), log)
   Utils.showToastWithAppContext(getString(R.string.habit_add_log_myself_complete), Toast.LENGTH_SHORT)
   (activity as? HabitDetailActivity)?.refresh()
   dismissAllowingStateLoss()
  } else {
   val startTime = DurationFormatter.instance.formatHourMinuteLocale(startTimeMillis)
   val endTime = DurationFormatter.instance.formatHourMinuteLocale(endTimeMillis)
   showConflictDialog(context?.getString(R.string.exist_dialog, startTime, endTime, habit?.name))
  }
 }
}
