/*
 * Holds onboarding habit rows of three kinds: preset habits, user-typed habits and one trailing
 * "add" row. Checked state is kept per position in a SparseBooleanArray, apart from the items.
 * getCheckedHabits maps checked positions back to their Habit objects. addDefaultHabits must run
 * first, because it creates the add row that addNewHabit inserts before.
 */
package kr.co.evrolia.howuse.onboarding.adapter

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.onboarding.holder.AddHabitHolder
import kr.co.evrolia.howuse.onboarding.holder.DefaultHabitItemHolder
import kr.co.evrolia.howuse.onboarding.holder.EditableHabitHolder

class OnboardingHabitAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These values serve as both item types and view types. Any value other than 0 or 1
         * inflates the add layout.
         */
        private const val TYPE_HABIT = 0
        private const val TYPE_EDIT_TEXT = 1
        private const val TYPE_ADD = 2
    }

    private val items = ArrayList<HabitViewType>()
    private var listener: ItemChangeListener? = null
    var checkedStates: SparseBooleanArray = SparseBooleanArray()

    /**
     * Positions outside items, or on the add row whose habit is null, are skipped. For example,
     * with states {0:true, 1:false, 3:true} over [reading, exercise, study, add], only reading is
     * returned.
     */
    fun getCheckedHabits() : ArrayList<Habit> {
        val habits = arrayListOf<Habit>()
        val checkedStatesCopy = checkedStates

        for (index in 0 until checkedStatesCopy.size()) {
            val key = checkedStatesCopy.keyAt(index)
            val isCheck = checkedStatesCopy.valueAt(index)

            if (isCheck) {
                items.getOrNull(key)?.habit?.let(habits::add)
            }
        }
        return habits
    }

    fun addNewHabit() {
        // This index is the add row, so the new editable row goes just before it and the positions
        // in front do not shift. On an empty list the index is -1, which ArrayList.add rejects.
        val position = itemCount - 1
        items.add(position, HabitViewType(Habit(), TYPE_EDIT_TEXT))
        notifyItemInserted(position)
    }

    /**
     * The name is written into the shared Habit. An empty name unchecks the row so a blank habit
     * is never collected. Neither the listener nor the adapter is notified.
     */
    fun setHabitName(habitName: String, position: Int) {
        items.getOrNull(position)?.habit?.name = habitName
        if (habitName.isEmpty()) {
            checkedStates.put(position, false)
        }
    }

    fun setChecked(position: Int, isChecked: Boolean) {
        checkedStates.put(position, isChecked)
        // The listener is told on every check change.
        listener?.onChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    fun addDefaultHabits(context: Context) {
        // The guard stops repeated calls from duplicating rows. Afterwards positions 0 to 2 are
        // presets and 3 is the add row.
        if (items.isEmpty()) {
            Habit().apply {
                name = context.getString(R.string.habit_reading)
                items.add(HabitViewType(this, TYPE_HABIT))
            }
            Habit().apply {
                name = context.getString(R.string.habit_exercise)
                items.add(HabitViewType(this, TYPE_HABIT))
            }
            Habit().apply {
                name = context.getString(R.string.habit_study)
                items.add(HabitViewType(this, TYPE_HABIT))
            }
            items.add(HabitViewType(null, TYPE_ADD))
            notifyDataSetChanged()
        }
    }

    fun setListener(listener: ItemChangeListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HABIT -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_onboarding_habit_item, parent, false)
                DefaultHabitItemHolder(view)
            }
            TYPE_EDIT_TEXT -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_onboarding_habit_edittext, parent, false)
                EditableHabitHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_onboarding_add_habit, parent, false)
                AddHabitHolder(view)
            }
        }
    }

    interface ItemChangeListener {
        fun onChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is DefaultHabitItemHolder -> {
                val habit = items[position]
                // get returns false for a position that was never checked.
                holder.bind(habit.habit, checkedStates.get(position))
            }
            is EditableHabitHolder -> {
            }
            is AddHabitHolder -> {
            }
        }
    }

    /**
     * habit is null only for the add row.
     */
    data class HabitViewType(val habit: Habit?, val type: Int)
}
