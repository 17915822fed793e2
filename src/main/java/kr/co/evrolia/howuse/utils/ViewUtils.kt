package kr.co.evrolia.howuse.utils

import android.view.View
import android.view.ViewGroup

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

    /** Shows the progress overlay over [container] ([ProgressOverlay]). */
    @JvmStatic
    fun showLoading(container: ViewGroup?) = ProgressOverlay.showProgressInView(container)

    @JvmStatic
    fun hideLoading(container: ViewGroup?) = ProgressOverlay.hideProgressInView(container)
}
