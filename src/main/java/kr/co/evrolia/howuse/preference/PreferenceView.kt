package kr.co.evrolia.howuse.preference

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import kr.co.evrolia.howuse.R

/**
 * A settings row of the older (Anko-era) screens (written from its callers): an icon, a title, a value, a
 * switch and an arrow, which the screens fill, hide or listen to through [ui]. The switch stays hidden
 * until a screen shows it.
 */
open class PreferenceView : LinearLayout {

    /** The row's parts. */
    class Ui(context: Context) {
        val icon: ImageView? = ImageView(context)
        val iconView: ImageView? get() = icon
        val title: TextView? = TextView(context)
        val valueView: TextView? = TextView(context)
        val switchView: SwitchCompat? = SwitchCompat(context)
        val arrow: ImageView? = ImageView(context)
    }

    val ui: Ui

    constructor(context: Context) : super(context) {
        ui = build(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ui = build(context)
    }

    private fun build(context: Context): Ui {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val dp = resources.displayMetrics.density
        val pad = (16 * dp).toInt()
        setPadding(pad, 0, pad, 0)
        minimumHeight = (56 * dp).toInt()
        isClickable = true
        val ui = Ui(context)
        val iconSize = (28 * dp).toInt()
        addView(ui.icon, LayoutParams(iconSize, iconSize).apply { marginEnd = pad })
        ui.title?.textSize = 15f
        addView(ui.title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        ui.valueView?.textSize = 13f
        addView(ui.valueView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        ui.switchView?.visibility = GONE
        addView(ui.switchView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        ui.arrow?.setImageResource(R.drawable.ic_arrow_right)
        addView(ui.arrow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        return ui
    }
}
