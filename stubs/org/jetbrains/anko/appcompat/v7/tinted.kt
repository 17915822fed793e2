/* Stand-in for Anko's org.jetbrains.anko.appcompat.v7 tinted views, written for this project from its
 * callers: AppCompat's tint-aware widgets. */
package org.jetbrains.anko.appcompat.v7

import android.view.ViewManager
import android.widget.CheckBox
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import org.jetbrains.anko.custom.ankoView

fun ViewManager.tintedCheckBox(init: CheckBox.() -> Unit): CheckBox = ankoView(::AppCompatCheckBox, 0, init)

fun ViewManager.tintedImageView(init: ImageView.() -> Unit): ImageView = ankoView(::AppCompatImageView, 0, init)
