/*
 * Lists app icons for a list of package names, or shows a single "no apps" row when the list is
 * empty. The adapter keeps weak references to the RecyclerView and its lifecycle owner between
 * attach and detach, and passes the owner to AppNameFinder when it loads each icon. Tapping an
 * icon inside HabitDetailActivity opens that app; anywhere else the tap goes to the parent
 * LockTimeAppListAdapter, which opens the lock detail for parentPosition.
 */
package kr.co.evrolia.howuse.habit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.lock.LockTimeAppListAdapter
import kr.co.evrolia.howuse.utils.AppNameFinder
import viewholder.EmptyViewHolder

class HabitAppListAdapter(
 val adapter: LockTimeAppListAdapter? = null,
 private val parentPosition: Int? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

 /**
  * Only setItems changes this list; its contents are replaced on each call.
  */
 private var items = arrayListOf<String>()

 private var recyclerViewRef = WeakReferenceHolder<RecyclerView>()

 private var lifecycleOwnerRef = WeakReferenceHolder<LifecycleOwner>()

 override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
  super.onAttachedToRecyclerView(recyclerView)
  recyclerViewRef = WeakReferenceHolder(recyclerView)
  // If the view tree has no lifecycle owner, an empty holder is stored and AppNameFinder receives
  // null.
  lifecycleOwnerRef = recyclerView.findViewTreeLifecycleOwner()?.let { WeakReferenceHolder(it) }
   ?: WeakReferenceHolder()
 }

 override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
  super.onDetachedFromRecyclerView(recyclerView)
  recyclerViewRef = WeakReferenceHolder()
  lifecycleOwnerRef = WeakReferenceHolder()
 }

 override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
  // Which layout is used depends only on whether the list is empty, which matches view types 0 and
  // 1 in getItemViewType.
  return if (items.isEmpty()) {
   val view =
    LayoutInflater.from(parent.context).inflate(R.layout.view_log_empty, parent, false)
   EmptyViewHolder(view)
  } else {
   val view =
    LayoutInflater.from(parent.context).inflate(R.layout.view_habit_app, parent, false)
   AppIconViewHolder(view)
  }
 }

 override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
  if(holder is AppIconViewHolder) {
   val context = holder.itemView.context
   val packageName = items[position]
   val lifecycleOwner = lifecycleOwnerRef.referent
   AppNameFinder.applyInfo(
    lifecycleOwner,
    holder.icon,
    R.drawable.ico_favicon_no_data,
    null,
    packageName,
    packageName
   )
   if (context is HabitDetailActivity) {
    holder.icon.setOnClickListener {
     onAppClick(context, packageName, it)
    }
   } else {
    holder.icon.setOnClickListener {
     onItemClick(context, it)
    }
   }
  }

  if(holder is EmptyViewHolder) {
   val context = holder.itemView.context
   holder.emptyText.text = context.getString(R.string.empty_apps)
  }

 }

 private fun onAppClick(context: Context, pkg: String, view: View) {
  if (context is HabitDetailActivity) {
   context.openUsedApp(pkg)
  }
 }

 private fun onItemClick(context: Context, view: View) {
  // Taps are ignored while the parent adapter is saving; a missing parentPosition falls back to 0.
  if (adapter?.isSaveLock == true) return
  adapter?.openLockDetail(parentPosition ?: 0, context)
 }

 override fun getItemCount(): Int {
  // An empty list still reports one row, so the empty message appears.
  return if (items.isEmpty()) {
   1
  } else items.size
 }

 override fun getItemViewType(position: Int): Int {
  return if (items.isNotEmpty()) 1 else 0
 }

 fun setItems(items: List<String>) {
  this.items.clear()
  this.items.addAll(items)
  // A full refresh is needed because both the row count and the view type can change between an
  // empty list and a filled one.
  notifyDataSetChanged()
 }

}
