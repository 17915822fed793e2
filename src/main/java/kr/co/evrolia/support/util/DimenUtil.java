package kr.co.evrolia.support.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Dimension conversions of the old support helpers (written from their callers).
 */
public final class DimenUtil {
	public static int dpToPx(Context context, float dp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
	}

	private DimenUtil() {}
}
