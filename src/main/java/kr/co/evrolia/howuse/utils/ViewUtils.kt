package kr.co.evrolia.howuse.utils

import android.view.View

/**
 * Visibility helpers of the older screens; a null view is skipped.
 */
object ViewUtils {

    /** Sets the view's starting visibility (a View.VISIBLE/INVISIBLE/GONE value). */
    @JvmStatic
    fun init(view: View?, visibility: Int) {
        view?.visibility = visibility
    }

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}
