package kr.co.evrolia.howuse.setting

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.NumberPicker
import androidx.databinding.DataBindingUtil
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.DataLimitSettingBinding
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import prefs.AppPreferences

/**
 * Monthly mobile data limit: on or off, the amount (GB and MB pickers, kept as MB in
 * dataLimitByteMB) and the day of the month the count starts again.
 */
class SettingDataLimitActivity : BaseThemeActivity() {

    private lateinit var binding: DataLimitSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_data_limit_setting)
        setSupportActionBar(binding.dataLimitToolbar)
        configureActivityHomeUp()
        val prefs = AppPreferences.instance
        binding.dataLimitValueGb.apply {
            minValue = 0
            maxValue = 999
            value = (prefs.dataLimitByteMB / 1024).toInt()
        }
        binding.dataLimitValueMb.apply {
            minValue = 0
            maxValue = 1023
            value = (prefs.dataLimitByteMB % 1024).toInt()
        }
        binding.dataLimitResetDayValue.apply {
            minValue = 1
            maxValue = 31
            value = prefs.getDataLimitResetDay().toInt()
        }
        binding.dataLimitSwitch.isChecked = prefs.dataLimitEnable
        updateSettingVisibility(prefs.dataLimitEnable)
        // The binding routes the switch and picker events here from now on.
        binding.setActivity(this)
    }

    fun onDataLimitSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        AppPreferences.instance.dataLimitEnable = isChecked
        updateSettingVisibility(isChecked)
    }

    fun onDataLimitValueChanged(picker: NumberPicker, oldValue: Int, newValue: Int) {
        val prefs = AppPreferences.instance
        if (picker === binding.dataLimitResetDayValue) {
            prefs.setDataLimitResetDay(newValue.toLong())
        } else {
            prefs.dataLimitByteMB = binding.dataLimitValueGb.value * 1024L + binding.dataLimitValueMb.value
        }
    }

    private fun updateSettingVisibility(enabled: Boolean) {
        binding.dataLimitSettingWrap.visibility = if (enabled) View.VISIBLE else View.GONE
    }
}
