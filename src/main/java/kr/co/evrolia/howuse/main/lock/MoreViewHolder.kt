/*
 * Holds the "more" row of the lock list and exposes its text view so callers can bind it.
 */
package kr.co.evrolia.howuse.main.lock

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

/**
 * 더보기 홀더
 */
class MoreViewHolder(view: View) : RecyclerView.ViewHolder(view)  {

   val moreView: TextView = view.findViewById(R.id.main_lock_app_more)

}
