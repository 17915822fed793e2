/*
 * Looks up the views of one backup row once, when the holder is created, so BackupAdapter can set
 * text, tint, icon and listeners without searching again.
 */
package kr.co.evrolia.howuse.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

class BackupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val dateText: TextView = itemView.findViewById(R.id.backup_date)
    /**
     * Clicks here go to the adapter's restore-or-delete callback, and clicks on saveButton go to
     * its CSV callback.
     */
    val itemButton: ConstraintLayout = itemView.findViewById(R.id.backup_item_button)
    var icon: ImageView = itemView.findViewById(R.id.backup_item_ico)
    val restoreDesc: TextView = itemView.findViewById(R.id.restore_desc)
    val saveButton: ConstraintLayout = itemView.findViewById(R.id.save_btn)
}
