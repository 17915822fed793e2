/*
 * Holds the views of one color swatch row and forwards clicks on its background to the owning
 * ColorSelectAdapter. The adapter fills the public views. A click marks this position as selected,
 * then asks the adapter to update the chosen color.
 */
package kr.co.evrolia.howuse.habit

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

class HabitColorHolder(view: View): RecyclerView.ViewHolder(view) {
    val backgroundParent: ConstraintLayout = itemView.findViewById(R.id.habit_background_parent)
    val colorItem: ImageView = itemView.findViewById(R.id.habit_select_color_item)
    val colorSelect: ImageView = itemView.findViewById(R.id.habit_color_select)
    val colorPremium: ImageView = itemView.findViewById(R.id.habit_color_premium)
    init {
        // The parent and adapter are looked up at click time. If the item is detached or the
        // adapter is another type, the click does nothing.
        backgroundParent.setOnClickListener {
            (itemView.parent as? RecyclerView)?.let { parent ->
                (parent.adapter as? ColorSelectAdapter)?.let { selectAdapter ->
                    selectAdapter.selectPosition(bindingAdapterPosition)
                    // Runs after selectPosition, so it sees the newly clicked position.
                    selectAdapter.updateSelectedColor(itemView.context)
                }
            }
        }
    }
}
