/* Stand-in for Anko's org.jetbrains.anko.recyclerview.v7.recyclerView, written for this project from its
 * callers (they use the AndroidX RecyclerView). */
package org.jetbrains.anko.recyclerview.v7

import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.custom.ankoView

fun ViewManager.recyclerView(init: RecyclerView.() -> Unit): RecyclerView = ankoView(::RecyclerView, 0, init)
