/*
 * Hides the bottom sheet when the user taps outside it. Every touch the parent layout intercepts
 * goes through a GestureDetector that calls back into this class. A single tap whose screen
 * position lies outside the sheet's visible bounds sets the state to hidden and consumes the
 * event. All other gestures return false, so the normal bottom sheet drag handling goes on.
 */
package kr.co.evrolia.howuse.sheet

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * 개체에서 외부 터치했을때 바텀시트 자동 풀리는 클래스
 */
class AutoCloseBottomSheetBehavior<V : View>(context : Context, attrs: AttributeSet) : BottomSheetBehavior<V>(context, attrs), GestureDetector.OnGestureListener {

    /**
     * Holds the sheet's visible bounds in screen coordinates and is refreshed on every intercepted
     * event.
     */
    private val recyclerRect = Rect()

    /**
     * 제스처
     */
    private val gestureDetector : GestureDetector = GestureDetector(context, this)

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // This must run before gestureDetector.onTouchEvent, because onSingleTapUp is called from
        // inside it and reads this rect.
        child.getGlobalVisibleRect(recyclerRect)
        if(gestureDetector.onTouchEvent(event)) {
            return true
        }
        return super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // rawX and rawY are screen coordinates, which match the global rect: with the sheet's top
        // at y=1200, a tap at rawY 800 falls outside and hides the sheet.
        if(state != STATE_HIDDEN && !recyclerRect.contains(e.rawX.toInt(), e.rawY.toInt())){
            state = STATE_HIDDEN
            return true
        }
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float) = false
    override fun onShowPress(e: MotionEvent) {}
    override fun onLongPress(e: MotionEvent) {}
    override fun onDown(e: MotionEvent) = false
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float) = false
}
