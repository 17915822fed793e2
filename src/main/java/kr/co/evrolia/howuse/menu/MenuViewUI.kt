/*
 * Builds the side-menu layout in code with Anko for a MenuView owner. createView first reads the
 * theme's primary color and action bar height, then nests a header frame holding a guest row and a
 * signed-in user row, followed by a padded body with a home button, two three-column grids of menu
 * items and an optional banner. Views the owner changes later are handed over by assigning them to
 * its vwHeader, vwGuest, vwUser, vwEmail and vwPoint fields, and each tap calls an owner callback.
 * This layout sets no visibility, so both header rows start visible and stacked.
 */
package kr.co.evrolia.howuse.menu

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.prefs.AppPrefs2
import kr.co.evrolia.howuse.utils.DateSettings
import kr.co.evrolia.howuse.utils.Tint
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * ui of menu view
 */
class MenuViewUI : AnkoComponent<MenuView> {
    /**
     * with(ui) makes the AnkoContext the receiver, so the top-level verticalLayout attaches to it
     * and becomes the returned root view.
     */
    override fun createView(ui: AnkoContext<MenuView>): View = with(ui) {
        verticalLayout {

            // width
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

            // get primary color
            val colorValue = TypedValue()
            // With resolveRefs set to true the resolved value lands in colorValue.data; require
            // throws IllegalArgumentException when the theme lacks the attribute, so building the
            // menu fails instead of using a blank color.
            require(context.theme.resolveAttribute(R.attr.colorPrimary, colorValue, true)) {
                "${R.attr.colorPrimary} is not resolvable"
            }
            val colorArray = context.obtainStyledAttributes(colorValue.data, intArrayOf(R.attr.colorPrimary))
            // Index 0 matches the single attribute requested, and 0 is the fallback color when the
            // entry is missing.
            val color = colorArray.getColor(0, 0)
            // The typed array is recycled right after the read, because it must not be used once
            // returned to the pool.
            colorArray.recycle()

            // get actionbar height
            val heightValue = TypedValue()
            require(context.theme.resolveAttribute(R.attr.actionBarSize, heightValue, true)) {
                "${R.attr.actionBarSize} is not resolvable"
            }
            val heightArray = context.obtainStyledAttributes(heightValue.data, intArrayOf(R.attr.actionBarSize))
            // Converts the dimension to whole pixels; a fallback of 0 would give zero-height
            // header rows and zero-sized icons.
            val actionBarHeight = heightArray.getDimensionPixelSize(0, 0)
            heightArray.recycle()

            // header
            frameLayout {
                // The owner keeps this reference to reach the header after creation.
                ui.owner.vwHeader = this

                val headerValue = TypedValue()
                // The same drawable attribute is resolved again for the user row, so both rows
                // show the same background.
                require(context.theme.resolveAttribute(R.attr.uh_drawableSideBarHeader, headerValue, true)) {
                    "${R.attr.uh_drawableSideBarHeader} is not resolvable"
                }
                val headerArray = context.obtainStyledAttributes(headerValue.data,
                        intArrayOf(R.attr.uh_drawableSideBarHeader))
                val headerDrawable = headerArray.getDrawable(0)
                headerArray.recycle()
                background = headerDrawable

                // guest view
                frameLayout {

                    ui.owner.vwGuest = this

                    textView {
                        // The pair's first value is vertical and its second horizontal, so
                        // setPadding gives 5dp left and right and 2dp top and bottom.
                        val paddings = dip(2) to dip(5)
                        setPadding(paddings.second, paddings.first, paddings.second, paddings.first)
                        backgroundResource = R.drawable.menu_rect_c11
                        textColor = ContextCompat.getColor(context, R.color.c11)
                        textSize = 12f
                        setText(R.string.mv_name_email)
                        onClick { ui.owner.onGuestClicked() }
                    }.lparams(wrapContent, wrapContent, Gravity.CENTER_VERTICAL) {
                        marginStart = dip(15)
                    }

                    // go user setting
                    imageView {

                        padding = dip(10)

                        scaleType = ImageView.ScaleType.FIT_CENTER

                        imageResource = R.drawable.ico_user_setting

                        adjustViewBounds = true

                        onClick { ui.owner.onUserSettingClicked() }

                    }.lparams(actionBarHeight, actionBarHeight) {
                        // The icon is an actionBarHeight square pinned to the trailing edge; with
                        // 10dp padding on each side, the image gets the square minus 20dp.
                        gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    }

                }.lparams(matchParent, actionBarHeight)

                // user information view
                linearLayout {

                    // This row and the guest row are both matchParent by actionBarHeight children
                    // of one FrameLayout, so this later child is drawn on top.
                    ui.owner.vwUser = this

                    val userValue = TypedValue()
                    require(context.theme.resolveAttribute(R.attr.uh_drawableSideBarHeader, userValue, true)) {
                        "${R.attr.uh_drawableSideBarHeader} is not resolvable"
                    }
                    val userArray = context.obtainStyledAttributes(userValue.data,
                            intArrayOf(R.attr.uh_drawableSideBarHeader))
                    val userDrawable = userArray.getDrawable(0)
                    userArray.recycle()
                    background = userDrawable

                    gravity = Gravity.CENTER_VERTICAL

                    // user information
                    verticalLayout {

                        val horizontalPadding = dip(15)
                        setPadding(horizontalPadding, 0, horizontalPadding, 0)

                        // The whole text column is the tap target, not only the two labels.
                        onClick { ui.owner.onUserInfoClicked() }

                        gravity = Gravity.CENTER_VERTICAL

                        // user email
                        textView {
                            // The email text starts empty here; only the owner can fill it through
                            // this reference.
                            ui.owner.vwEmail = this
                            textColor = ContextCompat.getColor(context, R.color.c11)
                            textSize = 12f
                        }.lparams(wrapContent, wrapContent)

                        // point information
                        textView {
                            ui.owner.vwPoint = this
                            textColor = ContextCompat.getColor(context, R.color.c11)
                            setText(R.string.mv_name_point)
                            textSize = 12f
                        }.lparams(wrapContent, wrapContent)

                    }.lparams(0, actionBarHeight, 1f)

                    // go user setting
                    imageView {

                        // The text column before this icon takes width 0 with weight 1, so the
                        // icon keeps its square size and the column fills the rest of the row.
                        padding = dip(10)

                        scaleType = ImageView.ScaleType.FIT_CENTER

                        imageResource = R.drawable.ico_user_setting

                        adjustViewBounds = true

                        onClick { ui.owner.onUserSettingClicked() }

                    }.lparams(actionBarHeight, actionBarHeight)

                }.lparams(matchParent, actionBarHeight)
            }.lparams(matchParent, actionBarHeight)

            // body container
            verticalLayout {

                padding = dip(20)

                // home
                frameLayout {

                    padding = dip(10)

                    backgroundResource = R.drawable.menu_rect_c5

                    // The whole padded frame is clickable, not just the centered label.
                    onClick { ui.owner.onHomeClicked() }

                    // title
                    textView {
                        compoundDrawablePadding = dip(2)
                        text = context.getString(R.string.mv_name_home)
                        gravity = Gravity.CENTER
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.mv_home, 0, 0, 0)
                        // Passes the primary color resolved above to Tint for this label.
                        Tint.fromColor(color).applyTo(this)
                    }.lparams(wrapContent, wrapContent, Gravity.CENTER)

                }.lparams(matchParent, wrapContent)

                // item container
                recyclerView {

                    // Only this grid gets the primary color as background; the second grid sets
                    // none.
                    backgroundColor = color

                    // Three columns, so for example seven items fill three rows, with one item on
                    // the last row.
                    layoutManager = GridLayoutManager(context, 3)

                    adapter = MenuItemAdapter(MenuItems.firstItems)

                    // getDrawable can return null; then no decoration is added and the grid shows
                    // without dividers.
                    ContextCompat.getDrawable(context, R.drawable.menu_divider_c11)?.let {
                        // Passes false here, while the second grid relies on the default for this
                        // parameter.
                        addItemDecoration(MenuDividerDecoration(it, false))
                    }

                }.lparams(matchParent, wrapContent)

                // item container
                recyclerView {

                    layoutManager = GridLayoutManager(context, 3)

                    adapter = MenuItemAdapter(MenuItems.secondItems)

                    // The same null check applies, using a different divider drawable.
                    ContextCompat.getDrawable(context, R.drawable.menu_divider_c5)?.let {
                        addItemDecoration(MenuDividerDecoration(it))
                    }

                }.lparams(matchParent, wrapContent) { topMargin = dip(15) }

                // ev banner
                if (DateSettings.withinElectionTerm && !AppPrefs2.userPrefs().isEventBannerHidden()
                        && AppPrefs2.configPrefs().eventBannerState().toInt() == 1) {
                    // The banner condition is checked once, when the view is built. A later change
                    // to the preferences or the date window takes effect only when this layout is
                    // created again. Only a banner state of exactly 1 shows the banner.
                    imageView {
                        imageResource = R.drawable.img_ev_banner
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        adjustViewBounds = true

                        // Banner taps go to the owner, like every other control here.
                        onClick { ui.owner.onEventBannerClicked() }
                    }.lparams(matchParent, wrapContent) { topMargin = dip(30) }
                }

            }.lparams(matchParent, wrapContent)
        }
    }

}
