package kr.co.evrolia.howuse.lock.targets

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.RadioButton
import androidx.appcompat.widget.SwitchCompat
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.acomp.AnalyticsActivity
import kr.co.evrolia.howuse.prefs.AppPrefs2
import kr.co.evrolia.howuse.utils.TimeUtils

/**
 * Edits the phone's daily goal of one weekday ("dow_idx", 0 = Monday): whether it is on, the goal,
 * and the lock once it is passed (on or off, for a duration, repeated, or for the rest of the day).
 * Confirming hands the values back to [TargetTimeFragment], which saves them for that day or, with
 * "apply to every day", for all.
 */
class TargetTimeDetailActivity : AnalyticsActivity() {

    private var dowIdx = 0

    private lateinit var enableSwitch: SwitchCompat
    private lateinit var lockSwitch: SwitchCompat
    private lateinit var allDayButton: RadioButton
    private lateinit var repeatSwitch: SwitchCompat
    private lateinit var goalHour: NumberPicker
    private lateinit var goalMinute: NumberPicker
    private lateinit var lockHour: NumberPicker
    private lateinit var lockMinute: NumberPicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_target_time_detail)
        dowIdx = intent.getIntExtra("dow_idx", 0).coerceIn(0, 6)
        title = resources.getStringArray(R.array.chart_dows_short)[dowIdx]
        enableSwitch = findViewById(R.id.target_detail_enable)
        lockSwitch = findViewById(R.id.target_detail_lock)
        allDayButton = findViewById(R.id.target_detail_all_day)
        repeatSwitch = findViewById(R.id.target_detail_repeat)
        goalHour = picker(R.id.target_detail_goal_hour, 23)
        goalMinute = picker(R.id.target_detail_goal_minute, 59)
        lockHour = picker(R.id.target_detail_lock_hour, 23)
        lockMinute = picker(R.id.target_detail_lock_minute, 59)
        // The stored values of the day fill the screen; after a restart the views keep their own state.
        if (savedInstanceState == null) {
            val target = AppPrefs2.dayPrefs().current()
            enableSwitch.isChecked = target.isEnabled(dowIdx)
            lockSwitch.isChecked = target.isLockEnabled(dowIdx)
            allDayButton.isChecked = target.isAllDay(dowIdx)
            findViewById<RadioButton>(R.id.target_detail_duration).isChecked = !target.isAllDay(dowIdx)
            repeatSwitch.isChecked = target.isRetry(dowIdx)
            TimeUtils.toHourMinute(target.getTargetTime(dowIdx)).also { (hour, minute) ->
                goalHour.value = hour
                goalMinute.value = minute
            }
            TimeUtils.toHourMinute(target.getLockDuration(dowIdx)).also { (hour, minute) ->
                lockHour.value = hour
                lockMinute.value = minute
            }
        }
        enableSwitch.setOnCheckedChangeListener { _, _ -> updateGroups() }
        lockSwitch.setOnCheckedChangeListener { _, _ -> updateGroups() }
        allDayButton.setOnCheckedChangeListener { _, _ -> updateGroups() }
        findViewById<Button>(R.id.target_detail_save).setOnClickListener { confirm() }
        updateGroups()
    }

    private fun picker(id: Int, max: Int) = findViewById<NumberPicker>(id).apply {
        minValue = 0
        maxValue = max
    }

    /** Shows the goal and the lock only while the day is on, the lock's duration only while it isn't all day. */
    private fun updateGroups() {
        val enabled = enableSwitch.isChecked
        findViewById<View>(R.id.target_detail_goal_group).visibility = if (enabled) View.VISIBLE else View.GONE
        lockSwitch.visibility = if (enabled) View.VISIBLE else View.GONE
        findViewById<View>(R.id.target_detail_lock_group).visibility =
                if (enabled && lockSwitch.isChecked) View.VISIBLE else View.GONE
        findViewById<View>(R.id.target_detail_duration_group).visibility =
                if (allDayButton.isChecked) View.GONE else View.VISIBLE
    }

    private fun confirm() {
        val allDay = allDayButton.isChecked
        setResult(Activity.RESULT_OK, Intent()
                .putExtra("apply_all", findViewById<CheckBox>(R.id.target_detail_apply_all).isChecked)
                .putExtra("dow", dowIdx)
                .putExtra("enable", enableSwitch.isChecked)
                .putExtra("lock_enable", lockSwitch.isChecked)
                .putExtra("repeat", !allDay && repeatSwitch.isChecked)
                .putExtra("all_day", allDay)
                .putExtra("target_time_ms", TimeUtils.toMillis(goalHour.value, goalMinute.value, 0))
                .putExtra("duration_ms", TimeUtils.toMillis(lockHour.value, lockMinute.value, 0)))
        finish()
    }
}
