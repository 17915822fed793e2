package kr.co.evrolia.howuse.setting

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

/**
 * 저장기록 아이템 뷰홀더
 *
 * @param view 루트 뷰
 */
class SaveLockAddItemViewHolder(view: View): RecyclerView.ViewHolder(view) {
    /**
     * Shows the saved name for the row's id.
     */
    val label: TextView = itemView.findViewById(R.id.save_lock_add_name)
}
