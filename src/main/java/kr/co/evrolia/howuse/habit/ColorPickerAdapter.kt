/*
 * Shows a list of text labels, one row per ColoredText, each drawn in that item's own color. Every
 * row is inflated from one layout and filled by DayOfWeekViewHolder, and each bound holder is
 * marked non-recyclable.
 */
package kr.co.evrolia.howuse.habit

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import app.model.ColoredText

class ColorPickerAdapter(private val dayOfWeekList: ArrayList<ColoredText>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return dayOfWeekList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns DayOfWeekViewHolder.
        val dayOfWeekHolder = holder as DayOfWeekViewHolder
        dayOfWeekHolder.bind(dayOfWeekList[position])
        // Marking the holder non-recyclable stops rows that scroll off from being reused for other
        // positions.
        holder.setIsRecyclable(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_color_select_item, parent, false)
        return DayOfWeekViewHolder(itemView)
    }

    inner class DayOfWeekViewHolder(dayOfWeekView: View): RecyclerView.ViewHolder(dayOfWeekView) {

        val textView: TextView = dayOfWeekView.findViewById(R.id.select_color_item)

        fun bind(item: ColoredText) {
            // Color.parseColor throws IllegalArgumentException when item.color is not in a form it
            // accepts, such as "#RRGGBB".
            textView.setTextColor(Color.parseColor(item.color))
            textView.text = item.text

        }
    }
}
