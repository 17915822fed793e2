/*
 * Lists the chosen habit packages, followed by one extra row that opens a ChooseAppFragment. items
 * holds the rows in display order, and selectedPackages mirrors them as a set. replaceItems and
 * removeItem change both and then tell the listener. restoreState loads both without calling the
 * listener, and setItems fills only items.
 */
package kr.co.evrolia.howuse.onboarding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.habit.ChooseAppFragment
import kr.co.evrolia.howuse.onboarding.holder.HabitAppListHolder

class HabitAppListAdapter(
    private val fragment: Fragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val childFragmentManager: FragmentManager = fragment.childFragmentManager
    private val items = mutableListOf<String>()
    private val selectedPackages = mutableSetOf<String>() // 선택된 패키지 목록

    private var listener: AppListChangeListener? = null

    fun setItems(items: List<String>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // One extra row after the items acts as the add button.
        return items.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HabitAppListHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_onboarding_habit_app_list,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HabitAppListHolder) {
            // The extra last position has no item, so getOrNull returns null and the plus state is
            // drawn.
            val item = items.getOrNull(position)
            if (item == null) {
                holder.showPlusState()
            } else {
                holder.bind(fragment.viewLifecycleOwner, item)
            }
        }
    }

    fun getFragment(): Fragment {
        return fragment
    }

    fun onAddButtonClick(position: Int) {
        // Only the last (plus) row opens the chooser, which is seeded with the current selection.
        if (position == itemCount - 1) {
            ChooseAppFragment().apply {
                this.arguments = bundleOf(
                    "EXTRA_SELECTED_PACKAGES" to this@HabitAppListAdapter.selectedPackages.toTypedArray() // 현재 선택된 패키지 목록 전달
                )
                setListener(object : ChooseAppFragment.SelectionListener {
                    override fun onSelectionChanged(list: List<String>) {
                        replaceItems(list)
                    }
                })
                show(this@HabitAppListAdapter.childFragmentManager, "HabitChooseAppFragment")
            }
        }
    }

    /**
     * The chooser's result replaces both collections; duplicates collapse in the set but stay in
     * items.
     */
    private fun replaceItems(selectedPackages: List<String>) {
        items.clear()
        items.addAll(selectedPackages)
        this.selectedPackages.clear()
        this.selectedPackages.addAll(selectedPackages)

        // The listener gets a copy of the selection but the adapter's own items list, so later
        // changes to items show through it.
        listener?.onAppListChanged(this.selectedPackages.toList(), items)
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        // position must index an item; the plus row's position is past the end of items, and
        // removeAt throws for it.
        val removeApp = items.removeAt(position)
        selectedPackages.remove(removeApp)

        listener?.onAppListChanged(this.selectedPackages.toList(), items)
        notifyDataSetChanged()
    }

    /**
     * Null clears both collections; the listener is not called here.
     */
    fun restoreState(appStatus: OnboardingHabitAppAdapter.AppStatus?) {
        items.clear()
        selectedPackages.clear()
        if (appStatus != null) {
            items.addAll(appStatus.appList)
            selectedPackages.addAll(appStatus.selectedApp)
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: AppListChangeListener) {
        this.listener = listener
    }
}
