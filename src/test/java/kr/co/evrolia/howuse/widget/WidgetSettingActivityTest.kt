package kr.co.evrolia.howuse.widget

import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper

/**
 * Robolectric 4.18.1's own WallpaperManager shadow declares Android 16 types (android.app.wallpaper) that the
 * SDK 35 android-all jar lacks, so any use of WallpaperManager fails there. This shadow stands in for it: no
 * wallpaper service, so the settings screen keeps its default preview background.
 */
@Implements(android.app.WallpaperManager::class)
class NoWallpaperService {
    companion object {
        @Implementation @JvmStatic
        fun getInstance(context: android.content.Context): android.app.WallpaperManager? = null
    }
}

/** A widget's settings screen, opened from the widget, stores its colour and transparency, which the widget and the screen read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [NoWallpaperService::class])
class WidgetSettingActivityTest {

    @Test
    fun colourAndTransparencyAreStoredPerWidget() {
        val context = RuntimeEnvironment.getApplication()
        val opened = shadowOf(WidgetUtils.createSettingIntent(context, 5, 1)).savedIntent
        val first = Robolectric.buildActivity(WidgetSettingActivity::class.java, opened).setup().get()
        first.findViewById<View>(R.id.widget_setting_color_white).performClick()
        first.findViewById<SeekBar>(R.id.widget_setting_alpha_seek_bar).progress = 30
        ShadowLooper.idleMainLooper()
        first.findViewById<View>(R.id.widget_setting_apply).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(first.isFinishing)

        val stored = WidgetUtils.removeWidgetData(5)!!
        assertEquals(0.7f, stored.opacity, 0.001f)
        assertEquals(ContextCompat.getColor(context, R.color.white), WidgetUtils.resolveWidgetColors(context, stored.color).backgroundColor)
        assertEquals(null, WidgetUtils.removeWidgetData(6))

        val again = Robolectric.buildActivity(WidgetSettingActivity::class.java, opened).setup().get()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.widget_setting_color_white_checked).visibility)
        assertEquals(View.GONE, again.findViewById<View>(R.id.widget_setting_color_primary_checked).visibility)
        assertEquals(30, again.findViewById<SeekBar>(R.id.widget_setting_alpha_seek_bar).progress)
    }
}
