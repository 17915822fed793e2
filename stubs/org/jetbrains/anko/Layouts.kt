/*
 * Stand-in for Anko's layout classes (_LinearLayout, _FrameLayout, _ScrollView) and sizes (matchParent,
 * wrapContent, dip), org.jetbrains.anko, written for this project from its callers. lparams sets the
 * layout params of a child view built inside the layout, of the layout's own LayoutParams type.
 */
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
fun View.dip(value: Int): Int = context.dip(value)
fun AnkoContext<*>.dip(value: Int): Int = ctx.dip(value)

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T = apply { layoutParams = LinearLayout.LayoutParams(width, height).apply(init) }

    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        weight: Float,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T = apply { layoutParams = LinearLayout.LayoutParams(width, height, weight).apply(init) }
}

open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T = apply { layoutParams = FrameLayout.LayoutParams(width, height).apply(init) }

    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        gravity: Int,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T = apply { layoutParams = FrameLayout.LayoutParams(width, height, gravity).apply(init) }
}

open class _ScrollView(ctx: Context) : ScrollView(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T = apply { layoutParams = FrameLayout.LayoutParams(width, height).apply(init) }
}
