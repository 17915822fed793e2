package renbeto.analytics.core;

import android.util.Log;

/**
 * The shown screen of the older activities (written from their callers; a stand-in for the hosted analytics
 * service): resumed screens go to logcat.
 */
public final class ScreenTracker {
    public static void resume(Object screen, String name) {
        Log.d("ScreenTracker", "resume " + name);
    }

    public static void pause(Object screen, String name) {}

    private ScreenTracker() {}
}
