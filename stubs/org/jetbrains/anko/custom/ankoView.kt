/* Stand-in for Anko's org.jetbrains.anko.custom.ankoView, written for this project from its callers: builds
 * a view with the factory (in a theme wrapper unless theme is 0), runs init, adds it to this ViewManager. */
package org.jetbrains.anko.custom

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import org.jetbrains.anko.AnkoContext

inline fun <T : View> ViewManager.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T {
    val base = when (this) {
        is ViewGroup -> context
        is AnkoContext<*> -> ctx
        else -> throw IllegalStateException("$this is neither a ViewGroup nor an AnkoContext")
    }
    val view = factory(if (theme == 0) base else ContextThemeWrapper(base, theme))
    view.init()
    if (this is ViewGroup) addView(view) else addView(view, null)
    return view
}
