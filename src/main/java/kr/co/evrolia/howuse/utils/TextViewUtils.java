package kr.co.evrolia.howuse.utils;

import android.widget.TextView;

/** Sets the older screens' number font ({@link Fonts#regularFont}) on text views; null ones are skipped. */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    public static void applyAll(TextView[] textViews) {
        if (textViews == null) return;
        for (TextView textView : textViews) {
            if (textView != null) {
                textView.setTypeface(Fonts.regularFont(textView.getContext()));
            }
        }
    }
}
