package renbeto.analytics.core;

/**
 * The shown screen of the older activities (written from their callers): a resumed screen is recorded as a route.
 */
public final class ScreenTracker {
    public static void resume(Object screen, String name) {
        if (name != null && UAPublics.getContext() != null) UACollect.route(name);
    }

    public static void pause(Object screen, String name) {}

    private ScreenTracker() {}
}
