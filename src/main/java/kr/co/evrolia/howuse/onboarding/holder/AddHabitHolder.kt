/*
 * Row holder that turns a click on its container into an addNewHabit call on the enclosing list's
 * OnboardingHabitAdapter.
 */
package kr.co.evrolia.howuse.onboarding.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.onboarding.adapter.OnboardingHabitAdapter

class AddHabitHolder(view: View): RecyclerView.ViewHolder(view) {
    private val addHabitContainer: ConstraintLayout = view.findViewById(R.id.add_habit_container)

    init {
        addHabitContainer.setOnClickListener { onContainerClicked(it) }
    }

    /**
     * The click does nothing when the row has no RecyclerView parent or when that list's adapter
     * is another type.
     */
    private fun onContainerClicked(view: View) {
        (itemView.parent as? RecyclerView)?.run {
            (adapter as? OnboardingHabitAdapter)?.addNewHabit()
        }
    }
}
