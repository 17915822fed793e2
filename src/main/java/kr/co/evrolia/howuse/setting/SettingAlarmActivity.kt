/*
 * Shows the notification settings screen: switches and interval labels are filled from
 * AppPreferences when the screen is created, and each change is written straight back to those
 * preferences. The binding exposes the activity to the layout, which reaches onViewClicked and
 * onSwitchChanged; each row handler in onViewClicked toggles its switch or opens a system settings
 * screen. The two repeat intervals are stored in milliseconds, and 0 means the repeat is off. The
 * pickingUsageTime field links showLockTimePicker to the later onTimeChanged callback and is saved
 * across recreation. The exact alarm permission flag is set in onCreate before initData reads it,
 * and it is computed again on every resume.
 */
package kr.co.evrolia.howuse.setting

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.ActivityAlarmBinding
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.lock.LockTimePickerDialogFragment
import kr.co.evrolia.howuse.lock.TimeChangeListener
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.NotiCalmDown
import kr.co.evrolia.howuse.worker.Workers
import prefs.AppPreferences

/**
 * Setting alarm change
 */
class SettingAlarmActivity : BaseThemeActivity(), TimeChangeListener {

    /**
     * Binding
     */
    private lateinit var binding: ActivityAlarmBinding

    /**
     * Picker 이 사용시간 기준이면 true 앱별 사용시간 기준이면 false
     */
    private var pickingUsageTime = false

    /**
     * Android 14 exact alarm 권한이 필요한지 여부
     */
    private var needsExactAlarmPermission = false

    /**
     * 시간 변경 dialog 표시
     */
    private fun showLockTimePicker(isUsageTime: Boolean) {
        // onTimeChanged reads this field to decide which interval preference the picked time
        // belongs to.
        this.pickingUsageTime = isUsageTime
        val usageTime = if (isUsageTime) {
            AppPreferences.instance.usageTimeInterval
        } else {
            AppPreferences.instance.usageAppTimeInterval
        }
        // The stored milliseconds are split into whole hours and leftover minutes, and seconds are
        // dropped. For example, 5,400,000 ms gives hour 1, hourMillis 3,600,000 and minute 30.
        val hour = TimeUnit.MILLISECONDS.toHours(usageTime)
        val hourMillis = TimeUnit.HOURS.toMillis(hour)
        val minute = TimeUnit.MILLISECONDS.toMinutes(usageTime - hourMillis)
        val fragment: Fragment = LockTimePickerDialogFragment()
        // The picker gets the current interval as its starting values under these two keys.
        fragment.arguments = bundleOf(
                "EXTRA_TIME_HOUR" to hour.toInt(),
                "EXTRA_TIME_MINUTE" to minute.toInt()
        )
        // Committing with state loss allowed means the dialog can still be added after state is
        // saved without throwing.
        supportFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            add(fragment, "LockTimePickerDialogFragment")
        }.commitAllowingStateLoss()
    }

    /**
     * 데이터 초기화
     */
    private fun initData() {
        // On the first call the flag was already set in onCreate, so the banner shows only on API
        // 34+ when exact alarms can't be scheduled.
        binding.settingAlarmPermission.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && needsExactAlarmPermission) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val appPref = AppPreferences.instance
        with(binding) {

            // switch 설정
            settingAlarmControlSwitch.isChecked = appPref.notificationEnable
            settingAlarmTodaySwitch.isChecked = appPref.wiseTodayEnable
            settingAlarmTodayReportSwitch.isChecked = appPref.dailyReportEnable
            // Any nonzero stored interval turns its repeat switch on, and 0 turns it off.
            settingAlarmRepeatAlarmSwitch.isChecked = appPref.usageTimeInterval != 0L
            settingAlarmAppRepeatAlarmSwitch.isChecked = appPref.usageAppTimeInterval != 0L
            settingAlarmRepeatInterval.visibility = if (settingAlarmRepeatAlarmSwitch.isChecked) {
                View.VISIBLE
            } else {
                View.GONE
            }
            settingAlarmAppRepeatInterval.visibility = if (settingAlarmAppRepeatAlarmSwitch.isChecked) {
                View.VISIBLE
            } else {
                View.GONE
            }
            settingAlarmDayLockSwitch.isChecked = appPref.allLockBeforeNotiEnable
            settingAlarmBeforeAlarmSwitch.isChecked = appPref.appLockBeforeNotiEnable
            settingAlarmAfterAlarmSwitch.isChecked = appPref.unlockNotiEnable
            settingAlarmHabitSwitch.isChecked = appPref.habitNotiEnable

            // 간격 텍스트 초기화
            val timeFormatter = DurationFormatter.instance
            // Both labels are filled even when they are hidden, so a label is already correct when
            // its switch is turned on.
            settingAlarmRepeatInterval.text = timeFormatter.formatLockSetting(appPref.usageTimeInterval)
            settingAlarmAppRepeatInterval.text = timeFormatter.formatLockSetting(appPref.usageAppTimeInterval)
            // The detail section follows the master notification switch.
            settingAlarmDetailWrap.visibility = if (settingAlarmControlSwitch.isChecked) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // 사용시간 간격 변경
            settingAlarmRepeatInterval.setOnClickListener {
                showLockTimePicker(true)
            }
            // 앱별 사용시간 간격 변경
            settingAlarmAppRepeatInterval.setOnClickListener {
                showLockTimePicker(false)
            }
        }
    }

    /**
     * switch 버튼 클릭
     * - 레이아웃을 클릭하여도 작동됨
     */
    fun onSwitchChanged(v: CompoundButton?, checked: Boolean) {
        // The sender's id is compared with each switch. A null view or an unmatched id changes
        // nothing.
        when (v?.id) {
            binding.settingAlarmControlSwitch.id -> {
                AppPreferences.instance.notificationEnable = checked
                binding.settingAlarmDetailWrap.visibility = if (checked) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            binding.settingAlarmTodaySwitch.id -> {
                AppPreferences.instance.wiseTodayEnable = checked
            }
            binding.settingAlarmTodayReportSwitch.id -> {
                AppPreferences.instance.dailyReportEnable = checked
                // The daily report work is scheduled only when the switch is turned on. Turning it
                // off only clears the preference here.
                if (checked) {
                    Workers.Periodic.scheduleDailyReport(this)
                }
            }
            binding.settingAlarmRepeatAlarmSwitch.id -> {
                if (checked) {
                    val appPref = AppPreferences.instance
                    // Turning the repeat on sets a default of one hour, because turning it off
                    // stored 0 and kept no earlier value.
                    appPref.usageTimeInterval = TimeUnit.HOURS.toMillis(1)
                    binding.settingAlarmRepeatInterval.text = DurationFormatter.instance.formatLockSetting(appPref.usageTimeInterval)
                } else {
                    AppPreferences.instance.usageTimeInterval = 0
                }
                binding.settingAlarmRepeatInterval.visibility = if (checked) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            binding.settingAlarmAppRepeatAlarmSwitch.id -> {
                if (checked) {
                    val appPref = AppPreferences.instance
                    // The per-app repeat restarts at a default of five minutes, and its label is
                    // refreshed to match.
                    appPref.usageAppTimeInterval = TimeUnit.MINUTES.toMillis(5)
                    binding.settingAlarmAppRepeatInterval.text = DurationFormatter.instance.formatLockSetting(appPref.usageAppTimeInterval)
                } else {
                    AppPreferences.instance.usageAppTimeInterval = 0
                }
                binding.settingAlarmAppRepeatInterval.visibility = if (checked) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            binding.settingAlarmDayLockSwitch.id -> {
                AppPreferences.instance.allLockBeforeNotiEnable = checked
            }
            binding.settingAlarmBeforeAlarmSwitch.id -> {
                AppPreferences.instance.appLockBeforeNotiEnable = checked
            }
            binding.settingAlarmAfterAlarmSwitch.id -> {
                AppPreferences.instance.unlockNotiEnable = checked
            }
            binding.settingAlarmHabitSwitch.id -> {
                AppPreferences.instance.habitNotiEnable = checked
            }
        }
    }

    /**
     * 알림 간격 시간 변경
     */
    override fun onTimeChanged(
            hour: Int,
            minute: Int,
            type: Boolean
    ) {
        // The picked time is converted back to milliseconds. For example, hour 1 and minute 30
        // give 3,600,000 + 1,800,000 = 5,400,000. Picking 0:00 stores 0, which initData later
        // reads as the repeat being off.
        val hourMillis = TimeUnit.HOURS.toMillis(hour.toLong())
        val minuteMillis = TimeUnit.MINUTES.toMillis(minute.toLong())
        if (pickingUsageTime) {
            AppPreferences.instance.usageTimeInterval = hourMillis + minuteMillis
            // This label is built from a string resource with the raw hour and minute, not through
            // DurationFormatter as in initData.
            binding.settingAlarmRepeatInterval.text = getString(R.string.setting_lock_time, hour, minute)
        } else {
            AppPreferences.instance.usageAppTimeInterval = hourMillis + minuteMillis
            binding.settingAlarmAppRepeatInterval.text = getString(R.string.setting_lock_time, hour, minute)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alarm)
        binding.lifecycleOwner = this
        binding.activity = this

        // set toolbar
        setSupportActionBar(binding.alarmToolbar)
        configureActivityHomeUp()

        // exact alarm 권한 확인
        val manager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The flag is computed here and refreshed again in onResume. && skips
        // canScheduleExactAlarms below API 34. initData reads the flag, so it must run after this
        // line.
        needsExactAlarmPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !manager.canScheduleExactAlarms()
        // This restores which interval the picker was editing, so a picker result after recreation
        // still updates the matching preference.
        pickingUsageTime = savedInstanceState?.getBoolean("pickingUsageTime") ?: false
        // set data
        initData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved value is read back under the same key in onCreate.
        outState.putBoolean("pickingUsageTime", pickingUsageTime)
    }

    override fun onResume() {
        super.onResume()
        val manager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The check runs again on every resume, so returning from the system screen after granting
        // the permission hides the banner.
        needsExactAlarmPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !manager.canScheduleExactAlarms()
        // The version check is already part of the flag, so the flag alone decides visibility
        // here.
        binding.settingAlarmPermission.visibility = if (needsExactAlarmPermission) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 툴바의 뒤로가기 버튼 등의 이벤트 처리
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button closes the screen. The superclass is still called and its result
        // is returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 뷰 클릭시 이벤트 처리
     */
    fun onViewClicked(v: View?) {
        when (v?.id) {
            // Tapping a row toggles its switch, so the change follows the same path as tapping the
            // switch itself.
            binding.settingAlarmControlWrap.id -> binding.settingAlarmControlSwitch.toggle()
            binding.settingAlarmTodayWrap.id -> binding.settingAlarmTodaySwitch.toggle()
            binding.settingAlarmTodayReportWrap.id -> binding.settingAlarmTodayReportSwitch.toggle()
            binding.settingAlarmRepeatAlarmWrap.id -> binding.settingAlarmRepeatAlarmSwitch.toggle()
            binding.settingAlarmDayLockWrap.id -> binding.settingAlarmDayLockSwitch.toggle()
            binding.settingAlarmBeforeAlarmWrap.id -> binding.settingAlarmBeforeAlarmSwitch.toggle()
            binding.settingAlarmAfterAlarmWrap.id -> binding.settingAlarmAfterAlarmSwitch.toggle()
            // Two rows open this app's notification settings, and the third row opens the system
            // notification settings.
            binding.settingAlarmUseTimeOffWrap.id -> NotiCalmDown.openAppNotificationSettings(this)
            binding.settingAlarmRemainLockTimeOffWrap.id -> NotiCalmDown.openAppNotificationSettings(this)
            binding.settingAlarmOffFloatWrap.id -> NotiCalmDown.openSystemNotificationSettings(this)
            binding.settingAlarmPermission.id -> {
                // The system request screen opens only on API 34+ and only while the permission is
                // still missing. Otherwise the click does nothing.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || !needsExactAlarmPermission) {
                    return
                }
                startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
            }
        }
    }
}
