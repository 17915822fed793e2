/*
 * Holds the settings row of the lock list and exposes its frame layout so callers can attach
 * behaviour.
 */
package kr.co.evrolia.howuse.main.lock

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

/**
 * 설정하기 홀더
 */
class SettingViewHolder(view : View) : RecyclerView.ViewHolder(view) {

    val settingView = view.findViewById<FrameLayout>(R.id.main_lock_app_setting)

}
