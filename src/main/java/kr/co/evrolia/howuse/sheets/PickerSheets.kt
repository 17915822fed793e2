/*
 * Hosts one picker layout at a time inside a bottom-sheet container. The layouts are day-of-week
 * checkboxes, a duration picker in ten-minute steps, or hour and minute pickers for a start or end
 * time. Each show method clears the container, inflates its layout, seeds the values, attaches
 * change listeners and collapses the sheet into view. Every user change calls the supplied
 * callback with the inflated layout and a type constant, and the caller passes that layout to the
 * matching static read method to get the values. The view and callback are held weakly, so calls
 * quietly do nothing once either has been collected.
 */
package kr.co.evrolia.howuse.sheets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import java.lang.ref.WeakReference
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.view.NumberPickerEx
import kr.co.evrolia.howuse.view.TintCheckBox
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 바텀 시트에 요일 및 시간 선택 피커를 표시
 */
class PickerSheets private constructor(view: View, onSheetValueChange: (attached: View, type: Int) -> Unit) {

    /**
     * Casting to ViewGroup throws if the view is not a ViewGroup. The weak reference is re-read by
     * every method, and each method returns early once it is cleared.
     */
    private val refView = WeakReference(view as ViewGroup)
    /**
     * Once this reference is cleared, value changes still happen but nobody is notified.
     */
    private val refOnSheetValueChange = WeakReference(onSheetValueChange)

    /**
     * A value of -1 means no picker has been shown yet, and invokeCallback ignores changes until
     * then. hide leaves the last type in place.
     */
    private var type = -1

    init {
        // BottomSheetBehavior.from throws unless the view's layout params carry a
        // BottomSheetBehavior, so construction requires a real bottom sheet.
        val behavior = BottomSheetBehavior.from(view)
        behavior.isHideable = true
        behavior.state = STATE_HIDDEN
    }

    /**
     * Returns null instead of throwing, so hide, isVisible and the show methods tolerate a
     * detached or mismatched view.
     */
    private fun getBehavior() = refView.get()?.let { try { BottomSheetBehavior.from(it) } catch (e: Exception) { null } }

    private fun invokeCallback() {
        if (type == -1) return
        // The first child is the layout most recently inflated by a show method, because each show
        // empties the container first.
        val view = refView.get()?.let {
            if (it.childCount > 0) it.getChildAt(0) else null
        } ?: return
        refOnSheetValueChange.get()?.invoke(view, type)
    }

    fun hide() {
        getBehavior()?.state = STATE_HIDDEN
    }

    /**
     * Collapsed, expanded and dragging all count as visible. A collected view also yields true,
     * because null differs from STATE_HIDDEN.
     */
    fun isVisible() = getBehavior()?.state != STATE_HIDDEN

    fun showDow(dows: BooleanArray) {
        val view = refView.get() ?: return
        type = TYPE_DOW
        // Clearing first keeps exactly one child, which invokeCallback and the read methods depend
        // on.
        view.removeAllViews()
        LayoutInflater.from(view.context).inflate(R.layout.view_picker_dow, view, true)

        // Index 0 is Sunday through index 6 Saturday, the same order readDows uses.
        val boxs = arrayOf(
                view.findViewById<TintCheckBox>(R.id.dow_sun),
                view.findViewById<TintCheckBox>(R.id.dow_mon),
                view.findViewById<TintCheckBox>(R.id.dow_tue),
                view.findViewById<TintCheckBox>(R.id.dow_wes),
                view.findViewById<TintCheckBox>(R.id.dow_thu),
                view.findViewById<TintCheckBox>(R.id.dow_fri),
                view.findViewById<TintCheckBox>(R.id.dow_sat)
        )

        (0..6).forEach {
            val box = boxs[it]
            // A shorter array leaves the missing days unchecked, and entries beyond index 6 are
            // ignored.
            box.isChecked = dows.getOrNull(it) ?: false
            box.onClick { v -> (v as? CheckBox)?.let { cb -> cb.isChecked = cb.isChecked } }
            // The listener is attached after the initial isChecked, so seeding does not fire the
            // callback.
            box.setOnCheckedChangeListener { _, _ -> invokeCallback() }
        }

        getBehavior()?.state = STATE_COLLAPSED
    }

    fun showDuration(hour: Int, min: Int) {
        val view = refView.get() ?: return
        type = TYPE_FIX_BLOCK
        view.removeAllViews()
        LayoutInflater.from(view.context).inflate(R.layout.view_picker_time_duration, view, true)

        val hourPicker = view.findViewById<NumberPickerEx>(R.id.picker_hour)
        hourPicker.minValue = 0
        // Both pickers use indices 0 to 5. For minutes, each index is shown as a multiple of ten.
        hourPicker.maxValue = 5
        hourPicker.value = hour
        hourPicker.setOnValueChangedListener { _, _, _ -> invokeCallback() }


        val minPicker = view.findViewById<NumberPickerEx>(R.id.picker_min)
        minPicker.minValue = 0
        minPicker.maxValue = 5
        minPicker.displayedValues = ((0..50).filter { it % 10 == 0 }).map { it.toString() }.toTypedArray()
        // Here min is an index, not minutes. For example, min 3 displays "30", and readDuration
        // turns it back into 30.
        minPicker.value = min
        minPicker.setOnValueChangedListener { _, _, _ -> invokeCallback() }

        getBehavior()?.state = STATE_COLLAPSED
    }

    fun showTimeEnd(hour: Int, min: Int) {
        val view = refView.get() ?: return
        // This shares its layout and ranges with showTimeStart, and only the type constant lets
        // the callback tell the two apart.
        type = TYPE_TIME_END
        view.removeAllViews()
        LayoutInflater.from(view.context).inflate(R.layout.view_picker_time_at, view, true)

        val hourPicker = view.findViewById<NumberPickerEx>(R.id.picker_hour)
        hourPicker.minValue = 0
        hourPicker.maxValue = 23
        hourPicker.value = hour
        hourPicker.setOnValueChangedListener { _, _, _ -> invokeCallback() }

        val minPicker = view.findViewById<NumberPickerEx>(R.id.picker_min)
        minPicker.minValue = 0
        minPicker.maxValue = 59
        minPicker.value = min
        minPicker.setOnValueChangedListener { _, _, _ -> invokeCallback() }

        getBehavior()?.state = STATE_COLLAPSED
    }

    fun showTimeStart(hour: Int, min: Int) {
        val view = refView.get() ?: return
        type = TYPE_TIME_START
        view.removeAllViews()
        LayoutInflater.from(view.context).inflate(R.layout.view_picker_time_at, view, true)
        val hourPicker = view.findViewById<NumberPickerEx>(R.id.picker_hour)
        hourPicker.minValue = 0
        hourPicker.maxValue = 23
        hourPicker.value = hour
        hourPicker.setOnValueChangedListener { _, _, _ -> invokeCallback() }

        val minPicker = view.findViewById<NumberPickerEx>(R.id.picker_min)
        minPicker.minValue = 0
        minPicker.maxValue = 59
        minPicker.value = min
        minPicker.setOnValueChangedListener { _, _, _ -> invokeCallback() }

        getBehavior()?.state = STATE_COLLAPSED
    }

    companion object {
        const val TYPE_TIME_START = 1
        const val TYPE_TIME_END = 2
        const val TYPE_DOW = 3
        const val TYPE_FIX_BLOCK = 4

        /**
         * The lambda runs on every checkbox or picker change after a show, not only when the sheet
         * closes.
         */
        fun create(view: View, onSheetClose: (attached: View, type: Int) -> Unit) = PickerSheets(view, onSheetClose)

        /**
         * The view must be the layout passed with TYPE_DOW, because on any other layout the
         * lookups find no checkboxes.
         */
        fun readDows(view: View): BooleanArray {
            val boxs = arrayOf(
                    view.findViewById<TintCheckBox>(R.id.dow_sun),
                    view.findViewById<TintCheckBox>(R.id.dow_mon),
                    view.findViewById<TintCheckBox>(R.id.dow_tue),
                    view.findViewById<TintCheckBox>(R.id.dow_wes),
                    view.findViewById<TintCheckBox>(R.id.dow_thu),
                    view.findViewById<TintCheckBox>(R.id.dow_fri),
                    view.findViewById<TintCheckBox>(R.id.dow_sat)
            )
            return (0..6).map { boxs[it].isChecked }.toBooleanArray()
        }

        fun readDuration(view: View): Pair<Int, Int> {
            val hourPicker = view.findViewById<NumberPickerEx>(R.id.picker_hour)
            val minPicker = view.findViewById<NumberPickerEx>(R.id.picker_min)

            // Converts the minute index back to minutes. For example, hour 2 and index 3 give
            // Pair(2, 30).
            return Pair(hourPicker.value, minPicker.value * 10)
        }

        fun readTime(view: View): Pair<Int, Int> {
            val hourPicker = view.findViewById<NumberPickerEx>(R.id.picker_hour)
            val minPicker = view.findViewById<NumberPickerEx>(R.id.picker_min)

            // Returns raw picker values, with hours 0 to 23 and minutes 0 to 59, for either time
            // type.
            return Pair(hourPicker.value, minPicker.value)
        }
    }
}
