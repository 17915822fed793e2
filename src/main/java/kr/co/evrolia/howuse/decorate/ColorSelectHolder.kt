/*
 * Holds the views of one color cell in the selection grid. Tapping the cell finds the RecyclerView
 * it sits in and that view's ColorSelectAdapter. It then asks the adapter to select this cell's
 * position and refresh the selected color.
 */
package kr.co.evrolia.howuse.decorate

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.habit.ColorSelectAdapter

class ColorSelectHolder(view: View) : RecyclerView.ViewHolder(view) {

    val colorBackgroundParent: ConstraintLayout =
        itemView.findViewById(R.id.color_background_parent)
    val selectColorItem: ImageView = view.findViewById(R.id.select_color_item)
    val colorSelect: ImageView = view.findViewById(R.id.color_select)

    val colorPremium: ImageView = view.findViewById(R.id.color_premium)

    init {
        colorBackgroundParent.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View?) {
        // Ignores the tap if the item is detached or the adapter is of another type.
        val recyclerView = itemView.parent as? RecyclerView ?: return
        val adapter = recyclerView.adapter as? ColorSelectAdapter ?: return
        // Selection must happen before updateSelectedColor so the update sees the new position.
        adapter.selectPosition(bindingAdapterPosition)
        adapter.updateSelectedColor(itemView.context)
    }

}
