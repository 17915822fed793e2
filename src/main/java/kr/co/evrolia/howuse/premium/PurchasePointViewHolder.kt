package kr.co.evrolia.howuse.premium

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kr.co.evrolia.howuse.R

/**
 * 포인트 구입 아이템 뷰홀더
 */

class PurchasePointViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * 포인트 부모 영역
     */
    val parentLayout : LinearLayout = itemView.findViewById(R.id.point_item_parent)

    /**
     * 포인트 아이템 포인트 영역
     */
    val pointView : TextView = itemView.findViewById(R.id.point_item_point)
}
