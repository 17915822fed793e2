/*
 * Cell holder in a habit's app grid that shows either an app icon with a delete button or a plus
 * placeholder. Taps on the cell go to the enclosing HabitAppListAdapter as onAddButtonClick, and
 * taps on the delete button go to it as removeItem, both by binding position. bind and
 * showPlusState each set all four views, so a recycled cell never keeps the other mode's
 * visibility.
 */
package kr.co.evrolia.howuse.onboarding.holder

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.onboarding.adapter.HabitAppListAdapter
import kr.co.evrolia.howuse.utils.AppNameFinder

class HabitAppListHolder(appView: View): RecyclerView.ViewHolder(appView) {

    private val plusView: View = appView.findViewById(R.id.habit_app_list_plus)
    private val plusIcon: View = appView.findViewById(R.id.habit_app_list_ico_plus)
    private val appIcon: ImageView = appView.findViewById(R.id.habit_app_list_ico_app)
    private val deleteButton: View = appView.findViewById(R.id.habit_app_list_delete)

    init {
        appView.setOnClickListener { onRowClicked(it) }
        deleteButton.setOnClickListener { onDeleteClicked(it) }
    }

    private fun onRowClicked(view: View) {
        (itemView.parent as? RecyclerView)?.run {
            (adapter as? HabitAppListAdapter)?.run {
                // The whole cell forwards taps in both modes; what a tap on an app cell means is
                // decided by onAddButtonClick.
                onAddButtonClick(bindingAdapterPosition)
            }
        }
    }

    private fun onDeleteClicked(view: View) {
        (itemView.parent as? RecyclerView)?.run {
            (adapter as? HabitAppListAdapter)?.run {
                // When the cell is detached or the adapter is another type, the delete tap is
                // dropped.
                removeItem(bindingAdapterPosition)
            }
        }
    }

    fun bind(lifecycleOwner: LifecycleOwner, pkg: String) {
        AppNameFinder.applyInfo(lifecycleOwner, appIcon, R.drawable.ico_favicon_no_data, null, pkg, pkg)
        plusView.visibility = View.GONE
        plusIcon.visibility = View.GONE
        appIcon.visibility = View.VISIBLE
        deleteButton.visibility = View.VISIBLE
    }

    fun showPlusState() {
        plusView.visibility = View.VISIBLE
        plusIcon.visibility = View.VISIBLE
        appIcon.visibility = View.GONE
        deleteButton.visibility = View.GONE
    }
}
