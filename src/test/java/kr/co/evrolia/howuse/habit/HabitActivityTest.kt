package kr.co.evrolia.howuse.habit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import java.time.LocalDate
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.db.HabitLog
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.utils.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A habit made in the add sheet (title, target time, today's day) is stored and listed on the habit screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HabitActivityTest {

    @Test
    fun createdHabitIsListed() {
        RealmUtils.getRealm().writeBlocking { delete(Habit::class) }
        val activity = Robolectric.buildActivity(HabitActivity::class.java).setup().get()
        activity.showAddDialog()
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag("HabitAddFragment") as HabitAddFragment
        val view = sheet.requireView()
        view.findViewById<EditText>(R.id.habit_setting_title).setText("Less video")
        sheet.onTimeChanged(1, 30, true)
        view.findViewById<android.view.View>(R.id.confirm_button).performClick()
        ShadowLooper.idleMainLooper()

        val list = activity.findViewById<RecyclerView>(R.id.habit_list)
        val adapter = list.adapter as HabitAdapter
        for (i in 0 until 100) {
            if (adapter.getHabit(0) != null) break
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        assertEquals("Less video", adapter.getHabit(0)?.name)
        assertEquals(90 * 60 * 1000L, adapter.getHabit(0)?.targetTime)
    }

    /** A tap on a listed habit opens its detail, which shows the habit's apps as icons. */
    @Test
    fun habitDetailShowsItsApps() {
        RealmUtils.getRealm().writeBlocking { delete(Habit::class) }
        Habit.insert(RealmUtils.getRealm(), Habit().apply {
            name = "Less games"
            targetTime = 60 * 60 * 1000L
            apps.add("com.example.game")
        })
        val activity = Robolectric.buildActivity(HabitActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.habit_list)
        for (i in 0 until 100) {
            if ((list.adapter as HabitAdapter).getHabit(0) != null && list.childCount > 0) break
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
        }
        list.getChildAt(0).findViewById<android.view.View>(R.id.item_habit_parent).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        val detail = Robolectric.buildActivity(HabitDetailActivity::class.java, opened).setup().get()
        val apps = detail.findViewById<RecyclerView>(R.id.habit_app_list)
        apps.measure(0, 0)
        apps.layout(0, 0, 1080, 200)
        assertNotNull(apps.getChildAt(0)?.findViewById<ImageView>(R.id.habit_app_item_icon))
    }

    /** A session logged by hand on the last day of a habit that spans several days is stored. */
    @Test
    fun sessionLoggedOnTheLastDayIsSaved() {
        val realm = RealmUtils.getRealm()
        realm.writeBlocking { delete(Habit::class); delete(HabitLog::class) }
        val today = LocalDate.now()
        Habit.insert(realm, Habit().apply {
            name = "Less news"
            targetTime = 60 * 60 * 1000L
            days = realmListOf(1, 1, 1, 1, 1, 1, 1)
            startDate = DateUtils.toMillis(today.minusDays(3))
            endDate = DateUtils.toMillis(today)
        })
        val habitId = Habit.findByName(realm, "Less news")!!.id
        val activity = Robolectric.buildActivity(HabitActivity::class.java).setup().get()
        activity.showAddMyselfDialog(habitId)
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag("HabitAddMyselfFragment") as HabitAddMyselfFragment
        sheet.onTimeChanged(0, 0, true)
        sheet.onTimeChanged(0, 0, false)
        sheet.saveLog()
        ShadowLooper.idleMainLooper()
        assertEquals(1L, realm.query<HabitLog>("parentId == $0", habitId).count().find())
    }

    /** A swipe button drawn with text and no image answers a tap inside it with its row's position. */
    @Test
    fun textOnlySwipeButtonTakesTap() {
        var clicked = -1
        val button = SwipeButtonsCallback.UnderlayButton("Delete", null, Color.RED,
            object : SwipeButtonsCallback.ButtonClickListener {
                override fun onClick(pos: Int) { clicked = pos }
            })
        button.draw(Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)), RectF(130f, 0f, 200f, 100f), 3)
        assertTrue(button.handleClick(160f, 50f))
        assertEquals(3, clicked)
    }
}
