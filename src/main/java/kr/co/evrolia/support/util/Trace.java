package kr.co.evrolia.support.util;

import android.util.Log;

/**
 * Debug log of the old support helpers (written from their callers): messages and throwables go to logcat.
 */
public final class Trace {
	private static final String TAG = "Trace";

	public static void log(Object... values) {
		for (Object value : values) {
			if (value instanceof Throwable) Log.d(TAG, "", (Throwable) value);
			else Log.d(TAG, String.valueOf(value));
		}
	}

	/** Logs a failure. */
	public static void warn(Throwable e) {
		Log.w(TAG, e);
	}

	public static void error(Throwable e) {
		Log.e(TAG, "", e);
	}

	private Trace() {}
}
