/*
 * Runs the main settings hub. Buttons in the data-bound layout open each settings section, and
 * lock, general and control settings are put behind a password dialog whenever a password is set.
 * The dialog is told which section was asked for through a "type" argument: 3, 4 or 5. The screen
 * also shows a control level worked out from whether this app's accessibility service and device
 * admin are on, recomputed on each resume. It hosts an ad banner, which is released in onDestroy.
 */
package kr.co.evrolia.howuse.setting

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ad.BannerLifeCycle
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.SettingMainBinding
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.policy.PolicyReceiver
import kr.co.evrolia.howuse.utils.PremiumGuard
import prefs.AppPreferences

class SettingMainActivity : BaseThemeActivity() {

    private lateinit var binding: SettingMainBinding
    /**
     * This holds the last password dialog shown, so a new request can dismiss it first.
     */
    private var passwordDialog: PasswordDialogFragment? = null
    /**
     * The banner is kept so onDestroy can release it; it is nulled afterwards.
     */
    private var adBanner: BannerLifeCycle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_main)
        setSupportActionBar(binding.settingToolbar)
        configureActivityHomeUp()
        binding.lifecycleOwner = this
        binding.settingMainActivity = this

        // The banner containers are looked up by id rather than through the binding.
        adBanner = BannerLifeCycle(findViewById<ViewGroup>(R.id.setting_ad_banner), findViewById(R.id.setting_ad_banner_root))

        // This runs again in onResume, so the label refreshes whenever the user comes back to this
        // screen.
        updateControlLevelText()

        binding.versionTitle.text = getString(R.string.setting_main_version_title, "5.1.33")
        binding.versionDesc.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        adBanner?.onDestroy()
        adBanner = null
    }

    // 알람 접근 버튼
    fun openAlarm() {
        startActivity(Intent(this, SettingAlarmActivity::class.java))
    }

    // 저장잠금 버튼
    fun openSaveLock() {
        startActivity(Intent(this, SettingSaveLockActivity::class.java))
    }

    // 잠금버튼
    fun openLock() {
        val prefs = AppPreferences

        // 비밀번호가 설정되어 있으면 다이얼로그 요청
        if ((prefs.newPassword != null && !prefs.passwordPass) || prefs.password != null) {
            // 4 is the type code sent for the lock section; general uses 3 and control uses 5.
            showPasswordDialog(4)
        }
        // 아닐경우는 액티비티로 이동
        else {
            SettingLockActivity.start(this)
        }
    }

    // 일반버튼
    fun openGeneral() {
        val prefs = AppPreferences
        // 비밀번호가 설정되어 있으면 다이얼로그 요청
        if ((prefs.newPassword != null && !prefs.passwordPass) || prefs.password != null) {
            showPasswordDialog(3)
        }
        // 아닐경우는 액티비티로 이동
        else {
            startActivity(Intent(this, SettingGeneralActivity::class.java))
        }
    }

    // 제어버튼
    fun openControl() {
        val prefs = AppPreferences

        // 비밀번호가 설정되어 있으면 다이얼로그 요청
        if ((prefs.newPassword != null && !prefs.passwordPass) || prefs.password != null) {
            showPasswordDialog(5)
        }
        // 아닐경우는 액티비티로 이동
        else {
            SettingControlActivity.start(this)
        }
    }

    // 화면 잠금
    fun openLockScreen() {
        startActivity(Intent(this, SettingLockScreenActivity::class.java))
    }

    // 백업 설정
    fun openBackup() {
        // A true result from isSubscriptionActive() shows the premium dialog; false opens backup
        // settings.
        if (PremiumGuard.isSubscriptionActive()) {
            PremiumGuard.showPremiumDialog(this, supportFragmentManager)
        } else {
            startActivity(Intent(this, SettingBackupActivity::class.java))
        }
    }

    // 기존 비밀번호 다이얼로그를 닫고 새로 띄운다
    private fun showPasswordDialog(type: Int) {
        // dismissAllowingStateLoss does not throw if the activity has already saved its state, so
        // the old dialog can always be closed.
        passwordDialog?.dismissAllowingStateLoss()
        val dialog = PasswordDialogFragment().apply {
            arguments = bundleOf("type" to type)
        }
        passwordDialog = dialog
        // The fixed tag names the fragment in the FragmentManager; the reference kept in
        // passwordDialog is what gets dismissed.
        dialog.show(supportFragmentManager, "PasswordDialogFragment")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        updateControlLevelText()
    }

    // 제어수준 텍스트 변경
    private fun updateControlLevelText() {
        // Both checks true gives high, both false gives low, and exactly one true gives normal.
        binding.controlLevel.text = when {
            isAccessibilityServiceEnabled() && isDeviceAdminActive() -> getString(R.string.control_level_high)
            !isAccessibilityServiceEnabled() && !isDeviceAdminActive() -> getString(R.string.control_level_low)
            else -> getString(R.string.control_level_normal)
        }
    }

    /**
     * Returns *true* if the `our` accessibility service is enabled.
     * Otherwise returns *false*.
     */
    private fun isAccessibilityServiceEnabled(): Boolean {
        val manager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return false
        // Only enabled services whose feedback type includes spoken feedback are returned, so a
        // service with other feedback types would not be counted.
        val enabledServices = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)

        return enabledServices.any {
            // A service matches by package name, so any enabled service from this app's package
            // counts.
            it.resolveInfo?.serviceInfo?.packageName == packageName
        }
    }

    /**
     * Returns *true* if the `our` device admin is enabled.
     * Otherwise returns *false*.
     */
    private fun isDeviceAdminActive(): Boolean {
        // PolicyReceiver is the component checked for device-admin status.
        val component = ComponentName(this, PolicyReceiver::class.java)
        val manager = (getSystemService(Context.DEVICE_POLICY_SERVICE)) as? DevicePolicyManager
        // A missing DevicePolicyManager is treated as admin not active.
        return manager != null && manager.isAdminActive(component)
    }

}
