/*
 * Supplies a LinearLayoutManager that reports no support for predictive item animations, so
 * RecyclerView skips its pre-layout pass on adapter changes.
 */
package kr.co.evrolia.howuse.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Extended LinearLayoutManager class to avoid predictive animations
 */
open class NonPredictiveLayoutManager : LinearLayoutManager {

    constructor(context: Context?): super(context)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    /**
     * This signature lets RecyclerView build the manager from a layoutManager XML attribute.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

}
