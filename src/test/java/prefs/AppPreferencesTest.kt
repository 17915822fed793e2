package prefs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kr.co.evrolia.howuse.Application
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

/** Settings keep the values they are given, under their accessor and property names alike. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppPreferencesTest {

    @Test
    fun keepsAndReturnsValues() {
        val prefs = AppPreferences.instance
        // Unset values read as their defaults.
        assertTrue(prefs.getDailyReportEnable())
        assertEquals(1024L, prefs.dataLimitByteMB)
        assertNull(prefs.getQuickLaunchAppList())

        prefs.setDailyReportEnable(false)
        prefs.dataLimitByteMB = 2048L
        prefs.setQuickLaunchAppList(listOf("com.example.a", "com.example.b"))
        prefs.setUpsJoined(true)

        assertFalse(prefs.dailyReportEnable)
        assertEquals(2048L, prefs.getDataLimitByteMB())
        assertEquals(listOf("com.example.a", "com.example.b"), prefs.quickLaunchAppList)
        assertTrue(prefs.isUpsJoined())

        prefs.clear()
        assertTrue(prefs.dailyReportEnable)
    }
}
