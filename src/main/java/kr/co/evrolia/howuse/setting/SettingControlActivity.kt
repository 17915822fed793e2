package kr.co.evrolia.howuse.setting

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.accessibility.AccessibilityManager
import androidx.databinding.DataBindingUtil
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.ActivityControlBinding
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.policy.PolicyReceiver

/**
 * Control settings: the accessibility service and the device admin that keeps the app from being
 * removed. Each switch shows whether the system has it on; tapping one asks the system to change it.
 */
class SettingControlActivity : BaseThemeActivity() {

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, SettingControlActivity::class.java))
        }
    }

    private lateinit var binding: ActivityControlBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_control)
        binding.setActivity(this)
        setSupportActionBar(binding.controlToolbar)
        configureActivityHomeUp()
        binding.settingControlDeviceAdminSwitch.setOnClickListener { onDeviceAdminClicked() }
        binding.settingControlAccessibilitySwitch.setOnClickListener {
            // The switch only follows the system setting, which the dialog leads to.
            updateSwitches()
            AccessibilityDialogFragment().show(supportFragmentManager, AccessibilityDialogFragment.TAG)
        }
    }

    override fun onResume() {
        super.onResume()
        // Either setting may have changed in the system screens.
        updateSwitches()
    }

    fun updateSwitches() {
        binding.settingControlDeviceAdminSwitch.isChecked = isDeviceAdminActive()
        binding.settingControlAccessibilitySwitch.isChecked = isAccessibilityServiceEnabled()
    }

    private fun onDeviceAdminClicked() {
        val manager = getSystemService(Context.DEVICE_POLICY_SERVICE) as? DevicePolicyManager
        if (isDeviceAdminActive()) {
            manager?.removeActiveAdmin(ComponentName(this, PolicyReceiver::class.java))
            updateSwitches()
            binding.settingControlDeviceAdminSwitch.isChecked = false
            return
        } else {
            DeviceAdminDialogFragment().show(supportFragmentManager, DeviceAdminDialogFragment.TAG)
        }
        updateSwitches()
    }

    private fun isDeviceAdminActive(): Boolean {
        val manager = getSystemService(Context.DEVICE_POLICY_SERVICE) as? DevicePolicyManager
        return manager != null && manager.isAdminActive(ComponentName(this, PolicyReceiver::class.java))
    }

    private fun isAccessibilityServiceEnabled(): Boolean {
        val manager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return false
        return manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            .any { it.resolveInfo?.serviceInfo?.packageName == packageName }
    }
}
