package kr.co.evrolia.howuse.menu

import android.view.Menu
import kr.co.evrolia.howuse.MainActivity

/**
 * An item of the older generation's drawer menu: its key, titles, icon, group type and visibility,
 * the options it shows in the action bar, and what selecting it does.
 */
abstract class MenuSquareBase(
        val key: Int, val menuTitle: Int, val barTitle: Int, val icon: Int, val type: Int, val visible: Boolean,
        val onPrepareOptionMenu: ((activity: MainActivity, menu: Menu) -> Unit)?) {

    /** What selecting the item does, set by [action]. */
    var onSelected: ((MainActivity) -> Unit)? = null
        private set

    /** Sets what selecting the item does. */
    fun action(block: (MainActivity) -> Unit) {
        onSelected = block
    }
}
