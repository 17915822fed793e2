package kr.co.evrolia.howuse.premium

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

/** A row of the premium screen's goods list: the goods' index, its name, its price in points and whether the user holds it. */
class GoodsItem(val goodsIdx: Int, val title: String, val points: Int, val owned: Boolean)

/**
 * The premium screen's goods list: one row per goods of the goods answer, with its name, its price
 * and, while the user holds it, the in-use mark.
 */
class GoodsAdapter(private val context: Context) : RecyclerView.Adapter<GoodsAdapter.GoodsHolder>() {

    val items = ArrayList<GoodsItem>()

    fun setGoods(goods: List<Purchasable.Goods>) {
        items.clear()
        goods.mapTo(items) { GoodsItem(it.type, titleOf(it.type), it.points, it.state == 1) }
        notifyDataSetChanged()
    }

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GoodsHolder(LayoutInflater.from(context).inflate(R.layout.view_premium_goods_item, parent, false))

    override fun onBindViewHolder(holder: GoodsHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.point.text = context.getString(R.string.format_paid_point, item.points)
        holder.owned.visibility = if (item.owned) View.VISIBLE else View.GONE
        holder.itemView.isSelected = item.owned
    }

    /** The goods' name by its index: the screens that the premium screen opens for a held goods name them. */
    private fun titleOf(type: Int) = when (type) {
        1 -> context.getString(R.string.premium_goods_lifetime)
        2, 6 -> context.getString(R.string.title_custom_lockscreen)
        3 -> context.getString(R.string.paid_unlock_msg_label)
        4, 5 -> context.getString(R.string.title_setting_backup_restore)
        7 -> context.getString(R.string.paid_buy_goods_theme_title)
        8 -> context.getString(R.string.paid_buy_goods_lock_modify_title)
        else -> context.getString(R.string.premium_goods_other, type)
    }

    class GoodsHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.premium_goods_title)
        val point: TextView = view.findViewById(R.id.premium_goods_point)
        val owned: TextView = view.findViewById(R.id.premium_goods_owned)
    }
}
