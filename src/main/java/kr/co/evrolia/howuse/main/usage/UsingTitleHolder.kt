/*
 * Shows a section heading row in a RecyclerView; setTitle writes a string resource into its single
 * text view.
 */
package kr.co.evrolia.howuse.main.usage

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

class UsingTitleHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleText = itemView.findViewById<TextView>(R.id.using_title_name)

    fun setTitle(resId: Int) {
        titleText.setText(resId)
    }
}
