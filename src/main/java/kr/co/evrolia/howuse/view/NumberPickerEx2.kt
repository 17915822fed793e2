/*
 * Extends NumberPicker so its inner EditText is restyled and typed text is parsed back into the
 * picker's value, with changes passed on to one externally set listener. initialize registers the
 * picker as its own superclass value-change listener, and onValueChange forwards each event to the
 * stored listener. The text watcher removes that registration before each edit and restores it
 * afterwards. Every addView overload hands the child to styleEditText, and the first EditText
 * added becomes the styled input. Reflection on NumberPicker's private fields replaces the
 * selection divider drawable and the increment button.
 */
package kr.co.evrolia.howuse.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import kr.co.evrolia.howuse.R
import java.util.Locale

/**
 * An extended NumberPicker whose value can also be edited manually through its input field
 */

open class NumberPickerEx2 : NumberPicker, NumberPicker.OnValueChangeListener, TextWatcher {

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initialize()
    }

    /**
     * Set once by styleEditText; any later EditText children are left unstyled.
     */
    private var editText: EditText? = null
    /**
     * The caller's listener. Outside a text edit, the superclass listener slot holds this picker,
     * which relays events here.
     */
    private var valueChangeListener: OnValueChangeListener? = null

    override fun addView(child: View) {
        super.addView(child)
        // Each overload calls the styling hook, so the input field is caught whichever overload
        // NumberPicker uses to add it.
        styleEditText(child)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        styleEditText(child)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        super.addView(child, params)
        styleEditText(child)
    }

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        valueChangeListener?.onValueChange(picker, oldVal, newVal)
    }

    /**
     * Does not call super. External listeners are stored and reached through onValueChange, which
     * keeps the superclass slot pointing at this picker.
     */
    override fun setOnValueChangedListener(onValueChangedListener: OnValueChangeListener?) {
        valueChangeListener = onValueChangedListener
    }

    /**
     * Maps typed text to a picker value. With displayedValues, the first label that starts with
     * the text (ignoring case) wins, and its index is offset by minValue. For example, labels
     * ["Jan", "Feb"] with minValue 1 and input "f" give 2. Otherwise, or when no label matches,
     * the text is read as an integer, and text that cannot be parsed yields minValue.
     */
    private fun parseValue(value: String): Int {
        val values = displayedValues
        val viewPos = minValue
        if (values != null) {
            // special case for picker with custom values array
            val lowerCaseValue = value.lowercase(Locale.getDefault())
            for (i in values.indices) {
                if (values[i].lowercase(Locale.getDefault()).startsWith(lowerCaseValue))
                    return viewPos + i
            }
            try {
                return value.toInt()
            } catch (e: NumberFormatException) {
                // not a number; fall back to the minimum value
            }

        } else {
            try {
                return value.toInt()
            } catch (e: NumberFormatException) {
                // not a number; fall back to the minimum value
            }

        }
        return viewPos
    }

    private fun initialize() {
        // Registers through super, because the override below would only store the listener
        // instead of installing it.
        super.setOnValueChangedListener(this)
        customizePicker()
    }

    private fun customizePicker() {
        // Fields are matched by name, and the loop ends at the divider field, so only fields
        // visited before it are checked for the increment button.
        for (pf in NumberPicker::class.java.declaredFields) {
            if (pf.name == "mSelectionDivider") {
                pf.isAccessible = true
                try {
                    // ColorDrawable(0) is fully transparent, which hides the selection divider.
                    pf.set(this, ColorDrawable(0))
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }

                break
            } else if (pf.name == "mIncrementButton") {
                pf.isAccessible = true
                try {
                    pf.set(this, ImageButton(context))
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }

            }
        }
    }

    private fun styleEditText(child: View) {
        if (editText == null && child is EditText) {
            child.textSize = 22f
            child.background = ContextCompat.getDrawable(child.context, R.color.transparent)
            child.setTextColor(ContextCompat.getColor(child.context, R.color.c2))
            // The picker watches its own input so that typed text drives the value.
            child.addTextChangedListener(this)
            editText = child
        }
    }

    /**
     * Reapplies the 22sp size set in styleEditText; does nothing until an EditText has been
     * captured.
     */
    fun updateTextSize() {
        editText?.textSize = 22f
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Removes the superclass listener for the length of an edit, and afterTextChanged installs
        // it again.
        super.setOnValueChangedListener(null)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Empty text, such as after the field is cleared, leaves the value unchanged.
        if (s.isNotEmpty()) {
            val current = value
            val updated = parseValue(s.toString())
            // Only a different value is written and reported. The report goes straight to
            // onValueChange with the old and new values, because the superclass listener is
            // detached at this point.
            if (current != updated) {
                value = updated
                onValueChange(this, current, updated)
            }
        }
        super.setOnValueChangedListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }
}
