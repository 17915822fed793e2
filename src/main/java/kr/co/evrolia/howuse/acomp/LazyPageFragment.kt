package kr.co.evrolia.howuse.acomp

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A statistics page of the main pager that loads lazily: it fills its list only while it is the
 * page on show (resumed), and shows the list's container once the first data has been asked for.
 */
abstract class LazyPageFragment : Fragment() {

    private var pageReady = false

    /** True while the page is on show and has its view, so a refresh can fill it. */
    fun isPageReady() = pageReady && view != null

    /** The container of the page's list; null when the page has none. */
    open fun getListContainer(): ViewGroup? = null

    /** Fills the page from the host's statistics. */
    abstract fun refreshStats()

    /** Called when the page leaves the screen. */
    open fun onPageHidden() {}

    override fun onResume() {
        super.onResume()
        pageReady = true
        getListContainer()?.visibility = View.VISIBLE
        refreshStats()
    }

    override fun onPause() {
        pageReady = false
        onPageHidden()
        super.onPause()
    }
}
