/*
 * Row holder for an app grid cell that shows either an app icon with check views or, after
 * showPlusState, a plus placeholder. A click flips the check state and reports it to the enclosing
 * OnboardingAppAdapter by binding position. The current state is read from the check mark's
 * visibility. bind and showPlusState each set all five views, so a recycled cell never keeps the
 * other mode's look.
 */
package kr.co.evrolia.howuse.onboarding.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.onboarding.adapter.OnboardingAppAdapter
import kr.co.evrolia.howuse.utils.AppNameFinder

class AppHolder(appView: View): RecyclerView.ViewHolder(appView) {

    private val appIcon = appView.findViewById<ImageView>(R.id.ico_app)
    private val checkMark = appView.findViewById<TextView>(R.id.chk_app)
    private val checkIcon = appView.findViewById<ImageView>(R.id.ico_chk_app)
    private val appContainer = appView.findViewById<ConstraintLayout>(R.id.app)
    private val plusView = appView.findViewById<View>(R.id.plus_app)
    private val plusIcon = appView.findViewById<ImageView>(R.id.ico_plus)

    init {
        appContainer.setOnClickListener { onItemClicked(it) }
    }

    private fun onItemClicked(view: View) {
        // The visible check mark is the only record of the state, so the new value is the opposite
        // of what is shown; a hidden mark always yields true.
        updateChecked(this.checkMark.visibility != View.VISIBLE)
    }

    private fun updateChecked(isChecked: Boolean) {
        val rv = itemView.parent as? RecyclerView ?: return
        val adapter = rv.adapter as? OnboardingAppAdapter ?: return
        // On the last adapter position the check views are left alone, but setItemChecked is still
        // called. With 4 items, position 3 only reports. If its mark is hidden, every click there
        // reports true.
        if (adapter.itemCount - 1 != bindingAdapterPosition) {
            this.checkMark.visibility = if (isChecked) View.VISIBLE else View.GONE
            this.checkIcon.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        adapter.setItemChecked(bindingAdapterPosition, isChecked)
    }

    /**
     * The icon comes from pkg through AppNameFinder, with ico_favicon_no_data as the fallback
     * drawable. The visibility lines then undo any earlier showPlusState on this recycled holder.
     */
    fun bind(lifecycleOwner: LifecycleOwner, pkg: String, isChecked: Boolean) {
        AppNameFinder.applyInfo(
            lifecycleOwner,
            appIcon,
            R.drawable.ico_favicon_no_data,
            null,
            pkg,
            pkg
        )

        plusView.visibility = View.GONE
        plusIcon.visibility = View.GONE
        appIcon.visibility = View.VISIBLE
        checkMark.visibility = if (isChecked) View.VISIBLE else View.GONE
        checkIcon.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    fun showPlusState() {
        plusView.visibility = View.VISIBLE
        plusIcon.visibility = View.VISIBLE
        appIcon.visibility = View.GONE
        checkMark.visibility = View.GONE
        checkIcon.visibility = View.GONE
    }
}
