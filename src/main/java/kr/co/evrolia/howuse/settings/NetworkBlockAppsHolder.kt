/*
 * Binds one row of the network-block app list, made of a checkbox, an icon and a name, where
 * clicking the row toggles the checkbox. The holder is itself the checkbox change listener, so
 * every check change reaches the parent RecyclerView's NetworkBlockAdapter through onItemChecked
 * with the row position. notifyItemClick reports to onItemClick the same way.
 */
package kr.co.evrolia.howuse.settings

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import kr.co.evrolia.howuse.BaseViewHolder
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.setChecked
import org.jetbrains.anko.sdk27.coroutines.*

class NetworkBlockAppsHolder(parent: ViewGroup)
    : BaseViewHolder(parent, R.layout.view_network_block_app), (CompoundButton, Boolean)-> Unit {

    val check: CheckBox = itemView.findViewById(R.id.network_block_app_check)
    val icon: ImageView = itemView.findViewById(R.id.network_block_app_ic)
    val name: TextView = itemView.findViewById(R.id.network_block_app_name)

    init {
        // 리스너 없이 체크를 해제한 뒤 이 홀더를 변경 리스너로 등록
        check.setChecked(false, this)
        itemView.onClick {
            // Changing isChecked fires invoke through the registered listener, so a row click is
            // reported as a check change.
            check.isChecked = !check.isChecked
        }
        itemView.z0 {
            notifyItemClick()
        }
    }

    private fun notifyItemClick() {
        val position = adapterPosition
        // A negative position means the holder has no bound adapter item, so nothing is reported.
        if (position < 0) return
        val adapter = recyclerView()?.adapter as? NetworkBlockAdapter
        adapter?.onItemClick(position)
    }

    override fun invoke(v: CompoundButton, checked: Boolean) {
        val position = adapterPosition
        if (position < 0) return
        val adapter = recyclerView()?.adapter as? NetworkBlockAdapter
        adapter?.onItemChecked(position, checked)
    }

}
