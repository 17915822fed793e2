package kr.co.evrolia.howuse.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Selectable text button of the sort and display-mode bars and the e-mail dialog. */
class BetterTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
