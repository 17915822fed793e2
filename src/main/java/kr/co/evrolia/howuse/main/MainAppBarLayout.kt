/*
 * Keeps one AppBarLayout.Behavior per view, whose drag callback always permits dragging, and
 * returns it from getBehavior.
 */
package kr.co.evrolia.howuse.main

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * 드래그를 항상 허용하는 Behavior 를 사용하는 앱바 레이아웃.
 */
class MainAppBarLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : AppBarLayout(context, attrs) {

    /**
     * The behavior is created on the first getBehavior call and then reused, so every caller gets
     * the same instance and drag callback.
     */
    private val behaviorLazy = lazy(BehaviorFactory)
    private val behaviorInstance by behaviorLazy

    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> = behaviorInstance

    private object BehaviorFactory : () -> Behavior {
        override operator fun invoke(): Behavior = Behavior().also { it.setDragCallback(AllowDragCallback()) }

        private class AllowDragCallback : Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = true
        }
    }

}
