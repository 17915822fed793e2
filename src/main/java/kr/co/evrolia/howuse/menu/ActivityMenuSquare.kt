/*
 * Menu entry that, once selected, starts the Activity class it holds through an explicit Intent,
 * with the MainActivity passed to the action serving as the Context.
 */
package kr.co.evrolia.howuse.menu

import android.app.Activity
import android.content.Intent
import android.view.Menu
import kr.co.evrolia.howuse.MainActivity

/**
 * 선택되면 [Activity]를 실행하는 MenuSquare
 */
class ActivityMenuSquare<T : Activity>(
        key: Int, menuTitle: Int, barTitle: Int, icon: Int, type: Int = 2, visible: Boolean,
        private val clazz: Class<T>,
        onPrepareOptionMenu: ((activity: MainActivity, menu: Menu) -> Unit)? = null) : MenuSquareBase(key, menuTitle, barTitle, icon, type, visible, onPrepareOptionMenu) {

    /**
     * Registered in init, so every instance carries this action from construction on.
     */
    init {
        action {
            it.startActivity(Intent(it, clazz))
        }
    }

    /**
     * Passes the single title as both menuTitle and barTitle.
     */
    constructor(key: Int, title: Int, icon: Int, type: Int = 2, visible: Boolean,
                clazz: Class<T>, onPrepareOptionMenu: ((activity: MainActivity, menu: Menu) -> Unit)? = null)
            : this(key, title, title, icon, type, visible, clazz, onPrepareOptionMenu)

}
