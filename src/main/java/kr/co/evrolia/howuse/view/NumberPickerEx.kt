package kr.co.evrolia.howuse.view

import android.content.Context
import android.util.AttributeSet

/**
 * The number picker that layouts and pickers name NumberPickerEx: the editable picker of
 * NumberPickerEx2 under the name its callers use.
 */
class NumberPickerEx : NumberPickerEx2 {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
