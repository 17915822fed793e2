/*
 * Binds a folder row of allowed or excluded apps by opening the app chooser with that folder's
 * current packages. The chooser's callback writes the new selection back into one of two groups,
 * picked by whether the host is AvailableAppActivity.
 */
package kr.co.evrolia.howuse.lock.screen

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.habit.ChooseAppFragment
import kr.co.evrolia.howuse.realm.ExcludeApp
import kr.co.evrolia.howuse.realm.ValueApp
import kr.co.evrolia.howuse.setting.AvailableAppActivity

class LockAvailableFolderHolder(view: View) : RecyclerView.ViewHolder(view) {

    val titleView: TextView = itemView.findViewById(R.id.available_app_title)
    val appList: RecyclerView = itemView.findViewById(R.id.available_app_list)
    val addButton: ImageView = itemView.findViewById(R.id.available_app_add)
    val priorityButton: ImageView = itemView.findViewById(R.id.available_app_priority)

    fun bind(group: String, appList: List<String>) {

        // Returns without doing anything when the context is not an AppCompatActivity, since the
        // chooser needs its fragment manager.
        val activity = itemView.context as? AppCompatActivity ?: return

        val fragment = ChooseAppFragment()
        val isAppLock = activity is AvailableAppActivity

        fragment.arguments = bundleOf(
            "EXTRA_SELECTED_PACKAGES" to appList.toTypedArray(),
            "EXTRA_IS_APP_LOCK" to isAppLock,
            "extraFolderName" to group
        )
        fragment.setListener(AppChooserCallback(isAppLock, group))
        fragment.show(activity.supportFragmentManager, "HabitChooseAppFragment")
    }

    /**
     * A nested, not inner, class, so it keeps no reference to the holder. Each change replaces the
     * folder's whole list, in ValueApp for app lock and otherwise in ExcludeApp.
     */
    class AppChooserCallback(private val isAppLock: Boolean, private val folder: String) :
        ChooseAppFragment.SelectionListener {

        override fun onSelectionChanged(list: List<String>) {
            if (isAppLock) {
                ValueApp.replaceGroup(folder, list)
            } else {
                ExcludeApp.replaceGroup(folder, list)
            }
        }
    }
}
