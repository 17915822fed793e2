/*
 * Row holder for the modify-lock list that looks up its title and description views once, so
 * ModifyLockAdapter only sets their text when binding.
 */
package kr.co.evrolia.howuse.lock

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

class ModifyLockViewHolder(view: View)
  : RecyclerView.ViewHolder(view) {

    val titleView : TextView = view.findViewById(R.id.modify_lock_title)

    val descView : TextView = view.findViewById(R.id.modify_lock_desc)
}
