/*
 * Shows one row per habit and keeps, per position, an AppStatus holding the selected apps and the
 * app list. setHabits seeds these from a map keyed by habit name. setAppStatus overwrites them
 * without notifying. collectHabits and getSelectedAppsByHabit read them back in two shapes.
 */
package kr.co.evrolia.howuse.onboarding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.onboarding.holder.OnboardingHabitHolder

class OnboardingHabitAppAdapter(val fragment: Fragment) :
    RecyclerView.Adapter<OnboardingHabitHolder>() {

    private val habits = arrayListOf<Habit>()
    private val appStatuses = hashMapOf<Int, AppStatus>()

    override fun getItemCount(): Int = habits.size

    /**
     * The Habit objects are changed in place: habits with a status get its apps appended and their
     * list index as id. Habits without a status are returned untouched.
     */
    fun collectHabits(): List<Habit> {
        habits.forEachIndexed { index, habit ->
            appStatuses[index]?.selectedApp?.let {
                habit.apps.addAll(it)
                habit.id = index.toLong()
            }
        }
        return habits
    }

    /**
     * The map is keyed by habit name, so duplicate names keep the last one. It has the same shape
     * setHabits accepts as prevHabit.
     */
    fun getSelectedAppsByHabit() : HashMap<String, List<String>> {
        val map = hashMapOf<String, List<String>>()
        habits.forEachIndexed { index, habit ->
            appStatuses[index]?.selectedApp?.let {
                map[habit.name] = it.toList()
            }
        }
        return map
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingHabitHolder {
        return OnboardingHabitHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_item_onboarding_habit_detail, parent, false), fragment
        )
    }

    override fun onBindViewHolder(holder: OnboardingHabitHolder, position: Int) {
        holder.bind(habits[position], appStatuses[position])
    }

    fun setAppStatus(position: Int, selectedApp: MutableList<String>, appList: MutableList<String>) {
        appStatuses[position] = AppStatus(selectedApp, appList)
    }

    fun setHabits(list: List<Habit>, prevHabit: HashMap<String, List<String>>?) {
        habits.clear()
        // Statuses are keyed by position, so they are cleared together with the habits. A restored
        // entry uses its saved list as both the selection and the app list.
        appStatuses.clear()
        habits.addAll(list)
        habits.forEachIndexed { index, habit ->
            prevHabit?.get(habit.name)?.let {
                appStatuses[index] = AppStatus(it, it)
            }
        }
        notifyDataSetChanged()
    }

    data class AppStatus(val selectedApp: List<String>, val appList: List<String>)
}
