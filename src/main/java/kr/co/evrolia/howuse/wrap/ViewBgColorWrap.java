/*
 * Wraps a view so its background color can be read back later. The constructor takes the starting
 * color from the view, and setBackgroundColor updates both the cached value and the view.
 */
package kr.co.evrolia.howuse.wrap;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 뷰의 배경색을 읽기위해 씌여지는 클래스
 */
public final class ViewBgColorWrap {

    private int mColor;

    private View mView;

    public static ViewBgColorWrap wrap(View view) {
        return new ViewBgColorWrap(view);
    }

    private ViewBgColorWrap(View view) {
        mView = view;
        Drawable background = view.getBackground();
        // Only a ColorDrawable background exposes a color, so any other background, or none,
        // leaves mColor at 0.
        if (background instanceof ColorDrawable) {
            mColor = ((ColorDrawable) background).getColor();
        }
    }

    public void setBackgroundColor(int color) {
        mColor = color;
        mView.setBackgroundColor(color);
    }

    public int getBackgroundColor() {
        return mColor;
    }

}
