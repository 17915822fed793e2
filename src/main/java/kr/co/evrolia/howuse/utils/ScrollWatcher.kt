/*
 * Reports the vertical scroll direction of a RecyclerView to a listener that is held only weakly.
 */
package kr.co.evrolia.howuse.utils

import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

internal class ScrollWatcher(context: ScrollDirectionListener) : RecyclerView.OnScrollListener() {

    /**
     * Held weakly so that the listener can be collected while this scroll listener is still
     * attached. After that, callbacks are dropped by it?.
     */
    private val activityRef: WeakReference<ScrollDirectionListener> = WeakReference(context)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        activityRef.get().let {
            // A dy of 0, as in a layout pass, is reported as scrolling up.
            if (dy > 0) {
                // scroll down
                it?.onDirectionChanged(false)
            } else {
                // scroll up
                it?.onDirectionChanged(true)
            }
        }
    }

    internal interface ScrollDirectionListener {
        fun onDirectionChanged(isUp: Boolean)
    }
}
