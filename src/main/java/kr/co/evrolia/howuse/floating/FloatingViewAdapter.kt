package kr.co.evrolia.howuse.floating

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.setting.AppViewHolder
import kr.co.evrolia.howuse.utils.AppNameFinder

/**
 * The quick-launch apps of the mini window (AppPreferences.quickLaunchAppList); a tap launches the
 * app through FloatingView.blockApp.
 */
class FloatingViewAdapter(floatingView: FloatingView) : RecyclerView.Adapter<AppViewHolder>() {

    private val viewHolder = WeakReferenceHolder(floatingView)
    private val items = ArrayList<String>()

    fun setItems(newItems: List<String>?) {
        items.clear()
        newItems?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AppViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_app_item, parent, false))

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val pkg = items[position]
        AppNameFinder.applyInfo(viewHolder.referent?.service?.referent, holder.icon, R.drawable.ico_app_no_data, holder.title, pkg, pkg)
        holder.itemView.setOnClickListener { viewHolder.referent?.blockApp(pkg) }
    }
}
