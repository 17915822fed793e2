/*
 * Runs the general settings screen: onCreate inflates the layout through data binding, hands this
 * activity to the layout as settingActivity and restores the start-day selection and menu bar
 * switch. The public handlers turn clicks, switch changes and seek bar moves into AppPreferences
 * writes, local broadcasts, dialogs or other screens. Old-data deletion runs in a coroutine on
 * lifecycleScope and posts a notification when it finishes. onResume refreshes the battery
 * optimization row and the quick launch summary each time the screen returns.
 */
package kr.co.evrolia.howuse.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.welrilio.sap.utils.Sap_Func

import java.time.LocalDate
import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.databinding.GeneralSettingsBinding
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.notification.Notifications
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.Utils

import prefs.AppPreferences

import timber.log.Timber

class SettingGeneralActivity : BaseDBActivity() {

    companion object {
        /**
         * These values are stored in startDayOfWeek, and their order matches the positions of
         * dayOfWeek6, dayOfWeek0 and dayOfWeek1 in initViews, so the stored value picks which view
         * is selected on reload.
         */
        const val REPEAT_ALL_WEEK = 0
        const val REPEAT_WEEKDAY = 1
        const val REPEAT_CUSTOM = 2
    }

    private lateinit var binding: GeneralSettingsBinding
    /**
     * Kept so that opening the theme picker again dismisses the previous fragment first.
     */
    private var themeFragment: ChangeThemeFragment? = null
    /**
     * Holds the latest delete dialog; the confirm dialog overwrites the reference to the list
     * dialog.
     */
    private var dialog: AlertDialog? = null

    /**
     * Request battery usage optimization off
     */
    @SuppressLint("BatteryLife")
    private fun requestIgnoreBatteryOptimization(packName: String) {
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                // The package: URI names the app that the system prompt asks about.
                data = Uri.parse("package:$packName")
            }
            startActivity(intent)
        } catch (e: Exception) {
            // A failure to start the prompt, such as no activity handling the action, is only
            // logged.
            Timber.e(e.message)
        }
    }

    /**
     * delete old data
     */
    private fun asyncRemove(millis: Long) = lifecycleScope.launch(Dispatchers.Default) {
        val date = LocalDate.now()
        // The cutoff counts back from today's date as epoch millis, so a 30-day age deletes rows
        // whose st or at is earlier than that value minus 30 days.
        val dateMillis = DateUtils.toEpochMillis(date)
        // Both tables change in one transaction; vacuum runs afterwards because SQLite cannot
        // vacuum inside a transaction.
        runInTransaction { db ->
            if (millis > 0) {
                val oldDay = (dateMillis - millis).toString()
                db.delete("applogs", "st<?", arrayOf(oldDay))
                db.delete("traffics", "at<?", arrayOf(oldDay))
            }

            //If your internet has been used in the year 2050, you have a very good internet.
            db.delete("applogs", "?<=st", arrayOf("2524608000000"))
            // Rows at or after the fixed cutoff are removed from both tables on every call,
            // whatever millis is.
            db.delete("traffics", "?<=at", arrayOf("2524608000000"))
        }
        getDatabase()?.execSQL("vacuum")
        // The completion notification is posted from the main dispatcher only after the vacuum
        // returns.
        withContext(Dispatchers.Main) {
            Notifications.showDeleteOldDataCompleted(this@SettingGeneralActivity)
        }
    }

    fun onViewClicked(v: View?) {
        // A null view or an id that matches none of these branches does nothing.
        when (v?.id) {
            // Tapping the row wrapper toggles its switch rather than changing the preference here.
            binding.settingGeneralQuickWrap.id -> binding.settingGeneralQuickSwitch.toggle()
            binding.settingGeneralThemeContainer.id -> showChangeThemeDialog()
            binding.settingGeneralQuickSetContainer.id -> openQuickAppSettings()
            binding.settingGeneralVolumeManageContainer.id -> showDeleteOldDataDialog()
            binding.settingGeneralDataLimit.id -> openDataLimitSettings()
            binding.settingGeneralBatteryOptimization.id -> requestIgnoreBatteryOptimization(packageName)
            binding.settingGeneralMenuBarContainer.id -> binding.settingGeneralMenuBarSwitch.toggle()
        }
    }

    private fun isBatteryOptimizationIgnored(): Boolean {
        // Returning true hides the battery row in onResume.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Only checked on Android 9 and later
            return true
        }
        val packageManager = packageManager
        val packageName = packageName
        return if (packageManager == null
            || PackageManager.PERMISSION_GRANTED != packageManager.checkPermission(
                android.Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                packageName
            )
        ) {
            // Without the permission the app is treated as already ignored, so the row stays
            // hidden.
            true
        } else {
            (getSystemService(Context.POWER_SERVICE) as PowerManager)
                .isIgnoringBatteryOptimizations(packageName)
        }
    }

    /**
     * initialization view
     */
    private fun initViews() = with(binding) {
        // The list index doubles as the stored value, so a stored 1 selects dayOfWeek0.
        listOf(dayOfWeek6, dayOfWeek0, dayOfWeek1).forEachIndexed { index, view ->
            view.isSelected = (AppPreferences.instance.startDayOfWeek == index)
            updateTextColor(view)
        }

        settingGeneralMenuBarSwitch.isChecked = Sap_Func.isNotiBarState(this@SettingGeneralActivity)
    }

    /**
     * delete old data
     */
    private fun showDeleteOldDataDialog() {
        // Gives 24 entries, where entry i reads as i months; the which index passed on is
        // zero-based.
        val items = (1..24)
            .map { index -> resources.getQuantityString(R.plurals.setting_delete_old_data_month, index, index) }
            .toTypedArray()
        val activity = this
        dialog = AlertDialog.Builder(this)
            .setTitle(R.string.setting_delete_old_data_title)
            .setItems(items) { d, which: Int -> showDeleteOldDataConfirmDialog(activity, d, which) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun showDeleteOldDataConfirmDialog(
        activity: SettingGeneralActivity,
        d: DialogInterface?,
        which: Int
    ) {
        // Negative indexes are ignored.
        if (which < 0) return
        activity.dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.setting_delete_old_data_title)
            .setMessage(R.string.setting_delete_old_data_warn)
            .setPositiveButton(R.string.delete) { _, _ ->
                val time = TimeUnit.DAYS.toMillis((1 + which) * 30L)
                activity.asyncRemove(time)
                // The toast appears at once, before the coroutine finishes; completion is reported
                // by the notification.
                Utils.showToastFromResource(R.string.setting_delete_old_data_committed, Toast.LENGTH_SHORT)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Data limit screen open
     */
    private fun openDataLimitSettings() {
        startActivity(Intent(this, SettingDataLimitActivity::class.java))
    }

    /**
     * Open quick launch setting
     */
    private fun openQuickAppSettings() {
        startActivity(Intent(this, QuickAppActivity::class.java))
    }

    /**
     * Change theme
     */
    private fun showChangeThemeDialog() {
        // Dismissing first keeps repeated taps from stacking picker fragments.
        themeFragment?.dismissAllowingStateLoss()
        themeFragment = ChangeThemeFragment().apply {
            show(supportFragmentManager, "changeThemeFragment")
        }
    }

    /**
     * Set text color
     */
    private fun updateTextColor(v: View) {
        // Views that are not TextViews are left unchanged.
        if (v !is TextView) return
        v.setTextColor(
            if (v.isSelected) ContextCompat.getColor(this, R.color.white)
            else ContextCompat.getColor(this, R.color.ub_text_color_desc)
        )
    }

    /**
     * Update quick launch description
     */
    private fun updateQuickLaunchDescription() {
        val list = AppPreferences.instance.quickLaunchAppList
        val desc = with(binding.settingGeneralQuickSetDesc) {
            // A null or empty list shows the no_data text.
            if (list != null && list.isNotEmpty()) {
                if (list.size > 2) {
                    // For five packages the text names the first two apps and passes 3 as the
                    // remaining count.
                    val more = list.size - 2
                    getString(
                        R.string.quick_launch_app_desc,
                        AppNameFinder.getAppNameByPackage(list[0]),
                        AppNameFinder.getAppNameByPackage(list[1]),
                        more
                    )
                } else {
                    val appNames = mutableListOf<String>()
                    for (pack in list) appNames.add(AppNameFinder.getAppNameByPackage(pack))
                    // One app shows its name alone; any exception here leaves the description
                    // empty.
                    try {
                        if (appNames.size == 2) {
                            getString(R.string.quick_launch_app_desc2, appNames[0], appNames[1])
                        } else {
                            appNames[0]
                        }
                    } catch (e: Exception) {
                        ""
                    }
                }
            } else {
                return@with getString(R.string.no_data)
            }
        }
        binding.settingGeneralQuickSetDesc.text = desc
    }

    fun onNotificationCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
        when (v?.id) {
            binding.settingGeneralQuickSwitch.id -> {
                // The preference is saved before the broadcast, so receivers that read it see the
                // new value.
                AppPreferences.instance.quickLaunchEnable = isChecked
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("kr.co.evrolia.howuse.action.QUICK_LAUNCH"))
            }
            binding.settingGeneralMenuBarSwitch.id -> {
                // Returns early when the view is null; the notification calls use the view's
                // context.
                val context = v?.context ?: return
                if (isChecked) {
                    Sap_Func.notiUpdate(context)
                } else {
                    Sap_Func.notiCancel(context)
                }
            }
        }
    }

    fun onFloatingAlphaChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Shifts progress by 10 and clamps to 0.1..1: progress 0 gives 0.1, 50 gives 0.6, and 95
        // gives 1.05, clamped to 1.
        val alphaValue = min(max((progress + 10) / 100f, 0.1f), 1f)
        AppPreferences.instance.floatingAlpha = alphaValue
        // The new alpha travels as the float extra EXTRA_ALPHA so that listeners need not read the
        // preference.
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("kr.co.evrolia.howuse.action.UPDATE_FLOATING_ALPHA")
                .apply {
                    putExtra("EXTRA_ALPHA", alphaValue)
                })
    }

    fun onClickChangeRepeatDay(v: View) {
        if (v !is TextView) return
        // Exactly one of the three views ends up selected, the one whose id matches the tapped
        // view.
        listOf(binding.dayOfWeek6, binding.dayOfWeek0, binding.dayOfWeek1).forEach { view ->
            view.isSelected = (view.id == v.id)
            updateTextColor(view)
        }
        // day_of_week6 maps to 0 and day_of_week0 to 1, and anything else, day_of_week1 among
        // them, maps to 2, matching the order in initViews.
        val type: Int = when (v.id) {
            R.id.day_of_week0 -> REPEAT_WEEKDAY
            R.id.day_of_week6 -> REPEAT_ALL_WEEK
            else -> REPEAT_CUSTOM
        }
        AppPreferences.instance.startDayOfWeek = type
    }

    /*
    * Override ui methods
    * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned here before initViews or any handler runs, since they all read
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_general_settings)
        binding.settingActivity = this
        setSupportActionBar(binding.generalToolbar)
        configureActivityHomeUp()
        initViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the screen, and the item is still passed to the superclass.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        with(binding.settingGeneralBatteryOptimization) {
            // Checked on every resume, so the row updates after the user returns from the system
            // prompt.
            visibility = if (!isBatteryOptimizationIgnored()) View.VISIBLE else View.GONE
        }
        // Refreshed on resume so that changes made in QuickAppActivity show when this screen comes
        // back.
        updateQuickLaunchDescription()
    }

}
