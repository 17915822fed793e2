package kr.co.evrolia.howuse.utils;

import android.graphics.Typeface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Sets a typeface on the text views that a NumberPicker shows (its input field).
 */
public final class PickerFontApplier {

    private PickerFontApplier() {
    }

    public static void apply(NumberPicker picker, Typeface typeface) {
        if (picker == null || typeface == null) {
            return;
        }
        for (int i = 0; i < picker.getChildCount(); i++) {
            final View child = picker.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
        picker.invalidate();
    }
}
