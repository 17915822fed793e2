/*
 * Stand-in for Anko's view DSL (org.jetbrains.anko), written for this project from its callers: each
 * function builds the view, runs its init block, then adds it to the ViewManager it is called on (a
 * ViewGroup or an AnkoContext).
 */
package org.jetbrains.anko

import android.view.View
import android.view.ViewManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout =
    ankoView({ _LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }, 0, init)

fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout = ankoView(::_LinearLayout, 0, init)

fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit): android.widget.FrameLayout = ankoView(::_FrameLayout, 0, init)

fun ViewManager.scrollView(init: _ScrollView.() -> Unit): android.widget.ScrollView = ankoView(::_ScrollView, 0, init)

fun ViewManager.textView(init: TextView.() -> Unit): TextView = ankoView(::TextView, 0, init)

fun ViewManager.imageView(init: ImageView.() -> Unit): ImageView = ankoView(::ImageView, 0, init)

fun ViewManager.checkBox(init: CheckBox.() -> Unit): CheckBox = ankoView(::CheckBox, 0, init)

fun ViewManager.progressBar(init: ProgressBar.() -> Unit): ProgressBar = ankoView(::ProgressBar, 0, init)

fun ViewManager.view(init: View.() -> Unit): View = ankoView(::View, 0, init)
