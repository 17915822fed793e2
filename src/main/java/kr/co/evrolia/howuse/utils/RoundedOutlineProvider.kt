package kr.co.evrolia.howuse.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.DimenRes
import kr.co.evrolia.howuse.Application

/**
 * Outline with rounded top corners. The radius is in pixels.
 */
class RoundedOutlineProvider(val radius: Float) : ViewOutlineProvider() {

    /**
     * Resolves the dimension to pixels through Application.contextRef, so no view context is
     * needed.
     */
    constructor(@DimenRes cornerSize: Int) : this(Application.contextRef.resources.getDimension(cornerSize))

    override fun getOutline(view: View, outline: Outline) {
        // The bottom edge is extended by the radius so only the top corners are rounded
        with(outline) {
            setRoundRect(0, 0, view.width, (view.height + radius).toInt(), radius)
        }
    }

}
