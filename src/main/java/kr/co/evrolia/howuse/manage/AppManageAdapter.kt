/*
 * Feeds UsageRecord items into a RecyclerView, showing a single placeholder row when the list is
 * empty and otherwise one row per record with icon, name, idle days and a delete button. The
 * activity calls replaceItems to swap in a list. Attach and detach keep weak references to the
 * RecyclerView and its view-tree LifecycleOwner, and that owner is passed to each row's bind for
 * loading app info. A row's delete button opens DeleteConfirmDialogFragment for that package.
 */
package kr.co.evrolia.howuse.manage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import viewholder.EmptyViewHolder
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils

/**
 * Adapter for the app management list
 */
class AppManageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<UsageRecord>()
    /**
     * Captured once when the adapter is built, so every row's idle days are counted against this
     * date even if the screen stays open past midnight.
     */
    val today: LocalDate = LocalDate.now()
    private var recyclerViewRef = WeakReferenceHolder<RecyclerView>()
    private var lifecycleOwnerRef = WeakReferenceHolder<LifecycleOwner>()


    /**
     * An empty list still reports one item so the placeholder appears; view type 0 marks it and 1
     * marks a record.
     */
    override fun getItemCount(): Int = if (items.isNullOrEmpty()) 1 else items.size
    override fun getItemViewType(position: Int): Int = if (items.isNullOrEmpty()) 0 else 1

    fun replaceItems(items: List<UsageRecord>) {
        this.items.run {
            clear()
            addAll(items)
        }
        // The contents are replaced as a whole, so the entire list is redrawn.
        notifyDataSetChanged()
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewRef = WeakReferenceHolder(recyclerView)
        // If the view tree has no LifecycleOwner an empty holder is stored, and rows then receive
        // a null owner.
        lifecycleOwnerRef = recyclerView.findViewTreeLifecycleOwner()?.let { WeakReferenceHolder(it) } ?: WeakReferenceHolder()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AppViewHolder)
            holder.bind(lifecycleOwnerRef.referent, items[position])
        else if (holder is EmptyViewHolder) {
            val context = holder.itemView.context
            holder.emptyText.text = context.getString(R.string.manage_app_list_empty)
            holder.emptyText.setTextColor(ContextCompat.getColor(context, R.color.point_used_log_no_data))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (items.isEmpty()) EmptyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_log_empty, parent, false))
        else AppViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_manage_app, parent, false))

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Fresh empty holders drop both references, so the adapter holds neither the RecyclerView
        // nor the owner after detaching.
        recyclerViewRef = WeakReferenceHolder()
        lifecycleOwnerRef = WeakReferenceHolder()
    }

    /**
     * ViewHolder for Usage Record
     */
    inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val appIcon: ImageView = itemView.findViewById(R.id.app_ico)
        private val appName: TextView = itemView.findViewById(R.id.app_name)
        private val unusedTimeView: TextView = itemView.findViewById(R.id.unused_time)
        private val deleteButton: ImageView = itemView.findViewById(R.id.delete_app)
        private var deleteDialog: DeleteConfirmDialogFragment? = null

        fun bind(lifecycleOwner: LifecycleOwner?, record: UsageRecord) {
            val context = itemView.context
            // Outside an AppCompatActivity the row returns without filling any view, because the
            // dialog needs supportFragmentManager.
            val activity = context as? AppCompatActivity ?: return

            AppNameFinder.applyInfo(lifecycleOwner, appIcon, R.drawable.ico_app_no_data, appName, "", record.pkg)
            val endDate = DateUtils.toLocalDate(record.endTime)
            // Recomputed from endTime against the adapter's today rather than read from
            // record.diff; a record idle 12 days yields 12 for the manage_unused_time text.
            val daysBetween = ChronoUnit.DAYS.between(endDate, today)

            unusedTimeView.text = context.getString(R.string.manage_unused_time, daysBetween)
            deleteButton.setOnClickListener {
                val dialog = DeleteConfirmDialogFragment().apply {
                    // The package name travels in the arguments bundle, which the dialog reads
                    // back in onViewCreated.
                    arguments = bundleOf(DeleteConfirmDialogFragment.ARG_PKG to record.pkg)
                }
                deleteDialog = dialog
                dialog.show(activity.supportFragmentManager, DeleteConfirmDialogFragment.TAG)
            }
        }
    }

}
