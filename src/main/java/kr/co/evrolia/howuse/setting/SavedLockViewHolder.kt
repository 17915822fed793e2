/*
 * Holds the views of one saved-lock row, looked up once when the holder is created so binding code
 * can reuse them. Each lookup is asserted non-null, so a row layout missing any of these ids
 * throws at construction rather than later during binding.
 */
package kr.co.evrolia.howuse.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

class SavedLockViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val name = itemView.findViewById<TextView>(R.id.save_lock_name)!!
    val recentDate = itemView.findViewById<TextView>(R.id.save_lock_recent_date)!!
    val applyDate = itemView.findViewById<TextView>(R.id.save_lock_apply_date)!!
    val detail = itemView.findViewById<ConstraintLayout>(R.id.save_lock_detail)!!
    val itemApply = itemView.findViewById<ConstraintLayout>(R.id.save_lock_item_apply)!!
    val itemDelete = itemView.findViewById<ConstraintLayout>(R.id.save_lock_item_delete)!!
    val detailFailIcon = itemView.findViewById<ImageView>(R.id.save_lock_detail_fail_ico)!!
}
