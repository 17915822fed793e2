/*
 * Holds one app row's icon view and, at creation, makes the icon clip its drawing to its outline
 * shape.
 */
package kr.co.evrolia.howuse.habit

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

class AppIconViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val icon: ImageView = itemView.findViewById(R.id.habit_app_item_icon)

    init {
        icon.apply {
            clipToOutline = true
        }
    }

}
