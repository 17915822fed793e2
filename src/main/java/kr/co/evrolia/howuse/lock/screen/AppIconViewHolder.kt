/*
 * Holds the icon view of one row in the lock-screen app list, clipping the icon to its view
 * outline.
 */
package kr.co.evrolia.howuse.lock.screen

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

class AppIconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = itemView.findViewById(R.id.lock_app_item_icon)

    init {
        icon.clipToOutline = true
    }
}
