/*
 * Holds the title, date and point TextViews of one point log row. They are looked up once at
 * creation so PointLogAdapter can bind them directly.
 */
package kr.co.evrolia.howuse.premium

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kr.co.evrolia.howuse.R

class PointLogViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * 항목 명
     */
    val title : TextView = itemView.findViewById(R.id.point_title)

    /**
     * 날짜
     */
    val date : TextView = itemView.findViewById(R.id.point_date)

    /**
     * 포인트
     */
    val point : TextView = itemView.findViewById(R.id.point_point)
}
