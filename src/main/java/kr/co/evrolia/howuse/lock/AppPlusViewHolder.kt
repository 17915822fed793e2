/*
 * Holds one recycler row and looks up its lock_app_plus_container text view once, when the holder
 * is built.
 */
package kr.co.evrolia.howuse.lock

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

class AppPlusViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val plusContainer: TextView = view.findViewById(R.id.lock_app_plus_container)
}
