/*
 * Wraps a TextView so its text color can be read back as one int. The constructor seeds the cache
 * from the view, and setTextColor keeps the cache and the view in step.
 */
package kr.co.evrolia.howuse.wrap;

import android.content.res.ColorStateList;
import android.widget.TextView;

/**
 * Text의 색깔을 래핑하는 클래스.
 */
public final class ViewTextColorWrap {

    private int mColor;

    private TextView mView;

    public static ViewTextColorWrap wrap(TextView view) {
        return new ViewTextColorWrap(view);
    }

    private ViewTextColorWrap(TextView view) {
        mView = view;
        ColorStateList textColors = view.getTextColors();
        // Only the default color of the state list is kept; per-state colors such as pressed or
        // disabled are not captured.
        mColor = textColors.getDefaultColor();
    }

    public void setTextColor(int color) {
        mColor = color;
        mView.setTextColor(color);
    }

    public int getTextColor() {
        return mColor;
    }

}
