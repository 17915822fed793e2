// Stand-in for the common core of the ellevio ad SDK (its ad classes are copied into src/main/java/com/ellevio;
// the core is not served by any registry). No ad service: nothing is tracked or reported.
package com.ellevio.common;

import android.util.Log;

/** The SDK's log: debug, error and failure lines go to logcat. */
public final class DebugLog {

    private static final String TAG = "ellevio";

    private DebugLog() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    /** A failure. */
    public static void f(String message) {
        Log.w(TAG, message);
    }

    /** A failed ad call. */
    public static void failLog(String message) {
        Log.w(TAG, message);
    }

    /** A step of the ad call, for tracing. */
    public static void trace(String message) {
        Log.v(TAG, message);
    }
}
