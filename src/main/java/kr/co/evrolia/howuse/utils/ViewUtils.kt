package kr.co.evrolia.howuse.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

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

    /** Keeps the screen of [activity] on (while a load runs); a null activity is skipped. */
    @JvmStatic
    fun keepScreenOn(activity: Activity?) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** Lets the screen of [activity] turn off again. */
    @JvmStatic
    fun releaseScreenOn(activity: Activity?) {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
