/*
 * Event carrying a color level and, from its longer constructor, remaining millis, a lock flag and
 * a data-exists flag; the short constructor leaves these at 0 and false. Its static helpers use
 * the wrapper classes to build animators that move a view's background color or a text view's text
 * color to a target with ARGB interpolation.
 */
package kr.co.evrolia.howuse.zi.control;

import android.view.View;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * color change event
 * 
 */
public final class ColorChangeEvt {
	
	private final ColorLevel colorLevel;
	private boolean isExists;
	private boolean isLock;
	private long restMillis;

	public ColorChangeEvt(ColorLevel colorLevel) {
		this.colorLevel = colorLevel;
	}

	public ColorChangeEvt(ColorLevel colorLevel, long restMillis, boolean isLock, boolean isExists) {
		this.colorLevel = colorLevel;
		this.restMillis = restMillis;
		this.isLock = isLock;
		this.isExists = isExists;
	}

	/**
	 * @return whether data exists
	 */
	public boolean isExists() {
		return isExists;
	}

	public ColorLevel getColorLevel() {
		return colorLevel;
	}

	public long getRestMillis() {
		return restMillis;
	}

	public boolean isLock() {
		return isLock;
	}

	public static Animator createColorAnimator(View targetView, int toColor) {
		final ObjectAnimator colorAnim =  ObjectAnimator.ofInt(ViewBgColorWrap.wrap(targetView), "backgroundColor", toColor);
		// ARGB evaluation blends each color channel on its own; the default int evaluation would
		// step through unrelated colors.
		colorAnim.setEvaluator(new ArgbEvaluator());
		return colorAnim;
	}

	public static Animator createTextColorAnimator(TextView targetText, int toColor) {
		final ObjectAnimator colorAnim =  ObjectAnimator.ofInt(ViewTextColorWrap.wrap(targetText), "textColor", toColor);
		colorAnim.setEvaluator(new ArgbEvaluator());
		return colorAnim;
	}
}
