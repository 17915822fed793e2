package kr.co.evrolia.support.font;

import android.graphics.Typeface;
import android.widget.TextView;

import kr.co.evrolia.support.text.TypefaceFactory;

/**
 * The typeface applier the old screens call: {@link TypefaceFactory}'s caching and applying under the name they use.
 */
public class TypefaceApplier extends TypefaceFactory {
	/** @see TypefaceFactory#applyTypeface(Typeface, int[], TextView...) */
	public static void apply(Typeface typeface, int[] styles, TextView... textViews) {
		applyTypeface(typeface, styles, textViews);
	}
}
