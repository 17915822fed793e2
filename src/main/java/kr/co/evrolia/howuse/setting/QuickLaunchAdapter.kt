/*
 * Lists quick-launch apps by package name, or shows a single empty-message row when there are
 * none. updateItems replaces the whole list; count, view type and holder creation all branch on
 * whether the list is empty. Binding fills each row's icon and name through AppNameFinder.
 */
package kr.co.evrolia.howuse.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.utils.AppNameFinder
import viewholder.EmptyViewHolder

class QuickLaunchAdapter(lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The owner is kept in a WeakReferenceHolder and read back at bind time for AppNameFinder.
     */
    private val ownerHolder = WeakReferenceHolder(lifecycleOwner)
    private val items = ArrayList<String>()

    fun updateItems(newItems: List<String>?) {
        items.clear()
        if (newItems != null) {
            items.addAll(newItems)
        }
        // A full refresh is needed because switching between empty and non-empty changes both the
        // count and the row type.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // An empty list still reports one row, which holds the placeholder.
        return if (items.isEmpty()) 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
            is AppViewHolder -> {
                val packageName = items[position]
                val lifecycleOwner = ownerHolder.referent
                AppNameFinder.applyInfo(lifecycleOwner, holder.icon, R.drawable.ico_app_no_data, holder.title, packageName, packageName)
            }
            is EmptyViewHolder -> {
                val context = holder.itemView.context
                holder.emptyText.text = context.getString(R.string.empty_apps)
            }
            else -> Unit
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The holder type follows the current list state rather than viewType, which mirrors it as
        // 0 for empty and 1 for apps.
        if (items.isEmpty()) {
            return EmptyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_log_empty, parent, false))
        }

        return AppViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_app_item, parent, false))
    }
}
