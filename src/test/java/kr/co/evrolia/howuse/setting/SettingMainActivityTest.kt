package kr.co.evrolia.howuse.setting

import android.app.Activity
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Each row of the settings main screen opens its sub-settings screen, and each of those screens starts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingMainActivityTest {

    @Test
    fun rowsOpenTheirSubSettings() {
        val main = Robolectric.buildActivity(SettingMainActivity::class.java).setup().get()
        val rows = mapOf(
            R.id.lay_setting_renewal_general_container to SettingGeneralActivity::class.java,
            R.id.lay_setting_renewal_alarm_container to SettingAlarmActivity::class.java,
            R.id.lay_setting_renewal_lock_container to SettingLockActivity::class.java,
            R.id.lay_setting_renewal_lock_save_container to SettingSaveLockActivity::class.java,
            R.id.lay_setting_renewal_control_container to SettingControlActivity::class.java,
            R.id.lay_setting_renewal_decoration_container to SettingLockScreenActivity::class.java,
        )
        for ((row, screen) in rows) {
            main.findViewById<android.view.View>(row).performClick()
            val started = shadowOf(main).nextStartedActivity
            assertEquals(screen.name, started.component?.className)
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
            ShadowLooper.idleMainLooper()
        }
    }
}
