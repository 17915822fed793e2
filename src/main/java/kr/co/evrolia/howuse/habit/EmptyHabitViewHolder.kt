/*
 * Holder that wraps its view and binds no data.
 */
package kr.co.evrolia.howuse.habit

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyHabitViewHolder(view: View): RecyclerView.ViewHolder(view)
