/*
 * Row holder for a user-named habit. Every edit to the EditText is pushed to the enclosing
 * OnboardingHabitAdapter through setHabitName. The check box reports its state through setChecked.
 * Both use the binding position. Checking is refused while the name is empty. bind fills both
 * views and the selected styling from the given Habit.
 */
package kr.co.evrolia.howuse.onboarding.holder

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.onboarding.adapter.OnboardingHabitAdapter

class EditableHabitHolder(view: View): RecyclerView.ViewHolder(view) {
    private val nameEdit: EditText = view.findViewById(R.id.editable_habit_name)
    private val checkBox: CheckBox = view.findViewById(R.id.editable_habit_check)
    private val selectedBackground: View = view.findViewById(R.id.editable_habit_selected_bg)
    private val itemContainer: View = view.findViewById(R.id.editable_habit_wrap)

    init {
        checkBox.setOnCheckedChangeListener { b, isChecked -> onCheckedChanged(b, isChecked) }
        nameEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                notifyTextChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        updateChecked(isChecked)
    }

    private fun updateChecked(isChecked: Boolean) {
        val rv = itemView.parent as? RecyclerView ?: return
        val adapter = rv.adapter as? OnboardingHabitAdapter ?: return

        // A habit with an empty name can't stay checked. Unchecking re-enters this method with
        // false and passes on, so the adapter is told.
        if (isChecked && nameEdit.text?.toString()?.isEmpty() == true) {
            checkBox.isChecked = false
            return
        }

        // The adapter hears the new state before the styling changes. Setting checkBox.isChecked
        // to the value it already has fires no listener, so the line below does not loop back
        // here.
        adapter.setChecked(bindingAdapterPosition, isChecked)

        selectedBackground.visibility = if (isChecked) View.VISIBLE else View.GONE
        checkBox.isChecked = isChecked
        nameEdit.isActivated = isChecked
        itemContainer.isActivated = isChecked
    }

    private fun notifyTextChanged(s: Editable?) {
        val rv = itemView.parent as? RecyclerView ?: return
        val adapter = rv.adapter as? OnboardingHabitAdapter ?: return
        // A null Editable is sent as an empty name, so the adapter always receives a non-null
        // string.
        val name = s?.toString() ?: ""
        adapter.setHabitName(name, bindingAdapterPosition)
    }

    fun bind(item: Habit, checked: Boolean) {
        // setText fires afterTextChanged. If the row is attached, binding also pushes item.name
        // back through setHabitName.
        nameEdit.setText(item.name)
        // A changed value fires the check listener, so an attached row can run updateChecked and
        // report to the adapter during binding.
        checkBox.isChecked = checked

        selectedBackground.visibility = if (checked) View.VISIBLE else View.GONE
        nameEdit.isActivated = checked
        itemContainer.isActivated = checked
    }
}
