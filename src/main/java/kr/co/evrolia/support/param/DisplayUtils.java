package kr.co.evrolia.support.param;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Window;

/**
 * Screen measures for one context, as the old screens read them (written from their callers).
 */
public class DisplayUtils {
	private final Context context;

	private DisplayUtils(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static DisplayUtils from(Context context) { return new DisplayUtils(context); }

	public static DisplayUtils get(Context context) { return from(context); }

	public static DisplayUtils getInstance(Context context) { return from(context); }

	private DisplayMetrics metrics() { return context.getResources().getDisplayMetrics(); }

	public float getDensity() { return metrics().density; }

	public Point getScreenSize() { return new Point(metrics().widthPixels, metrics().heightPixels); }

	public Point getDisplaySize() { return getScreenSize(); }

	public Point getSize() { return getScreenSize(); }

	/**
	 * @param translucentStatus the view is drawn under a translucent status bar, so it starts below the bar
	 * @param withActionBar the view also starts below the action bar
	 */
	public int getTopPadding(boolean translucentStatus, boolean withActionBar) {
		int padding = 0;
		if (translucentStatus) {
			int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (id > 0) padding += context.getResources().getDimensionPixelSize(id);
		}
		if (withActionBar) {
			padding += (int) (56 * getDensity());
		}
		return padding;
	}

	/** The height of the status bar above the window's content (0 when the window covers it). */
	public int getStatusBarHeightFor(Window window) {
		Rect frame = new Rect();
		window.getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}
}
