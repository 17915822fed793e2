package kr.co.evrolia.howuse.habit

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.db.RealmUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
}
