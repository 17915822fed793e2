/*
 * Settings screen for the daily report: an hour picker and a notification-sound switch, both saved
 * to AppPreferences. A change of hour is saved, and the periodic daily-report work rescheduled,
 * only once the picker settles. The scroll listener stores the scroll state in the picker's tag
 * and saves on idle. The value listener saves only when no scroll is in progress, so dragging
 * through several hours causes a single save at the end. The switch writes its preference at once
 * without rescheduling.
 */
package kr.co.evrolia.howuse.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.NumberPicker
import androidx.databinding.DataBindingUtil
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.DailyReportSettingBinding
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.internals.onCheckedChange
import kr.co.evrolia.howuse.worker.Workers
import prefs.AppPreferences

class DailyReportSettingActivity : BaseThemeActivity(), NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {


    companion object {

        /**
         * With a null context the intent is built but nothing is started.
         */
        fun start(context: Context?) {
            val intent = Intent(context, DailyReportSettingActivity::class.java)
            context?.startActivity(intent)
        }
    }

    private lateinit var binding: DailyReportSettingBinding

    private fun initView() {
        // minValue keeps its default of 0, so the picker offers hours 0–23.
        binding.pickerReportHour.maxValue = 23
        binding.pickerReportHour.value = AppPreferences.dailyReportTime.toInt()
        binding.pickerReportHour.setOnValueChangedListener(this)
        binding.pickerReportHour.setOnScrollListener(this)

        binding.dailyReportNotiSwicth.isChecked = AppPreferences.dailyReportSoundEnable
        binding.dailyReportNotiSwicth.onCheckedChange { _, checked ->
            AppPreferences.dailyReportSoundEnable = checked
        }
    }

    private fun saveSettings() {
        // Every save reschedules the worker so that it picks up the new hour.
        AppPreferences.dailyReportTime = binding.pickerReportHour.value.toLong()
        Workers.Periodic.scheduleDailyReport(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_daily_report_setting)
        setSupportActionBar(binding.dailyReportSettingToolbar)
        configureActivityHomeUp()
        initView()
    }

    override fun onScrollStateChange(view: NumberPicker, scrollState: Int) {
        // The tag holds the latest scroll state, which onValueChange reads.
        view.tag = scrollState
        when (scrollState) {
            // 스크롤 종료
            NumberPicker.OnScrollListener.SCROLL_STATE_IDLE -> saveSettings()
        }
    }

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // The tag is null before any scroll, so a value change with no scroll saves at once.
        if (picker.tag == null || picker.tag as Int == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            saveSettings()
        }
    }

}
