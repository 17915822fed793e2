/*
 * Shows point purchase options. addItems appends the new entries to the existing list and
 * refreshes every row. Each row shows its point amount and tints its parent layout with the
 * entry's color resource.
 */
package kr.co.evrolia.howuse.premium

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import app.model.PointColor

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.ThemeAttrs

/**
 * 포인트 구입 아이템 어댑터
 */

class PurchasePointAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     *  포인트 아이템
     */
    private var items : ArrayList<PointColor> = arrayListOf()

    /**
     * 아이템 추가
     */
    fun addItems(list :ArrayList<PointColor>){
        // This appends rather than replaces, so passing the same list twice shows every option
        // twice.
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * 아이템 사이즈
     */
    override fun getItemCount() = items.size

    /**
     * 뷰 홀더 바인딩
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder returns only PurchasePointViewHolder, and any other holder is left
        // unbound.
        val viewHolder = holder as? PurchasePointViewHolder ?: return
        val context = viewHolder.itemView.context
        val pointUnit = this@PurchasePointAdapter.items[position]
        viewHolder.pointView.text = context.getString(R.string.point_item_point, pointUnit.point)

        // pointUnit.color is used as a color resource id and resolved to ARGB before tinting the
        // row's parent layout.
        val backgroundColor = ContextCompat.getColor(context, pointUnit.color)
        ThemeAttrs.tintWithColor(backgroundColor, viewHolder.parentLayout)
    }

    /**
     * 루트 뷰 전달
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_purchase_point_item, parent, false)
        return PurchasePointViewHolder(view)
    }

}
