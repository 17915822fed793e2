package kr.co.evrolia.howuse.setting

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import androidx.databinding.DataBindingUtil
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.ActivityControlBinding
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.policy.PolicyReceiver

/**
 * Control settings: this app's accessibility service and its device admin (which keeps the app
 * from being removed while a lock runs). Each switch shows the current state; tapping it opens the
 * step that changes it.
 */
class SettingControlActivity : BaseThemeActivity() {

    private lateinit var binding: ActivityControlBinding

    private val adminComponent get() = ComponentName(this, PolicyReceiver::class.java)
    private val policyManager get() = getSystemService(Context.DEVICE_POLICY_SERVICE) as? DevicePolicyManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_control)
        binding.lifecycleOwner = this
        binding.setActivity(this)
        setSupportActionBar(binding.controlToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        configureActivityHomeUp()
        binding.settingControlDeviceAdminSwitch.setOnClickListener { onDeviceAdminClick() }
        binding.settingControlAccessibilitySwitch.setOnClickListener {
            startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            updateSwitches()
        }
    }

    override fun onResume() {
        super.onResume()
        updateSwitches()
    }

    fun updateSwitches() {
        binding.settingControlDeviceAdminSwitch.isChecked = policyManager?.isAdminActive(adminComponent) == true
        val manager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        binding.settingControlAccessibilitySwitch.isChecked = manager
            ?.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
            ?.any { it.resolveInfo?.serviceInfo?.packageName == packageName } == true
    }

    /** Inactive: the dialog explains and asks the system; active: this app gives the right up. */
    private fun onDeviceAdminClick() {
        val manager = policyManager
        if (manager?.isAdminActive(adminComponent) == true) {
            manager.removeActiveAdmin(adminComponent)
        } else {
            DeviceAdminDialogFragment().show(supportFragmentManager, DeviceAdminDialogFragment.TAG)
        }
        updateSwitches()
    }

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, SettingControlActivity::class.java))
        }
    }
}
