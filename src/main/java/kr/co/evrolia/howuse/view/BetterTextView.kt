package kr.co.evrolia.howuse.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat

/** Selectable text button of the sort and display-mode bars and the e-mail dialog. */
class BetterTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** Tints the button's background, as the e-mail dialog does for its disabled confirm button. */
    fun setCustomTint(tint: ColorStateList?) = ViewCompat.setBackgroundTintList(this, tint)
}
