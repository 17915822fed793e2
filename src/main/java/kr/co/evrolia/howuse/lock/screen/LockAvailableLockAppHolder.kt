/*
 * Holds the views of one lock-app row, each looked up once when the holder is created; the holder
 * itself sets no text, state or listeners.
 */
package kr.co.evrolia.howuse.lock.screen

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

class LockAvailableLockAppHolder(view: View) : RecyclerView.ViewHolder(view) {

    val titleView: TextView = itemView.findViewById(R.id.available_lock_app_title)
    val appList: RecyclerView = itemView.findViewById(R.id.available_lock_app_list)
    val divider: View = itemView.findViewById(R.id.available_lock_app_title_divider)
    /**
     * Each field is non-null, so creating the holder fails if the row layout lacks any of these
     * ids.
     */
    val quickLockCheck: CheckBox = itemView.findViewById(R.id.quick_lock_check)
    val parentLayout: ConstraintLayout = itemView.findViewById(R.id.available_lock_app_parent)
}
