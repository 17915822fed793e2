/*
 * Stand-in for androidx.databinding.adapters.NumberPickerBindingAdapter of the AndroidX DataBinding
 * adapters (androidx.databinding:databinding-adapters, not served by any registry here). Own code:
 * only the adapter the app's bindings call.
 */
package androidx.databinding.adapters;

import android.widget.NumberPicker;

import androidx.databinding.InverseBindingListener;

public class NumberPickerBindingAdapter {
    /** Sets listener; attrChange (two-way binding) is told of each change after it. */
    public static void setListeners(NumberPicker view, NumberPicker.OnValueChangeListener listener,
            InverseBindingListener attrChange) {
        if (attrChange == null) {
            view.setOnValueChangedListener(listener);
        } else {
            view.setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (listener != null) listener.onValueChange(picker, oldVal, newVal);
                attrChange.onChange();
            });
        }
    }
}
