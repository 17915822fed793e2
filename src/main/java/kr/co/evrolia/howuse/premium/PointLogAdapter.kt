/*
 * Lists point log records in a RecyclerView and falls back to one message row when there are none.
 * setItems replaces the backing list and refreshes every row. getItemCount, getItemViewType and
 * onCreateViewHolder all branch on whether items is empty, so an empty list produces exactly one
 * row of type 0 with an EmptyViewHolder. A record whose logType is USED is named from goodsIdx and
 * shown in the danger color. Every other record is treated as a charge, named from payType and
 * shown in the primary color.
 */
package kr.co.evrolia.howuse.premium

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import app.model.PayLogRecord

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.DateUtils
import viewholder.EmptyViewHolder

class PointLogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are matched against PayLogRecord.logType and payType. Only USED, CARD and ETC are
     * compared in this adapter.
     */
    companion object {
        const val CHARGE = "charge"
        const val USED = "used"
        const val ETC = "etc"
        const val CARD = "card"
        const val POINT = "point"
        const val AD = "ad"
    }

    /**
     * 아이템
     */
    val items : ArrayList<PayLogRecord> = arrayListOf()

    /**
     * 아이템 교체
     */
    fun setItems(list: Array<PayLogRecord>?){
        // Clearing first means a null list leaves the adapter empty, which then shows the single
        // empty row.
        this@PointLogAdapter.items.clear()
        list?.also {
            this@PointLogAdapter.items.addAll(list)
        }
        // A full refresh is used because the row count and the view type can both change, for
        // example from one empty row to N record rows.
        notifyDataSetChanged()
    }

    /**
     * 아이템 개수
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 1 else items.size

    /**
     * 비어있는 뷰 여부 제공
     */
    override fun getItemViewType(position: Int): Int = if (items.isNotEmpty()) 1 else 0

    /**
     * 뷰 홀더
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This branches on items rather than viewType. The two agree because getItemViewType
        // returns 0 exactly when items is empty.
        if (items.isEmpty()) {
            val emptyView = LayoutInflater.from(parent.context).inflate(R.layout.view_log_empty, parent, false)
            return EmptyViewHolder(emptyView)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_my_point_list, parent, false)
        return PointLogViewHolder(view)
    }

    /**
     * 아이템 상태
     */
    private fun getItemName(context: Context, item: PayLogRecord): String {
        // For used points, goodsIdx 3 and 14 share one name. Index 8 and any index not listed fall
        // through to point_item_name8.
        return if (item.logType == USED) {
            when (item.goodsIdx) {
                1 -> {
                    context.getString(R.string.point_item_name1)
                }
                2 -> {
                    context.getString(R.string.point_item_name2)
                }
                3, 14 -> {
                    context.getString(R.string.point_item_name3)
                }
                4 -> {
                    context.getString(R.string.point_item_name4)
                }
                5 -> {
                    context.getString(R.string.point_item_name5)
                }
                6 -> {
                    context.getString(R.string.point_item_name6)
                }
                7 -> {
                    context.getString(R.string.point_item_name7)
                }
                9 -> {
                    context.getString(R.string.point_item_name9)
                }
                10 -> {
                    context.getString(R.string.point_item_name10)
                }
                11 -> {
                    context.getString(R.string.point_item_name11)
                }
                else -> {
                    context.getString(R.string.point_item_name8)
                }
            }
        }else {
            // Only CARD and ETC have their own text. AD, POINT, null and any other payType all get
            // the ad-charge label.
            when (item.payType) {
                CARD -> {
                    context.getString(R.string.point_charge_card)
                }
                ETC -> {
                    context.getString(R.string.point_charge_etc)
                }
                else -> {
                    context.getString(R.string.point_charge_ad)
                }
            }
        }
    }

    /**
     * 뷰 홀더 바인딩
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is PointLogViewHolder) {
            // A PointLogViewHolder is only created while items is non-empty, so each position maps
            // directly to one record.
            val item = this@PointLogAdapter.items[position]
            val context = holder.itemView.context
            // 등록일은 초 단위
            val date : String = DateUtils.formatDate(22, (item.regDate ?: 0L) * 1000)
            // The title comes from getItemName, so the USED or charge split decides both the label
            // and, below, the color.
            holder.title.text = getItemName(context, item)

            // 사용일경우 붉은색
            val point: String
            val color : Int
            if (item.logType == USED) {
                point = context.getString(R.string.point_used_log, item.point)
                color = R.color.ub_text_danger
            } else {
                point = context.getString(R.string.point_charge_log, item.point)
                color = R.color.color_primary
            }
            holder.point.text = point
            holder.point.setTextColor(ContextCompat.getColor(context, color))
            holder.date.text = date
        }

        // This row appears only when the list is empty. Its text and color are set on every bind,
        // not in the layout.
        if (holder is EmptyViewHolder) {
            val context = holder.itemView.context
            holder.emptyText.setTextColor(ContextCompat.getColor(context, R.color.point_used_log_no_data))
            holder.emptyText.text = context.getString(R.string.point_used_log_no_data)
        }
    }

}
