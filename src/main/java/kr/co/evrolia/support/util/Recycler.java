package kr.co.evrolia.support.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Lets go of a view tree that is no longer shown: drawable callbacks are dropped so the drawables do not keep
 * the views (and their activity) alive.
 */
public final class Recycler {
	public static void recycleView(View view) {
		if (view == null) return;
		if (view.getBackground() != null) view.getBackground().setCallback(null);
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			((ImageView) view).getDrawable().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) recycleView(group.getChildAt(i));
			if (!(view instanceof AdapterView)) group.removeAllViews();
		}
	}

	private Recycler() {}
}
