package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.util.Log;

/**
 * Error logging of the older screens and services (written from their callers). A stand-in for the crash
 * reporting service they set up in {@link #init}: errors go to logcat.
 */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void init(Context context) {}

    public static void log(Throwable e) {
        Log.w(TAG, "caught", e);
    }

    public static void report(Throwable e) {
        Log.e(TAG, "reported", e);
    }

    private ErrorLogger() {}
}
