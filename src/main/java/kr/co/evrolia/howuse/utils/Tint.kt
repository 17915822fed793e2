/*
 * Applies a tint color list to drawables and views through the DrawableCompat and AppCompat tint
 * APIs. The companion factory builds a TintApplier from a theme attribute, a color resource, a
 * single color or a ready ColorStateList, and each of these holds a function that turns a Context
 * into the list. Each public applier call runs that function at most once, using the context of
 * the first view that gets tinted, and reuses the list for the remaining views. Exceptions are
 * recorded to Firebase Crashlytics and then rethrown, so callers still see the failure.
 */
package kr.co.evrolia.howuse.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.TintableBackgroundView
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.crashlytics.FirebaseCrashlytics

class Tint private constructor() {

    // The color list is created once, from the context of the first view that needs it.
    class TintApplier(private val colorMake: (Context) -> ColorStateList) {

        private fun tintImageView(list: ColorStateList, view: ImageView) {
            view.drawable?.let {
                // mutate() gives the wrapped drawable its own state, so the tint does not spread
                // to other views that share the same drawable resource.
                val drawable = DrawableCompat.wrap(it).mutate()
                DrawableCompat.setTintList(drawable, list)
                view.setImageDrawable(drawable)
            }
        }

        private fun tintTextView(list: ColorStateList, view: TextView) {
            var changed = false
            // The array holds four slots: left, top, right and bottom. Empty slots are null and
            // are left as they are.
            val drawables = view.compoundDrawables
            drawables.indices.forEach { i ->
                drawables[i]?.let {
                    drawables[i] = DrawableCompat.wrap(it).mutate()
                    DrawableCompat.setTintList(drawables[i]!!, list)
                    changed = true
                }
            }
            // A TextView with no compound drawables is not touched. Writing the drawables back
            // resets their bounds to their intrinsic sizes.
            if (changed) {
                view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3])
            }
        }

        @SuppressLint("RestrictedApi")
        private fun tintAppCompatImageView(list: ColorStateList, view: AppCompatImageView) {
            // The tint goes through the view's own support tint list, so the drawable is neither
            // wrapped nor replaced.
            view.supportImageTintList = list
        }

        private fun tintFloatingActionButton(list: ColorStateList, button: FloatingActionButton) {
            button.drawable?.let {
                val drawable = DrawableCompat.wrap(it).mutate()
                DrawableCompat.setTintList(drawable, list)
                button.setImageDrawable(drawable)
            }
        }

        fun tintDrawables(context: Context? = null, vararg ds: Drawable?) {
            // A missing context makes the whole call a silent no-op.
            if (context == null) return
            try {
            colorMake(context).let { list ->
                ds.filterNotNull().forEach {
                    DrawableCompat.setTintList(DrawableCompat.wrap(it), list)
                }
            }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                throw e
            }
        }

        fun applyBackgroundTint(vararg vs: View?) {
            if (vs.isEmpty()) return
            try {
                var list: ColorStateList? = null
                vs.forEach { view ->
                    if (view is TintableBackgroundView) {
                        // Views with a support background tint take the list directly, so their
                        // background drawable is left unwrapped.
                        if (list == null) list = colorMake(view.context)
                        view.setSupportBackgroundTintList(list!!)
                        return@forEach
                    }
                    // Null views are skipped and do not count as the view that supplies the
                    // context. A view without a background still causes the list to be built but
                    // gets no tint.
                    if (view != null) {
                        if (list == null) list = colorMake(view.context)
                        view.background?.let {
                            val drawable = DrawableCompat.wrap(it).mutate()
                            DrawableCompat.setTintList(drawable, list)
                            ViewCompat.setBackground(view, drawable)
                        }
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                throw e
            }
        }

        // Nothing is tinted when the first view is null.
        fun tintViews(vararg vs: View?) {
            if (vs.isEmpty() || vs[0] == null) return
            try {
                var list: ColorStateList? = null
                vs.forEach {
                    // Case order matters. FloatingActionButton and AppCompatImageView are both
                    // ImageView subclasses, so they must be matched before the generic ImageView
                    // case. Buttons and other TextView subclasses fall into the TextView case, and
                    // any other view type is ignored.
                    when (it) {
                        is FloatingActionButton -> {
                            if (list == null) list = colorMake(it.context)
                            tintFloatingActionButton(list!!, it)
                        }
                        is AppCompatImageView -> {
                            if (list == null) list = colorMake(it.context)
                            tintAppCompatImageView(list!!, it)
                        }
                        is ImageView -> {
                            if (list == null) list = colorMake(it.context)
                            tintImageView(list!!, it)
                        }
                        is TextView -> {
                            if (list == null) list = colorMake(it.context)
                            tintTextView(list!!, it)
                        }
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                throw e
            }
        }
    }

    companion object {

        fun ofAttr(@AttrRes attr: Int): TintApplier {
            return TintApplier({
                try {
                    // The !! turns a null result into a NullPointerException, which is recorded
                    // and rethrown when the list is first needed, not when the applier is created.
                    it.resolveColorStateList(attr)!!
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    throw e
                }
            })
        }

        fun ofRes(@ColorRes resId: Int): TintApplier {
            return TintApplier({
                try {
                    // ContextCompat.getColorStateList can return null, for example for an invalid
                    // id. In that case !! throws inside the tint call.
                    ContextCompat.getColorStateList(it, resId)!!
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    throw e
                }
            })
        }

        fun ofColor(@ColorInt color: Int): TintApplier {
            return TintApplier({
                // valueOf builds a list that maps every state to this one color, so pressed and
                // disabled states look the same.
                ColorStateList.valueOf(color)
            })
        }

        fun ofColorStateList(color: ColorStateList): TintApplier {
            return TintApplier({
                // The same list instance is handed back for every context.
                color
            })
        }
    }
}
