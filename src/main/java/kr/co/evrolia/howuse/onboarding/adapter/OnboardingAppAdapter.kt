/*
 * Shows a list of app package names followed by one extra trailing cell, and keeps which of those
 * packages are selected in a separate set. Tapping the trailing cell opens ChooseAppFragment as a
 * dialog in the host fragment's child fragment manager. Its result is merged back through
 * onAppsChosen and addPackages. Selection changes from row taps or from the chooser are reported
 * to the listener with the selected list and the full package list.
 */
package kr.co.evrolia.howuse.onboarding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.habit.ChooseAppFragment
import kr.co.evrolia.howuse.onboarding.holder.AppHolder

class OnboardingAppAdapter(
    val fragment: Fragment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is read once at construction, so the host fragment must already be attached when the
     * adapter is created.
     */
    private val childFragmentManager = fragment.childFragmentManager

    private var listener: AppListChangeListener? = null
    private val packages = arrayListOf<String>()
    private val selectedPackages = mutableSetOf<String>()

    /**
     * The extra cell is the last position, which has no entry in packages.
     */
    override fun getItemCount(): Int = packages.size + 1

    fun setListener(listener: AppListChangeListener) {
        this.listener = listener
    }

    fun getSelectedPackages() : List<String> {
        return selectedPackages.toList()
    }

    /**
     * A LinkedHashSet keeps the order and drops duplicates, so selected apps missing from items
     * are added at the end. For example, items [a,b] and selected [b,c] give packages [a,b,c] and
     * selection {b,c}. This does not notify the listener.
     */
    fun setPackages(items: List<String>, selected: List<String>) {
        val mutableSetOf = mutableSetOf<String>()
        mutableSetOf.addAll(items)
        mutableSetOf.addAll(selected)
        packages.clear()
        packages.addAll(mutableSetOf)

        selectedPackages.clear()
        selectedPackages.addAll(selected)

        notifyDataSetChanged()
    }

    fun setItemChecked(position: Int, isChecked: Boolean) {
        // The last position is the extra cell, so it opens the chooser whatever isChecked says.
        if (position == itemCount - 1) {
            updateAppBottomDialog()
        } else {
            // A position with no package is ignored.
            packages.getOrNull(position)?.let {
                if (isChecked) {
                    selectedPackages.add(it)
                } else {
                    selectedPackages.remove(it)
                }
                listener?.onAppListChanged(getSelectedPackages(), packages)
            }
        }
    }

    private fun updateAppBottomDialog() {
        // The current selection is passed as an array along with a flag fixed to true.
        val data = bundleOf(
            "EXTRA_SELECTED_PACKAGES" to selectedPackages.toTypedArray(),
            "EXTRA_IS_APP_LOCK" to true
        )
        ChooseAppFragment().apply {
            arguments = data
            setListener(object : ChooseAppFragment.SelectionListener {
                override fun onSelectionChanged(selectedPackages: List<String>) {
                    onAppsChosen(selectedPackages)
                }
            })
            show(this@OnboardingAppAdapter.childFragmentManager, "HabitChooseAppFragment")
        }
    }

    private fun onAppsChosen(selectedApps: List<String>) {
        addPackages(selectedApps)
    }

    private fun containsPackage(appPackage: String): Boolean =
        packages.any { it == appPackage }

    /**
     * Only unseen packages are appended, and the chooser's result replaces the whole selection.
     * For example, packages [a,b] with {a} selected and a result of [b,c] give [a,b,c] with {b,c}
     * selected, so a stays listed but unchecked.
     */
    private fun addPackages(newPackages: List<String>) {
        packages.addAll(newPackages.filter { pack -> !containsPackage(pack) })
        selectedPackages.clear()
        selectedPackages.addAll(newPackages)

        listener?.onAppListChanged(getSelectedPackages(), packages)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AppHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_onboarding_app, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AppHolder) {
            val packageName = packages.getOrNull(position)
            // A null here means the extra cell.
            if (packageName == null) {
                holder.showPlusState()
            } else {
                holder.bind(fragment.viewLifecycleOwner, packageName, selectedPackages.contains(packageName))
            }
        }
    }
}
