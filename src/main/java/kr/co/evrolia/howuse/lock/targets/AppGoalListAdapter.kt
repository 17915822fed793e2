package kr.co.evrolia.howuse.lock.targets

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.realm.TargetTime
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.TimeUtils
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

/**
 * The rows of [AppGoalListFragment]: an app's name with its usage today and its goal, checkable to
 * pick goals.
 */
class AppGoalListAdapter : RecyclerView.Adapter<AppGoalListAdapter.GoalHolder>() {

    class GoalHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    private var items: List<Pair<TargetTime, Long>> = emptyList()

    /** The packages whose goals are checked. */
    val checkedPackages = mutableSetOf<String>()

    fun setItems(items: List<Pair<TargetTime, Long>>) {
        this.items = items
        checkedPackages.retainAll(items.map { it.first.packageName }.toSet())
        notifyDataSetChanged()
    }

    fun onGoalCheckedChanged(button: CompoundButton, checked: Boolean) {
        val pkg = button.tag as? String ?: return
        if (checked) checkedPackages.add(pkg) else checkedPackages.remove(pkg)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalHolder {
        val checkBox = CheckBox(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        checkBox.onCheckedChange(handler = AppGoalListAdapterSetCheckedLambda(this)::invoke)
        return GoalHolder(checkBox)
    }

    override fun onBindViewHolder(holder: GoalHolder, position: Int) {
        val (target, usage) = items[position]
        val pkg = target.packageName
        with(holder.checkBox) {
            // Setting the state stores it again through the handler, unchanged.
            tag = pkg
            isChecked = pkg in checkedPackages
            text = String.format("%s\n%s", AppNameFinder.getAppNameByPackage(pkg), context.getString(R.string.app_goal_usage,
                    TimeUtils.formatUsageTime(usage), TimeUtils.formatUsageTime(target.duration)))
        }
    }
}
