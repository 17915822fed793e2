/*
 * RecyclerView adapter fixed at construction to one kind of row: app icons from a list of package
 * names, or title and description pairs for lock changes. getItemViewType always returns that
 * kind, so onCreateViewHolder inflates the matching holder and onBindViewHolder branches on the
 * holder's class. Either list can be swapped through its setter.
 */
package kr.co.evrolia.howuse.lock

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.lock.screen.AppIconViewHolder
import kr.co.evrolia.howuse.utils.AppNameFinder

class ModifyLockAdapter(
        lifecycleOwner: LifecycleOwner?,
        private val viewType: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null owner yields an empty holder, and its referent is what reaches AppNameFinder on each
     * bind.
     */
    private val lifecycleOwner = if (lifecycleOwner == null) {
        WeakReferenceHolder<LifecycleOwner>()
    } else {
        WeakReferenceHolder(lifecycleOwner)
    }

    internal var packageNames: List<String> = ArrayList()

    internal var lockItems: List<Pair<String, String>> = ArrayList()

    fun setPackageNames(pkgs: List<String>) {
        this.packageNames = pkgs
    }

    /**
     * An empty list still reports one row. With no package names the count is 1 and binding finds
     * no entry at position 0, so the row keeps its inflated look.
     */
    override fun getItemCount() = if (viewType == VIEW_TYPE_APP) {
        if (packageNames.isEmpty()) 1 else packageNames.size
    } else if (lockItems.isEmpty()) 1 else lockItems.size

    override fun getItemViewType(position: Int) = if (viewType == VIEW_TYPE_APP) {
        VIEW_TYPE_APP
    } else VIEW_TYPE_MODIFY

    fun setLockItems(locks: List<Pair<String, String>>) {
        this.lockItems = locks
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is AppIconViewHolder -> {
                // Blank or missing package names leave the icon untouched.
                packageNames.getOrNull(position)?.takeIf { it.isNotEmpty() }?.let {
                    AppNameFinder.applyInfo(
                        lifecycleOwner.referent,
                        holder.icon,
                        R.drawable.ico_favicon_no_data,
                        null,
                        it,
                        it
                    )
                }
            }

            is ModifyLockViewHolder -> {
                // No pair at this position, as in the single empty row, leaves the texts as
                // inflated.
                val item = lockItems.getOrNull(position) ?: return
                val (title, desc) = item

                holder.titleView.text = title
                holder.descView.text = desc
            }

            else -> { /* nothing */ }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = if (viewType == VIEW_TYPE_APP) {
        AppIconViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_lock_item_app_s, parent, false))
    } else {
        ModifyLockViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_modify_lock_item, parent, false))
    }

    companion object {

        const val VIEW_TYPE_APP = 0
        const val VIEW_TYPE_MODIFY = 1
    }

}
