/*
 * Looks up the habit name TextView once at creation and exposes it for the binding code to set.
 */
package kr.co.evrolia.howuse.onboarding.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R

class MainCoverHabitHolder(view: View): RecyclerView.ViewHolder(view) {

    var nameText: TextView = view.findViewById(R.id.main_cover_habit_name)
}
