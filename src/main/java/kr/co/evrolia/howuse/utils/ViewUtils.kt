package kr.co.evrolia.howuse.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import kr.co.evrolia.howuse.R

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

    /** Sets how long the view's next fades ([animateIn], [animateOut]) last, in milliseconds. */
    @JvmStatic
    fun animate(view: View?, duration: Int) {
        view?.setTag(R.id.view_fade_duration, duration)
    }

    /** Fades the view in; the running fade, null for no view. */
    @JvmStatic
    fun animateIn(view: View?): Animator? = fade(view, 1f)

    /** Fades the view out; the running fade, null for no view. */
    @JvmStatic
    fun animateOut(view: View?): Animator? = fade(view, 0f)

    /** A new fade replaces the one still running on the view. */
    private fun fade(view: View?, alpha: Float): Animator? {
        view ?: return null
        (view.getTag(R.id.view_fade_animator) as? Animator)?.cancel()
        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, alpha)
        (view.getTag(R.id.view_fade_duration) as? Int)?.let { animator.duration = it.toLong() }
        view.setTag(R.id.view_fade_animator, animator)
        animator.start()
        return animator
    }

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
