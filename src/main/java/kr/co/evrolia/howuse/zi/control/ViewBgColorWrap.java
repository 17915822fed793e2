/*
 * Gives ObjectAnimator a backgroundColor property on a view: the setter updates both the view and
 * a cached color, and the getter returns that cached color.
 */
package kr.co.evrolia.howuse.zi.control;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Wrap to use to animation.
 * 
 */
public class ViewBgColorWrap {

	public static ViewBgColorWrap wrap(View view) {
		return new ViewBgColorWrap(view);
	}
	
	private View mView;
	private int mColor;
	
	private ViewBgColorWrap(View view) {
		mView = view;
		Drawable drawable = view.getBackground();
		// Only a plain color drawable gives a starting color; otherwise mColor stays 0.
		if (drawable instanceof ColorDrawable) {
			mColor = ((ColorDrawable)drawable).getColor();
		}
	}

	/**
	 * Set background color.
	 */
	public void setBackgroundColor(int color) {
		mColor = color;
		mView.setBackgroundColor(color);
	}

	public int getBackgroundColor() {
		return mColor;
	}
}
