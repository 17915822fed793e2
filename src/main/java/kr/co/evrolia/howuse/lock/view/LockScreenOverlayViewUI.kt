/*
 * Builds the view tree for a LockScreenOverlayView with Anko. The owner gets a background color
 * and three children in drawing order: a centered LockScreenView, a RecyclerView, and a rounded
 * unlock panel, so later children draw over earlier ones. The RecyclerView and the panel start
 * GONE, so only the LockScreenView shows until other code changes their visibility. Each built
 * view is kept in a lateinit field so the owner can reach it, and reading one before createView
 * runs throws UninitializedPropertyAccessException.
 */
package kr.co.evrolia.howuse.lock.view

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.appcompat.v7.tintedImageView
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * UI 파트 분리
 */
class LockScreenOverlayViewUI : AnkoComponent<LockScreenOverlayView> {

    /**
     * Every field below is assigned exactly once, inside createView or applyUnlock.
     */
    lateinit var unlockContainer: ViewGroup
    lateinit var unlockTitle: TextView
    lateinit var unlockEmail: TextView
    lateinit var unlockMsg: TextView
    lateinit var unlockIcon: View
    lateinit var unlockProgress: View
    lateinit var unlockConfirm: TextView
    lateinit var unlockPoint: TextView
    lateinit var reserves: LockScreenView
    lateinit var recyclerApps: RecyclerView

    /**
     * Adds children to the owner itself and returns that same owner instead of creating a new root
     * view.
     */
    override fun createView(ui: AnkoContext<LockScreenOverlayView>): LockScreenOverlayView {
        with(ui) {
            owner.backgroundColorResource = R.color.c2a9

            // One value serves as both the vertical margin and the horizontal padding of the list.
            // For example, 50dp becomes 100px on a density-2.0 screen.
            val recyclerPadding = dip(50)

            ankoView({ LockScreenView(it) }, theme = 0) {}.apply {
                reserves = this
                layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent, Gravity.CENTER)
            }

            recyclerView {
                recyclerApps = this

                // Match-parent size minus the top and bottom margins makes the list fill the owner
                // except for a 50dp band above and below.
                layoutParams = FrameLayout.LayoutParams(matchParent, matchParent, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM).apply {
                    setMargins(0, recyclerPadding, 0, recyclerPadding)
                }

                // With clipToPadding false, items still draw inside the 50dp side padding. The
                // first and last items can rest inset from the edges while neighbors scroll
                // through the padded area.
                setPadding(recyclerPadding, 0, recyclerPadding, 0)
                clipToPadding = false
                visibility = View.GONE
            }

            verticalLayout {
                unlockContainer = this

                layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent, Gravity.CENTER)

                backgroundResource = R.drawable.rect_rounded_white
                // SHOW_DIVIDER_MIDDLE draws this bar only between the panel's four children, never
                // before the first or after the last.
                dividerDrawable = ContextCompat.getDrawable(context, R.drawable.bar_horizontal_c_5_a_5)
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

                padding = dip(10)
                gravity = Gravity.CENTER
                visibility = View.GONE

                // Fills the panel with a title and email block, an icon block, a confirm row and a
                // point row, in that order.
                applyUnlock(ui)
            }

            return owner
        }
    }

    /**
     * Written as a _LinearLayout extension so each builder call adds its view to the panel. The
     * AnkoContext is passed in only so the click handlers can reach the owner.
     */
    private fun _LinearLayout.applyUnlock(ui: AnkoContext<LockScreenOverlayView>) {
        val iconSize = dip(100)

        verticalLayout {
            gravity = Gravity.CENTER

            textView {
                unlockTitle = this
                bottomPadding = dip(10)
                textResource = R.string.locker_unlock_title
                textColorResource = R.color.c2
                textSize = 14f
            }.lparams(wrapContent, wrapContent)

            // No text is set here, so this view stays empty until other code fills it.
            textView {
                unlockEmail = this
                bottomPadding = dip(10)
                textColorResource = R.color.c8
                textSize = 14f
            }.lparams(wrapContent, wrapContent)
        }.lparams(matchParent, wrapContent)

        verticalLayout {
            gravity = Gravity.CENTER
            padding = dip(10)

            // The progress bar and the icon share one centered 100dp box. Because the progress bar
            // starts GONE, the icon shows, and switching the two visibilities swaps them in place.
            frameLayout {
                progressBar {
                    unlockProgress = this
                    visibility = View.GONE
                }.lparams(wrapContent, wrapContent, Gravity.CENTER)

                tintedImageView {
                    unlockIcon = this

                    adjustViewBounds = true

                    imageResource = R.drawable.lock_ico_open
                    backgroundResource = R.drawable.oval_filter_selection_p
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                }.lparams(iconSize, iconSize, Gravity.CENTER)
            }.lparams(iconSize, iconSize) {
                margin = dip(15)
            }

            textView {
                unlockMsg = this
                textSize = 14f
                textColorResource = R.color.c2
                gravity = Gravity.CENTER
                textSize = 14f

            }.lparams(wrapContent, wrapContent)
        }.lparams(wrapContent, wrapContent)

        textView {
            unlockConfirm = this
            compoundDrawablePadding = dip(3)
            padding = dip(10)
            textResource = R.string.locker_unlock_confirm
            textColorResource = R.color.c8
            textSize = 16f

            setCompoundDrawablesWithIntrinsicBounds(R.drawable.dia_btn_check, 0, 0, 0)

            // The handler receives the clicked view as nullable and calls the owner's unlock()
            // only when that view is non-null.
            onClick {
                if (it != null) {
                    ui.owner.unlock()
                }
            }

        }.lparams(wrapContent, wrapContent)

        textView {
            unlockPoint = this
            compoundDrawablePadding = dip(3)
            padding = dip(10)
            // This row uses a different label from the confirm row, but its click also ends in the
            // owner's unlock().
            textResource = R.string.paid_charge_store
            textColorResource = R.color.c8
            textSize = 16f

            setCompoundDrawablesWithIntrinsicBounds(R.drawable.dia_btn_check, 0, 0, 0)

            onClick {
                ui.owner.unlock()
            }

        }.lparams(wrapContent, wrapContent)
    }
}
