/*
 * Manages the list of apps that may run only at certain times, plus a daily window during which
 * those settings cannot be edited. onCreate sets up the binding, the folder adapter and every
 * click handler, then fills the window title and starts streaming apps into the adapter. The
 * switch and the window hours live in AppPreferences and are shared by the switch listener,
 * getModifyDisabledMessage and updateModifyTitle. Turning the switch off is refused until 12 hours
 * after it was turned on. Opening the time picker is refused while the current time is inside the
 * stored window.
 */
package kr.co.evrolia.howuse.setting

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.AvailableAppBinding
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.LockModifyHelpDialogFragment
import kr.co.evrolia.howuse.lock.screen.LockScreenFolderAdapter
import prefs.AppPreferences
import kr.co.evrolia.howuse.realm.ValueApp
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.LockDialogs
import kr.co.evrolia.howuse.utils.Utils
import kr.co.evrolia.howuse.utils.DateUtils.startOfDayMillis

/** * 특정 시간대에만 실행 가능 */
class AvailableAppActivity : BaseThemeActivity() {

    private lateinit var binding: AvailableAppBinding
    private var lockScreenAdapter: LockScreenFolderAdapter? = null
    private var addFolderFragment: AvailableAddFolderFragment? = null
    private var timePickerFragment: AvailableModifyTimeDialog? = null
    private var isPriorityMode = false
    /**
     * Holds the running app collector so that a later load can cancel it before starting a new
     * one.
     */
    private var availableJob: Job? = null

    /** 우선순위에 따라 그룹 순서 변경 */
    private fun updatePriorityMode(mode: Boolean) {
        isPriorityMode = mode
        if (isPriorityMode) {
            binding.priority.isVisible = false
            binding.priorityCheck.isVisible = true
        } else {
            binding.priority.isVisible = true
            binding.priorityCheck.isVisible = false
            // Groups are saved only when leaving priority mode, so a reordering is stored once the
            // user taps the check button.
            lockScreenAdapter?.saveGroups()
        }
        lockScreenAdapter?.setPriority(mode)
    }

    /** 수정 불가능 메세지 */
    fun getModifyDisabledMessage(): String? {
        var message: String? = null
        val now = System.currentTimeMillis()
        val today = LocalDate.now()
        val todayStart = startOfDayMillis(today)
        val startTime = AppPreferences.availableModifyStart
        val endTime = AppPreferences.availableModifyEnd
        // Hours become milliseconds from today's midnight. For example, start 9 gives todayStart
        // plus 32,400,000.
        val startTimeMillis = todayStart + startTime * 60L * 60L * 1000
        val endTimeMillis = todayStart + endTime * 60L * 60L * 1000
        // The window is half-open, [start, end). If end is not after start, no moment matches and
        // null is returned. A null result means editing is allowed.
        if (AppPreferences.modifyAvailableEnable && startTimeMillis <= now && now < endTimeMillis) {
            message = getString(R.string.available_modify_disable_contents, startTime, endTime)
        }
        return message
    }

    /** 수정 가능 항목 타이틀 변경 */
    fun updateModifyTitle() {
        val start = AppPreferences.availableModifyStart
        val end = AppPreferences.availableModifyEnd
        // Both values at 0, which is what turning the switch off stores, count as no window set.
        if (start <= 0 && end <= 0) {
            binding.modifyIcon.isVisible = true
            binding.modifyContents.text = getString(R.string.available_modify_no_setting_contents)
        } else {
            binding.modifyIcon.isVisible = false
            binding.modifyContents.text = getString(R.string.available_modify_disable_title, start, end)
        }
    }

    /** 관리하고 있는 앱 표시 */
    private fun loadAvailableApps() {
        val results = ValueApp.getFloatingApps()
        // Cancelling first keeps a single collector feeding the adapter.
        availableJob?.cancel()
        availableJob = lifecycleScope.launch(Dispatchers.IO) {

            val state = results.asFlow()
            state.collect {
                // Each emitted list is handed to the adapter on the main thread while collection
                // runs on IO.
                withContext(Dispatchers.Main) {
                    lockScreenAdapter?.setPermitApps(it.list)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_available_app)
        setSupportActionBar(binding.toolbar)
        configureActivityHomeUp()
        val folderList = binding.appFolderList
        lockScreenAdapter = LockScreenFolderAdapter(this, this, 1, folderList)
        folderList.layoutManager = LinearLayoutManager(this)
        folderList.adapter = lockScreenAdapter

        // 수정 가능 시간 허용 여부 스위치 설정
        binding.modifySwitch.isChecked = AppPreferences.modifyAvailableEnable
        // The section's visibility follows the restored switch state.
        binding.modifyContentsParent.isVisible = binding.modifySwitch.isChecked
        binding.modifySwitch.setOnCheckedChangeListener { _, checked ->
            val currentTime = System.currentTimeMillis()
            if (checked) {
                binding.modifyContentsParent.isVisible = true
                AppPreferences.modifyAvailableEnable = true
                // Stores when the switch was turned on. The 12-hour lock on turning it off counts
                // from this time.
                AppPreferences.modifyAvailableEnableTime = currentTime
            } else {
                // 켠 뒤 12시간이 지나야 끌 수 있음
                if (currentTime - AppPreferences.modifyAvailableEnableTime > 43200000L) {
                    binding.modifyContentsParent.isVisible = false
                    AppPreferences.modifyAvailableEnable = false
                    // Zero start and end are the values that updateModifyTitle treats as unset.
                    AppPreferences.availableModifyStart = 0 // 수정 시작 시간 초기화
                    AppPreferences.availableModifyEnd = 0 // 수정 종료 시간 초기화
                } else {
                    // Turning the switch off too early puts it back on.
                    binding.modifySwitch.isChecked = true
                    // For example, if the switch was enabled 3 hours ago, 43,200,000 minus
                    // 10,800,000 leaves 32,400,000 ms, shown as 9 hours.
                    val remainMillis = 43200000L - (currentTime - AppPreferences.modifyAvailableEnableTime)
                    Utils.showToastWithAppContext(getString(R.string.lock_modify_enable_switch_disable, DurationFormatter.instance.formatHourMinuteSecondLocale(remainMillis)), Toast.LENGTH_LONG)
                }
            }
        }

        // 도움말
        binding.modifyHelp.onClick {
            LockModifyHelpDialogFragment()
                .show(supportFragmentManager, "LockModifyHelpDialogFragment")
        }

        // 우선순위 수정
        binding.priority.onClick {
            updatePriorityMode(true)
            // The modify-time section stays hidden while groups are being reordered.
            binding.modifyParent.isVisible = false
        }

        // 우선순위 수정 완료
        binding.priorityCheck.onClick {
            updatePriorityMode(false)
            binding.modifyParent.isVisible = true
        }

        // 앱 추가
        binding.appFolderAdd.setOnClickListener {
            // Any earlier add-folder dialog is dismissed so that only one is shown and tracked.
            addFolderFragment?.dismissAllowingStateLoss()
            val freeAddFolderFragment = AvailableAddFolderFragment()
            addFolderFragment = freeAddFolderFragment
            freeAddFolderFragment.show(supportFragmentManager, "AvailableAddFolderFragment")
        }

        // 수정 시간
        binding.modifyParent.onClick {
            // Taps do nothing while the restriction switch is off.
            if (!binding.modifySwitch.isChecked) return@onClick
            val message = getModifyDisabledMessage()
            val context = this@AvailableAppActivity
            // Inside the active window the message is shown instead of the time picker.
            if (message != null) {
                LockDialogs.showMessageWithClose(context, null, message)
            } else {
                // As with the folder dialog, an earlier picker is dismissed so that only one
                // instance exists.
                timePickerFragment?.dismissAllowingStateLoss()
                val newTimePickerFragment = AvailableModifyTimeDialog()
                timePickerFragment = newTimePickerFragment
                newTimePickerFragment.show(supportFragmentManager, "LockTimePickerDialogFragment")
            }

        }
        // The title reflects the stored hours before the app list starts loading.
        updateModifyTitle()
        loadAvailableApps()
    }
}
