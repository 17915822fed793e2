/*
 * Holds one swatch row's views and turns taps on its root into a selection. It reaches the owning
 * adapter through the parent RecyclerView, selects this position, then asks the settings fragment
 * to refresh lists of that type.
 */
package kr.co.evrolia.howuse.habit

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import kr.co.evrolia.howuse.R

class ThemeColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val root: ConstraintLayout = itemView.findViewById(R.id.color_background_parent)
    val selectColorView: ImageView = view.findViewById(R.id.select_color_item)
    val selectedMarkView: ImageView = view.findViewById(R.id.color_select)
    val premiumMarkView: ImageView = view.findViewById(R.id.color_premium)

    init {
        root.setOnClickListener { v ->
            onColorClick(this, v)
        }
    }

    private fun onColorClick(holder: ThemeColorViewHolder, view: View) {
        // Returns without effect if the row is detached or the adapter is of another class.
        val rv = (holder.itemView.parent as? RecyclerView) ?: return
        val adapter = rv.adapter as? ThemeColorSelectAdapter ?: return
        // A position the adapter no longer knows comes back as -1, which leaves every mark hidden.
        adapter.select(holder.bindingAdapterPosition)
        adapter.settings.refreshThemeList(adapter.type)
    }
}
