package kr.co.evrolia.howuse.utils;

import android.util.Log;
import android.view.View;

/**
 * Screen and event tracking of the older screens (written from their callers). A stand-in for the hosted
 * analytics service they reported to: its sessions are not rebuilt (those calls do nothing); visited screens
 * and events go to logcat.
 */
public final class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";

    private static String nameOf(Object screen) {
        return screen == null ? "" : screen.getClass().getSimpleName();
    }

    public static void start(Object screen) {}

    public static void stop(Object screen) {}

    public static void activityStart(Object screen) {}

    public static void activityStop(Object screen) {}

    public static void startTracking(Object screen) {}

    public static void stopTracking(Object screen) {}

    public static void sendScreen(Object screen, int nameRes) { Log.d(TAG, "screen " + nameOf(screen) + " " + nameRes); }

    public static void trackScreen(Object screen, int nameRes) { sendScreen(screen, nameRes); }

    public static void setScreen(Object screen, int nameRes) { sendScreen(screen, nameRes); }

    public static void startScreen(Object screen, String name) { Log.d(TAG, "screen " + nameOf(screen) + " " + name); }

    public static void endScreen(Object screen, String name) {}

    public static void trackEvent(String label) { Log.d(TAG, "event " + label); }

    public static void trackView(View view, String label) { trackEvent(label); }

    private AnalyticsTracker() {}
}
