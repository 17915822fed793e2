package kr.co.evrolia.howuse.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * Round check box of the lock, decorate and e-mail screens; setChecked and changeChecked take an
 * animate flag (the platform box animates its own state change).
 */
class CircleCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatCheckBox(context, attrs) {

    fun setChecked(checked: Boolean, animate: Boolean) {
        isChecked = checked
        if (!animate) jumpDrawablesToCurrentState()
    }

    fun changeChecked(checked: Boolean, animate: Boolean) = setChecked(checked, animate)
}
