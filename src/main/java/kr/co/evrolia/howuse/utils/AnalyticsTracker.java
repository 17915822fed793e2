package kr.co.evrolia.howuse.utils;

import android.view.View;

import renbeto.analytics.core.UACollect;
import renbeto.analytics.core.UAPublics;

/**
 * Screen and event tracking of the older screens (written from their callers). The sessions of the hosted
 * analytics service they started and stopped are not rebuilt (those calls do nothing); visited screens and
 * events are recorded as routes with the app's own collector ({@link UACollect}) once it is initialized.
 */
public final class AnalyticsTracker {

    private static void route(String name) {
        if (name != null && UAPublics.getContext() != null) UACollect.route(name);
    }

    private static void route(int nameRes) {
        if (UAPublics.getContext() != null) route(UAPublics.getContext().getString(nameRes));
    }

    public static void start(Object screen) {}

    public static void stop(Object screen) {}

    public static void activityStart(Object screen) {}

    public static void activityStop(Object screen) {}

    public static void startTracking(Object screen) {}

    public static void stopTracking(Object screen) {}

    public static void sendScreen(Object screen, int nameRes) { route(nameRes); }

    public static void trackScreen(Object screen, int nameRes) { route(nameRes); }

    public static void setScreen(Object screen, int nameRes) { route(nameRes); }

    public static void startScreen(Object screen, String name) { route(name); }

    public static void endScreen(Object screen, String name) {}

    public static void trackEvent(String label) { route(label); }

    public static void trackView(View view, String label) { route(label); }

    private AnalyticsTracker() {}
}
