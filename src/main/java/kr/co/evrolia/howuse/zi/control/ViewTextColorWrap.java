/*
 * Gives ObjectAnimator a textColor property on a text view; the start value is the default color
 * of its color list, and mColor then tracks each set.
 */
package kr.co.evrolia.howuse.zi.control;

import android.widget.TextView;

/**
 * Wrap of text color.
 *
 */
public class ViewTextColorWrap {

    public static ViewTextColorWrap wrap(TextView view) {
        return new ViewTextColorWrap(view);
    }

    private TextView mView;
    private int mColor;

    private ViewTextColorWrap(TextView view) {
        mView = view;
        mColor = view.getTextColors().getDefaultColor();
    }

    /**
     * Set text color.
     */
    public void setTextColor(int color) {
        mColor = color;
        mView.setTextColor(color);
    }

    public int getTextColor() {
        return mColor;
    }

}
