/*
 * Menu entry whose selection hands this square to MainActivity.showFragment, while createFragment
 * builds the matching fragment from the held class via the FragmentManager's factory, packing the
 * given key/value pairs into its arguments Bundle. Construction registers the action, and the
 * secondary constructor uses one title for both menu and bar.
 */
package kr.co.evrolia.howuse.menu

import android.view.Menu
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kr.co.evrolia.howuse.MainActivity

/**
 * Fragment를 실행하는 MenuSquare
 * [createFragment]를 통해 프래그먼트를 생성하고, 선택되면 [MainActivity.showFragment]를 사용해서
 * 해당 프래그먼트를 화면에 표시함.
 */
class FragmentMenuSquare<T : Fragment>(
        key: Int, menuTitle: Int, barTitle: Int, icon: Int, type: Int = 2, visible: Boolean,
        private val clazz: Class<T>,
        onPrepareOptionMenu: ((activity: MainActivity, menu: Menu) -> Unit)? = null) : MenuSquareBase(key, menuTitle, barTitle, icon, type, visible, onPrepareOptionMenu) {

    init {
        action {
            it.showFragment(this@FragmentMenuSquare, false)
        }
    }

    constructor(key: Int, title: Int, icon: Int, type: Int = 2, visible: Boolean,
                clazz: Class<T>, onPrepareOptionMenu: ((activity: MainActivity, menu: Menu) -> Unit)? = null)
            : this(key, title, title, icon, type, visible, clazz, onPrepareOptionMenu)

    /**
     * 프래그먼트를 생성한다.
     */
    fun createFragment(fm: FragmentManager, vararg params: Pair<String, Any?>): T {
        // Going through fragmentFactory lets any custom factory set on fm create the instance; it
        // returns a plain Fragment, which is cast to T below.
        val fragment = fm.fragmentFactory.instantiate(clazz.classLoader!!, clazz.name)
        fragment.arguments = bundleOf(*params)
        return fragment as T
    }

}
