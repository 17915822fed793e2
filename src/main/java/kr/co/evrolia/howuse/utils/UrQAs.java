package kr.co.evrolia.howuse.utils;

import android.util.Log;

/**
 * Reports of the UrQA crash reporter the older services used (written from their callers; the service is not
 * rebuilt): the reports go to logcat.
 */
public final class UrQAs {
    private static final String TAG = "UrQAs";

    public static void report(Throwable e) {
        Log.e(TAG, "reported", e);
    }

    public static void sendException(Throwable e) {
        report(e);
    }

    private UrQAs() {}
}
