package kr.co.evrolia.howuse.utils

import android.view.View

/**
 * Visibility helpers of the older screens; a null view is skipped.
 */
object ViewUtils {

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}
