/*
 * Screen that asks the user to exempt this app from battery optimization, with a button that opens
 * the system request for its own package. Each time the screen resumes, it closes itself if the
 * app lacks the permission to make that request or is already exempt. Every call to finish,
 * including those from onResume, stores the current time and a deny flag in the app preferences.
 */
package kr.co.evrolia.howuse.battery

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import androidx.databinding.DataBindingUtil
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.BatteryOptimizationBinding
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.DateUtils
import prefs.AppPreferences
import timber.log.Timber

class BatterOptimizationActivity : BaseThemeActivity() {

    private lateinit var binding: BatteryOptimizationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_battery_optimization)
        binding.lifecycleOwner = this
        binding.handlers = this

        configureActivityHomeUp()

        binding.batteryOptimizationApply.onClick {
            requestIgnoreBatteryOptimization(packageName)
        }
    }

    override fun onResume() {
        super.onResume()
        // Without a package manager, both checks are skipped and the screen stays open.
        val pm = packageManager ?: return
        val packageName = packageName

        if (PackageManager.PERMISSION_GRANTED != pm.checkPermission(permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, packageName)) {
            finish()
        }

        val pwrm = getSystemService(POWER_SERVICE) as PowerManager

        // True means the system already exempts this package, so there is nothing left to ask.
        val pwrWhitelist = pwrm.isIgnoringBatteryOptimizations(packageName)
        if (pwrWhitelist) {
            finish()
        }
    }

    /**
     * Writes the time and sets batteryOptimizationDeny to true on every exit, whether or not the
     * exemption was granted.
     */
    override fun finish() {
        AppPreferences.instance.apply {
            checkTimeOfBatteryOptimization = DateUtils.format(System.currentTimeMillis())
            batteryOptimizationDeny = true
        }
        super.finish()
    }

    @SuppressLint("BatteryLife")
    private fun requestIgnoreBatteryOptimization(packageName: String) {
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            // The "package:" URI names the app the system dialog should ask about.
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        } catch (e: Exception) {
            // If the request cannot be started, it is only logged and the screen stays open.
            Timber.e(e.message)
        }
    }
}
