/*
 * Reads values from the current theme's attributes and applies a colour as a background tint to
 * any number of views. A single colour is converted to a ColorStateList and routed through
 * tintWithColorList, which either uses the support tint API or wraps the background drawable.
 */
package kr.co.evrolia.howuse.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.TintableBackgroundView
import androidx.core.view.ViewCompat

object ThemeAttrs {

    @JvmStatic
    fun resolveAttrData(context: Context, @AttrRes attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        // An attribute the theme does not resolve leaves data at its default of 0.
        return typedValue.data
    }

    @JvmStatic
    fun resolveAttrDrawable(context: Context, @AttrRes attr: Int): Drawable? {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return ContextCompat.getDrawable(context, typedValue.resourceId)
    }

    @JvmStatic
    fun tintWithColor(@ColorInt color: Int, vararg vs: View) {

        val colorStateList = ColorStateList.valueOf(color)
        tintWithColorList(colorStateList, *vs)

    }

    @JvmStatic
    @SuppressLint("RestrictedApi")
    fun tintWithColorList(color: ColorStateList, vararg vs: View) {

        for (view in vs) {
            when {
                // Views implementing TintableBackgroundView take the tint directly; other views
                // have their background wrapped, tinted and set back, and views with no background
                // are left unchanged.
                view is TintableBackgroundView -> view.supportBackgroundTintList = color
                view == view && view != null -> {
                    val background = view.background?.let(DrawableCompat::wrap)
                    if (background != null) {
                        DrawableCompat.setTintList(background, color)
                        ViewCompat.setBackground(view, background)
                    }
                }
            }
        }

    }
}

/** The colour state list that the theme attribute [attr] names or holds; null when it is unset. */
fun Context.resolveColorStateList(@AttrRes attr: Int): ColorStateList? {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) return null
    // A non-zero resourceId means the attribute points to a colour resource or selector; otherwise
    // data holds an inline colour such as #FF0000.
    return if (value.resourceId != 0) ContextCompat.getColorStateList(this, value.resourceId)
    else ColorStateList.valueOf(value.data)
}
