/*
 * Shows a bottom-sheet form that creates a new habit, or edits a stored one when a non-zero habit
 * id is passed as an argument. onCreateView binds the layout to the fragment, and onViewCreated
 * sets up the app grid, the title listeners and the end-date checkbox before setupLayout fills the
 * fields from the stored Habit or from defaults. The time picker, the date picker and the app list
 * adapter write their results into the fields targetTime, startDate, endDate and selectedApps, and
 * validate updates the confirm button as the title and time change. saveHabit reads those fields,
 * rejects an empty title, a zero time, no chosen days or a duplicate name, then inserts or updates
 * the habit, broadcasts an update action and dismisses.
 */
package kr.co.evrolia.howuse.habit

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import io.realm.kotlin.ext.realmListOf

import java.time.LocalDate
import java.util.concurrent.TimeUnit

import kotlin.math.ceil
import kotlin.math.max

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.FragmentHabitAddBinding
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.internals.applyBottomInsetPadding
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.LockAppListAdapter
import kr.co.evrolia.howuse.lock.LockTimePickerDialogFragment
import kr.co.evrolia.howuse.lock.LockValidator
import kr.co.evrolia.howuse.lock.TimeChangeListener
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.SimpleTextWatcher
import kr.co.evrolia.howuse.utils.Utils
import kr.co.evrolia.howuse.utils.ThemeAttrs
import kr.co.evrolia.howuse.view.LockHostFragment

/**
 * Implements LockValidator and TimeChangeListener and passes itself to LockAppListAdapter; the
 * override methods below keep the fields that saveHabit later reads.
 */
class HabitAddFragment : LockHostFragment(), LockValidator, TimeChangeListener {

    private lateinit var binding: FragmentHabitAddBinding

    /**
     * Zero means a new habit. Any other value is the id of the habit being edited, which shows the
     * delete button and makes saveHabit update instead of insert.
     */
    private var habitId: Long = 0
    private var deleteDialog: DeleteHabitDialogFragment? = null
    /**
     * The default range runs from today to seven days later; showDatePicker shifts the other end
     * by seven days so that start never falls after end.
     */
    private var startDate: LocalDate = LocalDate.now()
    private var endDate: LocalDate = startDate.plusDays(7)
    private var datePickerDialog: DatePickerDialog? = null

    /**
     * Target time in milliseconds, set by onTimeChanged and by setupLayout when editing; a value
     * of zero or less blocks saving.
     */
    private var targetTime: Long = 0
    private var weekAdapter: ColorSelectAdapter? = null
    private var lockAppAdapter: LockAppListAdapter? = null
    /**
     * lockHour and lockMinute hold the last chosen time and are passed to the time picker as its
     * starting values.
     */
    private var lockHour: Int = 0
    /**
     * Packages chosen for the habit, in the order they were added.
     */
    private val selectedApps = mutableListOf<String>()
    private var lockMinute: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // API levels up to 34 use one rounded sheet theme and later levels use the other.
        setStyle(DialogFragment.STYLE_NORMAL, if (Build.VERSION.SDK_INT <= 34) R.style.RoundedBottomSheetDialogTheme else R.style.MaterialRoundedBottomSheetDialogTheme)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expansion waits until the dialog is shown, because the bottom sheet view is only found
        // once it is laid out.
        dialog.setOnShowListener { expandBottomSheet(it as BottomSheetDialog) }
        return dialog
    }

    /**
     * Sets the sheet to 95 percent of the usable screen height when that height is known (2001 px
     * gives 2001*95/100 = 1900 px by integer division), expands it and turns off dragging so it
     * cannot be swiped shut.
     */
    private fun expandBottomSheet(dialog: BottomSheetDialog) {
        val sheet: View = dialog.findViewById(R.id.design_bottom_sheet) ?: return
        val context = context ?: return
        Utils.getUsableScreenHeight(context)?.let { screenHeight ->
            val layoutParams = sheet.layoutParams
            layoutParams.height = screenHeight * 95 / 100
            sheet.layoutParams = layoutParams
        }
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate: FragmentHabitAddBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_habit_add, container, false)
        this.binding = inflate
        // Binding the layout's habit variable to the fragment lets layout expressions reach its
        // public members.
        inflate.habit = this
        return inflate.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no key the id is 0, so the form opens in create mode.
        habitId = arguments?.getLong(EXTRA_HABIT_ID_KEY) ?: 0L
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            habit = this@HabitAddFragment
            parent.applyBottomInsetPadding()
            lockAppAdapter = LockAppListAdapter(childFragmentManager, this@HabitAddFragment)
            habitSettingChooseAppList.adapter = lockAppAdapter
            // Columns = (screen width - 40dp) / 55dp, at least 1; for example 970 px of width over
            // 151.25 px items gives 6.4, which becomes 6 columns.
            val listTotalWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dipToPx(40f)
            val listItemMinWidth = DisplayUtils.dipToPx(55f)
            val columnMax = max((listTotalWidth / listItemMinWidth).toInt(), 1)
            habitSettingChooseAppList.layoutManager = GridLayoutManager(context, columnMax)
            // Only onChanged is overridden, so the height is recomputed on full data-set changes:
            // rows = ceil(apps / columns) and height = rows * 55dp, so 8 apps in 6 columns give 2
            // rows.
            lockAppAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    val layoutManager = (binding.habitSettingChooseAppList.layoutManager as? GridLayoutManager) ?: return
                    val columnCount = layoutManager.spanCount.takeUnless { it == 0 } ?: return
                    val lockAppAdapter = lockAppAdapter ?: return
                    val appCount = lockAppAdapter.itemCount
                    binding.habitSettingChooseAppList.run {
                        val params = this.layoutParams
                        val row = ceil(appCount / columnCount.toFloat()).toInt()
                        // With no apps the height is left as it was; the params are still
                        // reassigned to request a layout.
                        if (columnCount > 0 && appCount > 0) {
                            params.height = (row * listItemMinWidth).toInt()
                        }
                        this.layoutParams = params
                    }
                }
            })
            // TextColorWatcher clears the red error colour once text is typed; the Done action
            // runs the duplicate-name check for its colour and toast, and returning false leaves
            // the default editor action handling in place.
            habitSettingTitle.apply {
                addTextChangedListener(TextColorWatcher(this, this@HabitAddFragment))
                setOnEditorActionListener { v, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        isNameAvailable()
                    }
                    return@setOnEditorActionListener false
                }
            }
            // This return leaves onViewCreated itself, because run is inline, so without a context
            // the app list and setupLayout are skipped.
            val context = context ?: return
            habitSettingEndDateCheck.buttonTintList = ContextCompat.getColorStateList(context, R.color.ub_text_color_desc)
            // Checked means the habit has no end date; the box tint and both date labels follow
            // the state.
            habitSettingEndDateCheck.setOnCheckedChangeListener { v, isChecked ->
                tintButton(v, isChecked)
                updateDateLabels(isChecked)
            }
            // An optional package argument preselects one app; when editing, setupLayout replaces
            // it with the stored apps if there are any.
            arguments?.getString("extraHabitApp")?.let {
                selectedApps.add(it)
            }
            refreshAppList()
            setupLayout()
        }
    }

    private fun refreshAppList() {
        lockAppAdapter?.setPackages(selectedApps)
    }

    private fun setupLayout() {
        val isEditing = habitId != 0L
        binding.habitSettingDelete.isVisible = isEditing
        binding.habitSettingDayOfWeekParent.setFragment(this)
        if (isEditing) {
            // If no habit matches the id, this returns before the color list, the title watcher
            // and the click listeners below are attached.
            val habit = Habit.findById(RealmUtils.realm, habitId) ?: return
            binding.run {
                habitSettingTitle.setText(habit.name)
                DurationFormatter.run {
                    habitSettingTime.text = formatHourMinuteLocale(habit.targetTime)
                    // Splitting the stored milliseconds into hour and minute makes the time picker
                    // open at the saved value.
                    val (hour, minute) = splitMillis(habit.targetTime)
                    lockHour = hour
                    lockMinute = minute
                    targetTime = habit.targetTime
                }

                // A stored -1 maps back to position 7, the only position whose adapter gets
                // habit.color as its initial color; positions 0 to 6 get 0.
                val colorIndex = if (habit.colorIndex == -1) 7 else habit.colorIndex
                val colorValue = if (colorIndex == 7) habit.color else 0
                weekAdapter = ColorSelectAdapter(
                    type = 1,
                    initialColor = colorValue
                ).apply {
                    selectPosition(colorIndex)
                }
                if (habit.apps.isNotEmpty()) {
                    // The stored list is copied into a plain list, which sets selectedApps for
                    // saving and is also handed to the adapter.
                    val apps = mutableListOf<String>().apply { habit.apps.forEach { add(it) } }
                    setSelectedApps(apps)
                    lockAppAdapter?.setPackages(apps)
                }
                habitSettingDayOfWeekParent.setSelectedDays(habit.days)

                // A null end date means no end. The endDate field still gets today plus seven
                // days, so unchecking the box shows a usable date.
                val isInfinite = habit.endDate == null
                startDate = DateUtils.toLocalDate(habit.startDate)
                endDate = habit.endDate?.let { DateUtils.toLocalDate(it) } ?: LocalDate.now().plusDays(7)
                habitSettingEndDateCheck.isChecked = isInfinite
                updateDateLabels(isInfinite)
                confirmButton.text = context?.getString(R.string.modify)
                habitSettingDelete.onClick {
                    showDeleteDialog(habitId)
                }
            }
        } else {
            // In create mode the labels show the default dates and the formatted zero target time.
            weekAdapter = ColorSelectAdapter(
                type = 1
            )
            val context = context
            val startDateString = DateUtils.formatDate(context, startDate)
            val endDateString = DateUtils.formatDate(context, endDate)
            binding.habitSettingStartDate.text = startDateString
            binding.habitSettingEndDate.text = endDateString
            binding.habitSettingTime.text = DurationFormatter.formatHourMinuteLocale(targetTime)
        }
        binding.habitSettingColorList.adapter = weekAdapter
        val listTotalWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dipToPx(20f)
        val listItemMinWidth = DisplayUtils.dipToPx(40f)
        // Columns are clamped to the range 1 to 7; for example (1080 - 55) / 110 gives 9.3, which
        // is capped at 7.
        val listColumn: Int = (listTotalWidth / listItemMinWidth).toInt().coerceAtMost(7).coerceAtLeast(1)
        binding.habitSettingColorList.layoutManager = GridLayoutManager(context, listColumn)
        // This second title watcher runs validate after every edit, so the confirm button follows
        // the title.
        binding.habitSettingTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                validate()
            }
        })
        binding.habitSettingTime.setOnClickListener { showLockTimePicker() }
        binding.confirmButton.setOnClickListener { saveHabit() }
        // Runs once so that the confirm button starts in the right state before any input.
        validate()
    }

    private fun showDeleteDialog(habitId: Long) {
        // Any earlier delete dialog is dismissed, so only one is shown at a time.
        deleteDialog?.dismissAllowingStateLoss()
        deleteDialog = DeleteHabitDialogFragment().apply {
            arguments = bundleOf("extraHabitId" to habitId)
        }
        deleteDialog?.show(parentFragmentManager, "HabitDeleteDialogFragment")
    }

    private fun showLockTimePicker() {
        // The picker opens at the current hour and minute; commitAllowingStateLoss does not throw
        // if the fragment state is already saved.
        val dialog = LockTimePickerDialogFragment().apply {
            arguments = bundleOf(
                "EXTRA_TIME_HOUR" to lockHour,
                "EXTRA_TIME_MINUTE" to lockMinute,
            )
        }
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(dialog, "LockTimePickerDialogFragment")
            .commitAllowingStateLoss()
    }

    /**
     * The Habit is built before the checks run. The checks then go in order: empty title,
     * non-positive time, no day chosen, and finally a name already used by another habit.
     */
    private fun saveHabit() {
        val context = context ?: return
        val isUpdating = habitId != 0L
        val title = binding.habitSettingTitle.text.toString()
        val targetTime = targetTime
        val targetColorIndex = weekAdapter?.selectedPosition ?: 0
        val days = binding.habitSettingDayOfWeekParent.getSelectedDays()
        val startDate = DateUtils.toMillis(startDate)
        // When the infinite box is checked the end date is stored as null.
        val endDate = if (binding.habitSettingEndDateCheck.isChecked) null else DateUtils.toMillis(endDate)
        // selectedApps is copied into a realm list for the model.
        val apps = realmListOf<String>().apply { addAll(selectedApps) }
        val habitData = Habit().apply {
            this.name = title
            this.targetTime = targetTime
            // Position 7 is stored as -1
            this.colorIndex = if (targetColorIndex == 7) -1 else targetColorIndex
            this.color = weekAdapter?.selectedColor ?: 0
            this.days = days
            this.startDate = startDate
            this.endDate = endDate
            this.apps = apps
        }
        if (title.isEmpty()) {
            Utils.showToastFromResource(R.string.habit_name_no_data, Toast.LENGTH_SHORT)
            return
        }
        if (targetTime <= 0) {
            Utils.showToastFromResource(R.string.habit_target_time_no_data, Toast.LENGTH_SHORT)
            return
        }
        if (binding.habitSettingDayOfWeekParent.noneSelected()) {
            Utils.showToastFromResource(R.string.habit_target_day_no_data, Toast.LENGTH_SHORT)
            return
        }
        val realm = RealmUtils.realm
        val habitByName = Habit.findByName(realm, title)
        if (isUpdating) {
            // An update is allowed when the name is unused or belongs to this same habit, so
            // keeping the current name is not treated as a conflict.
            if (habitByName == null || (habitByName != null && habitId == habitByName.id)) {
                habitData.id = habitId
                Habit.update(realm, habitData)
                (activity as? HabitDetailActivity)?.refresh()
                // The local broadcast lets registered receivers reload their habit data after the
                // write.
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("kr.co.evrolia.howuse.action.ACTION_HABIT_UPDATE"))
                dismissAllowingStateLoss()
            } else {
                binding.habitSettingTitle.setTextColor(ContextCompat.getColor(context, R.color.ub_text_danger))
                Utils.showToastFromResource(R.string.habit_name_already, Toast.LENGTH_SHORT)
            }
        } else {
            if (habitByName == null) {
                Habit.insert(realm, habitData)
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("kr.co.evrolia.howuse.action.ACTION_HABIT_UPDATE"))
                dismissAllowingStateLoss()
            } else {
                binding.habitSettingTitle.setTextColor(ContextCompat.getColor(context, R.color.ub_text_danger))
                Utils.showToastFromResource(R.string.habit_name_already, Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * Checked buttons take the resource id resolved from the theme attribute ubColorPrimary, with
     * references followed; unchecked buttons use the description color.
     */
    private fun tintButton(button: CompoundButton, isChecked: Boolean) {
        val context = context ?: return
        val id = if (isChecked) {
            val outValue = TypedValue()
            context.theme.resolveAttribute(R.attr.ubColorPrimary, outValue, true)
            outValue.resourceId
        } else {
            R.color.ub_text_color_desc
        }
        button.buttonTintList = ContextCompat.getColorStateList(context, id)
    }

    /**
     * Uses the same name rule as saveHabit. Because of short-circuiting, the red color and the
     * toast run only when the result is false.
     */
    private fun isNameAvailable(): Boolean {
        val exists = habitId != 0L
        val title = binding.habitSettingTitle.text.toString()
        val habitByName = Habit.findByName(RealmUtils.realm, title)
        fun setErrorColorAndMessage() {
            val context = context ?: return
            binding.habitSettingTitle.run {
                setTextColor(ContextCompat.getColor(context, R.color.ub_text_danger))
            }
            Utils.showToastFromResource(R.string.habit_name_already, Toast.LENGTH_SHORT)
        }
        return if (exists) {
            (habitByName == null || (habitByName != null && habitId == habitByName.id)) || kotlin.run {
                setErrorColorAndMessage()
                return@run false
            }
        } else {
            habitByName == null || this.run {
                setErrorColorAndMessage()
                return@run false
            }
        }
    }

    /**
     * In infinite mode the end label reads the infinite string and both labels are greyed;
     * otherwise both dates are shown in the primary text color.
     */
    private fun updateDateLabels(isInfinite: Boolean) {
        val context = context ?: return
        if (isInfinite) {
            val startDateString = DateUtils.formatDate(context, startDate)
            binding.habitSettingStartDate.text = startDateString
            binding.habitSettingEndDate.text = context.getString(R.string.infinite)
            val color = ContextCompat.getColor(context, R.color.ub_text_color_desc)
            binding.habitSettingStartDate.setTextColor(color)
            binding.habitSettingEndDate.setTextColor(color)
        } else {
            val startDateString = DateUtils.formatDate(context, startDate)
            val endDateString = DateUtils.formatDate(context, endDate)
            binding.habitSettingStartDate.text = startDateString
            binding.habitSettingEndDate.text = endDateString
            val color = ContextCompat.getColor(context, R.color.text_color_primary)
            binding.habitSettingStartDate.setTextColor(color)
            binding.habitSettingEndDate.setTextColor(color)
        }
    }

    /**
     * Opens a picker on the start or end date, chosen by the view's id. DatePickerDialog months
     * are zero-based, so monthValue 3 becomes 2 here and pickerMonth + 1 turns it back.
     */
    fun showDatePicker(targetView: View?) {
        if (targetView == null) return
        val isStartDate = targetView.id == R.id.habit_setting_start_date
        val baseDate = if (isStartDate) startDate else endDate
        val year = baseDate.year
        val month = baseDate.monthValue - 1
        val day = baseDate.dayOfMonth
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, pickerYear, pickerMonth, pickerDay ->
            val selectLocalDate = LocalDate.of(pickerYear, pickerMonth + 1, pickerDay)
            if (isStartDate) {
                // Picking a start after the current end moves the end to the new start plus seven
                // days; for example an end on day 10 and a new start on day 12 give an end on day
                // 19.
                if (DateUtils.isBefore(endDate, selectLocalDate)) {
                    this.endDate = selectLocalDate.plusDays(7)
                    binding.habitSettingEndDate.text = DateUtils.formatDate(context, this.endDate)
                }
                this.startDate = selectLocalDate
            } else {
                // The same rule in reverse: picking an end before the start moves the start to the
                // new end minus seven days.
                if (DateUtils.isAfter(startDate, selectLocalDate)) {
                    this.startDate = selectLocalDate.minusDays(7)
                    binding.habitSettingStartDate.text = DateUtils.formatDate(context, this.startDate)
                }
                this.endDate = selectLocalDate
            }
            // The tapped label always shows the new value; the other label changes only when it
            // was shifted above.
            if (targetView is TextView) {
                val selectDate = if (isStartDate) this.startDate else this.endDate
                targetView.text = DateUtils.formatDate(context, selectDate)
            }
        }
        // An open picker is cancelled first, so only one DatePickerDialog exists at a time.
        if (datePickerDialog?.isShowing == true) {
            datePickerDialog?.cancel()
            this@HabitAddFragment.datePickerDialog = null
        }
        this@HabitAddFragment.datePickerDialog = DatePickerDialog(targetView.context, R.style.DatePickerStyle, dateSetListener, year, month, day)
        datePickerDialog?.show()
    }

    /**
     * The button is enabled only when the title is non-empty, the target time is positive and at
     * least one day is chosen; its color and clickability follow that result, which is also
     * returned.
     */
    override fun validate(): Boolean {
        val isNotEmptyTitle = binding.habitSettingTitle.text.toString().isNotEmpty()
        val isNotEmptyTime = targetTime > 0
        val isCheckDay = !binding.habitSettingDayOfWeekParent.noneSelected()
        val enableAddable = isNotEmptyTitle && isNotEmptyTime && isCheckDay
        binding.confirmButton.apply {
            val context = context ?: return false
            if (enableAddable) {
                setTextColor(ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.lock_unchecked))
            }
            isClickable = enableAddable
        }
        return enableAddable
    }

    /**
     * Converts the picked time to milliseconds, for example 1 h 30 m gives 3,600,000 + 1,800,000 =
     * 5,400,000, then updates the label and re-validates.
     */
    override fun onTimeChanged(hour: Int, minute: Int, type: Boolean) {
        lockHour = hour
        lockMinute = minute
        targetTime = TimeUnit.HOURS.toMillis(lockHour.toLong()) + TimeUnit.MINUTES.toMillis(lockMinute.toLong())
        binding.habitSettingTime.text = getString(R.string.setting_lock_time_range, lockHour, lockMinute)
        validate()
    }

    fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller reach what saveHabit
     * stores.
     */
    override fun selectedPackageList(): MutableList<String> = selectedApps

    override fun onAppListChanged(list: List<String>) = setSelectedApps(list)

    /**
     * Replaces the contents in place without refreshing the adapter.
     */
    fun setSelectedApps(list: List<String>) {
        this.selectedApps.clear()
        this.selectedApps.addAll(list)
    }

    /**
     * Restores the primary text color after the red error color once the field holds text;
     * clearing the field keeps whatever color it had.
     */
    private class TextColorWatcher(
        private val editText: EditText,
        private val fragment: HabitAddFragment
    ) : SimpleTextWatcher() {
        override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
            if (str != null && str.isNotEmpty()) {
                val context = editText.context ?: return
                editText.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
            }
        }
    }

    companion object {
        const val TAG = "HabitAddFragment"
        /**
         * The key under which onViewCreated reads the id of the habit to edit.
         */
        const val EXTRA_HABIT_ID_KEY = "EXTRA_HABIT_ID"
    }
}
