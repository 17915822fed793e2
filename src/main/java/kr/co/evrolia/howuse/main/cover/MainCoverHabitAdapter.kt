/*
 * Shows a list of Habit names in a RecyclerView, with one MainCoverHabitHolder row per habit.
 * replaceItems swaps the whole backing list and redraws every row. Tapping any row opens
 * HabitActivity, and no extra in the Intent says which habit was tapped.
 */
package kr.co.evrolia.howuse.main.cover

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.habit.HabitActivity
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.onboarding.holder.MainCoverHabitHolder

class MainCoverHabitAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter-owned list that replaceItems refills, so later changes to the caller's list do not
     * reach the rows until replaceItems is called again.
     */
    private val items = ArrayList<Habit>()

    fun replaceItems(list: List<Habit>) {
        items.clear()
        items.addAll(list)
        // A full refresh is needed because the list was replaced wholesale and no per-item change
        // events are sent.
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MainCoverHabitHolder -> {
                holder.nameText.text = items[position].name

                // The click handler is set again on every bind because holders are recycled across
                // positions.
                holder.itemView.onClick { view ->
                    view.context.startActivity(
                        Intent(view.context, HabitActivity::class.java)
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MainCoverHabitHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_main_cover_habit_item, parent, false
            )
        )
    }
}
