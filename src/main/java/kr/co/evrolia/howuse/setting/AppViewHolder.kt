/*
 * Holds the icon and label views of one app row, so an adapter can bind them without repeating the
 * view lookups.
 */
package kr.co.evrolia.howuse.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

class AppViewHolder constructor(quickLaunchView: View) : RecyclerView.ViewHolder(quickLaunchView) {

    val icon: ImageView = itemView.findViewById(R.id.app_ico)
    val title: TextView = itemView.findViewById(R.id.app_text)
}
