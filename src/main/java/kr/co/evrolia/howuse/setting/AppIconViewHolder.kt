/*
 * Holds one list row's icon view and turns on outline clipping once, at creation, so the icon is
 * cut to the view's outline shape.
 */
package kr.co.evrolia.howuse.setting

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

/**
 * 어플리케이션 아이콘 뷰홀더
 *
 * @param view 루트 뷰
 */
class AppIconViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.available_app_icon)

    init {
        icon.clipToOutline = true
    }
}
