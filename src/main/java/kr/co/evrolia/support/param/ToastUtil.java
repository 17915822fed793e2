package kr.co.evrolia.support.param;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast at a time: a new message replaces the one on screen (written from its callers).
 */
public final class ToastUtil {
	private static Toast current;

	public static void show(Context context, CharSequence message) {
		if (context == null || message == null) return;
		cancel();
		current = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
		current.show();
	}

	public static void show(Context context, int resId) {
		if (context != null) show(context, context.getString(resId));
	}

	public static void showResource(Context context, int resId) {
		show(context, resId);
	}

	public static void cancel() {
		if (current != null) {
			current.cancel();
			current = null;
		}
	}

	private ToastUtil() {}
}
