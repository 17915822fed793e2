package kr.co.evrolia.support.param;

import android.util.Log;

/**
 * Reports caught problems of the old code to logcat (written from its callers, who hand in throwables or the
 * view that was touched).
 */
public final class ErrorReporter {
	private static final String TAG = "ErrorReporter";

	public static void report(Object what) {
		if (what instanceof Throwable) Log.w(TAG, "caught", (Throwable) what);
		else Log.d(TAG, String.valueOf(what));
	}

	private ErrorReporter() {}
}
