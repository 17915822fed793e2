/*
 * Row holder for one habit that owns a nested five-column app grid with its own
 * HabitAppListAdapter. bind shows the habit name and restores the grid from a saved AppStatus.
 * Each change the nested adapter reports goes through onAppsSelected into the outer
 * OnboardingHabitAppAdapter at this row's position, so a later bind can restore it.
 */
package kr.co.evrolia.howuse.onboarding.holder

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.onboarding.adapter.AppListChangeListener
import kr.co.evrolia.howuse.onboarding.adapter.HabitAppListAdapter
import kr.co.evrolia.howuse.onboarding.adapter.OnboardingHabitAppAdapter

class OnboardingHabitHolder(view: View, fragment: Fragment) : RecyclerView.ViewHolder(view) {

    private val appList: RecyclerView = view.findViewById(R.id.item_onboarding_habit_app_list)
    private val nameText: TextView = view.findViewById(R.id.item_onboarding_habit_name)
    /**
     * Created once per holder, so every bind must restore state into it rather than build a new
     * adapter.
     */
    private val appAdapter = HabitAppListAdapter(fragment)

    init {
        appList.layoutManager = GridLayoutManager(view.context, 5)
        appList.adapter = appAdapter
        appAdapter.setListener(object : AppListChangeListener {
            override fun onAppListChanged(selectedApp: List<String>, appList: List<String>) {
                this@OnboardingHabitHolder.onAppsSelected(selectedApp, appList)
            }
        })
    }

    fun bind(habit: Habit, appStatus: OnboardingHabitAppAdapter.AppStatus?) {
        nameText.text = habit.name
        appAdapter.restoreState(appStatus)
    }

    fun onAppsSelected(selectedApp: List<String>, appList: List<String>) {
        val adapterPosition = bindingAdapterPosition
        // A negative position such as NO_POSITION (-1) means the row has no binding position, so
        // the change is dropped.
        if (adapterPosition < 0) return

        (itemView.parent as? RecyclerView)?.run {
            (adapter as? OnboardingHabitAppAdapter)?.run {
                // toMutableList makes new lists, so the outer adapter does not hold the lists the
                // nested adapter passed in.
                setAppStatus(adapterPosition, selectedApp.toMutableList(), appList.toMutableList())
            }
        }
    }
}
