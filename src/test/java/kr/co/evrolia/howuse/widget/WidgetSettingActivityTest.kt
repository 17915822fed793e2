package kr.co.evrolia.howuse.widget

import android.app.AppOpsManager
import android.appwidget.AppWidgetManager
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.service.MeasureService
import kr.co.evrolia.howuse.utils.DurationFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowAppWidgetManager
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

/**
 * Robolectric's AppWidgetManager applies the views inside updateAppWidget. A list widget's views create its
 * RemoteViewsService there, and creating a service runs the main looper: a queued broadcast for the same
 * receiver then runs inside its onReceive, and the host finishes one broadcast twice. A launcher applies the
 * views in its own process after the call returns; this shadow does the same on the next turn of the looper.
 */
@Implements(AppWidgetManager::class)
class LauncherAppliesViewsLater : ShadowAppWidgetManager() {
    @Implementation
    override fun updateAppWidget(appWidgetId: Int, views: RemoteViews) {
        Handler(Looper.getMainLooper()).post { super.updateAppWidget(appWidgetId, views) }
    }
}

/** A widget's settings screen, opened from the widget, stores its colour and transparency, which the widget and the screen read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [NoWallpaperService::class, LauncherAppliesViewsLater::class])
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

    /** The info and usage-list widgets, placed on the home screen, ask the measuring service for data and show it. */
    @Test
    fun infoAndListWidgetsShowTheServicesData() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val service = Robolectric.buildService(MeasureService::class.java).create().startCommand(0, 1)
        try {
            val widgets = shadowOf(AppWidgetManager.getInstance(app))
            // Placing a widget runs its first update: it shows its loading view and asks the service for its data.
            val info = widgets.createWidget(InfoLockWidget::class.java, R.layout.widget_info_lock_4x1)
            val expected = DurationFormatter.formatHourMinuteSecond(service.get().getTotalUsage())
            waitFor { widgets.getViewFor(info).findViewById<TextView>(R.id.widget_info_time)?.text?.toString() == expected }
            assertNotNull(widgets.getViewFor(info).findViewById<ImageView>(R.id.widget_info_refresh).drawable)

            val list = widgets.createWidget(AppUsageListWidget::class.java, R.layout.widget_usage_app_list_4x2)
            waitFor { widgets.getViewFor(list).findViewById<View>(R.id.widget_usage_app_list) != null }
            assertNotNull(widgets.getViewFor(list).findViewById<ImageView>(R.id.widget_usage_app_refresh).drawable)
        } finally {
            service.destroy()
        }
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(100)
        }
        assertTrue("timed out", done())
    }
}
