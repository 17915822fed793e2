/*
 * Binds one app row: the icon and name come from AppNameFinder and are dimmed when the app is not
 * executable, and the checkbox is set from the caller's state. The checkbox is public; the icon
 * and name stay private.
 */
package kr.co.evrolia.howuse.habit

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.AppNameFinder

class AppCheckViewHolder(view: View): RecyclerView.ViewHolder(view) {
    private val appIcon = itemView.findViewById<ImageView>(R.id.app_ico)
    private val appName = itemView.findViewById<TextView>(R.id.app_name)
    val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)

    /**
     * With no lifecycle owner, the icon and name are hidden with INVISIBLE, which keeps their
     * space so the row height does not change. The checkbox is still set in both cases.
     */
    fun bind(lifecycleOwner: LifecycleOwner?, pkg: String, isChecked: Boolean, isExecutable: Boolean) {
        if (lifecycleOwner == null) {
            appIcon.visibility = View.INVISIBLE
            appName.visibility = View.INVISIBLE
        } else {
            appIcon.visibility = View.VISIBLE
            appName.visibility = View.VISIBLE
            AppNameFinder.applyInfo(lifecycleOwner, appIcon, R.drawable.ico_favicon_no_data, appName, pkg, pkg)
            // Non-executable apps are drawn at 30% opacity. Alpha is reset to 1 in the other
            // branch because a recycled holder keeps the previous row's value.
            if (isExecutable) {
                appIcon.alpha = 1f
                appName.alpha = 1f
            } else {
                appIcon.alpha = 0.3f
                appName.alpha = 0.3f
            }
        }
        checkBox.isChecked = isChecked
    }
}
