package kr.co.evrolia.howuse.utils;

import android.widget.TextView;

/**
 * Shows a text as enabled or disabled while keeping its colour (a disabled text is faded).
 */
public final class TextColorUtils {

    private static final float DISABLED_ALPHA = 0.4f;

    private TextColorUtils() {
    }

    public static void setDisabledColor(TextView view) {
        view.setAlpha(DISABLED_ALPHA);
    }

    public static void setNormalColor(TextView view) {
        view.setAlpha(1f);
    }
}
