/*
 * Shows a list of WebSite entries in a RecyclerView, one row per entry with only its webName.
 * onCreateViewHolder inflates the row layout into a ChooseWebViewHolder, and onBindViewHolder
 * binds the item at that position. The adapter stores the list reference it was given, so later
 * changes to that list are what it shows.
 */
package kr.co.evrolia.howuse.lock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.WebSite
import kr.co.evrolia.howuse.R

class ChooseWebAdapter(chooseWebList: ArrayList<WebSite>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: ArrayList<WebSite> = chooseWebList

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates ChooseWebViewHolder.
        val lockListHolder = holder as ChooseWebViewHolder
        val item = items[position]
        lockListHolder.bind(item)

        // Bound holders are kept out of the recycle pool, so rows that scroll back into view get
        // newly created holders.
        holder.setIsRecyclable(false)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val chooseWebListView = LayoutInflater.from(parent.context).inflate(
                R.layout.view_choose_web, parent, false)
        return ChooseWebViewHolder(chooseWebListView)
    }

    inner class ChooseWebViewHolder(chooseWebListView: View)
        : RecyclerView.ViewHolder(chooseWebListView) {
        private val nameText: TextView = chooseWebListView.findViewById(R.id.web_name)

        fun bind(item: WebSite) {
            nameText.text = item.webName
        }
    }
}
