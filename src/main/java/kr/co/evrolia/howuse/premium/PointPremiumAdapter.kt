/*
 * Shows a list of IconTitleDesc entries in a RecyclerView. Each row inflates
 * view_premium_subscribe, and its holder copies the item's title, description and icon drawable
 * into that layout.
 */
package kr.co.evrolia.howuse.premium

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.IconTitleDesc
import kr.co.evrolia.howuse.R

/**
 * The list is held by reference, so the caller's later edits show up only once the adapter is
 * notified.
 */
class PointPremiumAdapter(private val pointPremiumSubList: ArrayList<IconTitleDesc>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return pointPremiumSubList.size
    }
    /**
     * The cast assumes every holder was made by onCreateViewHolder here. setIsRecyclable(false)
     * keeps RecyclerView from reusing this row's views for other positions.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PointPremiumViewHolder).bind(pointPremiumSubList[position])
        holder.setIsRecyclable(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_premium_subscribe, parent, false)
        return PointPremiumViewHolder(view)
    }

    /**
     * Finds its three views once when created, so bind only assigns values.
     */
    inner class PointPremiumViewHolder(pointPremiumView: View) : RecyclerView.ViewHolder(pointPremiumView) {
        val icon: ImageView = pointPremiumView.findViewById(R.id.ico_premium)
        val title: TextView = pointPremiumView.findViewById(R.id.subscribe_title)
        private val description: TextView = pointPremiumView.findViewById(R.id.subscribe_desc)

        fun bind(item: IconTitleDesc) {
            title.text = item.title
            description.text = item.description
            icon.setImageDrawable(item.icon)
        }
    }
}
