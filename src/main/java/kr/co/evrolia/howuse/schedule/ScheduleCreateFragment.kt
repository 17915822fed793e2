/*
 * Edits one stored schedule, or creates a new one, in a form and saves it to Realm. The host
 * activity's scheduleId selects the record to load, and a missing record opens the form in create
 * mode. populateForm builds scheduleData, an unmanaged working copy that the time picker callback
 * and the colour taps change in place. Saving and deleting run in one coroutine at a time on the
 * IO dispatcher and hop to Main for view reads and toasts. After a save or delete, the host either
 * gets a ScheduleFinishListener callback and a fresh blank form, or it is finished.
 */
package kr.co.evrolia.howuse.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.FragmentScheduleCreateBinding
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.Schedules
import kr.co.evrolia.howuse.lock.LockTimePickerDialogFragment
import kr.co.evrolia.howuse.lock.TimeChangeListener
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.Utils
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class ScheduleCreateFragment : Fragment(), TimeChangeListener {

    /**
     * The save or delete coroutine that is running now. Both actions return early while it is
     * active, so a double tap cannot write twice.
     */
    private var job: Job? = null
    private lateinit var binding: FragmentScheduleCreateBinding
    /**
     * The working copy edited by the form, assigned only in populateForm. It is written to Realm
     * with copyToRealm when saved.
     */
    private lateinit var scheduleData: Schedules
    /**
     * populateForm indexes this array with the position of the stored colour in
     * R.array.schedule_colors, so the two must list colours in the same order.
     */
    private lateinit var vwColors: Array<View>
    /**
     * Index 0 shows the start time and index 1 shows the end time.
     */
    private lateinit var vwTimeTexts: Array<TextView>

    /**
     * If the host activity implements this interface, it is notified after a save or delete and
     * the form resets, instead of the activity being finished.
     */
    interface ScheduleFinishListener {
        fun onScheduleFinished()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_schedule_create, container, false
        )

        // Exposes this fragment to the layout as its binding variable.
        binding.viewModel = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These arrays must be filled before loadSchedule, because populateForm reads both of
        // them.
        vwColors = arrayOf(
            binding.scheduleCreateColor0,
            binding.scheduleCreateColor1,
            binding.scheduleCreateColor2,
            binding.scheduleCreateColor3,
            binding.scheduleCreateColor4,
            binding.scheduleCreateColor5
        )

        vwTimeTexts = arrayOf(binding.scheduleCreateStart, binding.scheduleCreateEnd)

        loadSchedule()
    }

    fun loadSchedule() {
        // The cast throws if the fragment is hosted by any other activity.
        val id = (activity as ScheduleManageActivity).scheduleId

        val realm = RealmUtils.instance.realm

        // find() on first() yields null when no schedule has this id, and populateForm treats null
        // as create mode.
        realm.query<Schedules>("id == $0", id).first().find().also {
           populateForm(it)
        }
    }

    /**
     * Does nothing when the fragment is detached or the input service is unavailable. It runs
     * before the picker opens so the keyboard does not cover it.
     */
    private fun hideKeyboard() {
        val activity = activity ?: return
        val manager = activity.getSystemService<InputMethodManager>() ?: return
        manager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }

    private fun populateForm(base: Schedules?) {
        if (base == null) {
            // New schedules default to 09:00–10:00, the first palette colour, and no delete
            // button.
            scheduleData = Schedules()
            scheduleData.start = DurationFormatter.instance.toMillis(9, 0, 0)
            scheduleData.end = DurationFormatter.instance.toMillis(10, 0, 0)
            scheduleData.color = ContextCompat.getColor(requireContext(), R.color.schedule_color0)
            binding.scheduleCreateDelete.visibility = View.GONE
            binding.scheduleCreateConfirm.setText(R.string.schedule_create_confirm)
        } else {
            // The fields are copied into a new object, so edits do not touch the stored record
            // until saving replaces it. Days are assigned by index into the new object's own days
            // list.
            scheduleData = Schedules().apply {
                id = base.id
                name = base.name
                start = base.start
                end = base.end
                color = base.color
                base.days.forEachIndexed { i, v ->
                    days[i] = v
                }
            }

            binding.scheduleCreateDelete.visibility = View.VISIBLE
            binding.scheduleCreateConfirm.setText(R.string.schedule_create_modify)
        }

        binding.scheduleCreateNameInput.setText(scheduleData.name)

        DurationFormatter.instance.splitMillis(scheduleData.start).also {
            // splitMillis yields hour at [0] and minute at [1]; 9 hours becomes "09:00".
            vwTimeTexts[0].text = String.format(Locale.getDefault(), "%02d:%02d", it[0], it[1])
        }

        DurationFormatter.instance.splitMillis(scheduleData.end).also {
            vwTimeTexts[1].text = String.format(Locale.getDefault(), "%02d:%02d", it[0], it[1])
        }

        // A colour not found in the palette, such as 0, falls back to index 0. selectColor then
        // overwrites scheduleData.color with that palette colour.
        var index = 0

        val colorArray = resources.getIntArray(R.array.schedule_colors)

        for (i in colorArray.indices) {
            val color = colorArray[i]
            if (scheduleData.color == color) {
                index = i
                break
            }
        }

        selectColor(vwColors[index])

        binding.scheduleCreateDow.setSelectedDays(scheduleData.days)

        // Listeners are set again on each populateForm call; the new ones replace the old.
        binding.scheduleCreateStart.setOnClickListener { showTimePicker(true) }
        binding.scheduleCreateEnd.setOnClickListener { showTimePicker(false) }
    }

    // Day lists hold 1 for each selected weekday; true when both lists select the same day.
    private fun hasOverlappingDay(days: RealmList<Int>, min: RealmList<Int>): Boolean {
        // For example, [0,1,0,...] against [0,1,0,...] returns true at i = 1. Indices come from
        // days, and min is read at the same index.
        days.forEachIndexed { i, day ->
            if (day == 1 && min[i] == day) return true
        }
        return false
    }

    private fun showTimePicker(isStart: Boolean) {
        hideKeyboard()
        val timeArray = DurationFormatter.instance.splitMillis(if (isStart) scheduleData.start else scheduleData.end)
        LockTimePickerDialogFragment().apply {
            // The type flag travels to the dialog and comes back as the type in onTimeChanged:
            // true means start.
            arguments = bundleOf(
                "EXTRA_LOCK_TIME_TYPE" to isStart,
                "EXTRA_TIME_HOUR" to timeArray[0],
                "EXTRA_TIME_MINUTE" to timeArray[1]
            )
        }.let {
            // commitAllowingStateLoss does not throw after the state is saved, but the dialog may
            // then be dropped.
            childFragmentManager.beginTransaction().setReorderingAllowed(true).add(
                it, "LockTimePickerDialogFragment"
            ).commitAllowingStateLoss()
        }
    }

    override fun onTimeChanged(hour: Int, minute: Int, type: Boolean) {
        val hourMillis = TimeUnit.HOURS.toMillis(hour.toLong())
        val minutesMillis = TimeUnit.MINUTES.toMillis(minute.toLong())

        if (type) {
            scheduleData.start = DurationFormatter.instance.toMillis(hour, minute, 0)
            // The label is formatted from the millis of hour and minute; 13:30 gives 48,600,000.
            binding.scheduleCreateStart.text = DurationFormatter.instance.formatHourMinuteLocale(hourMillis + minutesMillis)
        } else {
            scheduleData.end = DurationFormatter.instance.toMillis(hour, minute, 0)
            binding.scheduleCreateEnd.text = DurationFormatter.instance.formatHourMinuteLocale(hourMillis + minutesMillis)
        }
    }

    /**
     * Maps the tapped view to its palette colour and stores it. Any view other than the six yields
     * colour 5, and then none of the six is marked selected.
     */
    fun selectColor(v: View) {

        val context = v.context

        val color: Int = when (v) {
            binding.scheduleCreateColor0 -> {
                ContextCompat.getColor(context, R.color.schedule_color0)
            }
            binding.scheduleCreateColor1 -> {
                ContextCompat.getColor(context, R.color.schedule_color1)
            }
            binding.scheduleCreateColor2 -> {
                ContextCompat.getColor(context, R.color.schedule_color2)
            }
            binding.scheduleCreateColor3 -> {
                ContextCompat.getColor(context, R.color.schedule_color3)
            }
            binding.scheduleCreateColor4 -> {
                ContextCompat.getColor(context, R.color.schedule_color4)
            }
            binding.scheduleCreateColor5 -> {
                ContextCompat.getColor(context, R.color.schedule_color5)
            }
            else -> {
                ContextCompat.getColor(context, R.color.schedule_color5)
            }
        }

        scheduleData.color = color

        for (cv in vwColors) {
            // Only the tapped view is selected and shows the check icon. The cast assumes every
            // colour view is an ImageView.
            cv.isSelected = cv == v

            if (cv.isSelected) {
                (cv as ImageView).setImageResource(R.drawable.ico_check_btn)
            } else {
                (cv as ImageView).setImageDrawable(null)
            }
        }
    }

    /**
     * Checks run in order: name, time order, colour, days, then overlap. Each failure shows a
     * toast and stops before anything is written.
     */
    fun onScheduleCreate(@Suppress("UNUSED_PARAMETER") view: View) {
        if (job?.isActive == true) return
        job = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

            val context = requireContext()

            // Views are read on Main, because this coroutine runs on IO.
            val name = withContext(Dispatchers.Main) { binding.scheduleCreateNameInput.text.toString() }
            if (name.isEmpty()) {
                withContext(Dispatchers.Main) {
                    Utils.showToastFromResource(R.string.schedule_create_msg_name_short, Toast.LENGTH_LONG)
                }

                return@launch
            }

            scheduleData.name = name

            // Equal times are rejected, and so is a range that crosses midnight.
            if (scheduleData.start >= scheduleData.end) {
                withContext(Dispatchers.Main) {
                    Utils.showToastFromResource(R.string.schedule_create_msg_time_unavailable, Toast.LENGTH_LONG)
                }

                return@launch
            }

            // A colour of 0 counts as unset.
            if (scheduleData.color == 0) scheduleData.color = ContextCompat.getColor(context, R.color.schedule_color0)

            val dows = withContext(Dispatchers.Main) { binding.scheduleCreateDow.getSelectedDays() }

            // Each selected day adds 1, so a sum of 0 means no day is checked.
            if (dows.sum() <= 0) {
                withContext(Dispatchers.Main) {
                    Utils.showToastFromResource(R.string.schedule_create_msg_dows_unchecked, Toast.LENGTH_LONG)
                }

                return@launch
            }

            scheduleData.days = dows

            // An id of 0 marks a new schedule; the current time in millis becomes its id.
            if (scheduleData.id == 0L) scheduleData.id = System.currentTimeMillis()

            val start = scheduleData.start
            val end = scheduleData.end

            val realm = RealmUtils.instance.realm

            // A stored schedule with the same id is replaced; any other one sharing a day and time range blocks saving.
            var destroyItem: Schedules? = null
            for (schedule in realm.query<Schedules>("TRUEPREDICATE").find()) {
                if (schedule.id == scheduleData.id) {
                    destroyItem = schedule
                    continue
                }

                // Ranges that only touch still conflict: 09:00–10:00 against 10:00–11:00 gives max
                // 10:00 <= min 10:00, so saving is blocked.
                if (hasOverlappingDay(schedule.days, dows) && max(schedule.start, start) <= min(schedule.end, end)) {
                    withContext(Dispatchers.Main) {
                        Utils.showToastFromResource(R.string.schedule_create_guide_msg, Toast.LENGTH_LONG)
                    }

                    return@launch
                }
            }

            // Only the id leaves the loop; the write block queries again by id inside its own
            // transaction before deleting.
            val destroyItemId = destroyItem?.id

            realm.write {
                // An edit deletes the old record and inserts the copy with the same id, both in
                // one transaction.
                if (destroyItemId != null) delete(query<Schedules>("id == $0", destroyItemId).find())

                copyToRealm(scheduleData)
            }

            withContext(Dispatchers.Main) {
                Utils.showToastFromResource(R.string.schedule_create_confirm_complete, Toast.LENGTH_LONG)
                // The form resets to create mode so another schedule can be entered.
                if (activity is ScheduleFinishListener) {
                    populateForm(null)
                    (activity as ScheduleFinishListener).onScheduleFinished()
                } else {
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * The delete button is shown only in edit mode, so scheduleData.id is always the id of a
     * loaded record here.
     */
    fun onScheduleDelete(@Suppress("UNUSED_PARAMETER") view: View) {
        if (job?.isActive == true) return
        job = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val realm = RealmUtils.instance.realm

            realm.write {
                delete(query<Schedules>("id == $0", scheduleData.id).first())
            }

            withContext(Dispatchers.Main) {
                Utils.showToastFromResource(R.string.schedule_create_delete_complete, Toast.LENGTH_LONG)
                if (activity is ScheduleFinishListener) {
                    populateForm(null)
                    (activity as ScheduleFinishListener).onScheduleFinished()
                } else {
                    requireActivity().finish()
                }
            }
        }
    }
}
