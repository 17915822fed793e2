/*
 * Forwards a number picker's value change to a shared handler, tagged with the fixed source id
 * given at construction.
 */
package kr.co.evrolia.howuse.generated.callback;

import android.widget.NumberPicker;

public final class ValueChangeCallback implements NumberPicker.OnValueChangeListener {
    final ValueChangeHandler listener;
    final int sourceId;
    public ValueChangeCallback(final ValueChangeHandler listener, final int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }
    public interface ValueChangeHandler {

        void handleValueChange(int sourceId, NumberPicker view, int oldVal, int newVal);
    }
    @Override
    public void onValueChange(NumberPicker arg0, int arg1, int arg2) {
        // The listener receives the old value and then the new value, and both are passed on in
        // that order.
        listener.handleValueChange(sourceId, arg0, arg1, arg2);
    }
}
