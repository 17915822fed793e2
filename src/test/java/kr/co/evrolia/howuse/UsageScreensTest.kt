package kr.co.evrolia.howuse

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.ContentValues
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.main.tab.AppMainData
import app.model.Period
import app.model.Weekday
import com.skydoves.powerspinner.PowerSpinnerView
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar
import app.usage.adapter.MainPagerAdapter
import kr.co.evrolia.howuse.category.CategoryManager
import kr.co.evrolia.howuse.db.Category
import kr.co.evrolia.howuse.db.DatabaseHelper
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.PackageInfo
import kr.co.evrolia.howuse.main.MainFragment
import kr.co.evrolia.howuse.main.detail.DetailUsageActivity
import kr.co.evrolia.howuse.main.tab.page.UsageAppFragment
import kr.co.evrolia.howuse.main.tab.page.UsageCategoryFragment
import kr.co.evrolia.howuse.permission.PermissionActivity
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.report.DailyReportActivity
import kr.co.evrolia.howuse.utils.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import prefs.AppPreferences

/** The usage screens on usage stored as the engine stores it: the app page, the periods, the detail, the daily report, the permission screen. */
@RunWith(RobolectricTestRunner::class)
class UsageScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val today = LocalDate.now()

    /** [ms] of use of [pkg] from [at], stored as MeasureService.saveAppLog stores it. */
    private fun use(pkg: String, at: LocalDateTime, ms: Long) {
        val start = DateUtils.toMillis(at)
        val info = PackageInfo.findOrInsertByPkg(pkg)
        DatabaseHelper(app).writableDatabase.insert("applogs", null, ContentValues().apply {
            put("pkg", info.id.toString())
            put("cnt", 1)
            put("st", start)
            put("ed", start + ms)
            put("gmt", 0L)
            put("created_at", start)
        })
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
    }

    /** Lays [root] out in a phone-sized window, so that every row and page in view is made and bound. */
    private fun layOut(root: View) {
        ShadowLooper.idleMainLooper()
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2400)
    }

    private fun mainScreen(): MainActivity {
        AppPreferences.setIsOnboardingFinished(true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The Usage tab's app page once it shows [count] rows. */
    private fun appRows(activity: MainActivity, count: Int): List<View> {
        val usage = activity.currentFragment as MainFragment
        var list: RecyclerView? = null
        waitFor("$count app rows") {
            list = usage.childFragmentManager.fragments.filterIsInstance<UsageAppFragment>().firstOrNull()?.view?.findViewById(R.id.usage_app_list)
            list?.childCount == count
        }
        return (0 until count).map { list!!.getChildAt(it) }
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun appPageListsAppsByMeasuredTime() {
        use("com.example.mail", today.atTime(0, 0, 1), 30_000)
        use("com.example.game", today.atTime(0, 1), 90_000)
        use("com.example.news", today.atTime(0, 3), 60_000)
        use("com.example.mail", today.atTime(0, 5), 45_000)
        val rows = appRows(mainScreen(), 3)
        assertEquals(listOf("00:01:30", "00:01:15", "00:01:00"), rows.map { text(it, R.id.usage_time_clock) })
    }

    @Test
    fun switchingThePeriodChangesTheTotals() {
        // the week starts yesterday or earlier, so yesterday is in this week
        AppPreferences.setStartDayOfWeek((if (today.dayOfWeek == DayOfWeek.SUNDAY) Weekday.SATURDAY else Weekday.SUNDAY).index)
        use("com.example.game", today.atTime(0, 0, 1), 60_000)
        use("com.example.game", today.minusDays(1).atTime(12, 0), 120_000)
        use("com.example.news", today.minusDays(8).atTime(12, 0), 240_000)
        val activity = mainScreen()
        val usage = activity.currentFragment as MainFragment
        val spinner = usage.requireView().findViewById<PowerSpinnerView>(R.id.new_using_app_date_spinner)
        val pager = usage.requireView().findViewById<ViewPager2>(R.id.new_main_pager)
        val totals = Period.values().map { period ->
            spinner.selectItemByIndex(period.index)
            waitFor("the $period totals") { usage.mainData.usageApp?.mode == period }
            // each page of the period shows
            for (page in 0 until pager.adapter!!.itemCount) {
                pager.setCurrentItem(page, false)
                layOut(activity.window.decorView)
            }
            usage.mainData.total
        }
        val month = 60_000L + (if (today.dayOfMonth > 1) 120_000 else 0) + (if (today.dayOfMonth > 8) 240_000 else 0)
        assertEquals(listOf(60_000L, 180_000L, month), totals)
    }

    @Test
    fun appRowOpensItsDetailScreen() {
        use("com.example.news", today.atTime(0, 0, 1), 30_000)
        use("com.example.game", today.atTime(0, 1), 90_000)
        val activity = mainScreen()
        appRows(activity, 2)[0].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DetailUsageActivity::class.java.name, started.component!!.className)
        val detail = Robolectric.buildActivity(DetailUsageActivity::class.java, started).setup().get()
        assertEquals("00:01:30", text(detail.window.decorView, R.id.detail_using_time_total))
        assertEquals(detail.getString(R.string.format_count, 1), text(detail.window.decorView, R.id.detail_using_time_count_value))
    }

    @Test
    fun categoryPageNamesTheCategoriesFromTheServer() {
        TestAccounts.useServer()
        try {
            // no names of an earlier fetch (the Realm file outlives a test)
            RealmUtils.getRealm().writeBlocking { delete(query(Category::class).find()) }
            use("com.spotify.music", today.atTime(0, 0, 1), 60_000)
            // its category index, as the app stores the server's answer (26: music)
            CategoryManager.getInstance().saveCategoryIndex("com.spotify.music", 26)
            val activity = mainScreen()
            val usage = activity.currentFragment as MainFragment
            waitFor("the day's usage") { usage.mainData.usageApp != null }
            val pager = usage.requireView().findViewById<ViewPager2>(R.id.new_main_pager)
            pager.setCurrentItem((pager.adapter as MainPagerAdapter).findPositionOfTitle(R.string.main_page_title_category), false)
            waitFor("the category's name") {
                layOut(activity.window.decorView)
                val page = usage.childFragmentManager.fragments.filterIsInstance<UsageCategoryFragment>().firstOrNull()?.view
                page?.findViewById<RecyclerView>(R.id.usage_category_list)?.getChildAt(0)
                    ?.let { text(it, R.id.usage_category_title) } == "Music & Audio"
            }
        } finally {
            System.clearProperty("howuse.api.base")
        }
    }

    @Test
    fun dailyReportComparesTodayWithYesterday() {
        use("com.example.game", today.atTime(0, 0, 1), 65 * 60_000L)
        use("com.example.game", today.minusDays(1).atTime(12, 0), 20 * 60_000L)
        use("com.example.news", today.minusDays(1).atTime(13, 0), 10 * 60_000L)
        val report = Robolectric.buildActivity(DailyReportActivity::class.java).setup().get()
        val root = report.window.decorView
        val todayText = { root.findViewById<TextView>(R.id.daily_report_time_today_time)?.text?.toString().orEmpty() }
        waitFor("the day's rows") {
            layOut(root)
            root.findViewById<View>(R.id.daily_report_time_today_progress)?.visibility == View.GONE
        }
        assertEquals(report.getString(R.string.daily_report_time_used, 1, 5), todayText())
        assertEquals(report.getString(R.string.daily_report_time_used_minute, 30), text(root, R.id.daily_report_time_yesterday_time))
    }

    @Test
    fun permissionScreenAsksForWhatIsMissing() {
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS)
        ShadowSettings.setCanDrawOverlays(false)
        val asked = shadowOf(mainScreen()).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, asked.component!!.className)
        val controller = Robolectric.buildActivity(PermissionActivity::class.java, asked).setup()
        val screen = controller.get()
        ShadowLooper.idleMainLooper()
        val draw = screen.findViewById<View>(R.id.onboarding_permission_draw_access)
        val next = screen.findViewById<View>(R.id.onboarding_permission_next)
        assertTrue(screen.findViewById<View>(R.id.onboarding_permission_usage_access).isSelected)
        assertFalse(draw.isSelected)
        assertFalse(next.isEnabled)
        draw.performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).nextStartedActivity.action)
        // back from the system settings with the overlay allowed
        ShadowSettings.setCanDrawOverlays(true)
        controller.pause().resume()
        assertTrue(draw.isSelected && next.isEnabled)
        next.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    private fun record(pkg: String, from: LocalDateTime, to: LocalDateTime) = UsageRecord().apply {
        this.pkg = pkg
        startTime = DateUtils.toMillis(from)
        endTime = DateUtils.toMillis(to)
        diff = endTime - startTime
    }

    @Test
    fun usageIsBucketedByHourSplitAtEachHourAndByDayInAWeek() {
        val start = DateUtils.toMillis(today)
        val long = record("com.example.game", today.atTime(10, 20), today.atTime(12, 10))
        val short = record("com.example.news", today.atTime(10, 40), today.atTime(10, 50))
        val (total, hours) = AppMainData.groupByMode(Period.DAILY, listOf(long, short), start)
        assertEquals(long.diff + short.diff, total)
        assertEquals(25, hours.size)
        // 10:20-10:59:59 and the short use, newest first; 11:00-11:59:59; 12:00-12:10
        assertEquals(listOf("com.example.news" to 600_000L, "com.example.game" to 2_399_000L), hours[10]!!.map { it.pkg to it.diff })
        assertEquals(listOf(3_599_000L), hours[11]!!.map { it.diff })
        assertEquals(listOf(600_000L), hours[12]!!.map { it.diff })
        assertTrue(hours.filterKeys { it !in 10..12 }.values.all { it.isEmpty() })

        val (weekTotal, days) = AppMainData.groupByMode(Period.WEEKLY, listOf(long, record("com.example.news", today.plusDays(2).atTime(9, 0), today.plusDays(2).atTime(9, 5))), start)
        assertEquals(7, days.size)
        assertEquals(long.diff + 300_000L, weekTotal)
        assertEquals(listOf(long.diff), days[0]!!.map { it.diff })
        assertEquals(listOf(300_000L), days[2]!!.map { it.diff })
    }

    @Test
    fun periodsStartOnTheChosenWeekDayAndEndAfterTheirLength() {
        AppPreferences.setStartDayOfWeek(Weekday.SATURDAY.index)
        // Wednesday 2023-02-15, 15:00
        val calendar = Calendar.getInstance().apply { set(2023, Calendar.FEBRUARY, 15, 15, 0) }
        val week = DateUtils.periodStart(calendar, Period.WEEKLY)
        assertEquals(LocalDate.of(2023, 2, 11), DateUtils.toLocalDate(week.timeInMillis))
        assertEquals(DateUtils.toMillis(LocalDate.of(2023, 2, 18)), DateUtils.getUsageEndTime(week.timeInMillis, Period.WEEKLY))
        val month = DateUtils.periodStart(calendar, Period.MONTHLY).timeInMillis
        assertEquals(DateUtils.toMillis(LocalDate.of(2023, 3, 1)), DateUtils.getUsageEndTime(month, Period.MONTHLY))
        DateUtils.shiftDay(calendar, isPrev = true, Period.MONTHLY)
        assertEquals(LocalDate.of(2023, 1, 1), DateUtils.toLocalDate(calendar.timeInMillis))
    }
}
