/*
 * Holds the icon and close image views of one lock-setting app row, looked up once when the row
 * view is created so the adapter can fill them without searching again; the init block clips the
 * icon's drawing to the view's outline.
 */
package kr.co.evrolia.howuse.lock

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

/**
 * 잠금 설정 앱 아이템 홀더
 */
class LockSettingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val iconView = view.findViewById<ImageView>(R.id.lock_setting_app_item_icon)
    val closeView  = view.findViewById<ImageView>(R.id.lock_setting_app_item_close)

    /**
     * 아이콘을 아웃라인에 맞춰 자름
     */
    init {
        iconView.clipToOutline = true
    }
}
