package kr.co.evrolia.howuse.schedule

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import io.realm.kotlin.ext.query
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.Schedules
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A schedule named in the editor page, on one day, is saved (09:00-10:00) and shows in the list page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleManageActivityTest {

    @Test
    fun savedScheduleIsListed() {
        val realm = RealmUtils.getRealm()
        realm.writeBlocking { delete(Schedules::class) }
        val activity = Robolectric.buildActivity(ScheduleManageActivity::class.java).setup().get()
        activity.onScheduleSelected(null)
        ShadowLooper.idleMainLooper()
        val editor = activity.supportFragmentManager.fragments.first { it is ScheduleCreateFragment }.requireView()
        editor.findViewById<EditText>(R.id.schedule_create_name_input).setText("Study")
        editor.findViewById<android.view.ViewGroup>(R.id.day_of_week_parent).getChildAt(0).performClick()
        editor.findViewById<android.view.View>(R.id.schedule_create_confirm).performClick()

        for (i in 0 until 100) {
            if (realm.query<Schedules>().count().find() > 0) break
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        val saved = realm.query<Schedules>().find().singleOrNull() ?: throw AssertionError("not saved: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals("Study", saved.name)
        assertEquals(1, saved.days.sum())
        activity.onScheduleFinished()
        val list = activity.supportFragmentManager.fragments.first { it is ScheduleListFragment }.requireView()
            .findViewById<RecyclerView>(R.id.schedule_list_recycler)
        for (i in 0 until 50) {
            if (list.adapter!!.itemCount > 0) break
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(1, list.adapter!!.itemCount)
    }
}
