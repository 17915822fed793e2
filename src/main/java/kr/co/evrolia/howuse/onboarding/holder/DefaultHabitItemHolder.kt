/*
 * Row holder for a preset habit with a check box. Tapping the row or the box flips the check,
 * which restyles the row and reports the new state to the enclosing OnboardingHabitAdapter by
 * position. bind sets the name and the check state from data.
 */
package kr.co.evrolia.howuse.onboarding.holder

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.onboarding.adapter.OnboardingHabitAdapter

class DefaultHabitItemHolder(view: View): RecyclerView.ViewHolder(view) {
    private val checkBox: CheckBox = view.findViewById(R.id.default_habit_check)
    private val nameText: TextView = view.findViewById(R.id.default_habit_name)
    private val selectedBackground: View = view.findViewById(R.id.default_habit_selected_bg)
    private val itemContainer: View = view.findViewById(R.id.default_habit_wrap)

    init {
        checkBox.setOnCheckedChangeListener { b, isChecked -> onCheckedChanged(b, isChecked) }
        itemView.setOnClickListener { onItemClicked(it) }
    }

    private fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        notifyChecked(isChecked)
    }

    private fun onItemClicked(view: View) {
        // Flipping the box fires its change listener, so a row tap goes through the same
        // notifyChecked path as a tap on the box.
        this.checkBox.isChecked = !this.checkBox.isChecked
    }

    private fun notifyChecked(isChecked: Boolean) {
        // If the row is not attached to a RecyclerView with this adapter type, the styling is
        // skipped as well as the report.
        val rv = itemView.parent as? RecyclerView ?: return
        val adapter = rv.adapter as? OnboardingHabitAdapter ?: return

        selectedBackground.visibility = if (isChecked) View.VISIBLE else View.GONE
        nameText.isActivated = isChecked
        itemContainer.isActivated = isChecked
        adapter.setChecked(bindingAdapterPosition, isChecked)
    }

    fun bind(item: Habit?, checked: Boolean) {
        nameText.text = item?.name
        // The listener only fires when the value changes, so the styling is repeated below for the
        // unchanged case. An attached row can report to the adapter here.
        this.checkBox.isChecked = checked

        nameText.isActivated = checked
        selectedBackground.visibility = if (checked) View.VISIBLE else View.GONE
        itemContainer.isActivated = checked
    }
}
