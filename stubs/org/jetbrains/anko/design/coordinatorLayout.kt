/* Stand-in for Anko's org.jetbrains.anko.design.coordinatorLayout (and its _CoordinatorLayout), written for
 * this project from its callers. */
package org.jetbrains.anko.design

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

open class _CoordinatorLayout(ctx: Context) : CoordinatorLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: CoordinatorLayout.LayoutParams.() -> Unit = {}
    ): T = apply { layoutParams = CoordinatorLayout.LayoutParams(width, height).apply(init) }
}

fun ViewManager.coordinatorLayout(init: _CoordinatorLayout.() -> Unit): CoordinatorLayout =
    ankoView(::_CoordinatorLayout, 0, init)
