package app.ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Tells [listener] of a vertical fling (up or down) among the touches fed to [onTouchEvent]; the
 * lock calendar switches between month and week with it.
 */
class SwipeGestureListener(context: Context, private val listener: OnSwipeListener) : GestureDetector.SimpleOnGestureListener() {

    interface OnSwipeListener {
        fun onSwipe(isUp: Boolean)
    }

    private val detector = GestureDetector(context, this)

    fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val dy = e2.y - (e1 ?: return false).y
        if (abs(dy) <= abs(e2.x - e1.x) || abs(dy) < MIN_DISTANCE) return false
        listener.onSwipe(dy < 0)
        return true
    }

    private companion object {
        const val MIN_DISTANCE = 100
    }
}
