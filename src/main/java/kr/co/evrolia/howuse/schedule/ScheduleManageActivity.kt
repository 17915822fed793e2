/*
 * Hosts a two-page pager with the schedule list on page 0 and the schedule editor on page 1, and
 * titles its tabs from a string array. The activity is the listener for both fragments: finishing
 * an edit returns to the list, and selecting a list item stores that item's id in scheduleId and
 * asks the editor fragment to reload. An id passed through launch is read once in onCreate. Any id
 * above 0 opens the editor page directly, while the default 0 opens the list.
 */
package kr.co.evrolia.howuse.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.ActivityScheduleManageBinding
import kr.co.evrolia.howuse.db.Schedules
import kr.co.evrolia.howuse.internals.configureActivityHomeUp

class ScheduleManageActivity : BaseThemeActivity(), ScheduleCreateFragment.ScheduleFinishListener, ScheduleListFragment.ScheduleSelectionListener {

    /**
     * Id of the schedule being edited, where 0 means none. It is set from the launch extra and
     * replaced on each list selection.
     */
    var scheduleId: Long = 0
        private set

    private lateinit var binding: ActivityScheduleManageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_schedule_manage)
        binding.scheduleManageActivity = this
        setSupportActionBar(binding.scheduleToolbar)
        configureActivityHomeUp()

        scheduleId = intent.getLongExtra(EXTRA_ID, 0)

        val adapter = PagerAdapter2(this)
        binding.schedulePager.adapter = adapter
        TabLayoutMediator(binding.scheduleTabs, binding.schedulePager, true, true) { tab, position ->
            tab.text = adapter.getTitle(position)
        }.attach()

        if (scheduleId > 0) {
            binding.schedulePager.currentItem = 1
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity but still falls through to the superclass handler.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onScheduleFinished() {
        binding.schedulePager.currentItem = 0
    }

    override fun onScheduleSelected(data: Schedules?) {
        binding.schedulePager.currentItem = 1
        scheduleId = data?.id ?: 0
        // scheduleId is assigned before loadSchedule runs, so any read of it during the reload
        // sees the new id. A null selection resets it to 0. If no editor fragment exists yet,
        // nothing is reloaded.
        supportFragmentManager.fragments.firstOrNull { it is ScheduleCreateFragment }?.let {
            (it as ScheduleCreateFragment).loadSchedule()
        }
    }


    class PagerAdapter2(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

        private val fragments = listOf<Fragment>(ScheduleListFragment(), ScheduleCreateFragment())
        /**
         * The page count comes from this array while createFragment indexes the fixed two-item
         * list, so the array must hold exactly two entries.
         */
        private val titles = fragmentActivity.resources.getStringArray(R.array.schedule_manage_titles)

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        fun getTitle(position: Int): String {
            return titles[position]
        }

        override fun getItemCount(): Int {
            return titles.size
        }
    }


    companion object Launcher {

        private const val EXTRA_ID = "kr.co.evrolia.howuse.extra.ID"

        @JvmStatic
        fun launch(conte: Context, id: Long = 0) {
            Intent(conte, ScheduleManageActivity::class.java).apply {
                putExtra(EXTRA_ID, id)
                conte.startActivity(this)
            }
        }
    }

}
