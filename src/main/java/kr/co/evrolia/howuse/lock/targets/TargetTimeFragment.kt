/*
 * Lets the user set per-weekday target usage times and an optional fixed-block time, inside the
 * main activity. A result returned under a request code goes to saveTargetTime, which updates the
 * weekday entries on a background coroutine. It then moves to the main thread for applyTargetTime,
 * which may show a fixed-block alert and then a time-over dialog before saveTargetTimeAndRefresh
 * stores the entry and refreshes the list. The fixed-block row opens a duration picker whose
 * callback writes the chosen time to preferences. The sheet, callback, dialog and save job live in
 * fields set up in onViewCreated and released in onDestroyView.
 */
package kr.co.evrolia.howuse.lock.targets

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.sdk27.coroutines.onClick
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.ActivityHelper
import kr.co.evrolia.howuse.lock.reserves.Reserves
import kr.co.evrolia.howuse.preference.PreferenceView
import kr.co.evrolia.howuse.premium.fixblock.FixBlocks
import kr.co.evrolia.howuse.prefs.AppPrefs2
import kr.co.evrolia.howuse.realm.TargetTime
import kr.co.evrolia.howuse.sheets.PickerSheets
import kr.co.evrolia.howuse.utils.AlertDialogBuilder
import kr.co.evrolia.howuse.utils.DateUtils3
import kr.co.evrolia.howuse.utils.TimeUtils

class TargetTimeFragment : Fragment(), View.OnKeyListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so picker and back-key calls do nothing
     * once the view is gone.
     */
    private var pickerSheets: PickerSheets? = null
    /**
     * Holds the callback handed to the sheet; the callback reaches this fragment only through a
     * weak reference.
     */
    private var pickerCallback: PickerCallback? = null
    /**
     * Holds at most one dialog: each method that shows one dismisses the previous dialog first.
     */
    private var dialog: Dialog? = null
    /**
     * While this job is active, saveTargetTime returns early, so a second save request is dropped
     * rather than queued.
     */
    private var saveJob: Job? = null

    /**
     * A stored value of zero shows the not-configured text; the view lookup is null-safe, so
     * nothing happens without a view.
     */
    private fun updateTargetTimeText(ms: Long) {
        view?.findViewById<PreferenceView>(R.id.target_time_fix_block)?.ui?.valueView?.text = if (ms == 0L) {
            getString(R.string.not_config)
        } else {
            val (hour, minute) = TimeUtils.toHourMinute(ms)
            getString(R.string.fix_block_target_desc, hour, minute)
        }
    }

    /**
     * The fixed-block alert is shown first only when the feature is enabled and a positive
     * fixBlockTime is stored. Every path ends in saveTargetTimeAndRefresh, directly or through a
     * dialog button.
     */
    private fun applyTargetTime(targetTime: TargetTime, timeOverLockable: Boolean) {
        if (FixBlocks.isEnabled()) {
            val msFixBlock = AppPrefs2.prefs().fixBlockTime
            if (msFixBlock > 0L) {
                showFixBlockAlert(msFixBlock, targetTime, timeOverLockable)
                return
            }
        }
        showTimeOverDialog(targetTime, timeOverLockable)
    }

    /**
     * Not over time: saves at once with activeMs 0. Over time: the positive button saves with 0,
     * the negative one with the current time. The Unit below makes both if branches the same type.
     */
    private fun showTimeOverDialog(targetTime: TargetTime, timeOver: Boolean) = if (timeOver) {
        dialog?.dismiss()
        dialog = AlertDialogBuilder(activity!!)
                .setMessage(R.string.target_time_already_over)
                .setTitle(R.string.over_time_limit)
                .setPositiveButton(R.string.create_time_pack_over_time_today) { _, _ ->
                    saveTargetTimeAndRefresh(targetTime, 0L)
                }
                .setNegativeButton(R.string.create_time_pack_over_time_next_week) { _, _ ->
                    saveTargetTimeAndRefresh(targetTime, System.currentTimeMillis())
                }
                .show()
        Unit
    } else {
        saveTargetTimeAndRefresh(targetTime, 0L)
    }

    private fun showFixBlockDialog() {
        val activity = (activity as? MainActivity)!!
        // On success the picker is seeded with the stored time, its minutes divided by 10 with
        // integer division, so 35 minutes is passed as 3.
        FixBlocks.checkPremium(activity) { isSuccess ->
            if (isSuccess) {
                val (hour, minute) = TimeUtils.toHourMinute(AppPrefs2.prefs().fixBlockTime)
                pickerSheets?.showDuration(hour, minute / 10)
            } else {
                Application.showToast(activity, getString(R.string.fix_block_cant_change_target))
            }
        }
    }

    /**
     * Returns silently when not attached to MainActivity. activeMs is set before saving, so the
     * stored entry carries the dialog's choice.
     */
    private fun saveTargetTimeAndRefresh(targetTime: TargetTime, activeMs: Long) {
        val activity = activity as? MainActivity ?: return
        val totalTime = activity.timeStats()?.totalTime ?: 0L
        val dayPrefs = AppPrefs2.dayPrefs()
        targetTime.activeMs = activeMs
        dayPrefs.save(targetTime)
        (view?.findViewById<RecyclerView>(R.id.target_time_list)?.adapter as? TargetTimeAdapter)
                ?.update(AppPrefs2.dayPrefs().current(), totalTime)
    }

    /**
     * Reads hour and minute from the sheet view, stores them as milliseconds in fixBlockTime and
     * refreshes the row; any other picker value is ignored.
     */
    private fun handlePickerValue(view: View, value: Int) {
        if (value == 4) { // duration
            val (hour, minute) = PickerSheets.readDuration(view)
            val ms = TimeUtils.toMillis(hour, minute, 0)
            AppPrefs2.prefs().fixBlockTime = ms
            updateTargetTimeText(ms)
        }
    }

    private fun saveTargetTime(applyAll: Boolean,
                               dowIdx: Int,
                               enable: Boolean,
                               lockEnable: Boolean,
                               lockRepeat: Boolean,
                               lockAllDay: Boolean,
                               msTargetTime: Long,
                               msDuration: Long) {
        if (saveJob?.isActive == true) return
        saveJob = GlobalScope.launch {
            val activity = activity as? MainActivity ?: return@launch
            // Nothing is changed while ActivityHelper reports the activity as locked.
            if (ActivityHelper.isLocked(activity)) return@launch
            val totalTime = activity.timeStats()?.totalTime ?: 0L
            // Zero-based day index, compared against dowIdx and the 0..6 loop below.
            val today = DateUtils3.now().dayOfWeek - 1
            val dayPrefs = AppPrefs2.dayPrefs()
            val targetDow = dayPrefs.current()
            // Checked only when the change covers today and today is currently enabled and
            // lock-enabled. FixBlocks.isBlocked then decides from total usage and today's stored
            // target.
            val fixBlocking = if ((dowIdx == today || applyAll) && targetDow.isEnabled(today) && targetDow.isLockEnabled(today)) {
                FixBlocks.isBlocked(totalTime, targetDow.getTargetTime(today), false)
            } else {
                false
            }
            var isApplied = false
            (0..6).forEach { dow ->
                val isToday = dow == today
                // Today's entry is skipped while fixBlocking. Example: applyAll true, fixBlocking
                // true, today 2: days 0, 1 and 3 to 6 are written and day 2 keeps its old values.
                if ((!fixBlocking || !isToday) && (applyAll || dow == dowIdx)) {
                    targetDow.setEnabled(dow, enable)
                    targetDow.setLockEnable(dow, lockEnable)
                    targetDow.setLockAllDay(dow, lockAllDay)
                    targetDow.setLockRepeat(dow, lockRepeat)
                    targetDow.setTargetTime(dow, msTargetTime)
                    targetDow.setLockDuration(dow, msDuration)
                    if (isToday) {
                        isApplied = true
                    }
                }
                // The final iteration completes the save, so the steps below run once, after all
                // seven days are processed.
                if (dow == 6) {
                    if (isApplied) {
                        // A new group id is assigned only when today's entry was actually
                        // rewritten.
                        targetDow.groupId = UUID.randomUUID().toString()
                    }
                    // True only when the edit targets today itself, not just through applyAll.
                    // Today must also be enabled and lock-enabled after the edit, and usage must
                    // exceed the new target. Example: 3h used against a 2h target gives true.
                    val timeOverLockable = !fixBlocking && dowIdx == today && targetDow.isEnabled(today)
                            && targetDow.isLockEnabled(today)
                            && totalTime > 0L && totalTime > msTargetTime
                    // The lock state is reset whenever the change covers today without a fix
                    // block, even when usage is under the target.
                    val isResetLockState = (dowIdx == today || applyAll) && !fixBlocking
                    // Dialogs and views are touched here, so this part runs on the main
                    // dispatcher.
                    withContext(Dispatchers.Main) {
                        applyTargetTime(targetDow, timeOverLockable)
                        if (isResetLockState) {
                            Reserves.removeTargets()
                        }
                    }
                }
            }
        }
    }

    /**
     * The message shows the stored fixed-block time. OK continues to the time-over handling;
     * Cancel closes without saving anything.
     */
    private fun showFixBlockAlert(msFixBlock: Long, targetTime: TargetTime, timeOver: Boolean) {
        val (hour, minute) = TimeUtils.toHourMinute(msFixBlock)
        val message = getString(R.string.fix_block_target_alert_msg, hour, minute)
        dialog?.dismiss()
        dialog = AlertDialog.Builder(activity!!)
                .setTitle(R.string.fix_block_target_alert_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { _, _ ->
                    showTimeOverDialog(targetTime, timeOver)
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a MainActivity no adapter is attached, and the list stays empty.
        val activity = activity as? MainActivity ?: return
        val totalTime = activity.timeStats()?.totalTime ?: 0L
        val adapter = TargetTimeAdapter(this).apply {
            update(AppPrefs2.dayPrefs().current(), totalTime)
        }
        view?.findViewById<RecyclerView>(R.id.target_time_list)?.apply {
            this.adapter = adapter
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return
        // Other request codes, a non-OK result or null data are ignored; missing extras fall back
        // to false or 0.
        if (requestCode == 17618 && resultCode == Activity.RESULT_OK) {
            val applyAll = data.getBooleanExtra("apply_all", false)
            val dow = data.getIntExtra("dow", 0)
            val enable = data.getBooleanExtra("enable", false)
            val lockEnable = data.getBooleanExtra("lock_enable", false)
            val repeat = data.getBooleanExtra("repeat", false)
            val allDay = data.getBooleanExtra("all_day", false)
            val tt = data.getLongExtra("target_time_ms", 0L)
            val duration = data.getLongExtra("duration_ms", 0L)
            saveTargetTime(applyAll, dow, enable, lockEnable, repeat, allDay, tt, duration)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_target_time, container, false)
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed only on key-up while the sheet is visible; otherwise false lets normal
        // back handling proceed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP)
            pickerSheets?.also { sheets ->
                if (sheets.isVisible()) {
                    sheets.hide()
                    return true
                }
            }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.run {
            // The root view must be focused to receive the key events that onKey handles.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(this@TargetTimeFragment)
            findViewById<RecyclerView>(R.id.target_time_list)?.layoutManager = LinearLayoutManager(this@TargetTimeFragment.context)
            val pickerCallback = PickerCallback(this@TargetTimeFragment)
            pickerSheets = PickerSheets.create(findViewById(R.id.target_time_bs), pickerCallback)
            this@TargetTimeFragment.pickerCallback = pickerCallback
            findViewById<PreferenceView?>(R.id.target_time_fix_block)?.apply {
                // The fixed-block row is shown only when the feature is enabled.
                visibility = if (FixBlocks.isEnabled()) View.VISIBLE else View.GONE
                ui.iconView?.visibility = View.GONE
                onClick {
                    showFixBlockDialog()
                }
            }
            updateTargetTimeText(AppPrefs2.prefs().fixBlockTime)
        }
    }

    override fun onDestroyView() {
        // Undoes what onViewCreated set up. Cancelling the save job stops a pending save before it
        // reaches its main-thread dialog step.
        view?.run {
            isFocusableInTouchMode = false
            setOnKeyListener(null)
        }
        pickerSheets = null
        pickerCallback = null
        saveJob?.cancel()
        saveJob = null
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    /**
     * Passed to the sheet as a function. The weak reference keeps the sheet from holding the
     * fragment alive; once the fragment is gone, picker values are dropped.
     */
    private class PickerCallback(parent: TargetTimeFragment) : (View, Int) -> Unit {

        private val parentRef = WeakReference(parent)

        override fun invoke(p1: View, p2: Int) {
            parentRef.get()?.handlePickerValue(p1, p2)
        }

    }

}
