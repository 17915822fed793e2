/*
 * Shows the lock settings screen. Small helpers open related setting screens, and onCreate ties
 * four switches to fields of AppPreferences. Each switch starts from its stored value and writes
 * any change back from its listener, so AppPreferences is the only state these switches share with
 * the rest of the app. Two of the switches add a 12-hour commitment: turning one on stores the
 * current time, and turning it off is refused with a toast until more than 12 hours have passed.
 * Both of those switches also check PremiumGuard before they accept a change.
 */
package kr.co.evrolia.howuse.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.SettingLockBinding
import kr.co.evrolia.howuse.decorate.DecorateActivity
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.PremiumGuard
import kr.co.evrolia.howuse.utils.Utils
import app.model.Difficulty as LockDifficulty
import prefs.AppPreferences

class SettingLockActivity : BaseThemeActivity() {

    private lateinit var binding : SettingLockBinding

    /**
     * SettingMainActivity.openLock uses this entry point to reach the screen without a password
     * dialog.
     */
    @Suppress("unused")
    companion object {
        /**
         * A null context starts nothing, because of the safe call.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, SettingLockActivity::class.java))
        }
    }

    /**
     * The binding gets this activity in onCreate, so layout expressions can call these public
     * helpers.
     */
    @Suppress("unused")
    fun openExcludeApps() {
        startActivity(Intent(this, ExcludeAppActivity::class.java))
    }

    @Suppress("unused")
    fun openAvailableApps() {
        startActivity(Intent(this, AvailableAppActivity::class.java))
    }

    @Suppress("unused")
    fun openPasswordSettings() {
        startActivity(Intent(this, SettingPasswordActivity::class.java))
    }

    @Suppress("unused")
    fun openDecorate() {
        // DecorateActivity opens when isSubscriptionActive() returns false; when it returns true,
        // the premium dialog is shown.
        if (!PremiumGuard.isSubscriptionActive()) {
            startActivity(Intent(this, DecorateActivity::class.java))
        } else {
            PremiumGuard.showPremiumDialog(this, supportFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set and the binding assigned before anything below reads binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_setting)
        binding.lifecycleOwner = this
        binding.activity = this
        setSupportActionBar(binding.settingToolbar)
        configureActivityHomeUp()
        // prefs is only a short alias for the AppPreferences object, so every read and write below
        // goes straight to it.
        val prefs = AppPreferences

        // 무료 해제 사용 유무
        binding.settingLockUseFreeLockSwitch.apply {
            // isChecked is set before the listener is attached, so the initial value is not
            // written back as if the user had changed it.
            isChecked = prefs.freeUnlockEnable
            setOnCheckedChangeListener { _, b -> prefs.freeUnlockEnable = b }
        }

        // 잠금 중 잠금해제 된 앱 사용 유무
        binding.settingLockUsingAppOnLockSwitch.apply {
            isChecked = prefs.dataUnLockAppEnable
            setOnCheckedChangeListener { _, b -> prefs.dataUnLockAppEnable = b }
        }

        // 잠금설정 변경 금지 사용 유무
        binding.settingLockPreventToModifyLockSettingSwitch.apply {
            // When basic features are not available, the stored flag is cleared before it is
            // shown, so the switch cannot appear on.
            if (!PremiumGuard.canUseBasicFeatures()) {
                prefs.modifyLockEnable = false
            }

            isChecked = prefs.modifyLockEnable

            // 프리미엄 체크 부분과 12시간 제한 기능 쪽
            setOnCheckedChangeListener { _, b ->
                if (!PremiumGuard.canUseBasicFeatures()) {
                    prefs.modifyLockEnable = false
                    isChecked = false
                    PremiumGuard.showPremiumDialog(this@SettingLockActivity, supportFragmentManager)
                    return@setOnCheckedChangeListener
                }

                // One timestamp is taken per change, so the stored start time and the elapsed-time
                // check use the same clock reading.
                val nowTime = System.currentTimeMillis()

                if (b) {
                    prefs.modifyLockEnable = true
                    prefs.modifyLockEnableTime = nowTime
                } else {
                    // 기간이 지났으면 푼다
                    if (nowTime - prefs.modifyLockEnableTime > 12 * 60 * 60 * 1000) {
                        prefs.modifyLockEnable = false
                    }
                    // 아니면 다시 켜고 남은 시간을 알린다
                    else {
                        // The switch is forced back on in the UI so it matches the flag, which
                        // stays true in this branch.
                        isChecked = true
                        val lessMillis = (12 * 60 * 60 * 1000).toLong() - (nowTime - prefs.modifyLockEnableTime)
                        Utils.showToastWithAppContext(getString(R.string.lock_modify_enable_switch_disable, DurationFormatter.formatHourMinuteSecondLocale(lessMillis)), Toast.LENGTH_LONG)
                    }
                }

            }
        }

        // 잠금 난이도 설정
        binding.settingLockModeSwitch.apply {

            // 제한 대상이면 일반 모드로 되돌린다
            if (PremiumGuard.isSubscriptionActive()) {
                // While isSubscriptionActive() returns true, the stored mode is reset to NORMAL
                // before display.
                prefs.lockMode = LockDifficulty.NORMAL.index
            }

            // Only the HARD index shows as checked; NORMAL or any other stored index shows as
            // unchecked.
            isChecked = prefs.lockMode == LockDifficulty.HARD.index

            // 프리미엄 체크 부분과 12시간 제한 기능 쪽
            setOnCheckedChangeListener { _, b ->
                if (PremiumGuard.isSubscriptionActive()) {
                    // context here is the switch's own context, the activity that hosts it.
                    PremiumGuard.showPremiumDialog(context, supportFragmentManager)
                    isChecked = false
                    return@setOnCheckedChangeListener
                }

                val nowTime = System.currentTimeMillis()

                if (b) {
                    prefs.lockMode = LockDifficulty.HARD.index
                    prefs.lockModeEnableTime = nowTime
                } else {
                    // 기간이 지났으면 푼다
                    if (nowTime - prefs.lockModeEnableTime > 12 * 60 * 60 * 1000) {
                        // This is the same 12-hour rule as above, timed from lockModeEnableTime;
                        // once the window has passed, the mode returns to NORMAL.
                        prefs.lockMode = LockDifficulty.NORMAL.index
                    }
                    // 아니면 다시 켜고 남은 시간을 알린다
                    else {
                        isChecked = true
                        val lessMillis = (12 * 60 * 60 * 1000).toLong() - (nowTime - prefs.lockModeEnableTime)
                        Utils.showToastWithAppContext(getString(R.string.lock_modify_enable_switch_disable, DurationFormatter.formatHourMinuteSecondLocale(lessMillis)), Toast.LENGTH_LONG)
                    }
                }

            }
        }
    }

    /**
     * The Up button closes the screen, and the event still goes to super for its return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
