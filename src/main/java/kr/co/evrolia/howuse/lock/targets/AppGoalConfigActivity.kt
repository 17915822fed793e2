/*
 * Edits one app's target time and enabled flag for one day of the week, for the package passed
 * through the launching intent. onCreate looks up the package's TargetTime from
 * AppPrefs2.targets() and binds the enable switch, the all-day checkbox and the hour and minute
 * pickers. Switch and picker changes are written only into the in-memory targetTime for dowIdx.
 * Only the save button runs saveSettings, which can copy the day to all seven days, hands the
 * target to TargetSaver and returns RESULT_OK; cancel finishes without calling TargetSaver.
 */
package kr.co.evrolia.howuse.lock.targets

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ResourceIds
import kr.co.evrolia.howuse.acomp.AnalyticsActivity
import kr.co.evrolia.howuse.ad.BannerAd
import kr.co.evrolia.howuse.prefs.AppPrefs2
import kr.co.evrolia.howuse.realm.TargetTime
import kr.co.evrolia.howuse.utils.TimeUtils
import kr.co.evrolia.howuse.view.NumberPickerEx

class AppGoalConfigActivity: AnalyticsActivity(), CompoundButton.OnCheckedChangeListener, NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {

    companion object Launcher {
        // Extras
        /** 전체 요일을 적용할지 아닐지 */
        private const val EXTRA_ALL_DAY: String = "a"
        /** 시간 */
        private const val EXTRA_HOUR: String = "h"
        /** 분 */
        private const val EXTRA_MIN = "m"

        /**
         * Puts dowIdx and pkg under the "dow_idx" and "pkg" keys that onCreate reads back, and the
         * caller gets the result in onActivityResult under requestCode.
         */
        fun start(activity: Activity, dowIdx: Int, pkg: String, requestCode: Int) {
            val intent = Intent(activity, AppGoalConfigActivity::class.java)
            intent.putExtra("dow_idx", dowIdx)
            intent.putExtra("pkg", pkg)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /** 설정하고자 하는 요일 */
    private var dowIdx = 0
    /** 대상 시간 정보 */
    private var targetTime: TargetTime? = null
    /** 광고 */
    private var banner: BannerAd? = null

    /**
     * 나가기
     */
    private fun exit() {
        finish()
    }

    /**
     * 타겟 시간 저장
     */
    private fun saveTargetTime(view: View) {
        // Reads both pickers whatever moved, so the stored value always pairs the current hour
        // with the current minute, e.g. 1 and 30 becomes TimeUtils.toMillis(1, 30, 0).
        when(view.id) {
            R.id.picker_hour, R.id.picker_min -> {
                val hour = findViewById<NumberPickerEx>(ResourceIds.Id.hourPicker).value
                val min = findViewById<NumberPickerEx>(ResourceIds.Id.minutePicker).value
                val h = TimeUtils.toMillis(hour, min, 0)
                targetTime?.setTargetTime(dowIdx, h)
            }
        }
    }

    /**
     * 타겟 정보 저장
     */
    private fun saveSettings() {
        targetTime?.also { target ->
            if (findViewById<CheckBox>(ResourceIds.Id.allDayCheckBox).isChecked) { // 전체 요일 적용 체크 => 모든 요일에 적용
                val h = target.getTargetTime(dowIdx)
                val enable = target.isEnabled(dowIdx)
                for(i in 0..6) {
                    target.setTargetTime(i, h)
                    target.setEnabled(i, enable)
                }
            }
            // Runs after the copy; one enabled day makes the target active, and seven disabled
            // days make it inactive.
            target.isActive = (0..6).any { target.isEnabled(it) }
            TargetSaver.save(target)
            // Sends the launching intent back as the result data.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * 타겟 활성화
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(buttonView.id) {
            R.id.app_limit_setting_switch_enable -> {
                // Unchecking the all-day box means a save will not copy this day's disabled state
                // to every day unless the user checks it again.
                if (!isChecked) {
                    findViewById<CheckBox>(ResourceIds.Id.allDayCheckBox).isChecked = false // 전체 요일 체크박스 해체
                }
                targetTime?.setEnabled(dowIdx, isChecked)
                findViewById<TextView>(ResourceIds.Id.enableStateText).setText(if (isChecked) R.string.enable else R.string.disable)
                // The time pickers stay hidden while the day is disabled.
                findViewById<LinearLayout>(ResourceIds.Id.timeLayout).visibility = if (isChecked) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_limit_setting)
        findViewById<TextView>(ResourceIds.Id.cancelButton).setOnClickListener {
            exit()
        }
        findViewById<TextView>(ResourceIds.Id.saveButton).setOnClickListener {
            saveSettings()
        }
        // Get info
        val intent = intent
        dowIdx = intent.getIntExtra("dow_idx", 0)
        val pkg = intent.getStringExtra("pkg")
        // A package with no stored target closes the screen and returns before any binding, so no
        // listeners or banner are created.
        targetTime = AppPrefs2.targets().find(pkg) ?: let {
            finish()
            return
        }
        // bind
        // Switch
        val enable = targetTime?.isEnabled(dowIdx) ?: false
        findViewById<LinearLayout>(ResourceIds.Id.timeLayout).visibility = if (enable) View.VISIBLE else View.GONE
        findViewById<TextView>(ResourceIds.Id.enableStateText).setText(if (enable) R.string.enable else R.string.disable)
        // isChecked is set before the listener is attached, so the initial bind does not call
        // onCheckedChanged.
        findViewById<SwitchCompat>(ResourceIds.Id.enableSwitch).also {
            it.isChecked = enable
            it.setOnCheckedChangeListener(this)
        }
        // CheckBox
        savedInstanceState?.also {
            findViewById<CheckBox>(ResourceIds.Id.allDayCheckBox).isChecked = it.getBoolean(EXTRA_ALL_DAY)
        }
        // Time
        val times = TimeUtils.splitTime(targetTime?.getTargetTime(dowIdx) ?: 0)
        findViewById<NumberPickerEx>(ResourceIds.Id.hourPicker).also {
            // With the default minimum of 0, the hour range is 0..23 and the minute range is
            // 0..59.
            it.maxValue = 23
            it.value = savedInstanceState?.getInt(EXTRA_HOUR) ?: times[0]
            it.setOnScrollListener(this)
            it.setOnValueChangedListener(this)
        }
        findViewById<NumberPickerEx>(ResourceIds.Id.minutePicker).also {
            it.maxValue = 59
            it.value = savedInstanceState?.getInt(EXTRA_MIN) ?: times[1]
            it.setOnScrollListener(this)
            it.setOnValueChangedListener(this)
        }
        // Restored picker values are written back so the shown time is the one saved.
        if (savedInstanceState != null) {
            val hour = findViewById<NumberPickerEx>(ResourceIds.Id.hourPicker).value
            val min = findViewById<NumberPickerEx>(ResourceIds.Id.minutePicker).value
            targetTime?.setTargetTime(dowIdx, TimeUtils.toMillis(hour, min, 0))
        }
        // 광고
        banner = BannerAd(findViewById<FrameLayout>(ResourceIds.Id.bannerContainer))
    }

    override fun onDestroy() {
        super.onDestroy()
        banner?.onDestroy()
        banner = null
    }

    override fun onPause() {
        super.onPause()
        banner?.onPause()
    }

    override fun onResume() {
        super.onResume()
        banner?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys are read back by onCreate after recreation.
        outState.putInt(EXTRA_HOUR, findViewById<NumberPickerEx>(ResourceIds.Id.hourPicker).value)
        outState.putInt(EXTRA_MIN, findViewById<NumberPickerEx>(ResourceIds.Id.minutePicker).value)
        outState.putBoolean(EXTRA_ALL_DAY, findViewById<CheckBox>(ResourceIds.Id.allDayCheckBox).isChecked)
    }

    override fun onScrollStateChange(view: NumberPicker, scrollState: Int) {
        // Keeps the latest scroll state on the picker so onValueChange can tell whether a scroll
        // is in progress.
        view.tag = scrollState
        // Saves once when a scroll settles, instead of on every value passed.
        if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            saveTargetTime(view)
        }
    }

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // Changes during an active scroll are skipped; dragging from 10 to 15 saves only at the
        // idle callback. A null tag means no scroll has been reported yet, so the change is saved
        // at once.
        if (picker.tag != null && picker.tag as Int != NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            return
        }
        saveTargetTime(picker)
    }
}
